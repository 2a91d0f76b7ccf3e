package unnamed

import android.view.ViewGroup
import androidx.media3.common.AdViewProvider
import androidx.media3.common.util.UnstableApi
import ca.zenvazo.jasper.common.IMAExoPlayer

/**
 * Gives the ads loader the player view's ad container, read through the player's weak view
 * reference, so it is null once the view is gone.
 */
@OptIn(UnstableApi::class)
class AdViewProviderAdapter(private val imaExoPlayer: IMAExoPlayer) : AdViewProvider {
    override fun getAdViewGroup(): ViewGroup? = imaExoPlayer.jasperPlayerViewRef?.playerAdView
}
