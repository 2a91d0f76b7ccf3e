/*
 * Password-creation step of account consolidation. The caller passes a serialized payload as an
 * intent extra. The view model controller, fetched lazily, yields a consolidation view model whose
 * title, description and password input are bound to the layout in onCreate. Password rules are
 * shown as a vertical RecyclerView list with one row per rule view model. When the view model
 * calls navigateToConfirmation, this screen hands the new payload to the confirmation screen and
 * closes.
 */
package com.evtara.media.um.accountconsolidation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtara.media.um.android.R
import com.evtara.media.um.android.databinding.ActivityAccountConsolidationBinding
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.common.UmVerticalLinearItemDecorator
import com.evtara.media.um.common.viewModelAdapter
import com.evtara.media.um.viewmodel.password.UmPasswordRuleViewModel
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.extraSerializedData
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationNavigationDelegate
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationViewModel
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationViewModelController
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AccountConsolidationActivity : BaseViewModelActivity(), UmAccountConsolidationNavigationDelegate {
    companion object {
        /**
         * The payload travels as an intent extra instead of constructor arguments, because the
         * system creates activities.
         */
        fun intent(context: Context, serializedData: String) =
            Intent(context, AccountConsolidationActivity::class.java)
                .extraSerializedData(serializedData)
    }

    override val binding by lazy { inflateBinding(this) }
    override val viewModelController by lazy { createViewModelController(this) }

    override fun navigateToConfirmation(serializedData: String) {
        // Finishing after the start removes this form from the back stack, so going back from
        // confirmation does not reopen it.
        startActivity(AccountConsolidationConfirmationActivity.intent(this, serializedData))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUMEdgeToEdge()
        binding.root.applyUMWindowInsets()

        binding.createPassword.rules.apply {
            layoutManager = LinearLayoutManager(this@AccountConsolidationActivity)
            // A 12 dp gap between rule rows, converted to pixels for the current screen density.
            addItemDecoration(UmVerticalLinearItemDecorator(12.dpToPx))
            // Each rule row inflates view_create_password_rule and is bound with this activity as
            // its lifecycle owner.
            adapter = viewModelAdapter<UmPasswordRuleViewModel>(R.layout.view_create_password_rule, this@AccountConsolidationActivity)
        }
        val viewModel = this.viewModel as UmAccountConsolidationViewModel
        LabelViewModelBinder.bind(binding.title, viewModel.title, LifecycleOwnerWrapper(this))
        LabelViewModelBinder.bind(binding.description, viewModel.description, LifecycleOwnerWrapper(this))
        bindPassword(binding.createPassword, viewModel.createPassword)
    }
}

private fun inflateBinding(activity: AccountConsolidationActivity) = ActivityAccountConsolidationBinding.inflate(activity.layoutInflater)

private fun createViewModelController(activity: AccountConsolidationActivity) = activity.getViewModelController(UmAccountConsolidationViewModelController::class)
