/*
 * A compound view that inflates its layout through a generated data binding and hands a view model
 * and a lifecycle owner wrapper to that binding's variables.
 */
package ca.talveno.mobile.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ca.talveno.mobile.android.databinding.ViewMultiLabelButtonBinding
import com.evtara.media.sdk.viewmodel.components.MultiLabelButtonViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class MultiLabelButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this with attach set to true adds the inflated layout as a child of this
     * ConstraintLayout during construction.
     */
    private val binding: ViewMultiLabelButtonBinding =
        ViewMultiLabelButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun setVariables(
        multiLabelButtonViewModel: MultiLabelButtonViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.viewModel = multiLabelButtonViewModel
    }
}
