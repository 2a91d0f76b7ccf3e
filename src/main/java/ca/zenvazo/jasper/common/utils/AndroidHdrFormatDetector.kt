/*
 * Reports which HDR formats the app may use for video. It combines the HDR types the current
 * display advertises with a codec restriction from MediaCodecErrorHandler. The display comes from
 * the context on API 30 and later, and from the window manager's default display before that. Its
 * HDR type list comes from the display mode on API 34 and later, and from the deprecated
 * HdrCapabilities otherwise.
 */
package ca.zenvazo.jasper.common.utils

import android.content.Context
import android.os.Build
import android.view.Display
import android.view.WindowManager
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

@OptIn(UnstableApi::class)
internal class AndroidHdrFormatDetector(
    private val context: Context,
    private val mediaCodecErrorHandler: MediaCodecErrorHandler
) {
    companion object {
        private const val LOG_TAG = "AndroidHdrFormatDetector"
    }

    fun getSupportedHDRFormat(): JasperSupportedHDRFormat {
        val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display
        } else {
            @Suppress("DEPRECATION")
            (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay
        }

        val hdrCapabilities = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            display?.mode?.supportedHdrTypes
        } else {
            @Suppress("DEPRECATION")
            display?.hdrCapabilities?.supportedHdrTypes
        }

        // A missing display or capability list counts as unsupported.
        val isHDR10Supported = hdrCapabilities?.contains(Display.HdrCapabilities.HDR_TYPE_HDR10) ?: false
        val isDolbyVisionSupported = hdrCapabilities?.contains(Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) ?: false
        val isRestricted = mediaCodecErrorHandler.shouldRestrictVideoCodecToSDR()

        JasperLogger.instance.d(
            LOG_TAG,
            "getSupportedHDRFormat() - " +
                "isHDR10Supported: $isHDR10Supported - " +
                "isDolbyVisionSupported: $isDolbyVisionSupported - " +
                "isRestricted: $isRestricted"
        )

        // When the handler asks to restrict codecs to SDR, both flags are false whatever the
        // display supports; they are passed in HDR10, Dolby Vision order.
        return JasperSupportedHDRFormat(
            isHDR10Supported && !isRestricted,
            isDolbyVisionSupported && !isRestricted
        )
    }
}
