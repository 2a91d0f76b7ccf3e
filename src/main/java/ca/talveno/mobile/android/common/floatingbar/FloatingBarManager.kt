package ca.talveno.mobile.android.common.floatingbar

import android.content.Context
import android.view.accessibility.AccessibilityManager

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.evtara.media.sdk.viewmodel.floatingbar.FloatingBarViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import java.lang.ref.WeakReference
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base class for every floating-bar manager. Encapsulates:
 *
 * - [NestedScrollConnection]-based auto-hide / auto-show (for Compose LazyColumns)
 * - [RecyclerView.OnScrollListener]-based auto-hide / auto-show (for XML RecyclerViews)
 * - TalkBack accessibility guard (disables scroll-driven behaviour while [isTalkBackEnabled])
 * - [DefaultLifecycleObserver] lifecycle hooks (onResume → refresh visibility + register TalkBack;
 * onPause → hide for the primary manager; onDestroy → unregister TalkBack)
 * - [FloatingBarCoordinator] registration so the bar's visibility is tracked app-wide
 *
 * Subclasses call [super] inside the overridden lifecycle hooks to preserve base behaviour.
 *
 * @param context Application or Activity context; used for the accessibility service and the
 * display density.
 * @param coroutineScope Scope used to launch [show] / [hide] and visibility collection coroutines.
 * @param enabled When `false` the bar is hidden and scroll-driven auto-show is disabled.
 * @param viewModel The underlying [FloatingBarViewModel]; may be `null`, in which case the bar
 * is never shown.
 */
