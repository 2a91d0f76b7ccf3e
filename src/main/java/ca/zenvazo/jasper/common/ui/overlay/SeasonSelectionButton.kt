/*
 * Frame layout that inflates a button layout and fills its binding with a label view model and the
 * wrapper's lifecycle owner, so bound LiveData expressions update while that owner is active.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.databinding.ViewJasperSeasonSelectionButtonBinding
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

internal class SeasonSelectionButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding: ViewJasperSeasonSelectionButtonBinding by lazy {
        ViewJasperSeasonSelectionButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Sets the view model and wrapper variables and the binding's lifecycle owner; the first call
     * also inflates the layout.
     */
    fun bindLabelViewModel(viewModel: LabelViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        with(binding) {
            setVariable(BR.viewModel, viewModel)
            this.lifecycleOwnerWrapper = lifecycleOwnerWrapper
            lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        }
    }
}
