/*
 * Hosts a single fullscreen overlay whose kind is chosen by a stream of optional overlay view
 * models. bind passes the component's publisher to bindOverlay, which observes it for the given
 * lifecycle owner. On each emission it builds a new up-next or watch-next overlay that matches the
 * view model's subtype, or clears the overlay, and then swaps the container's child and shows or
 * hides the holder. The last display size given to setViewDisplaySize is kept, so each overlay
 * built later starts with it, and the current overlay gets the new size at once.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ca.zenvazo.jasper.databinding.ViewJasperMinimizedPlayerOverlayHolderBinding
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.JasperUpNextMinimizedPlayerOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import org.reactivestreams.Publisher

class MinimizedOverlayHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Replaced on every emission, and null when the optional is empty or holds a view model of any
     * other subtype.
     */
    var overlay: BaseFullscreenMinimizedPlayerOverlay? = null
    /**
     * Stays MEDIUM until setViewDisplaySize is called, and is read each time an overlay is
     * created.
     */
    private var viewDisplaySize: JasperPlayerViewDisplaySize = JasperPlayerViewDisplaySize.MEDIUM
    /**
     * Inflation attaches the layout to this holder, and because it is lazy, that happens on the
     * first emission rather than at construction.
     */
    private val binding: ViewJasperMinimizedPlayerOverlayHolderBinding by lazy {
        createBinding(context, this)
    }

    private fun createBinding(context: Context, view: MinimizedOverlayHolder): ViewJasperMinimizedPlayerOverlayHolderBinding {
        return ViewJasperMinimizedPlayerOverlayHolderBinding.inflate(LayoutInflater.from(context), view, true)
    }

    private fun bindOverlay(
        viewModel: Publisher<JasperOptional<JasperMinimizedPlayerOverlayViewModel>>,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        minimizedPlayerOverlay: MinimizedPlayerOverlay,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        viewModel.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            // A null value and any unmatched subtype both reach the else branch.
            when (val overlayViewModel = it.value) {
                is JasperUpNextMinimizedPlayerOverlayViewModel -> {
                    // A fresh overlay is built on each matching emission, even when the previous
                    // one had the same type.
                    overlay = FullscreenUpNextOverlay(context).apply {
                        bind(
                            overlayViewModel,
                            minimizedPlayerOverlay,
                            overlayDelegate,
                            fadeDurationInMs,
                            lifecycleOwnerWrapper
                        )
                    }
                }

                is JasperWatchNextMinimizedPlayerOverlayViewModel -> {
                    overlay = FullscreenWatchNextOverlay(context).apply {
                        bind(
                            overlayViewModel,
                            minimizedPlayerOverlay,
                            overlayDelegate,
                            fadeDurationInMs,
                            lifecycleOwnerWrapper
                        )
                    }
                }

                else -> overlay = null
            }

            // Clearing first keeps at most one overlay view in the container and empties it when
            // there is no overlay.
            binding.minimizedPlayerOverlayContainer.removeAllViews()
            this.overlay?.apply {
                // A newly created overlay does not yet have the current size, so the stored one is
                // applied before its view is shown.
                setViewDisplaySize(this@MinimizedOverlayHolder.viewDisplaySize)
                binding.root.visibility = View.VISIBLE
                val frameLayoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // An overlay without a root view leaves nothing to display, so the holder is
                // hidden instead.
                rootView?.let { rootView ->
                    binding.minimizedPlayerOverlayContainer.addView(rootView, frameLayoutParams)
                } ?: kotlin.run {
                    binding.root.visibility = View.GONE
                }
            } ?: kotlin.run {
                binding.root.visibility = View.GONE
            }
        }
    }

    fun bind(
        minimizedPlayerOverlayComponent: JasperMinimizedPlayerOverlayComponent,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        minimizedPlayerOverlay: MinimizedPlayerOverlay,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        bindOverlay(minimizedPlayerOverlayComponent.viewModel, overlayDelegate, minimizedPlayerOverlay, fadeDurationInMs, lifecycleOwnerWrapper)
    }

    /**
     * This may be called before bind, and the size is kept for overlays that arrive later.
     */
    fun setViewDisplaySize(value: JasperPlayerViewDisplaySize) {
        this.viewDisplaySize = value
        this.overlay?.setViewDisplaySize(value)
    }
}
