/*
 * Applies a loaded brand configuration to the player: it stores the config and its messages,
 * builds the analytics trigger, optionally starts mobile ads and Chromecast, notifies listeners
 * that playback is ready, then seeds playback preferences. onError instead posts a brand-config
 * load failure to all listeners through launchOnMain.
 */
package ca.zenvazo.lib.vidi

import android.os.Bundle
import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.brand.logic.BrandConfigController
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.player.utils.AuthToken
import ca.zenvazo.lib.vidi.player.utils.JWT
import ca.zenvazo.lib.vidi.util.launchOnMain
import ca.zenvazo.lib.vidi.video.VidiError
import com.google.android.gms.ads.MobileAds

internal class BrandCallback(private val player: VidiPlayer) : BrandConfigController.Callback {
    override fun onResult(brandConfig: BrandConfigData) {
        player.brandConfigData = brandConfig
        player.messages.putAll(brandConfig.messageHash)

        // Configured extras are reused, so the brand-name key lands in that same bundle; a fresh
        // bundle is made only when none is configured.
        var extras = player.configuration.brandExtras
        if (extras == null) {
            extras = Bundle()
        }

        extras.putString("hb_config_brand", player.configuration.brand.brandName)

        player.analyticsTrigger = AnalyticsTrigger(
            player.context,
            brandConfig,
            extras
        )


        //Pause ad initialization.
        val pauseAds = brandConfig.adConfig.pauseAds
        // Ads start only when pause ads are configured and enabled; an exception from
        // initialization does not stop the rest of the setup.
        if (pauseAds != null && pauseAds.isEnabled) {
            try {
                MobileAds.initialize(player.context)
            } catch (e: Exception) {
            }

        }
        //
        // Initialize Chromecast.
        //
        if (brandConfig.chromecastConfig.isEnabled == 1) {
            // Casting needs the enabled flag to equal exactly 1 and a non-null manager instance.
            val castManager = CastManager.getInstance(player.context)

            if (castManager != null) {

                castManager.setCastConfig(
                    brandConfig.chromecastConfig.configPath,
                    brandConfig.capiConfig.enablePlaybackEndpoint
                )

                var authToken: AuthToken? = null

                // Connect gets a token only when both jwt and refresh_token are present; otherwise
                // it receives null.
                if (player.authParams["jwt"] != null &&
                    player.authParams["refresh_token"] != null
                ) {
                    val jwt = JWT(
                        player.authParams["jwt"] as String,
                        player.authParams["refresh_token"] as String
                    )

                    authToken = AuthToken(jwt)
                }

                castManager.connect(authToken)
            }
        }

        player.context.launchOnMain { player.notifyAllListeners { onReadyToPlay() } }
        val playerPreferences =
            VideoPlayerPreferences(player.context)
        // Up-next is seeded only while it is unset; a null player config or a flag other than 1
        // stores false.
        if (!playerPreferences.isUpNextSet()) {
            val upNextConfig = brandConfig.playerConfig
            playerPreferences.isUpNextEnabled = (
                    upNextConfig != null &&
                            upNextConfig.enableUpnext == 1
                    )
        }
        val playerConfig = brandConfig.playerConfig
        if (playerConfig != null) {
            val skipBreaks = playerConfig.skipBreaks
            if (skipBreaks != null) {
                val enable = skipBreaks.enable
                if (enable != null) {
                    // Skip-breaks is written only when the config, its block and its flag are all
                    // non-null; otherwise the stored value stays.
                    playerPreferences.enabledSkipBreaks = (
                        enable
                    )
                }
            }
        }
    }

    override fun onError() {
        player.context.launchOnMain {
            player.notifyAllListeners {
                onPlayerError(
                    VidiError.BRAND_CONFIG_LOAD_FAILURE
                )
            }
        }
    }
}
