package ca.talveno.mobile.android.binding

import android.graphics.Paint
import android.graphics.Typeface
import android.widget.TextView
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import kotlin.jvm.JvmStatic

/**
 * The app's text attributes set from its layouts: labels, weight and underline.
 */
object TextViewBinding {
    @JvmStatic
    fun bind(textView: TextView, labelViewModel: LabelViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        LabelViewModelBinder.bind(textView, labelViewModel, lifecycleOwnerWrapper)
    }

    /** Binds the label; each new text fades in over [fadeDuration] ms. */
    @JvmStatic
    fun bind(textView: TextView, labelViewModel: LabelViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper, fadeDuration: Int) {
        if (labelViewModel == null) return
        LabelViewModelBinder.bind(textView, labelViewModel, lifecycleOwnerWrapper)
        labelViewModel.text.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            textView.alpha = 0f
            textView.animate().alpha(1f).setDuration(fadeDuration.toLong())
        }
    }

    @JvmStatic
    fun bindBold(textView: TextView, bold: Boolean) {
        textView.setTypeface(Typeface.create(textView.typeface, if (bold) Typeface.BOLD else Typeface.NORMAL))
    }

    @JvmStatic
    fun bindUnderlined(textView: TextView, underlined: Boolean) {
        textView.paintFlags = if (underlined) {
            textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }
}
