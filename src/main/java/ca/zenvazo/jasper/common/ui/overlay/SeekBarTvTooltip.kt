/*
 * Hosts a TV seek-bar tooltip that shows a thumbnail image above metadata. bind() hands the view
 * model to the inflated data binding and the base class, then wires the thumbnail. The thumbnail
 * waits until the image view has a measured size, then observes sized image flows and loads each
 * URL through the shared Coil loader. An atomic gate lets one request run at a time, and the
 * request's target callbacks reopen it.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.JasperCoilImageLoader
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarTooltipTvBinding
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarTooltipViewModel

import coil3.Image
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.target.Target

import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.atomicfu.atomic

@Instrumented
class SeekBarTvTooltip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseSeekBarTooltip<JasperTvSeekBarTooltipViewModel>(context, attrs, defStyleAttr) {

    // Only one thumbnail request is in flight at a time; reset once it finishes.
    private var canLoadNextThumbnailImage: Boolean by atomic(initial = true)

    /**
     * Inflating with attach set to true adds the layout as children of this tooltip on first
     * access.
     */
    private val binding by lazy { inflateBinding(context, this) }

    /**
     * A pixel value taken from the dimension resource.
     */
    val cardWidth: Float by lazy { resolveCardWidth(context) }

    val metadataView: View by lazy { resolveMetadataView(this) }

    /**
     * The binding variables and lifecycle owner are set before super.bind so the layout observes
     * with the right owner.
     */
    override fun bind(viewModel: JasperTvSeekBarTooltipViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.setVariable(BR.viewModel, viewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        super.bind(viewModel, lifecycleOwnerWrapper)

        // Reopens the gate on every bind, so a request left unfinished by an earlier bind cannot
        // block thumbnails forever.
        canLoadNextThumbnailImage = true
        bindThumbnailImage(binding.thumbnailIcon, viewModel.thumbnailImage, lifecycleOwnerWrapper)
    }

    private fun bindThumbnailImage(
        imageView: ImageView,
        imageViewModel: ImageViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        binding.thumbnailIcon.bindViewModel(imageViewModel, lifecycleOwnerWrapper)

        // The scale type is captured now and reapplied on success, so the thumbnail keeps the
        // layout's scale type.
        val currentScaleType = imageView.scaleType
        // Waits for the first pre-draw so width and height are measured. Asking for a flow sized 0
        // by 0 before layout is what this avoids.
        OneShotPreDrawListener.add(imageView) {
            imageViewModel.imageFlow(ImageWidth(imageView.width), ImageHeight(imageView.height)).observe(lifecycleOwnerWrapper.lifecycleOwner) { imageFlow ->
                loadThumbnailImage(this, imageView, imageViewModel, currentScaleType, imageFlow)
            }
        }
    }

    /**
     * An emission is dropped, not queued, when its URL is null or blank or a request is in flight.
     * For example, if three URLs arrive while one load runs, none of them loads, and only a URL
     * emitted after the gate reopens is fetched.
     */
    private fun loadThumbnailImage(thumbnailTooltipView: SeekBarTvTooltip, imageView: ImageView, imageViewModel: ImageViewModel, imageScaleType: ImageView.ScaleType, imageFlow: ImageFlow) = with(thumbnailTooltipView) {
        val imageUrl = imageFlow.url ?: return@with

        if (canLoadNextThumbnailImage && imageUrl.isNotBlank()) {
            canLoadNextThumbnailImage = false
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .crossfade(false)
                .target(object : Target {
                    // Reopens the gate so a later emission can retry, and reports ERROR to the
                    // view model.
                    override fun onError(error: Image?) {
                        canLoadNextThumbnailImage = true
                        imageViewModel.setImageState(state = ImageState.ERROR)
                    }

                    override fun onStart(placeholder: Image?) {
                        // Sets the drawable the view already has instead of a placeholder, so the
                        // previous thumbnail stays visible while the next one loads.
                        imageView.setImageDrawable(imageView.drawable)
                    }

                    // The scale type and drawable are set before SUCCESS is reported, so observers
                    // of the state see the image already in place.
                    override fun onSuccess(result: Image) {
                        canLoadNextThumbnailImage = true
                        imageView.scaleType = imageScaleType
                        imageView.setImageDrawable(result.asDrawable(imageView.resources))
                        imageViewModel.setImageState(state = ImageState.SUCCESS)
                    }
                })
                .build()
            JasperCoilImageLoader.get(context).enqueue(request)
        }
    }

    private fun inflateBinding(context: Context, tooltip: SeekBarTvTooltip) =
        ViewJasperPlayerOverlaySeekbarTooltipTvBinding.inflate(LayoutInflater.from(context), tooltip, true)

    private fun resolveCardWidth(context: Context): Float = context.resources.getDimension(R.dimen.jasper_player_overlay_seekbar_tooltip_width)

    private fun resolveMetadataView(tooltip: SeekBarTvTooltip): ConstraintLayout = tooltip.binding.metaData

    override fun unbind() {
        binding.unbind()
    }
}
