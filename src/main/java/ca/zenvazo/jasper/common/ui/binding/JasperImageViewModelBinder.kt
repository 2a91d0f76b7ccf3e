/*
 * Binds an ImageViewModel to an ImageView through a data-binding adapter, loading each ImageFlow
 * the view model emits for the view's measured size. bind waits for the first pre-draw pass,
 * observes the flow on the lifecycle owner and hands each emission, bundled in ImageFlowParams, to
 * loadImage. loadImage tries a transformed local resource through Coil, then a plain resource,
 * then a remote URL, then a placeholder. Every outcome goes through applyImageStateOrBind, which
 * either follows an onSuccess or onError flow back into loadImage or records an ImageState on a
 * mutable view model. Coil requests and nested subscriptions are tied to the CancellableManager
 * carried in the params, so cancelling it stops them.
 */
package ca.zenvazo.jasper.common.ui.binding

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.BindingAdapter

import ca.zenvazo.jasper.common.JasperCoilImageLoader

import coil3.Image
import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.placeholder
import coil3.request.transformations
import coil3.target.Target
import coil3.transform.Transformation

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withCancellableManager
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resourceId
import com.dralanor.trikot.viewmodels.toColorStateList
import com.dralanor.trikot.viewmodels.toIntColor
import com.dralanor.trikot.viewmodels.utils.BindingUtils
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

// Custom image binding
@Instrumented
object JasperImageViewModelBinder {
    /**
     * With requireAll set to false, data binding calls this adapter when any subset of these
     * attributes is set, and passes null for the attributes that are missing.
     */
    @BindingAdapter(
        value = [
            "jasper_image_view_model",
            "lifecycleOwnerWrapper",
            "transformations",
            "placeholderScaleType",
            "imageLoader",
        ],
        requireAll = false,
    )
    /**
     * Data binding calls binding adapters as static methods, which is why the object member is
     * exposed with JvmStatic.
     */
    @JvmStatic
    fun bind(
        imageView: ImageView,
        imageViewModel: ImageViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper? = null,
        transformations: List<Transformation>? = null,
        placeholderScaleType: ImageView.ScaleType? = null,
        imageLoader: ImageLoader? = null,
    ) {
        // When no wrapper is bound in the layout, the lifecycle owner is looked up from the view
        // itself.
        val ownerWrapper = lifecycleOwnerWrapper ?: BindingUtils.getLifecycleOwnerWrapperFromView(imageView)
        // A null view model is replaced by a hidden placeholder model, so the flow logic below
        // always has a model to read. bindViewModel below still receives the original nullable
        // value.
        val viewModel = imageViewModel ?: placeholderViewModel
        // We have custom loading mechanism that loads images from a flow, so we only pass down
        // imageViewModel here
        bindViewModel(imageView, imageViewModel, ownerWrapper)

        // The scale type is captured before any placeholder scale type is applied, so that a
        // successful remote load can restore it.
        val originalScaleType = imageView.scaleType
        // The listener runs once, just before the first draw, when layout has set the view's width
        // and height. The image flow is then requested for that measured size.
        OneShotPreDrawListener.add(imageView) {
            // Each emitted ImageFlow arrives paired with its own CancellableManager. Observing on
            // the lifecycle owner ties the subscription to that lifecycle.
            viewModel.imageFlow(ImageWidth(imageView.width), ImageHeight(imageView.height))
                .withCancellableManager()
                .observe(ownerWrapper.lifecycleOwner) { (cancelManager, image) ->
                    val coilImageLoader = imageLoader ?: JasperCoilImageLoader.get(imageView.context)
                    // When no loader is bound, the shared Coil loader for the view's context is
                    // resolved again on every emission.
                    loadImage(
                        ImageFlowParams(
                            imageView = imageView,
                            imageFlow = image,
                            imageViewModel = viewModel,
                            transformations = transformations,
                            originalScaleType = originalScaleType,
                            placeholderScaleType = placeholderScaleType,
                            cancellableManager = cancelManager,
                            imageLoader = coilImageLoader,
                        ),
                    )
                }
        }
    }

    /**
     * Fallback model used when the binding receives no view model. Its hidden property is set so
     * the view is hidden, and its flow comes from createPublisher.
     */
    private val placeholderViewModel: ImageViewModel =
        MutableImageViewModel(::createPublisher).apply {
            hidden = true.just()
        }

    /**
     * Bundles everything one load needs. subscribeImageFlow copies it with a new imageFlow and
     * cancellableManager, so follow-up flows keep the same view, loader and scale types.
     */
    internal data class ImageFlowParams(
        val imageView: ImageView,
        val imageFlow: ImageFlow,
        val imageViewModel: ImageViewModel,
        val transformations: List<Transformation>?,
        val originalScaleType: ImageView.ScaleType,
        val placeholderScaleType: ImageView.ScaleType?,
        val cancellableManager: CancellableManager,
        val imageLoader: ImageLoader,
    )

