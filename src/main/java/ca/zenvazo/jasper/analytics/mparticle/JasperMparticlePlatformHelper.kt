/*
 * Maps a player's platform information to the mParticle platform id string. The top-level platform
 * picks the branch. For web TV and Android TV, the OS field then refines it, so two devices on the
 * same platform can report different ids. Each branch ends in an MParticlePlatformId whose id()
 * result is returned.
 */
package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformAndroidTvOS
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object JasperMparticlePlatformHelper {
    fun getPlatformIdFromPlatformType(platformInformation: JasperPlatformInformation): String =
        when (platformInformation.platform) {
            JasperPlatform.WEB -> MParticlePlatformId.WEB
            // This nested when has no else, so any new web TV OS value needs its own case here
            // before this compiles.
            JasperPlatform.WEB_TV -> when (platformInformation.webTvOS) {
                JasperPlatformWebTvOS.VIDAA -> MParticlePlatformId.VIDAA
                JasperPlatformWebTvOS.TIZEN -> MParticlePlatformId.TIZEN
                JasperPlatformWebTvOS.WEBOS -> MParticlePlatformId.WEBOS
                JasperPlatformWebTvOS.PS5 -> MParticlePlatformId.PS5
                JasperPlatformWebTvOS.XBOX_ONE -> MParticlePlatformId.XBOX_ONE
                JasperPlatformWebTvOS.UNSET -> MParticlePlatformId.WEB_TV_UNSET
            }
            JasperPlatform.ANDROID -> MParticlePlatformId.ANDROID
            JasperPlatform.ANDROID_TV -> when (platformInformation.androidTvOS) {
                // These five Android TV OS variants share one id, so SHIELD and GOOGLE both report
                // ANDROID_TV. Only FIRE and UNSET map to their own ids.
                JasperPlatformAndroidTvOS.ANDROID,
                JasperPlatformAndroidTvOS.SHIELD,
                JasperPlatformAndroidTvOS.BELL_STREAMER,
                JasperPlatformAndroidTvOS.FIBE_TV_BOX,
                JasperPlatformAndroidTvOS.GOOGLE -> MParticlePlatformId.ANDROID_TV
                JasperPlatformAndroidTvOS.FIRE -> MParticlePlatformId.FIRE_TV
                JasperPlatformAndroidTvOS.UNSET -> MParticlePlatformId.ANDROID_TV_UNSET
            }
            JasperPlatform.IOS -> MParticlePlatformId.IOS
            JasperPlatform.TVOS -> MParticlePlatformId.TVOS
            else -> MParticlePlatformId.UNKNOWN
        }.id()
}
