/*
 * Shows a fullscreen overlay over the minimized player, based on a stream of optional overlay view
 * models. bind subscribes to that stream for the given lifecycle owner. Each emission builds and
 * binds a new up-next or watch-next overlay, records it in the overlay field and swaps its root
 * view into the container. When no matching overlay or root view exists, the holder hides itself.
 * Key events go to whichever overlay is current, so the holder only acts after an emission has
 * produced one.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.databinding.ViewJasperTvMinimizedPlayerOverlayHolderBinding
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.JasperUpNextMinimizedPlayerOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class TvMinimizedOverlayHolder @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {

    /**
     * Inflated on first access and attached to this view, which in practice happens on the first
     * update.
     */
    private val binding by lazy {
        inflateBinding(context, this)
    }

    /**
     * The overlay that key events are forwarded to. Each emission replaces it, and it is null when
     * the emitted view model matches neither overlay type.
     */
    var overlay: TvBaseSubview? = null

    private companion object {
        fun inflateBinding(context: Context, minimizedPlayerOverlayHolder: TvMinimizedOverlayHolder) =
            ViewJasperTvMinimizedPlayerOverlayHolderBinding.inflate(LayoutInflater.from(context), minimizedPlayerOverlayHolder, true)

        // Replaces the displayed overlay with one matching the emitted view model, hiding the holder when there is none
        fun updateOverlay(
            minimizedPlayerOverlayHolder: TvMinimizedOverlayHolder,
            overlayDelegate: MinimizedPlayerOverlayDelegate,
            minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
            overlayAnimationDuration: Long,
            lifecycleOwnerWrapper: LifecycleOwnerWrapper,
            optionalViewModel: JasperOptional<JasperMinimizedPlayerOverlayViewModel>
        ) {
            val viewModel = optionalViewModel.value
            // An empty optional or any other view model type yields null, which later hides the
            // holder. A matching type always creates a new overlay instead of reusing the previous
            // one.
            val overlay = when (viewModel) {
                is JasperUpNextMinimizedPlayerOverlayViewModel -> TvFullscreenUpNextOverlay(minimizedPlayerOverlayHolder.context).also { overlay ->
                    overlay.bind(
                        viewModel,
                        overlayDelegate,
                        minimizedPlayerOverlay,
                        overlayAnimationDuration,
                        lifecycleOwnerWrapper
                    )
                }
                is JasperWatchNextMinimizedPlayerOverlayViewModel -> TvFullscreenWatchNextOverlay(minimizedPlayerOverlayHolder.context).also { overlay ->
                    overlay.bind(
                        viewModel,
                        overlayDelegate,
                        minimizedPlayerOverlay,
                        overlayAnimationDuration,
                        lifecycleOwnerWrapper
                    )
                }
                else -> null
            }

            // The new overlay is stored before the container is cleared, so key handling switches
            // to it even if its view is never added.
            minimizedPlayerOverlayHolder.overlay = overlay
            // Clearing first keeps at most one overlay in the container, and the old view is
            // removed even when nothing replaces it.
            minimizedPlayerOverlayHolder.binding.tvMinimizedPlayerOverlayContainer.removeAllViews()
            val overlayView = minimizedPlayerOverlayHolder.overlay
            if (overlayView != null) {
                minimizedPlayerOverlayHolder.binding.root.visibility = View.VISIBLE
                // Without a root view nothing is added and the holder is hidden, although the
                // overlay field still refers to the new overlay.
                val overlayRootView = overlayView.rootView
                if (overlayRootView != null) {
                    minimizedPlayerOverlayHolder.binding.tvMinimizedPlayerOverlayContainer
                        .addView(
                            overlayRootView,
                            ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.MATCH_PARENT
                            )
                        )
                } else {
                    minimizedPlayerOverlayHolder.binding.root.visibility = View.GONE
                }
            } else {
                minimizedPlayerOverlayHolder.binding.root.visibility = View.GONE
            }
        }
    }

    private fun observeViewModel(
        viewModel: Publisher<JasperOptional<JasperMinimizedPlayerOverlayViewModel>>,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        overlayAnimationDuration: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // The observation is tied to the wrapped lifecycle owner. Every emission reuses the same
        // delegate, minimized player, duration and wrapper, which are captured here.
        viewModel.observe(lifecycleOwnerWrapper.lifecycleOwner) { optionalViewModel ->
            updateOverlay(
                this,
                overlayDelegate,
                minimizedPlayerOverlay,
                overlayAnimationDuration,
                lifecycleOwnerWrapper,
                optionalViewModel
            )
        }
    }

    /**
     * The fade duration given here becomes the animation duration passed to every overlay the
     * holder creates.
     */
    fun bind(
        minimizedPlayerOverlayComponent: JasperMinimizedPlayerOverlayComponent,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        observeViewModel(
            minimizedPlayerOverlayComponent.viewModel,
            overlayDelegate,
            minimizedPlayerOverlay,
            fadeDurationInMs,
            lifecycleOwnerWrapper
        )
    }

    override fun tryToHandleKeyEvent(keyEvent: KeyEvent?): Boolean {
        // A local copy is needed because the mutable property cannot be smart-cast. Without an
        // overlay the result is false, so the key event stays unhandled here.
        val overlay = overlay
        return if (overlay != null) {
            overlay.tryToHandleKeyEvent(keyEvent)
        } else {
            false
        }
    }

}
