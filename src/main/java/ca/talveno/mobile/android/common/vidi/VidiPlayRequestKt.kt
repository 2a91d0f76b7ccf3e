/*
 * Converts a VidiPlayRequest into the player's PlayRequest. The extension unpacks the ad fields
 * and maps the ordinals back to Language. It then delegates to the explicit-parameter function,
 * which fills both builders.
 */
@file:JvmName("VidiPlayRequestKt")

package ca.talveno.mobile.android.common.vidi

import android.app.Activity
import ca.zenvazo.lib.vidi.config.PlayRequest
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.video.ImaParams

fun VidiPlayRequest.createPlayRequest(
	activity: Activity
): PlayRequest {
	return createPlayRequest(
		activity = activity,
		contentId = contentId,
		iu = imaParams.iu,
		adCategory = imaParams.adCategory,
		sz = imaParams.sz,
		contentLanguage = contentLanguageOrdinal?.let { Language.values()[it] },
		playbackLanguage = playbackLanguageOrdinal?.let { Language.values()[it] },
	)
}

fun createPlayRequest(
	activity: Activity,
	contentId: Int,
	iu: String,
	adCategory: String?,
	sz: String,
	contentLanguage: Language?,
	playbackLanguage: Language?
): PlayRequest {
	return PlayRequest.Builder()
		.setContentId(contentId)
		.setImaParams(
			ImaParams.Builder()
				.setIu(iu)
				.setAdCategory(adCategory)
				.setSz(sz)
				.build()
		)
		.setContentLanguage(contentLanguage)
		.setPlaybackLanguage(playbackLanguage)
		.setActivity(activity)
		.build()
}
