/*
 * Serializable data handed to the dialog, with two optional strings for the immersive and
 * time-slice players that both default to null.
 */
package com.evtara.media.sdk.viewmodel.featuredialog

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable

@Serializable
data class ImmersiveFeatureDialogNavigationData(
    val immersivePlayerSerializeData: String? = null,
    val timeSlicePlayerSerializeData: String? = null,
) {
    companion object {
        /**
         * Exposes the plugin-generated serializer as a static method so Java callers can encode
         * this class.
         */
        @JvmStatic
        fun serializerForJava(): SerializationStrategy<ImmersiveFeatureDialogNavigationData> = serializer()
    }
}
