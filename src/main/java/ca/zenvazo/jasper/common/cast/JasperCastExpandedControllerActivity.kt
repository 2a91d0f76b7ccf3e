package ca.zenvazo.jasper.common.cast

import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder
import ca.zenvazo.jasper.common.ui.binding.SeekBarBinder
import ca.zenvazo.jasper.databinding.JasperCastExpandedControllerActivityBinding
import ca.zenvazo.jasper.viewmodels.cast.JasperCastRemoteNavigationDelegate
import ca.zenvazo.jasper.viewmodels.cast.JasperCastRemoteViewModelController

import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.getViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The expanded controller of a cast session (CastOptionsProvider names it for the Cast
 * notification and the mini controller): the remote's controls, and its info, language and
 * content switcher panels opened over them.
 */
@Instrumented
class JasperCastExpandedControllerActivity :
    AppCompatActivity(),
    JasperCastRemoteNavigationDelegate,
    PanelDidCloseListener,
    HandleNavigateToSubscriptionListener {

    private lateinit var binding: JasperCastExpandedControllerActivityBinding

    private val viewModelController: JasperCastRemoteViewModelController by lazy {
        getViewModelController(JasperBootstrap.viewModelControllerFactory, JasperCastRemoteViewModelController::class)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelController.navigationDelegate = this

        binding = DataBindingUtil.setContentView(this, R.layout.jasper_cast_expanded_controller_activity)
        val lifecycleOwnerWrapper = LifecycleOwnerWrapper(this)
        binding.lifecycleOwner = this
        binding.setVariable(BR.viewModel, viewModelController.viewModel)
        binding.setVariable(BR.lifecycleOwnerWrapper, lifecycleOwnerWrapper)
        bindControls(lifecycleOwnerWrapper)

        viewModelController.updateOrientation(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    private fun bindControls(lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        val viewModel = viewModelController.viewModel
        with(binding) {
            JasperImageViewModelBinder.bind(castRemoteBackgroundImage, viewModel.contentImageBackground, lifecycleOwnerWrapper)
            JasperImageViewModelBinder.bind(castRemoteContentImage, viewModel.contentImage, lifecycleOwnerWrapper)
            ImageButtonBinder.bind(castRemoteCloseButton, viewModel.closeButton, lifecycleOwnerWrapper)
            ImageButtonBinder.bind(castRemoteMuteButton, viewModel.muteButton, lifecycleOwnerWrapper)
            LabelViewModelBinder.bind(castRemoteTitle, viewModel.contentTitleLabel, lifecycleOwnerWrapper)
            LabelViewModelBinder.bind(castRemoteSubtitle, viewModel.contentSubtitleLabel, lifecycleOwnerWrapper)
            LabelViewModelBinder.bind(castRemoteMessage, viewModel.castMessage, lifecycleOwnerWrapper)
            SeekBarBinder.bind(castRemoteSeekbar, viewModel.seekbar, lifecycleOwnerWrapper)
            ImageButtonBinder.bind(castRemoteBackwardButton, viewModel.backwardButton, lifecycleOwnerWrapper)
            ImageButtonBinder.bind(castRemotePlayPauseButton, viewModel.playPauseButton, lifecycleOwnerWrapper)
            ImageButtonBinder.bind(castRemoteForwardButton, viewModel.forwardButton, lifecycleOwnerWrapper)
            ImageButtonBinder.bind(castRemoteInfoButton, viewModel.infoButton, lifecycleOwnerWrapper)
            ImageButtonBinder.bind(castRemoteLanguagesButton, viewModel.languagesButton, lifecycleOwnerWrapper)
            ImageButtonBinder.bind(castRemoteClosedCaptionsButton, viewModel.closedCaptionsButton, lifecycleOwnerWrapper)
            ImageButtonBinder.bind(castRemoteDescribedVideoButton, viewModel.describedVideoButton, lifecycleOwnerWrapper)
            ImageButtonBinder.bind(castRemoteContentSwitcherButton, viewModel.contentSwitcherButton, lifecycleOwnerWrapper)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModelController.onPresented()
    }

    override fun onPause() {
        viewModelController.onHidden()
        super.onPause()
    }

    override fun onDestroy() {
        viewModelController.navigationDelegate = null
        super.onDestroy()
    }

    override fun openInfoPanel() {
        openPanel(CastInfoPanelFragment().also { it.panelDidCloseListener = this })
    }

    override fun openLanguagePanel() {
        openPanel(CastLanguageFragment().also { it.panelDidCloseListener = this })
    }

    override fun openContentSwitcher() {
        openPanel(
            CastContentSwitcherFragment().also {
                it.panelDidCloseListener = this
                it.handleNavigateToSubscriptionListener = this
            }
        )
    }

    /**
     * A panel covers the controls: they are kept from accessibility until it closes (the panel pops
     * itself off the back stack).
     */
    private fun openPanel(panel: Fragment) {
        binding.castRemoteControls.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        supportFragmentManager.beginTransaction()
            .add(R.id.castRemotePanelContainer, panel)
            .addToBackStack(null)
            .commit()
    }

    override fun panelDidClose() {
        binding.castRemoteControls.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
    }

    override fun handleNavigateToSubscription(contentId: String) {
        JasperCaster.getInstance(this).handleNavigationToSubscription(contentId)
    }

    override fun close() {
        finish()
    }
}
