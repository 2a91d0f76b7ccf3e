/*
 * Final screen of account consolidation, bound to a title, a description and a close button. It
 * reports outcomes to the screen that started it: a token result, a bare success, or a plain
 * return. The view model calls the navigation methods. Some of them set a result before leaving,
 * and the result has to be set before the activity finishes for the caller to receive it.
 */
package com.evtara.media.um.accountconsolidation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evtara.media.um.android.databinding.ActivityAccountConsolidationConfirmationBinding
import com.evtara.media.um.common.AuthenticationResultContract
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.dtc.DTCLoginPortalActivity
import com.evtara.media.um.model.Token
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.extraSerializedData
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationConfirmationNavigationDelegate
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationConfirmationViewModel
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationConfirmationViewModelController
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AccountConsolidationConfirmationActivity : BaseViewModelActivity(), UmAccountConsolidationConfirmationNavigationDelegate {
    companion object {
        fun intent(context: Context, serializedData: String) =
            Intent(context, AccountConsolidationConfirmationActivity::class.java)
                .extraSerializedData(serializedData)
    }

    override val binding by lazy { inflateBinding(this) }
    override val viewModelController by lazy { createViewModelController(this) }

    /**
     * Wraps the token in a result intent through the authentication result contract and returns it
     * with RESULT_OK.
     */
    override fun navigateBack(token: Token.Value) {
        setResult(Activity.RESULT_OK, AuthenticationResultContract.createResultIntent(token))
        navigateBack()
    }

    /**
     * Starts the consolidation form without finishing, so this screen stays below it on the back
     * stack.
     */
    override fun navigateToAccountConsolidation(serializedData: String) {
        startActivity(AccountConsolidationActivity.intent(this, serializedData))
    }

    /**
     * Sets RESULT_OK with no data intent, so the caller gets success but no token, then replaces
     * this screen with DTC login.
     */
    override fun navigateToDTCLogin() {
        setResult(Activity.RESULT_OK)
        startActivity(DTCLoginPortalActivity.intent(this))
        finish()
    }

    /**
     * Plan list and plan selection both just go back, without setting a result here.
     */
    override fun navigateToPlanList() {
        navigateBack()
    }

    override fun navigateToPlanSelection() {
        navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUMEdgeToEdge()
        binding.root.applyUMWindowInsets()
        // The cast fails with ClassCastException if the controller yields another view model type.
        val viewModel = this.viewModel as UmAccountConsolidationConfirmationViewModel
        val owner = LifecycleOwnerWrapper(this)
        LabelViewModelBinder.bind(binding.title, viewModel.title, owner)
        LabelViewModelBinder.bind(binding.description, viewModel.description, owner)
        ButtonViewModelBinder.bind(binding.closeButton, viewModel.closeButton, owner)
    }
}

private fun inflateBinding(activity: AccountConsolidationConfirmationActivity) =
    ActivityAccountConsolidationConfirmationBinding.inflate(activity.layoutInflater)

private fun createViewModelController(activity: AccountConsolidationConfirmationActivity) =
    activity.getViewModelController(UmAccountConsolidationConfirmationViewModelController::class)
