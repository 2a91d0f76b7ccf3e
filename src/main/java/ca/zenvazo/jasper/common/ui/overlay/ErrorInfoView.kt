/*
 * Shows an error screen with an icon, a title, a message and a row of buttons, each bound to a
 * view model for the lifetime of the given lifecycle owner. The layout is inflated on first use of
 * the binding and attached as a child of this view. Buttons arrive either once through bind or as
 * a stream through bindButtonsList. Either way, bindButtons rebuilds the whole button row,
 * creating one styled Button per model through createButton.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder
import ca.zenvazo.jasper.common.utils.StylingUtils
import ca.zenvazo.jasper.databinding.ViewJasperErrorInfoBinding
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperStyledButtonViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class ErrorInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated lazily, so the child views exist only once bind or bindButtonsList is
     * first called; attachToParent true adds it directly under this layout.
     */
    private val binding by lazy {
        ViewJasperErrorInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(
        errorIcon: ImageViewModel,
        errorTitle: LabelViewModel,
        errorMessage: LabelViewModel,
        buttons: List<ButtonViewModel>? = null,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        binding.errorInfoContainer.bindViewModel(errorIcon, lifecycleOwnerWrapper)
        JasperImageViewModelBinder.bind(binding.errorIcon, errorIcon, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.errorTitle, errorTitle, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.errorMessage, errorMessage, lifecycleOwnerWrapper)
        // A null list leaves any existing buttons in place, while an empty list clears the row.
        buttons?.also { bindButtons(it, lifecycleOwnerWrapper) }
    }

    fun bindButtonsList(
        buttonsListPublisher: Publisher<List<JasperStyledButtonViewModel>>,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        onButtonsUpdated: (() -> Unit)? = null
    ) {
        // Each emitted list replaces every button, and the callback runs only after the new
        // buttons have been added.
        buttonsListPublisher.observe(lifecycleOwnerWrapper.lifecycleOwner) { buttonsList ->
            bindButtons(buttonsList, lifecycleOwnerWrapper)
            onButtonsUpdated?.invoke()
        }
    }

    private fun createButton(buttonViewModel: ButtonViewModel): Button {
        // The platform Material button style is the fallback, used for any model that is not a
        // JasperStyledButtonViewModel.
        var buttonStyleRes = android.R.style.Widget_Material_Button
        if (buttonViewModel is JasperStyledButtonViewModel) {
            buttonStyleRes = StylingUtils.getStyleRes(buttonViewModel.style)
        }
        // The wrapper context applies the chosen style as a theme, so the new button resolves its
        // attributes from that style.
        val button = Button(ContextThemeWrapper(context, buttonStyleRes), null, buttonStyleRes)

        // Text is shrunk uniformly to fit, trying 16, 14, 12 and then 10 dp, a 2 dp step between
        // sizes.
        button.setAutoSizeTextTypeUniformWithConfiguration(
            10, // minTextSize
            16, // maxTextSize
            2, // stepSize
            TypedValue.COMPLEX_UNIT_DIP // unit
        )

        return button
    }

    private fun bindButtons(
        buttons: List<ButtonViewModel>,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // Clearing first keeps repeated emissions from stacking up, so a list of three followed by
        // a list of two leaves two buttons.
        binding.errorButtonContainer.removeAllViews()
        buttons.forEach { buttonViewModel ->
            val button = createButton(buttonViewModel)
            ButtonViewModelBinder.bind(button, buttonViewModel, lifecycleOwnerWrapper)
            binding.errorButtonContainer.addView(button)
        }
    }
}
