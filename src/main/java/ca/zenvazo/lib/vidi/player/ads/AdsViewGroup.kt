/*
 * Shows a pause ad from Google's ad manager inside a placeholder of an inflated overlay layout.
 * setPauseAds either builds and loads a fresh ad view, destroying and replacing earlier ones, or
 * reveals the ad already held, while clearPauseAds hides it. The visibility last asked for is kept
 * in a field, so an ad that finishes loading after a clear stays hidden. Each state change goes
 * through one internal listener that forwards it to every registered PauseAdsListener.
 */
package ca.zenvazo.lib.vidi.player.ads

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.util.log.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

class AdsViewGroup(context: Context) : FrameLayout(context) {
    private val log = Log.getInstance(AdsViewGroup::class.java.simpleName)

    private val view = inflate(context, R.layout.bmlib_pause_ad_overlay, this)
    private val pauseAdViewHolder: ViewGroup = view.findViewById(R.id.pauseAdViewPlaceholder)
    /**
     * The visibility last set by setPauseAds or clearPauseAds, applied to the placeholder once a
     * load completes.
     */
    private var requestedVisibility = View.INVISIBLE
    private var pauseAdsListeners = mutableListOf<PauseAdsListener>()
    /**
     * Fan-out listener: each callback is forwarded to all entries of pauseAdsListeners, in the
     * order they were added.
     */
    private var listener = object : PauseAdsListener {
        override fun onPauseAdDisplayed() {
            for (listener in pauseAdsListeners)
                listener.onPauseAdDisplayed()
        }

        override fun onPauseAdHidden() {
            for (listener in pauseAdsListeners)
                listener.onPauseAdHidden()
        }

        override fun onPauseAdLoaded() {
            for (listener in pauseAdsListeners)
                listener.onPauseAdLoaded()
        }
    }

    /**
     * Hide any previously set pause ads
     */
    fun clearPauseAds() {
        requestedVisibility = View.INVISIBLE
        pauseAdViewHolder.visibility = requestedVisibility
        // The hidden callback fires even when no ad was showing.
        listener.onPauseAdHidden()
    }

    /**
     * Sets the pause ad: loads a new ad view when [load] is true, otherwise shows the already loaded one
     */
    @SuppressLint("MissingPermission")
    fun setPauseAds(pauseAd: PauseAd?, load: Boolean) {
        // A null pauseAd leaves both the visibility and the held view untouched.
        pauseAd?.let {
            requestedVisibility = View.VISIBLE
            if (load) {
                val pauseAdView = AdManagerAdView(context)
                pauseAdView.setAdSizes(AdSize(315, 400))
                pauseAdView.adUnitId = pauseAd.adUnit
                pauseAdView.adListener = object : AdListener() {
                    // Failures are only logged, so the placeholder keeps its old visibility and no
                    // listener is told.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        log.e("onAdFailedToLoad: ${adError.code}")
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        // Reads the field rather than using VISIBLE, so a clearPauseAds call made
                        // during loading keeps the ad hidden, and displayed is reported only in
                        // the visible case.
                        pauseAdViewHolder.visibility = requestedVisibility
                        listener.onPauseAdLoaded()
                        if (requestedVisibility == View.VISIBLE)
                            listener.onPauseAdDisplayed()
                        log.d("onAdLoaded $requestedVisibility")
                    }
                }
                val builder = AdManagerAdRequest.Builder()
                pauseAd.publisherProvidedId?.let { builder.setPublisherProvidedId(it) }
                pauseAd.custParams?.forEach {
                    builder.addCustomTargeting(it.key, it.value)
                }
                pauseAdView.loadAd(builder.build())
                // Old ad views are destroyed before removal so they release their resources, and
                // the new view is added after its load has already started.
                for (i in 0 until pauseAdViewHolder.childCount)
                    (pauseAdViewHolder.getChildAt(i) as? AdManagerAdView)?.destroy()
                pauseAdViewHolder.removeAllViews()
                pauseAdViewHolder.addView(pauseAdView)
            } else {
                // Without a held child there is nothing to reveal, so no callback fires.
                if (pauseAdViewHolder.childCount > 0) {
                    listener.onPauseAdDisplayed()
                    pauseAdViewHolder.visibility = requestedVisibility
                }
            }
        }
    }

    fun addListener(pauseAdsListener: PauseAdsListener) {
        pauseAdsListeners.add(pauseAdsListener)
    }

    fun removeListener(pauseAdsListener: PauseAdsListener) {
        pauseAdsListeners.remove(pauseAdsListener)
    }

    interface PauseAdsListener {
        fun onPauseAdLoaded()
        fun onPauseAdDisplayed()
        fun onPauseAdHidden()
    }
}
