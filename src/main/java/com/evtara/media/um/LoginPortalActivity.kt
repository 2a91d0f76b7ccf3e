/*
 * Screen offering three entry points: DTC login, BDU provider login, and subscribing. It inflates
 * its layout binding and fetches a login-portal view model controller lazily, then in onCreate
 * casts the controller's view model and binds its labels and buttons to the views. The view model
 * drives navigation by calling the delegate methods here. The two login routes go through the
 * activity result launcher so their outcome comes back to this screen, while subscribe opens the
 * configured plan-list class.
 */
package com.evtara.media.um

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evtara.media.um.android.databinding.ActivityLoginPortalBinding
import com.evtara.media.um.bdu.BduProvidersActivity
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.common.UmAndroidNavigationConfiguration
import com.evtara.media.um.dtc.DTCLoginPortalActivity
import com.evtara.media.um.loginportal.UmLoginPortalNavigationDelegate
import com.evtara.media.um.loginportal.UmLoginPortalViewModel
import com.evtara.media.um.loginportal.UmLoginPortalViewModelController
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class LoginPortalActivity : BaseViewModelActivity(), UmLoginPortalNavigationDelegate {
    companion object {
        fun intent(context: Context): Intent = Intent(context, LoginPortalActivity::class.java)
    }

    /**
     * Lazy so inflation runs on first read, after the activity is attached, rather than at
     * construction.
     */
    override val binding by lazy { inflateBinding(this) }
    override val viewModelController by lazy { createViewModelController(this) }

    /**
     * Launched for a result rather than simply started, so the login flow reports back to this
     * screen.
     */
    override fun navigateToBduLogin() {
        activityResultLauncher.launch(BduProvidersActivity.intent(this))
    }

    override fun navigateToDtcLogin() {
        activityResultLauncher.launch(DTCLoginPortalActivity.intent(this))
    }

    override fun navigateToSubscribe() {
        navigateTo(UmAndroidNavigationConfiguration.planListClass)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUMEdgeToEdge()
        binding.root.applyUMWindowInsets()
        // The cast throws ClassCastException if the controller supplies any other view model type.
        val viewModel = this.viewModel as UmLoginPortalViewModel
        // One wrapper of this activity's lifecycle is shared by every binder below.
        val owner = LifecycleOwnerWrapper(this)
        LabelViewModelBinder.bind(binding.title, viewModel.titleLabel, owner)
        LabelViewModelBinder.bind(binding.subtitle, viewModel.subtitleLabel, owner)
        bindMultiLabelButton(binding.dtcLoginButton, binding.dtcLoginFirstLabel, binding.dtcLoginSecondLabel, viewModel.dtcLoginMultiLabelButton)
        bindMultiLabelButton(binding.bduLoginButton, binding.bduLoginFirstLabel, binding.bduLoginSecondLabel, viewModel.bduLoginMultiLabelButton)
        ButtonViewModelBinder.bind(binding.subscribeButton, viewModel.subscribeButton, owner)
    }
}

private fun inflateBinding(activity: LoginPortalActivity) = ActivityLoginPortalBinding.inflate(activity.layoutInflater)

private fun createViewModelController(activity: LoginPortalActivity) = activity.getViewModelController(UmLoginPortalViewModelController::class)
