/*
 * Non-focusable, non-clickable image-and-text button bound to a ButtonViewModel: bind applies the
 * generic view model binding to this view, then observes the text and image streams into the
 * inflated layout's children. updateFocusState accepts a focus flag but does nothing with it.
 */
package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.databinding.JasperTvImageAndTextButtonBinding

import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.asDrawable
import com.dralanor.trikot.viewmodels.bindViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

import kotlin.jvm.JvmOverloads

class TvTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = DEFAULT_STYLE_ATTR,
    @StyleRes defStyleRes: Int = R.style.JasperTvTextButtonStyles
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflated and attached on first access, which happens in the first text or image callback.
     */
    private val binding: JasperTvImageAndTextButtonBinding by lazy {
        JasperTvImageAndTextButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(viewModel: ButtonViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        bindViewModel(viewModel, lifecycleOwnerWrapper)
        viewModel.text.observe(lifecycleOwnerWrapper.lifecycleOwner, ::bindText)
        viewModel.imageResource.observe(lifecycleOwnerWrapper.lifecycleOwner, ::bindImage)
    }

    private fun bindText(text: String) {
        binding.buttonText.text = text
    }

    private fun bindImage(stateSelector: StateSelector<TrikotImageResource>) {
        // Converted with the image view's own context, so the drawable resolves against that
        // view's theme.
        binding.buttonImage.setImageDrawable(stateSelector.asDrawable(binding.buttonImage.context, null))
    }

    fun updateFocusState(gainFocus: Boolean) {
        // No focus styling for this button
    }

    init {
        // Runs after the superclass constructor, so these values override any focusable or
        // clickable setting from the style or attributes.
        isFocusable = false
        isClickable = false
    }

    companion object {
        internal const val DEFAULT_STYLE_ATTR = 0
    }
}
