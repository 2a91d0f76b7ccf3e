/*
 * Hosts the DTC reset-password screen, opened by the login screen with its serialized data. The
 * binding and view model are created lazily on first access. onCreate names the monitoring
 * interaction after this screen. It implements no view callbacks of its own, so any behaviour
 * beyond that comes from the base activity and view model.
 */
package ca.talveno.mobile.android.authentication.dtc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ca.talveno.mobile.android.common.activity.BaseMvvmActivity
import ca.talveno.mobile.android.common.utils.ActivityUtils
import com.evtara.media.sdk.viewmodel.login.dtc.reset.DtcResetPasswordView
import com.evtara.media.sdk.viewmodel.login.dtc.reset.DtcResetPasswordViewModel
import com.evtara.media.sdk.viewmodel.login.dtc.reset.DtcResetPasswordViewModelImpl
import com.newrelic.agent.android.NewRelic
import app.databinding.DtcResetPasswordBinding

class DtcResetPasswordActivity() : BaseMvvmActivity<DtcResetPasswordView, DtcResetPasswordViewModel>(),
	DtcResetPasswordView {

	companion object {

		/**
		 * Unlike the login intent, serializedData has no default here and is attached through
		 * ActivityUtils.
		 */
		fun createIntent(context: Context, serializedData: String): Intent {
			return Intent(context, DtcResetPasswordActivity::class.java).apply {
				ActivityUtils.putNavigationData(this, serializedData)
			}
		}
	}

	private val viewBinding by lazy {
		DtcResetPasswordBinding.inflate(layoutInflater)
	}

	override val viewModel: DtcResetPasswordViewModelImpl by lazy {
		obtainViewModel(DtcResetPasswordViewModelImpl::class)
	}

	override fun getBinding(): DtcResetPasswordBinding {
		return viewBinding
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		NewRelic.setInteractionName(ActivityUtils.screenName(DtcResetPasswordActivity::class.java))
	}
}
