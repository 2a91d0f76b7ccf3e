// Stand-in for the maker's ad loader `advertising.AdBuilder` (not served by any registry; `ads/AdContainer`
// loads its banners through it). There is no ad network here: no slot has an ad size (so a container hides
// its slot), and a banner asked for fails at once with "no fill", as an ad server with nothing to serve answers.
package advertising

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView

open class AdBuilder {

    /** The size of [slotName]'s banners; null: a slot this loader serves nothing for. */
    open fun getAdSize(slotName: String): AdSize? = null

    /** Loads a banner of [size] for [slotName]'s ad unit; [listener] hears of the ad view or of the failure. */
    open fun loadAd(
        context: Context,
        size: AdSize,
        slotName: String?,
        adUnitId: String?,
        postfix: String?,
        listener: AdViewCreatedListener?,
    ) {
        listener?.onAdFailedToLoad(LoadAdError(ERROR_CODE_NO_FILL, "No ad network", DOMAIN))
    }

    /** Hears of a loaded banner's view, or of why none loaded. */
    open class AdViewCreatedListener {
        open fun onAdViewCreated(adView: AdManagerAdView) {}

        open fun onAdFailedToLoad(adError: LoadAdError) {}
    }

    private companion object {
        const val DOMAIN = "advertising"

        /** Google Mobile Ads' code for "the ad server had no ad to serve". */
        const val ERROR_CODE_NO_FILL = 3
    }
}
