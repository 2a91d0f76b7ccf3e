package com.evtara.media.ads

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.evtara.media.ads.android.R
import com.evtara.media.ads.internal.BMAdLoader
import com.evtara.media.ads.internal.removeViewsMatching
import com.evtara.media.ads.internal.setLayoutHeight
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * BMAdContainer is a container view for displaying Google Ad Manager (GAM) ads in the app.
 * It is designed to handle ad loading states, display corresponding UI updates at different
 * loading phases, and support dynamic ad scaling and interaction with lifecycle events.
 *
 * The container supports features such as:
 * - Displaying a shimmer placeholder during ad loading.
 * - Adjusting dynamically based on ad load results, either loading the ad view or handling ad failure.
 *
 * @param context The context for inflating resources and managing lifecycle.
 * @param attrs Optional attribute set for customizing layout attributes in XML.
 * @param defStyleAttr Default style attributes for theming.
 * @param addOnGlobalListener Optional flag to add a global layout listener for visibility detection.
 */
class BMAdContainer : FrameLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, addOnGlobalListener: Boolean = true) : super(context, attrs, defStyleAttr) {
        this.addOnGlobalListener = addOnGlobalListener
        contentDescription = resources.getString(R.string.bmad_accessibility_content_description)
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.roleDescription = resources.getString(R.string.bmad_accessibility_role_description)
            }
        })
    }
    private val addOnGlobalListener: Boolean
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var request: AdRequest? = null

    private var lifecycleObserver: DefaultLifecycleObserver? = null
    private var observedLifecycle: Lifecycle? = null

    /**
     * Loading state for the ad view
     */
    enum class AdLoadingState { INITIALIZED, LOADING, FAILED_TO_LOAD, LOADED }

    /**
     * StateFlow does not re-emit a value equal to the current one, so collectors see each state
     * change once.
     */
    private val mutableLoadingState = MutableStateFlow(AdLoadingState.INITIALIZED)

    /**
     * The observable loading state of the ad view
     */
    val adLoadingState: Flow<AdLoadingState> = mutableLoadingState

    /**
     * This method sets up a GAM ad for display within the container view, managing various
     * lifecycle stages such as loading the ad, adjusting the layout, displaying a placeholder,
     * and handling different ad loading states.
     *
     * It will attach a [DefaultLifecycleObserver] to the [LifecycleOwner] and will call [AdManagerAdView.destroy]
     * When the view is on the `onDestroy` state.
     *
     * @param adData Pass through data containing ad slot details.
     * @param lifecycleOwner Triggers lifecycle events for the view and its resources. For example,
     * when the lifecycleOwner is on `onDestroy`, the ad view will be destroyed.
     * @param gravity Optional gravity override for positioning the ad within the container view.
     * @param containerView The view container for the ad, useful in case the ad is wrapped in a
     * different view that you want either to show or hide depending on the loading state.
     * @param doOnAdViewCreated Optional closure to get the [AdManagerAdView] object upon completion of the creation.
     * This will be triggered right after the ad view is added to the layout and ready to be displayed.
     * @param doOnAdViewFailedToLoad Optional closure to handle potential loading errors. This will be
     * called upon ad view loading failure right after the layout has adjusted to adapt to the failure.
     */
    @JvmOverloads
    fun setupAd(adData: BMAdData.Banner, lifecycleOwner: LifecycleOwner, gravity: Int = Gravity.CENTER,
                containerView: View = this,
                doOnAdViewCreated: (AdManagerAdView) -> Unit = {
                    // no-op
                },
                doOnAdViewFailedToLoad: () -> Unit = {
                    // no-op
                }) {
        val size = BMAdSlots.getGAMAdSizeForSlotName(adData.slotName)
        if (size != null) {
            startSetup(adData, lifecycleOwner, object : BMAdListener() {
                override fun onAdViewCreated(adManagerAdView: AdManagerAdView) {
                    super.onAdViewCreated(adManagerAdView)
                    // If the caller hid the container before the ad view arrived, the ad view is
                    // never added and doOnAdViewCreated is not called.
                    if (containerView.visibility == VISIBLE) {
                        // remove any other views except shimmer placeholder, destroying earlier ad views
                        children.forEach { if (it is AdManagerAdView && it !== adManagerAdView) it.destroy() }
                        this@BMAdContainer.removeViewsMatching {
                            it.id != adLoadingId
                        }
                        // Detach the ad view from any previous parent before adding it to the container
                        if ((adManagerAdView.parent) != null) {
                            (adManagerAdView.parent as ViewGroup).removeView(adManagerAdView)
                        }
                        addView(adManagerAdView)
                        // Set ad view layout params
                        (adManagerAdView.layoutParams as LayoutParams).also {
                            it.gravity = gravity
                            it.width = size.getWidthInPixels(context)
                            it.height = size.getHeightInPixels(context)
                            // Top-anchored ads scale from the top centre instead of the middle, so
                            // shrinking keeps them against the top edge. For a 320 px wide ad the
                            // pivot is (160, 0).
                            if (gravity == Gravity.TOP) {
                                adManagerAdView.pivotX = (it.width.toFloat() / 2)
                                adManagerAdView.pivotY = 0f
                            }
                            adManagerAdView.layoutParams = it
                        }
                        // Apply additional scale if any
                        adManagerAdView.applyScale(scale)
                        // Disable accessibility focus
                        adManagerAdView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                        // Add the ad unit label if enabled
                        if (BMAdConfigurator.showAdUnits) {
                            // Added after the ad view, so the FrameLayout draws the label above
                            // it.
                            addLabel(adData)
                        }
                        doOnAdViewCreated(adManagerAdView)
                    }
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // remove the shimmer or place holder view
                    this@BMAdContainer.removeViewsMatching {
                        it.id == adLoadingId // this is the shimmer view
                    }
                    mutableLoadingState.value = AdLoadingState.LOADED
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    // The layout collapses before doOnAdViewFailedToLoad runs, so the callback
                    // sees the final zero-height, GONE state; the state flow changes last.
                    containerView.setLayoutHeight(0)
                    removeAllViews()
                    containerView.visibility = View.GONE
                    doOnAdViewFailedToLoad()
                    mutableLoadingState.value = AdLoadingState.FAILED_TO_LOAD
                }
            })
        } else {
            // An unknown slot name collapses the container without loading anything, and the
            // loading state stays INITIALIZED.
            containerView.setLayoutHeight(0)
            containerView.visibility = View.GONE
        }
    }

    internal fun addLabel(adData: BMAdData.Banner) {
        val label = createLabel(adData)
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, // Width
            ViewGroup.LayoutParams.WRAP_CONTENT  // Height
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        }
        addView(label, layoutParams)
    }

    /**
     * Removes any earlier listener first, because both startSetup and onAttachedToWindow register
     * one; this keeps a single listener live at a time.
     */
    private fun registerLayoutListener() {
        layoutListener?.also { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // True once some part of the container is on screen. The listener then removes
                // itself so onShown runs at most once per registration.
                if (getGlobalVisibleRect(Rect())) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    this@BMAdContainer.onShown()
                }
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Adds a shimmer placeholder to the container view.
     *
     * This method checks if a GAM ad size for the provided slot name exists. If so, it creates and
     * configures a shimmer placeholder layout, applies transformations like scaling, and adds it to
     * the container. The shimmer layout is only added if there are no existing child views and reflects
     * a loading state until the ad view is shown.
     *
     * @param adData The data object containing information about the ad to be displayed.
     */
    private fun addShimmerPlaceholder(adData: BMAdData.Banner) {
        val adSize = BMAdSlots.getGAMAdSizeForSlotName(adData.slotName)
        // The childCount check stops a repeated setup from stacking a second placeholder.
        if (adSize != null && childCount == 0) {
            val placeHolder = createShimmerLayout()
            placeHolder.applyScale(scale)
            val layoutParams = LayoutParams(
                adSize.getWidthInPixels(context),
                adSize.getHeightInPixels(context)
            ).also {
                it.gravity = Gravity.CENTER
            }
            addView(placeHolder, layoutParams)
        }
    }

    private fun loadAdView(adData: BMAdData.Banner, adViewCreatedListener: BMAdListener?) {
        BMAdLoader.createAdView(context, adData, adViewCreatedListener)
    }

    private fun startSetup(adData: BMAdData.Banner, lifecycleOwner: LifecycleOwner, adListener: BMAdListener?) {
        // Held until the container is first visible; onShown consumes it.
        request = AdRequest(adData, adListener)
        addShimmerPlaceholder(adData)
        if (addOnGlobalListener) {
            // setup GlobalListener to load the ad once the banner becomes visible.
            registerLayoutListener()
        }
        lifecycleObserver?.also { observedLifecycle?.removeObserver(it) }
        observedLifecycle = lifecycleOwner.lifecycle
        lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Destroy all ad views
                for (adView in children) {
                    if (adView is AdManagerAdView) {
                        adView.destroy()
                    }
                }
                removeAllViews()
                // release resources
                request = null
            }
        }.also { lifecycleOwner.lifecycle.addObserver(it) }
    }

    private fun createLabel(adData: BMAdData.Banner): TextView = TextView(context).also {
        it.setBackgroundColor(Color.BLACK)
        it.setTextColor(Color.WHITE)
        it.textSize = 12f
        it.text = adData.displayAdUnitID
    }

    private fun createShimmerLayout(): ShimmerFrameLayout {
        val shimmerLayout = ShimmerFrameLayout(context)

        // Set layout for shimmer effect
        shimmerLayout.setBackgroundResource(R.color.loading_shimmer_background_light)
        shimmerLayout.id = adLoadingId

        return shimmerLayout
    }

    internal fun View.applyScale(scale: Float) {
        scaleX = scale
        scaleY = scale
        // Scaling alone does not trigger a layout pass, so one is requested explicitly.
        requestLayout()
    }

    private var scale = 1.0f

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (addOnGlobalListener) {
            // setup GlobalListener to load the ad once the banner becomes visible.
            registerLayoutListener()
        }
    }

    override fun onDetachedFromWindow() {
        // Unregisters the visibility listener so onShown cannot fire while detached;
        // onAttachedToWindow registers a fresh one.
        layoutListener?.also { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        super.onDetachedFromWindow()
    }

    /**
     * Starts the pending load once, then clears the request so later layout passes, re-attachment
     * or repeated calls load nothing more. With addOnGlobalListener false, the caller has to
     * invoke this itself, or the ad never loads. After onDestroy the request is null, so this only
     * clears fields.
     */
    fun onShown() {
        request?.apply {
            mutableLoadingState.value = AdLoadingState.LOADING
            loadAdView(adData, adViewCreatedListener)
        }
        request = null
        layoutListener = null
    }

    /**
     * A simple way to apply a scale factor to the ad size. The [scale] can be used as a multiplier for the final
     * size of the ad view.
     *
     * For example, there may be a use case in which the app has to show a list of ads that needs to be animated or
     * scaled simultaneously. The [scale] parameter is a way of doing it without having to call the animation for
     * each individual ad view in the collection. By calling the scale on its parent instead, it will have its first
     * child, the [AdManagerAdView] or the shimmer, scaled to the given factor.
     */
    fun scaleAd(scale: Float) {
        // Stored so views created later get the same factor. Only the first child is rescaled now,
        // and only if it is the ad view or the shimmer.
        this.scale = scale
        (children.firstOrNull() as? AdManagerAdView)?.applyScale(this.scale)
        (children.firstOrNull() as? ShimmerFrameLayout)?.applyScale(this.scale)
    }

    /**
     * Holds everything needed for the deferred load until onShown runs.
     */
    private data class AdRequest(val adData: BMAdData.Banner, val adViewCreatedListener: BMAdListener?)
}