@Instrumented
abstract class FloatingBarManager<VM : FloatingBarViewModel>(
    protected val context: Context,
    protected val coroutineScope: CoroutineScope,
    private val enabled: Boolean,
    protected val viewModel: VM?,
    private val managerRole: ManagerRole = ManagerRole.PRIMARY,
) : DefaultLifecycleObserver {

    private var collectJob: Job? = null

    private var scrollListener: ScrollListener? = null
    /**
     * Held weakly so the manager does not keep a discarded RecyclerView alive. After collection,
     * detaching is a no-op.
     */
    private var recyclerViewRef: WeakReference<RecyclerView>? = null

    protected var accessibilityManager: AccessibilityManager? = null
    private var talkBackEnabled: Boolean = false
    protected val isTalkBackEnabled: Boolean get() = talkBackEnabled

    /** Unique identifier matching this manager to its entry in [FloatingBarCoordinator]. */
    internal val barId: String = UUID.randomUUID().toString()

    private fun registerTalkBack() {
        accessibilityManager = context.getSystemService(
            AccessibilityManager::class.java
        )
        accessibilityManager?.addTouchExplorationStateChangeListener(
            touchExplorationListener,
        )
        talkBackEnabled = accessibilityManager?.isTouchExplorationEnabled ?: false
    }

    /**
     * The same listener instance is passed to add and remove, so removal matches what was
     * registered.
     */
    private val touchExplorationListener = AccessibilityManager.TouchExplorationStateChangeListener { isEnabled ->
        setTalkBackEnabled(isEnabled)
    }

    private fun unregisterTalkBack() {
        // Tearing down TalkBack also drops the RecyclerView listener.
        detachScrollListener()
        accessibilityManager?.removeTouchExplorationStateChangeListener(
            touchExplorationListener
        )
        accessibilityManager = null
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Seeds the coordinator with the current state so the app-wide flag is right before the
        // collector's first emission.
        FloatingBarCoordinator.register(barId = barId, isVisible = isVisible())
        registerTalkBack()
        refreshVisibility()
        // Runs on every resume. The previous job is cancelled first, so at most one collector is
        // active.
        startVisibilityCollection()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Only the primary manager hides the bar when the screen pauses. Secondary managers leave
        // the shared state alone.
        if (managerRole == ManagerRole.PRIMARY) {
            hide()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (managerRole == ManagerRole.PRIMARY) {
            hide()
        }
        // Cancelling collection does not cancel the hide launched above, which runs on
        // coroutineScope.
        collectJob?.cancel()
        collectJob = null
        FloatingBarCoordinator.unregister(barId)
        unregisterTalkBack()
    }

    private fun startVisibilityCollection() {
        collectJob?.cancel()
        collectJob = coroutineScope.launch {
            viewModel?.isVisible?.collect(VisibilityCollector(this@FloatingBarManager))
        }
    }

    protected fun setTalkBackEnabled(value: Boolean) {
        if (talkBackEnabled != value) {
            talkBackEnabled = value
            // Re-evaluates only for an enabled manager. A disabled one keeps its current state
            // when TalkBack toggles.
            if (enabled) refreshVisibility()
        }
    }

    protected open fun isVisible(): Boolean = viewModel?.isVisible?.value ?: false

    private fun refreshVisibility() {
        // Show is checked first. When neither condition holds, the bar is left as is.
        when {
            shouldShow() -> show()
            shouldHide() -> hide()
        }
    }

    private fun shouldHide() = isVisible() && !enabled && !talkBackEnabled

    /**
     * With TalkBack on, the bar is shown even when disabled, because scrolling can no longer
     * reveal it.
     */
    private fun shouldShow() = !isVisible() && (talkBackEnabled || enabled)

    /**
     * This is fire-and-forget, so isVisible() may still report the old value right after this
     * returns.
     */
    protected open fun show() {
        coroutineScope.launch {
            viewModel?.show()
        }
    }

    protected open fun hide() {
        coroutineScope.launch {
            viewModel?.hide()
        }
    }

    // ── RecyclerView scroll support ───────────────────────────────────────────────

    /**
     * Attaches an [RecyclerView.OnScrollListener] to [recyclerView] that auto-hides and auto-shows
     * the bar based on scroll direction and accumulated scroll distance.
     */
    fun attachToRecyclerView(recyclerView: RecyclerView) {
        // Only one RecyclerView is tracked at a time, so any earlier listener is removed first.
        detachScrollListener()
        // The threshold scales with density. For example, a density of 2.75 gives 300 × 2.75 = 825
        // px.
        val density = context.resources.displayMetrics.density
        val listener = ScrollListener(density)
        recyclerView.addOnScrollListener(listener)
        scrollListener = listener
        recyclerViewRef = WeakReference(recyclerView)
    }

    private fun detachScrollListener() {
        scrollListener?.let { listener -> recyclerViewRef?.get()?.removeOnScrollListener(listener) }
        scrollListener = null
        recyclerViewRef = null
    }

    /**
     * Returns a [NestedScrollConnection] that auto-hides and auto-shows the bar based on the
     * vertical pre-scroll deltas, using the given screen [density].
     */
    fun getNestedScrollConnection(density: Float): NestedScrollConnection = object : NestedScrollConnection {
        private val accumulator = ScrollAccumulator(density)

        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            // Under TalkBack, deltas are ignored. Returning the super result consumes nothing, so
            // the list still scrolls normally.
            if (!isTalkBackEnabled) {
                accumulator.accumulate(available.y)
            }
            return super.onPreScroll(available, source)
        }
    }

    // ── Shared scroll accumulator ────────────────────────────────────────────────

    /**
     * Tracks accumulated scroll delta and direction. When the user scrolls past [threshold] pixels
     * in a consistent direction, the corresponding action (hide or show) is triggered and the
     * accumulator resets.
     *
     * The threshold is 300dp, converted to physical pixels with the given screen density.
     *
     * **Direction convention**:
     * - `delta < 0` → scrolling **down** → hides the bar once the threshold is passed while it is
     * visible.
     * - `delta > 0` → scrolling **up** → shows the bar once the threshold is passed while it is
     * hidden and the manager is enabled.
     *
     * A change of direction resets the accumulated distance.
     */
    private inner class ScrollAccumulator(density: Float) {
        private var accumulated = 0f
        private var direction = 0 // sign of last delta (1 = up, -1 = down, 0 = idle)

        /** Threshold in pixels, derived from 300dp. */
        private val threshold = density * 300f

        fun accumulate(delta: Float) {
            // Zero deltas return early so they cannot reset the direction or the total.
            if (delta == 0f) return
            val sign = if (delta > 0) 1 else -1
            // At a density of 1, deltas of −200 then −200 reach −400 < −300 and hide the bar. A
            // +50 in between would restart the count from zero.
            if (sign != direction) {
                accumulated = 0f
                direction = sign
            }
            accumulated += delta
            // The two checks need opposite signs, so at most one fires per delta.
            if (canHide(sign)) {
                hideAndReset()
            } else if (canShow(sign)) {
                showAndReset()
            }
        }

        private fun canHide(sign: Int) = sign < 0 && accumulated < -threshold && isVisible()

        /**
         * Showing requires the manager to be enabled, but hiding does not.
         */
        private fun canShow(sign: Int) = sign > 0 && accumulated > threshold && !isVisible() && enabled

        private fun showAndReset() {
            show()
            // After each trigger the total is reset, so a further full threshold of travel is
            // needed before the next action.
            accumulated = 0f
        }

        private fun hideAndReset() {
            hide()
            accumulated = 0f
        }
    }

    // ── RecyclerView scroll listener (XML path) ───────────────────────────────────

    private inner class ScrollListener(density: Float) : RecyclerView.OnScrollListener() {

        /**
         * Each listener owns its own accumulator, so it does not share totals with nested-scroll
         * connections.
         */
        private val accumulator = ScrollAccumulator(density)

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (isTalkBackEnabled) return
            // RecyclerView dy > 0 = scrolling down; ScrollAccumulator uses positive = up
            accumulator.accumulate(-dy.toFloat())
        }
    }

    private companion object

}
