/*
 * Hosts the screen driven by IAPLegalWebViewModelController, which plan selection opens through
 * navigateToWebView with a serialized navigation string. The binding and the view-model controller
 * are both created lazily on first access. bindingViewModel hands the base class the same view
 * model for binding.
 */
package ca.talveno.mobile.android.iap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import ca.talveno.mobile.android.common.activity.BaseViewModelActivity
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.common.utils.setLightStatusBar
import ca.talveno.mobile.android.databinding.ActivityIapTermsBinding
import com.evtara.media.sdk.viewmodel.iap.legal.IAPLegalWebNavigationDelegate
import com.evtara.media.sdk.viewmodel.iap.legal.IAPLegalWebViewModel
import com.evtara.media.sdk.viewmodel.iap.legal.IAPLegalWebViewModelController
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class IAPTermsActivity : BaseViewModelActivity<IAPLegalWebNavigationDelegate, IAPLegalWebViewModel>(),
    IAPLegalWebNavigationDelegate {

    companion object {
        /**
         * @param navigationData the data to pass to the Activity
         * @return an intent to start this Activity
         */
        fun intent(context: Context, navigationData: String): Intent {
            val intentTerms = Intent(context, IAPTermsActivity::class.java)
            intentTerms.extraSerializedData(navigationData)
            return intentTerms
        }
    }

    /**
     * Deferred because layoutInflater is not usable during construction.
     */
    private val bindingLazy = lazy { inflateBinding(this) }

    override val binding: ActivityIapTermsBinding by bindingLazy

    /**
     * Deferred so the controller lookup runs only after the activity is attached.
     */
    private val viewModelControllerLazy = lazy { createViewModelController(this) }

    override val viewModelController: IAPLegalWebViewModelController by viewModelControllerLazy

    private fun inflateBinding(activity: IAPTermsActivity): ActivityIapTermsBinding {
        return ActivityIapTermsBinding.inflate(activity.layoutInflater)
    }

    private fun createViewModelController(activity: IAPTermsActivity): IAPLegalWebViewModelController {
        return activity.getViewModelController(IAPLegalWebViewModelController::class)
    }

    /**
     * A getter, so each access returns the current viewModel rather than a copy captured at
     * construction.
     */
    override val bindingViewModel: ViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate, with false then passed to setLightStatusBar for the status
        // bar.
        enableEdgeToEdge()
        setLightStatusBar(false)
    }
}