    /**
     * Uses the given id, or resolves one from the resource, and returns null if neither exists or
     * the drawable can't be loaded. Tint is applied to a mutated copy, because drawables loaded
     * from the same resource share state otherwise.
     */
    private fun TrikotImageResource.loadDrawable(
        context: Context,
        imageResourceId: Int? = null,
        tintColors: StateSelector<Color>? = null,
    ): Drawable? =
        (imageResourceId ?: resourceId(context))
            ?.let { resourceId ->
                ContextCompat.getDrawable(context, resourceId)?.apply {
                    // A null or empty selector leaves the drawable untinted.
                    if (tintColors != null && !tintColors.isEmpty()) {
                        DrawableCompat.setTintList(mutate(), tintColors.toColorStateList())
                    }
                }
            }

    /**
     * The loaders are chained with a short-circuit OR, so the first one that returns true ends the
     * chain. For example, a flow with both imageResource and url set never reaches
     * loadRemoteImage, because loadResourceImage returns true even when its drawable fails to
     * load. The Boolean result is discarded.
     */
    private fun loadImage(imageFlowParams: ImageFlowParams) {
        val imageResourceId = imageFlowParams.imageFlow.imageResource?.resourceId(imageFlowParams.imageView.context)
        loadTransformedLocalImage(imageResourceId, imageFlowParams) ||
            loadResourceImage(imageResourceId, imageFlowParams) ||
            loadRemoteImage(imageFlowParams) ||
            showPlaceholder(imageFlowParams)
    }

    /**
     * Runs only when the flow has a resolvable resource id and a non-empty transformation list.
     * The resource then goes through Coil so the transformations can be applied.
     */
    private fun loadTransformedLocalImage(
        imageResourceId: Int?,
        imageFlowParams: ImageFlowParams,
    ): Boolean {
        val transformations = imageFlowParams.transformations
        return if (transformations.isNullOrEmpty() || imageResourceId == null) {
            false
        } else {
            val imageRequest = ImageRequest.Builder(imageFlowParams.imageView.context)
                .data(imageResourceId)
                .target(
                    object : Target {
                        override fun onSuccess(result: Image) {
                            // The tint is applied after setImageDrawable, to the drawable the view
                            // now holds, mutated so the tint stays on that instance.
                            imageFlowParams.imageView.setImageDrawable(result.asDrawable(imageFlowParams.imageView.resources))
                            imageFlowParams.imageFlow.tintColor?.let { tintColor ->
                                DrawableCompat.setTint(
                                    imageFlowParams.imageView.drawable.mutate(),
                                    tintColor.toIntColor(),
                                )
                            }
                            applyImageStateOrBind(
                                imageFlowParams.imageFlow.onSuccess,
                                ImageState.SUCCESS,
                                imageFlowParams,
                            )
                        }

                        override fun onError(error: Image?) {
                            applyImageStateOrBind(
                                imageFlowParams.imageFlow.onError,
                                ImageState.ERROR,
                                imageFlowParams,
                            )
                        }
                    },
                )
                .transformations(transformations)
                .build()

            // The request is disposed when the manager for this emission is cancelled.
            val disposable = imageFlowParams.imageLoader.enqueue(imageRequest)
            imageFlowParams.cancellableManager.add { disposable.dispose() }
            true
        }
    }

    /**
     * Returns false only when the flow has no imageResource. Otherwise it returns true on both
     * success and failure, which stops the chain in loadImage.
     */
    private fun loadResourceImage(
        imageResourceId: Int?,
        imageFlowParams: ImageFlowParams,
    ): Boolean =
        if (imageFlowParams.imageFlow.imageResource == null) {
            false
        } else {
            // A single tint colour is wrapped in a StateSelector, so the same colour applies for
            // every view state.
            imageFlowParams.imageFlow.imageResource?.loadDrawable(
                imageFlowParams.imageView.context,
                imageResourceId,
                imageFlowParams.imageFlow.tintColor?.let { color -> StateSelector(color) },
            )?.let { drawable ->
                imageFlowParams.imageView.setImageDrawable(drawable)
                applyImageStateOrBind(imageFlowParams.imageFlow.onSuccess, ImageState.SUCCESS, imageFlowParams)
                true
            } ?: run {
                applyImageStateOrBind(imageFlowParams.imageFlow.onError, ImageState.ERROR, imageFlowParams)
                true
            }
        }

    /**
     * Follow-up flows can emit several times. The provider cancels the work started by the
     * previous emission before each new load, and the provider itself is cancelled along with the
     * parent manager.
     */
    private fun subscribeImageFlow(
        imageFlowPublisher: Publisher<ImageFlow>,
        imageFlowParams: ImageFlowParams,
    ) {
        val cancellableManagerProvider = CancellableManagerProvider()
        imageFlowParams.cancellableManager.add(cancellableManagerProvider)
        // The subscription is owned by the parent manager, so it ends when the outer emission is
        // cancelled.
        imageFlowPublisher.subscribe(imageFlowParams.cancellableManager) { imageFlow ->
            loadImage(imageFlowParams.copy(imageFlow = imageFlow, cancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()))
        }
    }

