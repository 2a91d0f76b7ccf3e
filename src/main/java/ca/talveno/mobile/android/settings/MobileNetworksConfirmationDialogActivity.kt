/*
 * Shows a confirmation dialog as an activity. Its view model calls back through the navigation
 * delegate to open a web page or to close. Every way of dismissing it goes through one out
 * transition that ends in finish: a back press, a tap on the background, or the view model's close
 * callback. The in transition plays only on a fresh start.
 */
package ca.talveno.mobile.android.settings

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import ca.talveno.mobile.android.common.activity.BaseViewModelActivity
import ca.talveno.mobile.android.common.utility.WebHelper
import ca.talveno.mobile.android.common.utils.startDialogInTransition
import ca.talveno.mobile.android.common.utils.startDialogOutTransition
import ca.talveno.mobile.android.databinding.ActivityMobileDataDialogBinding
import com.evtara.media.sdk.viewmodel.settings.dialog.MobileNetworksConfirmationDialogNavigationDelegate
import com.evtara.media.sdk.viewmodel.settings.dialog.MobileNetworksConfirmationDialogViewModel
import com.evtara.media.sdk.viewmodel.settings.dialog.MobileNetworksConfirmationDialogViewModelController
import com.evtara.media.utils.TransitionUtils
import com.dralanor.coffeeshop.extensions.setLightNavigationBar
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class MobileNetworksConfirmationDialogActivity :
    BaseViewModelActivity<MobileNetworksConfirmationDialogNavigationDelegate, MobileNetworksConfirmationDialogViewModel>(),
    MobileNetworksConfirmationDialogNavigationDelegate {

    override val viewModelController: MobileNetworksConfirmationDialogViewModelController by lazy {
        getViewModelController(MobileNetworksConfirmationDialogViewModelController::class)
    }
    /**
     * Inflated on first access, then reused, so the listeners and both transitions act on the same
     * view hierarchy.
     */
    override val binding: ActivityMobileDataDialogBinding by lazy { ActivityMobileDataDialogBinding.inflate(layoutInflater) }

    companion object {
        fun intent(context: Context): Intent {
            return Intent(context, MobileNetworksConfirmationDialogActivity::class.java)
        }
    }

    override fun finish() {
        super.finish()
        TransitionUtils.overrideTransition(this, 1, 0, 0)
    }

    override fun navigateToWebView(url: String) {
        WebHelper.launchUrl(this, url)
    }

    /**
     * The view model's close request takes the same animated path as a back press or a background
     * tap.
     */
    override fun onClose() {
        dismissDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setLightNavigationBar(true)

        // This is skipped when restoring from saved state, so the entrance animation does not
        // replay after the activity is recreated.
        if (savedInstanceState == null) {
            binding.background.startDialogInTransition(binding.dialogContent)
        }

        setupBackPressed()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)

        // The background tap listener is attached whenever a content view is set, not in onCreate.
        setupBackgroundClick()
    }

    /**
     * Returns false only on API level 26 and true on every other level.
     */
    override fun setLayoutOrientation() = Build.VERSION.SDK_INT != Build.VERSION_CODES.O

    // Back press dismisses the dialog with its out transition
    private fun setupBackPressed() {
        onBackPressedDispatcher.addCallback(this) { dismissDialog() }
    }

    private fun setupBackgroundClick() {
        binding.background.setOnClickListener { dismissDialog() }
    }

    private fun dismissDialog() {
        // finish is passed as the out transition's callback, so the dialog animates away before
        // the activity closes.
        binding.background.startDialogOutTransition { finish() }
    }
}
