/*
 * Wires an IMA ads loader into an ExoPlayer so that ads are inserted locally. The media source
 * factory hands that loader and the ad view provider to each media source it builds. The player is
 * built with that factory, and the loader is then bound to the player.
 */
package ca.zenvazo.jasper.common

import android.content.Context
import androidx.media3.common.AdViewProvider
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ads.AdsLoader
import ca.zenvazo.jasper.common.ui.JasperPlayerViewInterface
import ca.zenvazo.jasper.common.utils.weakRef
import unnamed.AdViewProviderAdapter

@OptIn(UnstableApi::class)
class IMAExoPlayer(
    context: Context,
    val imaAdsLoader: ImaAdsLoader,
    jasperPlayerView: JasperPlayerViewInterface,
    playerBuilder: ExoPlayer.Builder
) {
    var jasperPlayerViewRef: JasperPlayerViewInterface? by weakRef(jasperPlayerView)
    val adViewProvider: AdViewProvider = AdViewProviderAdapter(this)
    val mediaSourceFactory: DefaultMediaSourceFactory =
        DefaultMediaSourceFactory(context)
            .setLocalAdInsertionComponents(
                        AdsLoader.Provider { imaAdsLoader },
                        adViewProvider
                    )
    /**
     * Property initializers run in declaration order, so mediaSourceFactory already exists when
     * the player is built here.
     */
    val player: ExoPlayer = playerBuilder
        .setMediaSourceFactory(mediaSourceFactory)
        .build()

    init {
        // This runs after every property initializer, so the player it binds is already built.
        imaAdsLoader.setPlayer(player)
    }

    /**
     * Only clears the factory's ad insertion components; the player and the ads loader are not
     * touched here.
     */
    fun release() {
        mediaSourceFactory.clearLocalAdInsertionComponents()
    }
}
