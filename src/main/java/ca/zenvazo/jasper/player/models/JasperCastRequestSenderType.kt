/*
 * Maps platform information to a sender-type string. fromPlatformInformation picks a native phone
 * or tablet type for Android or iOS. All other cases go to webSenderType, which picks one of three
 * web types.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformType
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS

@JasperInternalAPI
enum class JasperCastRequestSenderType(val value: String) {
    WEB("web"),
    ANDROID_MOBILE("android_mobile"),
    ANDROID_TABLET("android_tablet"),
    ANDROID_WEB("android_web"),
    /**
     * The wire value is "ios_phone", not built from the constant name.
     */
    IOS_MOBILE("ios_phone"),
    IOS_TABLET("ios_tablet"),
    IOS_WEB("ios_web");

    companion object {
        /**
         * Example: PHONE on ANDROID gives ANDROID_MOBILE; TABLET on another platform with
         * isWebOnMobile false gives WEB.
         */
        fun fromPlatformInformation(platformInformation: JasperPlatformInformation): JasperCastRequestSenderType =
            when (platformInformation.type) {
                JasperPlatformType.PHONE -> when (platformInformation.platform) {
                    JasperPlatform.ANDROID -> ANDROID_MOBILE
                    JasperPlatform.IOS -> IOS_MOBILE
                    else -> webSenderType(platformInformation)
                }
                JasperPlatformType.TABLET -> when (platformInformation.platform) {
                    JasperPlatform.ANDROID -> ANDROID_TABLET
                    JasperPlatform.IOS -> IOS_TABLET
                    else -> webSenderType(platformInformation)
                }
                else -> webSenderType(platformInformation)
            }

        private fun webSenderType(platformInformation: JasperPlatformInformation): JasperCastRequestSenderType {
            // Without the web-on-mobile flag the result is WEB, and webMobileOS is never read.
            if (!platformInformation.isWebOnMobile) return WEB

            return when (platformInformation.webMobileOS) {
                JasperPlatformWebMobileOS.ANDROID -> ANDROID_WEB
                JasperPlatformWebMobileOS.IOS -> IOS_WEB
                else -> WEB
            }
        }
    }
}
