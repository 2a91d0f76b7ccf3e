/*
 * Shows a survey prompt as a dialog-styled activity backed by SurveyDialogViewModel. The view
 * model calls back through SurveyDialogNavigationDelegate to start the survey or to dismiss. Both
 * exits play the view's out-transition and only then finish the activity. finish switches off the
 * window animation, so only that view transition is seen.
 */
package ca.talveno.mobile.android.survey

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.activity.BaseViewModelActivity
import ca.talveno.mobile.android.common.utility.WebHelper
import ca.talveno.mobile.android.common.utils.startDialogInTransition
import ca.talveno.mobile.android.common.utils.startDialogOutTransition
import ca.talveno.mobile.android.databinding.ActivityImmersiveSurveyDialogBinding

import com.evtara.media.sdk.viewmodel.survey.SurveyDialogNavigationDelegate
import com.evtara.media.sdk.viewmodel.survey.SurveyDialogViewModel
import com.evtara.media.sdk.viewmodel.survey.SurveyDialogViewModelController
import com.dralanor.coffeeshop.extensions.resBool
import com.dralanor.coffeeshop.extensions.setLightNavigationBar

class ImmersiveSurveyDialogActivity : BaseViewModelActivity<SurveyDialogNavigationDelegate, SurveyDialogViewModel>(),
    SurveyDialogNavigationDelegate {

    companion object {
        /**
         * Callers build the launch intent here, and it carries no extras.
         */
        fun intent(context: Context): Intent {
            return Intent(context, ImmersiveSurveyDialogActivity::class.java)
        }
    }

    override val binding: ActivityImmersiveSurveyDialogBinding by lazy {
        ActivityImmersiveSurveyDialogBinding.inflate(
            layoutInflater
        )
    }

    override val viewModelController: SurveyDialogViewModelController by lazy {
        getViewModelController(SurveyDialogViewModelController::class)
    }

    override fun onDismiss() {
        dismissWithTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setLightNavigationBar(resBool(R.bool.is_light_nav_bar))

        // The in-transition runs only on first creation, not when the activity is recreated with
        // saved state, so a rotation does not replay it.
        if (savedInstanceState == null) {
            binding.background.startDialogInTransition(binding.dialogContent)
        }
    }

    override fun startSurvey(url: String) {
        // The URL is launched first, and then the dialog dismisses itself with its out-transition.
        WebHelper.launchUrl(this, url)
        dismissWithTransition()
    }

    private fun dismissWithTransition() {
        binding.background.startDialogOutTransition { finish() }
    }

    override fun finish() {
        super.finish()

        // Zero for both animation ids switches off the window transition after finish, since the
        // dismissal was already animated in the views.
        overridePendingTransition(0, 0)
    }

    override fun setLayoutOrientation(): Boolean {
        // Returns false only on Android 8.0 (API 26) and true on every other version.
        return Build.VERSION.SDK_INT != Build.VERSION_CODES.O
    }
}
