/*
 * Opens the bet-slip tutorial screen and decides which deeplinks it follows. The companion builds
 * an intent carrying a flag for whether the screen was opened from the bet slip, and launch starts
 * that intent through startActivitySafely. The view model controller is fetched from the base
 * activity on first use. The flag read back from the extras, together with a bet-slip deeplink URL
 * built at call time, decides whether a deeplink is navigated to.
 */
package ca.talveno.mobile.android.betting.tutorial

import android.app.Activity
import android.content.Context
import android.content.Intent

import ca.talveno.mobile.android.common.utils.startActivitySafely
import ca.talveno.mobile.android.deeplink.DeeplinkUrlBuilder
import ca.talveno.mobile.android.onboarding.BaseTutorialActivity

import com.evtara.media.sdk.constants.DeeplinkType
import com.evtara.media.sdk.viewmodel.tutorial.BetSlipTutorialViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class BetSlipTutorialActivity : BaseTutorialActivity<BetSlipTutorialViewModelController>() {
    companion object {
        private const val EXTRA_FROM_BETSLIP = "extraFromBetslip"

        /**
         * fromBetSlip defaults to false, so callers that pass nothing get a screen that follows
         * every deeplink.
         */
        fun intent(context: Context, fromBetSlip: Boolean = false): Intent =
            Intent(context, BetSlipTutorialActivity::class.java).putExtra(EXTRA_FROM_BETSLIP, fromBetSlip)

        fun launch(activity: Activity, fromBetSlip: Boolean = false) {
            activity.startActivitySafely(intent(activity, fromBetSlip))
        }
    }

    private fun createViewModelController(activity: BetSlipTutorialActivity) =
        activity.getViewModelController(BetSlipTutorialViewModelController::class)

    /**
     * Lazy, so the controller is requested on first access, once the activity exists, and the same
     * instance is reused afterwards.
     */
    override val viewModelController: BetSlipTutorialViewModelController by lazy { createViewModelController(this) }

    // When opened from the bet slip, a deeplink back to the bet slip is not followed.
    override fun shouldNavigateToDeeplink(deepLinkUrl: String) = !isFromBetSlip() || !deepLinkUrl.equals(buildDeeplinkUrl(), true)

    /**
     * Joins the BETTING and BET_SLIP types with a slash; shouldNavigateToDeeplink compares the
     * result ignoring case.
     */
    private fun buildDeeplinkUrl() =
        DeeplinkUrlBuilder.createDeeplinkUrl(this, "${DeeplinkType.BETTING}/${DeeplinkType.BET_SLIP}")

    /**
     * Both missing extras and a missing key give false, so an intent not built by intent() counts
     * as not from the bet slip.
     */
    private fun isFromBetSlip() =
        intent.extras?.getBoolean(EXTRA_FROM_BETSLIP, false) ?: false
}
