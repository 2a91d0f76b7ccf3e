/*
 * Builds the content API base URL by appending a destination segment and a platform segment to the
 * given base. The platform segment comes from a chain of private extension functions that branch
 * on the platform and then on the device family or OS.
 */
package ca.zenvazo.jasper.api.capi.helper

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformAndroidTvOS
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformType
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS

/**
 * Platforms not listed here give an empty segment, so the URL ends in "/platforms/".
 */
private fun JasperPlatformInformation.getPlatformName() = when (this.platform) {
    JasperPlatform.ANDROID -> "android"
    JasperPlatform.ANDROID_TV -> getAndroidTvName()
    JasperPlatform.IOS -> getIosName()
    JasperPlatform.TVOS -> "tvos"
    JasperPlatform.WEB -> "desktop"
    JasperPlatform.WEB_TV -> getWebTvName()
    else -> ""
}

/**
 * A null or unlisted Android TV OS falls back to "androidtv", the same as ANDROID.
 */
private fun JasperPlatformInformation.getAndroidTvName() = when (this.androidTvOS) {
    JasperPlatformAndroidTvOS.ANDROID -> "androidtv"
    JasperPlatformAndroidTvOS.FIRE -> "firetv"
    else -> "androidtv"
}

private fun JasperPlatformInformation.getIosName() = when (this.type) {
    JasperPlatformType.TABLET -> "iPad"
    else -> "iPhone"
}

/**
 * Unlisted web TV systems fall back to "desktop", the same segment that WEB produces.
 */
private fun JasperPlatformInformation.getWebTvName() = when (this.webTvOS) {
    JasperPlatformWebTvOS.WEBOS -> "lgtv"
    JasperPlatformWebTvOS.TIZEN -> "samsungtv"
    JasperPlatformWebTvOS.VIDAA -> "hisense"
    JasperPlatformWebTvOS.PS5 -> "sony_ps5"
    JasperPlatformWebTvOS.XBOX_ONE -> "xboxone"
    else -> "desktop"
}

fun getJasperCapiBaseUrl(
    baseUrl: String,
    platformInformation: JasperPlatformInformation,
    destination: String
): String {
    // For example, base "B", destination "abc" and an iOS tablet give
    // "B/destinations/abc/platforms/iPad".
    return baseUrl + "/destinations/" + destination + "/platforms/" + platformInformation.getPlatformName()
}
