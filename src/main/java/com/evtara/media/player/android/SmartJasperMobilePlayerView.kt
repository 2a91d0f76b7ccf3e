/*
 * Holds off configuring the player until this view is actually visible on screen, and scales
 * incoming touch coordinates. setupOnShown stores its arguments in pendingSetup and registers a
 * global layout listener. On each layout pass the listener checks whether the view has a visible
 * area, after a 200 ms delay on API levels up to Q. Once the view is visible, the listener removes
 * itself and calls onShown, which passes the stored arguments to configure exactly once, guarded
 * by setupDone. Detaching from the window drops the listener, and touch events are divided by
 * gestureScaleOffset before normal dispatch.
 */
package com.evtara.media.player.android

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewTreeObserver
import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.common.player.JasperDrmLevel
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.evtara.media.player.android.extensions.playerLogger
import com.newrelic.agent.android.instrumentation.Instrumented

@Suppress("UnUsed")
@Instrumented
class SmartJasperMobilePlayerView : JasperMobilePlayerView {
    private companion object {
        const val TAG = "SmartJasperMobilePlayerView"

        private val logger = Logger.playerLogger(TAG)
    }

    /**
     * Bound to the main looper so the delayed visibility checks run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) :
        super(context, attributeSet, defStyle)

    /**
     * We want to setup the View only when its displayed on the screen and also
     * its associated [lifecycleOwner]. The owner is the Fragment or Activity
     * that owns the view. [onShown] is triggered once the view becomes visible
     * on screen after a global layout pass.
     */
    fun setupOnShown(
        playbackRequest: JasperPlaybackRequest,
        lifecycleOwner: LifecycleOwner,
        backendConfig: JasperBackendConfiguration,
        brandConfigurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
        analyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
        customMetadataOverride: JasperCustomMetadata? = null,
        drmLevel: JasperDrmLevel? = null,
        completion: (() -> Unit)? = null
    ) = setupOnShown(
        listOf(playbackRequest), lifecycleOwner, backendConfig, brandConfigurationOverride, analyticsInformation, customMetadataOverride,
        drmLevel,
        completion
    )

    /**
     * We want to setup the View only when its displayed on the screen and also
     * its associated [lifecycleOwner]. The owner is the Fragment or Activity
     * that owns the view. [onShown] is triggered once the view becomes visible
     * on screen after a global layout pass.
     */
    fun setupOnShown(
        playbackRequests: List<JasperPlaybackRequest>,
        lifecycleOwner: LifecycleOwner,
        backendConfig: JasperBackendConfiguration,
        brandConfigurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
        analyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
        customMetadataOverride: JasperCustomMetadata? = null,
        drmLevel: JasperDrmLevel? = null,
        completion: (() -> Unit)? = null
    ) {
        logger.d { "Player (${this.hashCode()}): setupOnShown called" }

        // Once the view has been configured, later calls are ignored entirely, and their
        // completion callbacks are never invoked.
        if (setupDone) {
            return
        }

        // A second call made before the view is shown overwrites the earlier arguments, so only
        // the most recent set reaches configure.
        pendingSetup = SetupInfo(
            playbackRequests,
            lifecycleOwner,
            backendConfig,
            brandConfigurationOverride,
            analyticsInformation,
            customMetadataOverride,
            drmLevel,
            completion
        )

        // This is the only place the listener gets registered, so visibility tracking starts only
        // after setupOnShown has been called.
        addGlobalListener()
    }

    private fun addGlobalListener() {
        // Any listener left from an earlier call is dropped first, which keeps at most one
        // listener registered at a time.
        globalLayoutListener?.also {
            viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        // An anonymous object is used so that `this` inside onGlobalLayout is the listener itself,
        // which removeListenerIfVisible then unregisters.
        globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // On older API levels the visible rect is checked with a short delay
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    // Each layout pass on these versions queues its own delayed check, so several
                    // can be pending at once. Checks that arrive after setup has finished return
                    // early in onShown because setupDone is already set.
                    mainHandler.postDelayed({ removeListenerIfVisible(this) }, 200)
                } else {
                    removeListenerIfVisible(this)
                }
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun removeListenerIfVisible(listener: ViewTreeObserver.OnGlobalLayoutListener) {
        // The Rect is a throwaway out-parameter; only the boolean matters. While the view has no
        // visible area, the listener stays registered and checks again on the next layout pass.
        if (getGlobalVisibleRect(Rect())) {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
            onShown()
        }
    }

    /**
     * Touch x and y are divided by this value. For example, with 2f a touch at (300, 100) is
     * delivered as (150, 50). The default of 1f leaves coordinates unchanged.
     */
    internal var gestureScaleOffset = 1f

    /**
     * Set only in onShown and never reset, so a given view instance is configured at most once.
     */
    private var setupDone = false

    private data class SetupInfo(
        val playbackRequests: List<JasperPlaybackRequest>,
        val lifecycleOwner: LifecycleOwner,
        val backendConfig: JasperBackendConfiguration,
        val brandConfigurationOverride: JasperBrandConfiguration,
        val analyticsInformation: JasperHostApplicationAnalyticsInformation?,
        val customMetadataOverride: JasperCustomMetadata?,
        val drmLevel: JasperDrmLevel?,
        val completion: (() -> Unit)?
    )

    /**
     * Filled by setupOnShown and consumed, then cleared, by onShown.
     */
    private var pendingSetup: SetupInfo? = null

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A copy is adjusted so the caller's event keeps its original coordinates; the copy is
        // recycled once dispatch returns.
        val motionEvent = MotionEvent.obtain(ev)
        motionEvent.setLocation(ev.x / gestureScaleOffset, ev.y / gestureScaleOffset)
        val res = super.dispatchTouchEvent(motionEvent)
        motionEvent.recycle()

        return res
    }

    override fun onDetachedFromWindow() {
        // The listener is unregistered, but pendingSetup is kept. If the view is re-attached, no
        // listener is added again unless setupOnShown is called once more.
        globalLayoutListener?.also {
            viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        globalLayoutListener = null
        super.onDetachedFromWindow()
    }

    override fun onPlayerStateChanged(state: JasperPlayerState) {
        super.onPlayerStateChanged(state)
        logger.d { "Player (${this.hashCode()}): onPlayerStateChanged($state)" }
    }

    // Called when the view appears
    fun onShown() {
        // Later delayed checks and direct calls after setup end here without configuring a second
        // time.
        if (setupDone) {
            logger.d { "Player (${this.hashCode()}): onShown called when player was already setup. This should not happen." }
            return
        }
        logger.d { "Player (${this.hashCode()}): onShown" }
        // If no setup is pending, for example when onShown is called before setupOnShown, nothing
        // happens and setupDone stays false.
        pendingSetup?.let { setupInfo ->
            setupDone = true
            this.configure(
                setupInfo.lifecycleOwner,
                setupInfo.backendConfig,
                setupInfo.playbackRequests,
                setupInfo.brandConfigurationOverride,
                setupInfo.analyticsInformation,
                setupInfo.customMetadataOverride,
                setupInfo.drmLevel,
                setupInfo.completion
            )
            pendingSetup = null
            // Normally the listener has already been unregistered by removeListenerIfVisible
            // before this point, so only the reference is cleared here.
            globalLayoutListener = null
        }
    }
}
