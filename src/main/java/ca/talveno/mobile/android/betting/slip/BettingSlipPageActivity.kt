/*
 * Hosts the bet slip page in Compose and acts as its own navigation delegate, so the view model
 * controller drives navigation by calling the override methods here. Confirmation dialogs are
 * opened through result helpers, and each dialog's serialized result is routed to a matching
 * controller handler. The companion launch works out a point from an anchor view and passes it as
 * intent extras, which Content reads back and hands to BettingPageSlipView. Back navigation goes
 * through a shared flow that the view collects, and the view calls the supplied finish callback.
 */
package ca.talveno.mobile.android.betting.slip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope

import ca.talveno.mobile.android.betting.dialog.BettingDialogActivity
import ca.talveno.mobile.android.betting.tutorial.BetSlipTutorialActivity
import ca.talveno.mobile.android.common.activity.BaseComposeActivity
import ca.talveno.mobile.android.common.activity.BaseComposeDialogActivity
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utils.startActivitySafely
import ca.talveno.mobile.android.dialog.ConfirmationDialogActivity

import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageNavigationDelegate
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageViewModelController
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogListener
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogNavigationData
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogListener
import com.evtara.media.utils.TransitionUtils
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.windowX
import com.dralanor.coffeeshop.extensions.windowY
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Instrumented
class BettingSlipPageActivity :
    BaseComposeActivity<BetSlipPageViewModelController, BetSlipPageViewModel, BetSlipPageNavigationDelegate>(),
    BetSlipPageNavigationDelegate {

    /**
     * Has no replay, so an emission made while the view is not collecting is dropped.
     */
    private val navigateBackFlow = MutableSharedFlow<Unit>()

    /**
     * Each helper pairs a result serializer with its handler. The two ConfirmationDialogListener
     * helpers share a result type but stay separate, so the clear-slip and remove-FAB answers
     * reach different controller methods.
     */
    private val bettingDialogResultHelper =
        BaseComposeDialogActivity.ResultHelper(
            this,
            BettingWidgetConfirmationDialogListener.DialogResult.serializer(),
            ::handleBettingDialogResult
        )
    private val removeSlipFabResultHelper =
        BaseComposeDialogActivity.ResultHelper(
            this,
            ConfirmationDialogListener.DialogResult.serializer(),
            ::handleRemoveSlipFabDialogResult
        )
    private val clearBetSlipResultHelper =
        BaseComposeDialogActivity.ResultHelper(
            this,
            ConfirmationDialogListener.DialogResult.serializer(),
            ::handleClearBetSlipDialogResult
        )


    /**
     * Returns false only on Android 8.0 (API 26) and true on every other API level.
     */
    override fun setLayoutOrientation(): Boolean {
        return android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O
    }

    @Composable
    override fun Content(viewModel: BetSlipPageViewModel) {
        // Hands the view the launch coordinates, the back-navigation flow and a callback that
        // closes the activity.
        BettingPageSlipView(
            viewModel,
            getCenterX(),
            getCenterY(),
            navigateBackFlow,
            {
                finish()
            }
        )
    }

    /**
     * Falls back to 0 when the extra is absent, for example when the activity is started without
     * createIntent.
     */
    private fun getCenterX(): Int =
        intent.getIntExtra("centerX", 0)

    private fun getCenterY(): Int =
        intent.getIntExtra("centerY", 0)

    internal fun handleBettingDialogResult(dialogResult: BettingWidgetConfirmationDialogListener.DialogResult) {
        viewModelController.handleConfirmationDialogResult(dialogResult)
    }

    internal fun handleClearBetSlipDialogResult(dialogResult: ConfirmationDialogListener.DialogResult) {
        viewModelController.handleClearBetSlipDialogResult(dialogResult)
    }

    internal fun handleRemoveSlipFabDialogResult(dialogResult: ConfirmationDialogListener.DialogResult) {
        viewModelController.handleBetSlipRemoveFABDialogResult(dialogResult)
    }

    /**
     * Lazy, so the controller is looked up on first access rather than during construction.
     */
    override val viewModelController: BetSlipPageViewModelController by lazy {
        getViewModelController(BetSlipPageViewModelController::class)
    }

    companion object {
        /**
         * The extra keys here must match the ones read by getCenterX and getCenterY.
         */
        private fun createIntent(
            context: Context,
            centerX: Int,
            centerY: Int
        ): Intent {
            return Intent(
                context, BettingSlipPageActivity::class.java,
            ).putExtra("centerX", centerX)
                .putExtra("centerY", centerY)
        }

        fun launch(
            activity: Activity,
            view: View?
        ) {

            val dummyViewSizePx = 12f.dpToPx.toInt()
            val dummyViewSizePx56 = 56f.dpToPx.toInt()
            val rect = Rect()
            val window = activity.window
            window.decorView.getWindowVisibleDisplayFrame(rect)
            val statusBarHeight = rect.top

            // X is the view's right edge minus 12dp minus half of 56dp, and Y is its bottom edge
            // minus half of 56dp minus the status bar height. For example, at density 2 (24px and
            // 56px offsets), a view at windowX 900 with width 100 gives 1000-24-56 = 920, and at
            // windowY 1800, height 100 and status bar 50 gives 1900-56-50 = 1794. With a null
            // view, the visible frame's right and bottom are used.
            activity.startActivitySafely(
                createIntent(activity,
                    view?.windowX?.plus(view.measuredWidth)?.minus(
                        dummyViewSizePx
                    )?.minus(dummyViewSizePx56 / 2) ?: rect.right,
                    view?.windowY?.plus(view.measuredHeight)?.minus(
                        dummyViewSizePx56 / 2
                    )?.minus(statusBarHeight) ?: rect.bottom
                )
            )
            TransitionUtils.overrideTransition(activity, 0, 0, 0)
        }
    }

    override fun finish() {
        super.finish()
        TransitionUtils.overrideTransition(
            this,
            1,
            0,
            0
        )
    }

    /**
     * emit suspends, so it runs in a coroutine; lifecycleScope cancels it if the activity is
     * destroyed first.
     */
    override fun navigateBack() {
        lifecycleScope.launch {
            navigateBackFlow.emit(Unit)
        }
    }

    override fun navigateToBetSlip() {
    }

    override fun navigateToBetSlipTutorial() {
        BetSlipTutorialActivity.launch(this, true)
    }

    /**
     * The dialog's result comes back through handleBettingDialogResult to the controller.
     */
    override fun navigateToBettingConfirmationDialog(serializedData: String) {
        bettingDialogResultHelper.launch(
            BettingDialogActivity.intent(this, serializedData)
        )
    }

    /**
     * Passes the controller's current analytics context along with the dialog data; the result
     * goes to handleClearBetSlipDialogResult.
     */
    override fun navigateToClearBetSlipConfirmationDialog(confirmationDialogNavigationData: ConfirmationDialogNavigationData) {
        clearBetSlipResultHelper.launch(
            ConfirmationDialogActivity.intent(
                this,
                confirmationDialogNavigationData,
                viewModelController.currentAnalyticsContext
            )
        )
    }

    /**
     * Closes this page before opening the deep link, so the page is not left under the new
     * destination.
     */
    override fun navigateToDeepLink(deepLink: String) {
        finish()
        NavigationUtils.navigateToDeepLink(this, deepLink)
    }

    /**
     * Same as the clear-slip dialog, but the answer is routed to
     * handleBetSlipRemoveFABDialogResult.
     */
    override fun navigateToRemoveSlipFABConfirmationDialog(confirmationDialogNavigationData: ConfirmationDialogNavigationData) {
        removeSlipFabResultHelper.launch(
            ConfirmationDialogActivity.intent(
                this,
                confirmationDialogNavigationData,
                viewModelController.currentAnalyticsContext
            )
        )
    }

    /**
     * The package name may be null and is passed unchanged to NavigationUtils.
     */
    override fun navigateToUniversalLink(universalLink: String, packageName: String?) {
        NavigationUtils.navigateToUniversalLink(this, universalLink, packageName)
    }
}
