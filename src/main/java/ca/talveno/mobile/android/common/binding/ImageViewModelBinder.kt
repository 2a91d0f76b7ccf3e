package ca.talveno.mobile.android.common.binding

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.doOnLayout
import androidx.core.widget.ImageViewCompat
import coil3.Image
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.placeholder
import coil3.target.Target
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.HiddenVisibility
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.asDrawable
import com.dralanor.trikot.viewmodels.bindViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resourceId
import com.dralanor.trikot.viewmodels.toIntColor
import com.dralanor.trikot.viewmodels.utils.BindingUtils
import org.reactivestreams.Publisher
import java.util.WeakHashMap

/**
 * The app's image binding: the image flows of an [ImageViewModel] into an [ImageView] (a local
 * resource, else a url behind its placeholder, then the flow that follows success or error).
 */
object ImageViewModelBinder {

    /** The view model each view shows now: a recycled view drops the images its earlier view models still deliver. */
    private val boundViewModels = WeakHashMap<ImageView, ImageViewModel>()

    /**
     * Asks the view model for the flow of the view's laid-out size and shows each image it gives;
     * a url fades in when [crossfade] is true. A hidden view model leaves the view [hiddenVisibility].
     */
    @JvmStatic
    @JvmOverloads
    fun bind(
        imageView: ImageView,
        imageViewModel: ImageViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper?,
        crossfade: Boolean = false,
        hiddenVisibility: HiddenVisibility = HiddenVisibility.GONE,
    ) {
        if (imageViewModel == null) {
            boundViewModels.remove(imageView)
            return
        }
        boundViewModels[imageView] = imageViewModel
        val ownerWrapper = lifecycleOwnerWrapper ?: BindingUtils.getLifecycleOwnerWrapperFromView(imageView)
        bindViewModel(imageView, imageViewModel, ownerWrapper)
        // Observed after bindViewModel's own hidden binding, so this visibility is the one that stays.
        if (hiddenVisibility != HiddenVisibility.GONE) {
            imageViewModel.hidden.observe(ownerWrapper.lifecycleOwner) { hidden ->
                imageView.visibility = if (hidden) hiddenVisibility.value else View.VISIBLE
            }
        }
        imageView.doOnLayout {
            imageViewModel.imageFlow(ImageWidth(imageView.width), ImageHeight(imageView.height))
                .observe(ownerWrapper.lifecycleOwner) { imageFlow -> show(imageView, imageViewModel, imageFlow, crossfade, ownerWrapper) }
            // An image shown during the layout that gave the size (the window's, or a list's measure) asks for a layout that it drops: asked again after it.
            imageView.post { imageView.requestLayout() }
        }
    }

    /** The images of a button's state selector (as the button binder shows them) into the view. */
    @JvmStatic
    fun bind(
        imageView: ImageView,
        imageResource: Publisher<StateSelector<TrikotImageResource>>?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        imageResource?.observe(lifecycleOwnerWrapper.lifecycleOwner) { images ->
            imageView.setImageDrawable(if (images.isEmpty()) null else images.asDrawable(imageView.context, null))
        }
    }

    /** Tints the view's image with each colour the stream gives (a team colour). */
    @JvmStatic
    fun bind(imageView: ImageView, lifecycleOwnerWrapper: LifecycleOwnerWrapper, color: Publisher<Color>?) {
        color?.observe(lifecycleOwnerWrapper.lifecycleOwner) { setTint(imageView, it) }
    }

    /** Tints the view's image; a null colour takes the tint off. */
    @JvmStatic
    fun setTint(imageView: ImageView, color: Color?) {
        ImageViewCompat.setImageTintList(imageView, color?.let { ColorStateList.valueOf(it.toIntColor()) })
    }

    @JvmStatic
    fun setTint(imageView: ImageView, @ColorInt color: Int) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color))
    }

    private fun show(imageView: ImageView, viewModel: ImageViewModel, imageFlow: ImageFlow, crossfade: Boolean, ownerWrapper: LifecycleOwnerWrapper) {
        if (boundViewModels[imageView] !== viewModel) return
        imageFlow.accessibilityText?.let { imageView.contentDescription = it }
        val context = imageView.context
        val resourceId = imageFlow.imageResource?.resourceId(context)
        val url = imageFlow.url
        when {
            resourceId != null -> {
                val drawable = ContextCompat.getDrawable(context, resourceId)?.let { drawable ->
                    imageFlow.tintColor?.let { tint ->
                        DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTint(it, tint.toIntColor()) }
                    } ?: drawable
                }
                imageView.setImageDrawable(drawable)
                follow(imageView, viewModel, if (drawable != null) imageFlow.onSuccess else imageFlow.onError, crossfade, ownerWrapper)
            }
            url != null -> {
                val placeholderId = imageFlow.placeholderImageResource?.resourceId(context)
                val request = ImageRequest.Builder(context)
                    .data(url)
                    .crossfade(crossfade)
                    .apply { if (placeholderId != null) placeholder(placeholderId) }
                    .target(object : Target {
                        override fun onStart(placeholder: Image?) {
                            if (boundViewModels[imageView] !== viewModel) return
                            imageView.setImageDrawable(placeholder?.asDrawable(imageView.resources))
                        }

                        override fun onSuccess(result: Image) {
                            if (boundViewModels[imageView] !== viewModel) return
                            imageView.setImageDrawable(result.asDrawable(imageView.resources))
                            follow(imageView, viewModel, imageFlow.onSuccess, crossfade, ownerWrapper)
                        }

                        override fun onError(error: Image?) {
                            follow(imageView, viewModel, imageFlow.onError, crossfade, ownerWrapper)
                        }
                    })
                    .build()
                SingletonImageLoader.get(context).enqueue(request)
            }
            else -> imageView.setImageDrawable(
                imageFlow.placeholderImageResource?.resourceId(context)?.let { ContextCompat.getDrawable(context, it) },
            )
        }
    }

    /** The flow that follows a load (another image after success or error), when there is one. */
    private fun follow(
        imageView: ImageView,
        viewModel: ImageViewModel,
        next: Publisher<ImageFlow>?,
        crossfade: Boolean,
        ownerWrapper: LifecycleOwnerWrapper,
    ) {
        next?.observe(ownerWrapper.lifecycleOwner) { show(imageView, viewModel, it, crossfade, ownerWrapper) }
    }
}
