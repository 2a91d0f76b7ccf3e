/*
 * Entry screen offering three sign-in paths: BDU providers, DTC login and DTC web registration.
 * The view model picks a path through the LoginPortalView callbacks, and each one is opened with
 * ActivityUtils.launch. The portal itself stays open while they run. When a launched screen
 * returns RESULT_OK, the portal finishes with RESULT_OK too, so success passes up to whoever
 * opened it.
 */
package ca.talveno.mobile.android.authentication.portal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import ca.talveno.mobile.android.authentication.bdu.BduProvidersActivity
import ca.talveno.mobile.android.authentication.dtc.DTCWebRegisterActivity
import ca.talveno.mobile.android.authentication.dtc.DtcLoginActivity
import ca.talveno.mobile.android.common.activity.BaseMvvmActivity
import ca.talveno.mobile.android.common.utils.ActivityUtils
import com.newrelic.agent.android.NewRelic
import app.databinding.LoginPortalBinding
import viewmodel.login.portal.LoginPortalView
import viewmodel.login.portal.LoginPortalViewModel
import viewmodel.login.portal.LoginPortalViewModelImpl

class LoginPortalActivity : BaseMvvmActivity<LoginPortalView, LoginPortalViewModel>(),
	LoginPortalView {

	companion object {

		fun createIntent(context: Context): Intent {
			return Intent(context, LoginPortalActivity::class.java)
		}
	}

	private val viewBinding by lazy {
		LoginPortalBinding.inflate(layoutInflater)
	}

	override val viewModel: LoginPortalViewModelImpl by lazy {
		obtainViewModel(LoginPortalViewModelImpl::class)
	}

	override fun getBinding(): LoginPortalBinding {
		return viewBinding
	}

	// Finish with success once a launched screen reports success.
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Any result other than RESULT_OK keeps the portal showing, so the user can pick another
		// path.
		when (resultCode) {
			Activity.RESULT_OK -> {
				setResult(Activity.RESULT_OK)
				closeActivity()
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		NewRelic.setInteractionName(ActivityUtils.screenName(LoginPortalActivity::class.java))
	}

	override fun navigateToBduProviders() {
		ActivityUtils.launch(this, BduProvidersActivity.createIntent(this))
	}

	override fun navigateToDtcLogin() {
		// No navigation data is passed, so the login intent uses its default.
		ActivityUtils.launch(this, DtcLoginActivity.createIntent(this))
	}

	override fun navigateToDtcRegister() {
		ActivityUtils.launch(this, DTCWebRegisterActivity.createIntent(this))
	}
}
