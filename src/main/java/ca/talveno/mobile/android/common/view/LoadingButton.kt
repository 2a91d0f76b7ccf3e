/*
 * Button-like layout that inflates a text view and a progress bar and styles them from XML
 * attributes. Defaults for text appearance, progress color and progress size are set first, then
 * replaced by any attribute values, then applied once during construction. Both child views are
 * exposed through getters on the binding so callers can toggle or change them.
 */
package ca.talveno.mobile.android.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.databinding.ViewLoadingButtonBinding
import com.dralanor.coffeeshop.extensions.resDimen
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ForegroundConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewLoadingButtonBinding = ViewLoadingButtonBinding.inflate(LayoutInflater.from(context), this, true)

    val progressBar: ProgressBar
        get() = binding.progressBar

    val text: TextView
        get() = binding.text

    init {
        // Defaults used when no attributes are given or an attribute is absent.
        var textAppearance = R.style.PrimaryLoadingButton
        var progressColor = Color.WHITE
        var progressWidth = context.resDimen(R.dimen.loading_button_progress_width)
        var progressHeight = context.resDimen(R.dimen.loading_button_progress_height)

        attrs?.let {
            // The typed array is recycled in finally, so it is released even if reading an
            // attribute throws.
            context.theme.obtainStyledAttributes(it, R.styleable.LoadingButton, 0, 0).apply {
                try {
                    textAppearance = getResourceId(R.styleable.LoadingButton_buttonTextAppearance, textAppearance)
                    progressColor = getColor(R.styleable.LoadingButton_progressColor, progressColor)
                    progressWidth = getDimensionPixelSize(R.styleable.LoadingButton_progressWidth, progressWidth)
                    progressHeight = getDimensionPixelSize(R.styleable.LoadingButton_progressHeight, progressHeight)
                } finally {
                    recycle()
                }
            }
        }

        TextViewCompat.setTextAppearance(text, textAppearance)

        progressBar.let { progressBar ->
            progressBar.indeterminateTintList = ColorStateList.valueOf(progressColor)
            // The existing params are mutated in place, which needs the requestLayout call below
            // to take effect.
            progressBar.layoutParams.also { layoutParams ->
                layoutParams.width = progressWidth
                layoutParams.height = progressHeight
            }
            progressBar.requestLayout()
        }
    }
}