    /**
     * A non-null onSuccess or onError publisher takes over the view, for example by switching to a
     * fallback image after an error. Without one, the state is stored only when the model is a
     * MutableImageViewModel, and is silently skipped for other models.
     */
    internal fun applyImageStateOrBind(
        publisher: Publisher<ImageFlow>?,
        imageState: ImageState,
        imageFlowParams: ImageFlowParams,
    ) {
        if (publisher != null) {
            subscribeImageFlow(publisher, imageFlowParams)
        } else {
            (imageFlowParams.imageViewModel as? MutableImageViewModel)?.imageState?.value = imageState
        }
    }

    /**
     * Returns false only when the flow has no placeholderImageResource, which leaves the view
     * untouched.
     */
    private fun showPlaceholder(imageFlowParams: ImageFlowParams): Boolean =
        if (imageFlowParams.imageFlow.placeholderImageResource == null) {
            false
        } else {
            imageFlowParams.imageFlow.placeholderImageResource
                ?.loadDrawable(imageFlowParams.imageView.context)
                ?.let { drawable ->
                    imageFlowParams.placeholderScaleType?.let { scaleType ->
                        imageFlowParams.imageView.scaleType = scaleType
                    }
                    imageFlowParams.imageView.setImageDrawable(drawable)
                    // Any onError publisher is followed here too. When there is none,
                    // ImageState.SUCCESS is recorded.
                    applyImageStateOrBind(imageFlowParams.imageFlow.onError, ImageState.SUCCESS, imageFlowParams)
                    true
                } ?: run {
                applyImageStateOrBind(imageFlowParams.imageFlow.onError, ImageState.ERROR, imageFlowParams)
                true
            }
        }

    /**
     * Runs only for flows with a URL. The placeholder resource id and the transformations are
     * passed to Coil rather than being loaded directly. A non-null but empty transformation list
     * is still passed on.
     */
    private fun loadRemoteImage(imageFlowParams: ImageFlowParams): Boolean {
        if (imageFlowParams.imageFlow.url != null) {
            val placeholderId = imageFlowParams.imageFlow.placeholderImageResource?.resourceId(imageFlowParams.imageView.context)
            val imageRequest = ImageRequest.Builder(imageFlowParams.imageView.context)
                .data(imageFlowParams.imageFlow.url)
                .apply {
                    if (placeholderId != null) {
                        placeholder(placeholderId)
                    }
                    imageFlowParams.transformations?.let {
                        transformations(it)
                    }
                }
                .target(
                    object : Target {
                        override fun onStart(placeholder: Image?) {
                            // With no placeholder the view is cleared, so the previous emission's
                            // image is not left on screen while the request loads.
                            if (placeholderId == null || placeholder == null) {
                                imageFlowParams.imageView.setImageDrawable(null)
                            } else {
                                imageFlowParams.placeholderScaleType?.let { scaleType ->
                                    imageFlowParams.imageView.scaleType = scaleType
                                }
                                imageFlowParams.imageView.setImageDrawable(placeholder.asDrawable(imageFlowParams.imageView.resources))
                            }
                        }

                        override fun onSuccess(result: Image) {
                            // The scale type is reset to the one captured in bind, because onStart
                            // may have switched it to placeholderScaleType.
                            imageFlowParams.imageView.scaleType = imageFlowParams.originalScaleType
                            imageFlowParams.imageView.setImageDrawable(result.asDrawable(imageFlowParams.imageView.resources))
                            applyImageStateOrBind(
                                imageFlowParams.imageFlow.onSuccess,
                                ImageState.SUCCESS,
                                imageFlowParams,
                            )
                        }

                        // onError does not change the view, so whatever onStart displayed stays
                        // visible.
                        override fun onError(error: Image?) {
                            applyImageStateOrBind(
                                imageFlowParams.imageFlow.onError,
                                ImageState.ERROR,
                                imageFlowParams,
                            )
                        }
                    },
                )
                .build()
            // The request is disposed when this emission's manager is cancelled, for example when
            // a follow-up flow emits again.
            val disposable = imageFlowParams.imageLoader.enqueue(imageRequest)
            imageFlowParams.cancellableManager.add { disposable.dispose() }
            return true
        } else {
            return false
        }
    }

    /**
     * Image flow factory for the placeholder model. It ignores the requested size and returns a
     * fresh behavior subject.
     */
    private fun createPublisher(
        width: ImageWidth,
        height: ImageHeight,
    ): Publisher<ImageFlow> = Publishers.behaviorSubject()
}
