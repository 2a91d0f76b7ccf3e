/*
 * Builds a game status header whose layout is inflated on the first binding access. setVariables
 * is the single entry point, reached through the binding adapter. It sets the wrapper and view
 * model on the binding, runs the generic view model binding, and then wires the live button by
 * hand. That button observes the view model's hidden, action, text, contrast and image streams. A
 * contrast change restyles text color, background and the tinted start drawable together.
 */
package ca.talveno.mobile.android.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.binding.ViewBinding
import ca.talveno.mobile.android.databinding.ViewNewsFeedGameStatusHeaderBinding
import com.evtara.media.sdk.viewmodel.components.ContrastButtonViewModel
import com.evtara.media.sdk.viewmodel.gamestatus.FeedGameStatusHeaderViewModel
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.coffeeshop.extensions.resDrawable
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindAction
import com.dralanor.trikot.viewmodels.bindViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceManager
import com.dralanor.trikot.viewmodels.setDrawableStart
import kotlin.Pair

class NewsFeedGameStatusHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Wrapped in lazy so inflation waits until first use, normally the setVariables call.
     */
    private val lazyBinding = lazy { inflateBinding(context, this) }
    private val binding
        get() = lazyBinding.value

    /**
     * Both colors are resolved once at construction, and textColor only chooses between these
     * cached values.
     */
    private val defaultColor = context.resColor(R.color.brandRedColor)
    private val lightContrastColor = context.resColor(R.color.primaryButtonColor)

    private fun bindLiveButton(viewModel: ContrastButtonViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.liveButton.let { view ->
            ViewBinding.bindVisibility(view, viewModel.hidden, lifecycleOwnerWrapper)
            view.bindAction(viewModel, lifecycleOwnerWrapper)
            viewModel.text.observe(lifecycleOwnerWrapper.lifecycleOwner) {
                view.updateText(it)
            }
            // The combined stream emits a pair of the contrast flag and the image selector.
            // applyStartDrawable destructures it, so the icon tint follows the current contrast.
            viewModel.lightContrast.safeCombine(viewModel.imageResource).observe(lifecycleOwnerWrapper.lifecycleOwner) {
                view.applyStartDrawable(it)
            }
            // Observed on its own as well, because text color and background depend only on the
            // flag.
            viewModel.lightContrast.observe(lifecycleOwnerWrapper.lifecycleOwner) {
                view.applyContrastStyle(it)
            }
        }
    }

    private fun TextView.updateText(it: String) {
        text = it
    }

    // Tints the start drawable with the text color matching the current contrast
    private fun TextView.applyStartDrawable(pair: Pair<Boolean, StateSelector<TrikotImageResource?>>) {
        val (lightContrast, imageResource) = pair
        // Only the selector's default state is used. A null resource, an unmapped resource id or a
        // missing drawable each ends as null, which setDrawableStart receives.
        setDrawableStart(imageResource.default?.let { resource ->
            ImageViewModelResourceManager.provider.resourceIdFromResource(resource, context)?.let { resId ->
                resDrawable(resId)?.mutate()?.apply {
                    setTint(textColor(lightContrast))
                }
            }
        })
    }

    private fun TextView.applyContrastStyle(lightContrast: Boolean) {
        setTextColor(textColor(lightContrast))
        background = resDrawable(backgroundResId(lightContrast))
    }

    private fun inflateBinding(context: Context, header: NewsFeedGameStatusHeader) = ViewNewsFeedGameStatusHeaderBinding.inflate(LayoutInflater.from(context), header, true)

    /**
     * For example, false gives btn_game_status_watch_now and true gives the light_contrast
     * variant, which matches the text color that textColor picks.
     */
    private fun backgroundResId(lightContrast: Boolean): Int {
        return if (lightContrast) {
            R.drawable.btn_game_status_watch_now_light_contrast
        } else {
            R.drawable.btn_game_status_watch_now
        }
    }

    private fun textColor(lightContrast: Boolean): Int {
        return if (lightContrast) {
            lightContrastColor
        } else {
            defaultColor
        }
    }

    /**
     * The wrapper goes on the binding before the view model does. The live button wiring then
     * reuses the same wrapper's lifecycle owner for every observer.
     */
    fun setVariables(viewModel: FeedGameStatusHeaderViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.viewModel = viewModel
        bindViewModel(viewModel, lifecycleOwnerWrapper)
        bindLiveButton(viewModel.liveButton, lifecycleOwnerWrapper)
    }

    companion object {
        /**
         * Runs only when both attributes appear on the element.
         */
        @BindingAdapter("view_model", "lifecycleOwnerWrapper")
        @JvmStatic
        fun bind(view: NewsFeedGameStatusHeader, viewModel: FeedGameStatusHeaderViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
            view.setVariables(viewModel, lifecycleOwnerWrapper)
        }
    }
}
