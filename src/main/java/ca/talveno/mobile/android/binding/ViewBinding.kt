package ca.talveno.mobile.android.binding

import android.view.View
import ca.talveno.mobile.android.common.getCommonColorFromResource
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.bindViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.toIntColor
import org.reactivestreams.Publisher
import kotlin.jvm.JvmStatic

/**
 * The app's view attributes set from its layouts: colours, sizes, selection and visibility.
 */
object ViewBinding {
    @JvmStatic
    fun bind(view: View, color: Color?) {
        color?.let { view.setBackgroundColor(it.toIntColor()) }
    }

    @JvmStatic
    fun bind(view: View, colorResource: ZenvaZoColorResource?) {
        colorResource?.let { view.setBackgroundColor(view.context.getCommonColorFromResource(it).toIntColor()) }
    }

    @JvmStatic
    fun bind(view: View, color: Int) {
        view.setBackgroundColor(color)
    }

    @JvmStatic
    fun bindBackgroundColor(view: View, color: Int) {
        view.setBackgroundColor(color)
    }

    /** The colour, else [defaultColor]; nothing changes when both are null. */
    @JvmStatic
    fun bindBackground(view: View, color: Color?, defaultColor: Color?) {
        (color ?: defaultColor)?.let { view.setBackgroundColor(it.toIntColor()) }
    }

    /** Each colour the stream gives, at [alpha] (0 to 1) when one is given. */
    @JvmStatic
    fun bindBackground(view: View, colors: Publisher<Color>?, lifecycleOwnerWrapper: LifecycleOwnerWrapper, alpha: Float?) {
        colors?.observe(lifecycleOwnerWrapper.lifecycleOwner) { color ->
            view.setBackgroundColor((if (alpha != null) color.copy(alpha = alpha) else color).toIntColor())
        }
    }

    @JvmStatic
    fun bindHeight(view: View, height: Float) {
        view.layoutParams = view.layoutParams?.apply { this.height = height.toInt() }
    }

    @JvmStatic
    fun bindWidth(view: View, width: Float) {
        view.layoutParams = view.layoutParams?.apply { this.width = width.toInt() }
    }

    @JvmStatic
    fun bindPaddingVertical(view: View, padding: Float) {
        view.setPaddingRelative(view.paddingStart, padding.toInt(), view.paddingEnd, padding.toInt())
    }

    @JvmStatic
    fun bindSelected(view: View, selected: Publisher<Boolean>?, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        selected?.observe(lifecycleOwnerWrapper.lifecycleOwner) { view.isSelected = it }
    }

    /** Gone while the stream says hidden (invisible instead when [keepSpace] is true). */
    @JvmStatic
    fun bindHidden(view: View, hidden: Publisher<Boolean>?, keepSpace: Boolean?, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        hidden?.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            view.visibility = when {
                !it -> View.VISIBLE
                keepSpace == true -> View.INVISIBLE
                else -> View.GONE
            }
        }
    }

    @JvmStatic
    fun bindVisibility(view: View, hidden: Publisher<Boolean>?, lifecycleOwnerWrapper: LifecycleOwnerWrapper) =
        bindHidden(view, hidden, null, lifecycleOwnerWrapper)

    /** Binds the view model as usual; showing and hiding fade over [duration] ms. */
    @JvmStatic
    fun bindViewModelAnimated(view: View, viewModel: ViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper, duration: Long) {
        if (viewModel == null) return
        bindViewModel(view, viewModel, lifecycleOwnerWrapper)
        viewModel.hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
            view.animate().cancel()
            if (hidden) {
                view.visibility = View.VISIBLE
                view.animate().alpha(0f).setDuration(duration).withEndAction { view.visibility = View.GONE }
            } else {
                view.visibility = View.VISIBLE
                view.animate().alpha(1f).setDuration(duration)
            }
        }
    }
}
