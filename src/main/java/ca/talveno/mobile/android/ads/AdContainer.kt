/*
 * Hosts an ad view and delays the ad request until the container is first visible on screen.
 * loadAd either loads at once or stores a single pending request, which the global-layout listener
 * added on attach sends when getGlobalVisibleRect first succeeds. requestAd checks the ids, sizes
 * the container to the slot's height and calls loadAd with a listener that puts the created ad
 * view here or collapses the given view on failure. Each loadAd call also adds a lifecycle
 * observer that destroys the hosted ad views when the owner is destroyed. Detaching clears the
 * visibility flag, so after re-attaching, requests wait for the next visible layout.
 */
package ca.talveno.mobile.android.ads

import advertising.AdBuilder
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import ca.talveno.mobile.android.common.utility.ViewUtils

class AdContainer : FrameLayout {

    /**
     * Holds loadAd's arguments, except the lifecycle owner, until the container becomes visible.
     */
    data class AdRequest(
        val adBuilder: AdBuilder,
        val size: AdSize,
        val slotName: String?,
        val adUnitId: String?,
        val postfix: String?,
        val adViewCreatedListener: AdBuilder.AdViewCreatedListener?
    )

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Set only from attach until the first visible layout or the detach.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var visibleOnScreen = false
    /**
     * Holds at most one request: a second loadAd call before visibility replaces the first, which
     * is then never sent.
     */
    private var pendingRequest: AdRequest? = null


    fun loadAd(
        adBuilder: AdBuilder,
        size: AdSize,
        slotName: String?,
        adUnitId: String?,
        postfix: String?,
        lifecycleOwner: LifecycleOwner,
        listener: AdBuilder.AdViewCreatedListener?
    ) {
        // Ads are only requested once the container is actually visible on screen
        if (visibleOnScreen) {
            adBuilder.loadAd(context, size, slotName, adUnitId, postfix, listener)
        } else {
            pendingRequest = AdRequest(adBuilder, size, slotName, adUnitId, postfix, listener)
        }
        // Every call adds another observer; when onDestroy runs, ad views are destroyed before they are
        // removed.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                this@AdContainer.children.forEach {
                    if (it is AdManagerAdView) it.destroy()
                }
                this@AdContainer.removeAllViews()
            }
        })
    }

    /**
     * Returns without loading or changing visibility when either the ad unit id or the slot name
     * is null or empty.
     */
    fun requestAd(
        view: View,
        adBuilder: AdBuilder,
        lifecycleOwner: LifecycleOwner,
        adUnitId: String?,
        slotName: String?,
        gravity: Int,
        doOnAdViewCreated: (AdManagerAdView) -> Unit = {},
        doOnAdViewFailedToLoad: () -> Unit = {}
    ) {
        if (adUnitId.isNullOrEmpty()) return
        if (slotName.isNullOrEmpty()) return
        // Runs from the created-view callback and does nothing when view is not VISIBLE at that
        // moment, so neither the ad nor doOnAdViewCreated is applied.
        fun doOnAdLoaded(adView: AdManagerAdView, size: AdSize) {
            val ctx = view.context
            if (view.visibility == VISIBLE) {
                val vg = this

                // Clears earlier children so this ad is the only child placed by this path.
                if (vg.childCount > 0) {
                    vg.removeAllViews()
                }
                // has a parent already
                val vPar = adView.parent
                // addView throws when the child already has a parent, so the ad is removed from
                // its old parent first.
                vPar?.let {
                    (it as ViewGroup).removeView(adView)
                }
                vg.addView(adView)
                // LayoutParams is FrameLayout's nested class here; width and height become the
                // exact pixel size of the slot's AdSize.
                val lpar = adView.layoutParams as LayoutParams
                lpar.gravity = gravity
                lpar.width = size.getWidthInPixels(ctx)
                lpar.height = size.getHeightInPixels(ctx)
                // 48 is Gravity.TOP; the pivot moves to the top centre so scaling keeps the ad
                // against the top edge.
                if (gravity == 48) {
                    adView.pivotX = lpar.width / 2F
                    adView.pivotY = 0F
                }
                adView.layoutParams = lpar
                doOnAdViewCreated(adView)
            }
        }

        val size = adBuilder.getAdSize(slotName)
        // A slot with no size hides view and sends no request.
        if (size == null) {
            view.visibility = GONE
            return
        }
        size.let {
            // The container takes the slot's pixel height before any ad arrives.
            ViewUtils.setHeight(this, it.getHeightInPixels(view.context))
            // The postfix is always null on this path.
            loadAd(adBuilder, size, slotName, adUnitId, null, lifecycleOwner, object : AdBuilder.AdViewCreatedListener() {
                override fun onAdViewCreated(adView: AdManagerAdView) {
                    super.onAdViewCreated(adView)
                    doOnAdLoaded(adView, size)
                }

                // On failure, the given view (not this container) gets zero height and is hidden
                // after the container's children are removed, and then the caller's callback runs.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    ViewUtils.setHeight(view, 0)
                    this@AdContainer.removeAllViews()
                    view.visibility = GONE
                    doOnAdViewFailedToLoad()
                }
            })
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rect = Rect()
                // getGlobalVisibleRect is false while the container is fully clipped or
                // off-screen, so the listener keeps waiting.
                if (getGlobalVisibleRect(rect)) {
                    visibleOnScreen = true
                    // Removed on the first visible layout, so the pending request is sent at most
                    // once per attach.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    pendingRequest?.let {
                        it.adBuilder.loadAd(
                            context,
                            it.size,
                            it.slotName,
                            it.adUnitId,
                            it.postfix,
                            it.adViewCreatedListener
                        )
                    }
                    pendingRequest = null
                    layoutListener = null
                }
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        // Covers a container that never became visible, whose listener is still registered.
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        layoutListener = null
        // After re-attaching, loadAd stores requests again until a new visible layout.
        visibleOnScreen = false
        super.onDetachedFromWindow()
    }
}
