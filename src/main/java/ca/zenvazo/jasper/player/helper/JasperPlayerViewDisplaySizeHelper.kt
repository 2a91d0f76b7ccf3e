/*
 * Sorts a player view's width and height into a display-size bucket according to the platform.
 * iOS, Android and web running on mobile share one threshold table. Desktop web uses a larger
 * table. TV platforms always get LARGE whatever the size, and an uninitialized platform gets
 * MEDIUM.
 */
package ca.zenvazo.jasper.player.helper

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
class JasperPlayerViewDisplaySizeHelper(
    private val platformInformation: JasperPlatformInformation
) {
    /**
     * Both dimensions must reach a tier's minimum, and branches are tried from largest down, so
     * the first match wins. For example, 1000x500 passes the LARGE width but its height of 500 is
     * under 522, so it falls to MEDIUM.
     */
    private fun getMobileDisplaySize(playerViewSize: JasperPlayerViewSize) = when {
        playerViewSize.width >= 1280 && playerViewSize.height >= 720 -> JasperPlayerViewDisplaySize.XLARGE
        playerViewSize.width >= 928 && playerViewSize.height >= 522 -> JasperPlayerViewDisplaySize.LARGE
        playerViewSize.width >= 640 && playerViewSize.height >= 360 -> JasperPlayerViewDisplaySize.MEDIUM
        playerViewSize.width >= 320 && playerViewSize.height >= 180 -> JasperPlayerViewDisplaySize.SMALL
        else -> JasperPlayerViewDisplaySize.MINI
    }

    /**
     * These thresholds sit one step above the mobile ones. For example, 1280x720 is XLARGE on
     * mobile but only LARGE here.
     */
    private fun getWebDisplaySize(playerViewSize: JasperPlayerViewSize) = when {
        playerViewSize.width >= 1920 && playerViewSize.height >= 1000 -> JasperPlayerViewDisplaySize.XLARGE
        playerViewSize.width >= 1280 && playerViewSize.height >= 720 -> JasperPlayerViewDisplaySize.LARGE
        playerViewSize.width >= 853 && playerViewSize.height >= 480 -> JasperPlayerViewDisplaySize.MEDIUM
        playerViewSize.width >= 640 && playerViewSize.height >= 360 -> JasperPlayerViewDisplaySize.SMALL
        else -> JasperPlayerViewDisplaySize.MINI
    }

    fun getPlayerViewDisplaySize(size: JasperPlayerViewSize): JasperPlayerViewDisplaySize {
        // The when has no else branch, so adding a platform constant stops compiling until it is
        // mapped here.
        return when (platformInformation.platform) {
            JasperPlatform.IOS -> getMobileDisplaySize(size)
            JasperPlatform.ANDROID -> getMobileDisplaySize(size)
            JasperPlatform.WEB -> if (platformInformation.isWebOnMobile) getMobileDisplaySize(size) else getWebDisplaySize(size)
            JasperPlatform.ANDROID_TV -> JasperPlayerViewDisplaySize.LARGE
            JasperPlatform.TVOS -> JasperPlayerViewDisplaySize.LARGE
            JasperPlatform.WEB_TV -> JasperPlayerViewDisplaySize.LARGE
            JasperPlatform.UNINITIALIZED -> JasperPlayerViewDisplaySize.MEDIUM
        }
    }
}
