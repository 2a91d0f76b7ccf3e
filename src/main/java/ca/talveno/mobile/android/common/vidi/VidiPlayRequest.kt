/*
 * Serializable bundle of a content id, ad parameters and optional language ordinals, turned into a
 * player request by createPlayRequest.
 */
package ca.talveno.mobile.android.common.vidi

import com.evtara.media.sdk.helper.ads.CommonImaParams
import kotlinx.serialization.KSerializer

@kotlinx.serialization.Serializable
data class VidiPlayRequest(
	val contentId: Int,
	val imaParams: CommonImaParams,

	// ordinals of Language
	val contentLanguageOrdinal: Int?,
	val playbackLanguageOrdinal: Int?,
) {

	companion object {

		/**
		 * JvmStatic lets Java call it on the class directly.
		 */
		@JvmStatic
		fun serializerForJava(): KSerializer<VidiPlayRequest> {
			return serializer()
		}
	}
}
