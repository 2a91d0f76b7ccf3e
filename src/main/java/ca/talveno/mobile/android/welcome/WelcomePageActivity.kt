/*
 * Shows the welcome screen over a background image picked by orientation, and offers plan
 * selection, plan list and login flows. The view model and binding are created lazily on first use
 * and handed to BaseActivity through the provide methods. All three flows start through one result
 * launcher, which leaves this page only when a flow returns RESULT_OK. Window insets move the
 * close button, logo and buttons clear of the system bars, because the window draws behind them.
 */
package ca.talveno.mobile.android.welcome

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowInsets
import androidx.activity.result.contract.ActivityResultContracts
import baseui.BaseActivity
import bindings.LifecycleOwnerWrapper
import ca.talveno.mobile.android.iap.IAPPlanListActivity
import ca.talveno.mobile.android.iap.IAPPlanSelectionActivity
import com.newrelic.agent.android.NewRelic
import databinding.WelcomePageBinding
import extensions.dpToPx
import extensions.setBottomMargin
import extensions.setTopMargin
import imageloader.loadImage
import marketingpage.MarketingPageNavigation
import marketingpage.MarketingPageViewModel
import navigation.LoginNavigator
import presentation.BaseViewModel
import utils.bottomInset
import utils.drawBehindSystemBars
import utils.screenName
import utils.topInset
import viewmodels.WelcomePageViewModel

class WelcomePageActivity : BaseActivity<Any, MarketingPageViewModel>(), MarketingPageNavigation {

    companion object {
        fun createIntent(context: Context) = Intent(context, WelcomePageActivity::class.java)
    }

    /**
     * The cast throws ClassCastException if createViewModel returns anything other than a
     * WelcomePageViewModel.
     */
    private val viewModel by lazy {
        createViewModel(WelcomePageViewModel::class) as WelcomePageViewModel
    }

    private val binding by lazy {
        WelcomePageBinding.inflate(layoutInflater)
    }

    // Leaves this page once a launched flow finished successfully
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            navigateBack()
        }
    }

    override fun provideBinding() = binding

    override fun provideBaseViewModel(): BaseViewModel = provideViewModel()

    override fun provideViewModel() = viewModel

    override fun onWindowInsetsApplied(insets: WindowInsets) {
        super.onWindowInsetsApplied(insets)
        // The close button sits 6dp below the top inset, the logo right at it, and the buttons
        // 18dp above the bottom inset.
        binding.closeButton.setTopMargin(6.dpToPx() + insets.topInset())
        binding.logo.setTopMargin(insets.topInset())
        binding.buttons.setBottomMargin(insets.bottomInset() + 18.dpToPx())
    }

    override fun onCreate(savedStateInstance: Bundle?) {
        super.onCreate(savedStateInstance)
        // Drawing behind the system bars is why onWindowInsetsApplied has to add the inset
        // margins.
        window.drawBehindSystemBars()
        NewRelic.setInteractionName(screenName(WelcomePageActivity::class.java))
        // Orientation is read at creation: landscape picks the landscape background, and any other
        // value picks the portrait one.
        binding.welcomePageBackground.loadImage(
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                config().welcomeBackgroundLandscape()
            } else {
                config().welcomeBackgroundPortrait()
            },
            LifecycleOwnerWrapper(this)
        )
    }

    override fun openPlanSelection() {
        activityResultLauncher.launch(IAPPlanSelectionActivity.createIntent(this))
    }

    override fun openPlanList() {
        activityResultLauncher.launch(IAPPlanListActivity.createIntent(this))
    }

    override fun openLogin() {
        LoginNavigator.launchLogin(this, activityResultLauncher)
    }

    override fun enterAnimationRes(): Int {
        return 0
    }

    override fun exitAnimationRes(): Int {
        return 0
    }
}
