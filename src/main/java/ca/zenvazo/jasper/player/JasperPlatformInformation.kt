package ca.zenvazo.jasper.player

/**
 * What the host application knows of the device: its platform, form factor, system and model.
 * The web fields stay UNSET on the native platforms.
 */
data class JasperPlatformInformation(
    val platform: JasperPlatform,
    val type: JasperPlatformType? = null,
    val os: JasperPlatformAndroidTvOS = JasperPlatformAndroidTvOS.UNSET,
    val model: String? = null,
    val webTvOS: JasperPlatformWebTvOS = JasperPlatformWebTvOS.UNSET,
    val webTvVersion: String? = null,
    val webMobileOS: JasperPlatformWebMobileOS = JasperPlatformWebMobileOS.UNSET,
    val webBrowser: JasperPlatformWebBrowser = JasperPlatformWebBrowser.UNSET,
    val isXboxDeveloperMode: Boolean = false,
    val shouldDisableAnimations: Boolean = false,
    val isUHDAvailable: Boolean = false,
    /** The platform's number at the license and concurrency servers, as the host knows it (0: none given). */
    val platformId: Int = 0,
) {
    val androidTvOS: JasperPlatformAndroidTvOS
        get() = os

    /** A web player on a phone or tablet. */
    val isWebOnMobile: Boolean
        get() = platform == JasperPlatform.WEB && webMobileOS != JasperPlatformWebMobileOS.UNSET

    val shouldPreventUHDStream: Boolean
        get() = !isUHDAvailable

    /** The device in one line for the debug overlay: platform, form factor and model, e.g. "ANDROID TV SHIELD". */
    val deviceDescription: String
        get() = listOfNotNull(platform.name, type?.name, model).joinToString(" ")
}
