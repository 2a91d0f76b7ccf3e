/*
 * Shows a confirmation popup whose layout is bound to a confirmation view model. The binding is
 * inflated into this view lazily, on first access. bind hands the view model and lifecycle to the
 * binding, underlines the decline button's text and then adjusts the view's size. unbind releases
 * the binding; calling it before bind still inflates the layout first, because it reads binding.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.JasperPlayerDisplayModeHandler
import ca.zenvazo.jasper.databinding.ViewJasperConfirmationPopupBinding
import ca.zenvazo.jasper.viewmodels.player.popup.JasperConfirmationPopupViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

class ConfirmationPopupOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflation attaches the layout to this view, so it happens once, the first time binding is
     * read.
     */
    private val bindingLazy = lazy {
        inflateBinding(context, this)
    }
    val binding: ViewJasperConfirmationPopupBinding get() = bindingLazy.value

    private var viewModel: JasperConfirmationPopupViewModel? = null

    private fun inflateBinding(context: Context, overlay: ConfirmationPopupOverlay): ViewJasperConfirmationPopupBinding {
        val layoutInflater = LayoutInflater.from(context)
        return ViewJasperConfirmationPopupBinding.inflate(layoutInflater, overlay, true)
    }

    fun bind(viewModel: JasperConfirmationPopupViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        this.viewModel = viewModel

        with(binding) {
            setVariable(BR.viewModel, viewModel)
            setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
            lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

            // OR-ing keeps any existing paint flags and only adds underline, so binding more than
            // once has no further effect.
            val underlineFlag = declineButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            declineButton.paintFlags = underlineFlag
        }

        JasperPlayerDisplayModeHandler.adjustSize(this)
    }

    fun unbind() {
        binding.unbind()
    }
}
