/*
 * Finds the smallest concurrent-instance limit among the device's decoders that handle a given
 * MIME type. It scans every codec on the device and skips encoders. For each decoder that lists an
 * exact match, it reads that type's capabilities. When secure playback is required, decoders
 * without that feature are ignored. It returns -1 if no decoder qualifies.
 */
package ca.talveno.mobile.android.common

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import com.evtara.media.sdk.datasource.HardwareCodecCapabilitiesDataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AndroidHardwareCodecCapabilitiesDataSource : HardwareCodecCapabilitiesDataSource {
    override fun getConcurrentInstanceLimit(mimeType: String, isSecure: Boolean): Int {
        // -1 means no matching decoder was found
        var concurrentInstanceLimit = -1
        val mediaCodecList = MediaCodecList(MediaCodecList.ALL_CODECS)
        val mediaCodecInfoList = mediaCodecList.codecInfos

        for (mediaCodecInfo in mediaCodecInfoList) {

            // Get all supported types
            val supportedTypes = mediaCodecInfo.supportedTypes

            if (mediaCodecInfo.isEncoder || supportedTypes.isEmpty()) {
                continue
            }

            for (i in supportedTypes.indices) {
                // The match is exact string equality, so a type written with different case does
                // not match.
                if (supportedTypes[i] == mimeType) {
                    try {
                        val capabilities = mediaCodecInfo.getCapabilitiesForType(supportedTypes[i])
                        // When isSecure is false, every matching decoder counts.
                        val isSecureCodecAvailable = !isSecure ||
                                capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback)
                        // Keeps the minimum. With limits 16 and 4 from two decoders, the result is
                        // 4.
                        if (isSecureCodecAvailable &&
                            (concurrentInstanceLimit == -1 || concurrentInstanceLimit > capabilities.maxSupportedInstances)) {
                            concurrentInstanceLimit = capabilities.maxSupportedInstances
                        }
                    } catch (ex: IllegalArgumentException) {
                        // This should never happen. If supportedTypes contains the mimeType then getCapabilitiesForType shouldn't throw an exception
                        // The exception is ignored and this type is skipped.
                    }
                }
            }
        }
        return concurrentInstanceLimit
    }
}
