/*
 * Hosts a full-screen dialog that shows one of four verification step panels and switches between
 * them as the view model's current step changes. Once the content view is set, background taps are
 * wired and step observation starts. After that, each new step runs the previous panel's exit
 * animation and then the next panel's enter animation, while the very first step simply hides all
 * the others and shows itself. Back, background taps and onClose all play the out transition
 * before finishing. The two player navigations finish and then launch the player from that same
 * transition callback, and keyboard visibility shifts the content's top margin.
 */
package ca.talveno.mobile.android.authentication.immersive

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.activity.BaseViewModelActivity
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.WebHelper
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.common.utils.getNewRelicInteractionName
import ca.talveno.mobile.android.common.utils.hideKeyboard
import ca.talveno.mobile.android.common.utils.startDialogInTransition
import ca.talveno.mobile.android.common.utils.startDialogOutTransition
import ca.talveno.mobile.android.databinding.ActivityImmersiveEligibilityDialogBinding
import com.evtara.media.sdk.extensions.observe
import com.evtara.media.sdk.viewmodel.featuredialog.ImmersiveFeatureDialogNavigationDelegate
import com.evtara.media.sdk.viewmodel.featuredialog.ImmersiveFeatureDialogViewModel
import com.evtara.media.sdk.viewmodel.featuredialog.ImmersiveFeatureDialogViewModelController
import com.evtara.media.sdk.viewmodel.featuredialog.VerificationStep
import com.dralanor.coffeeshop.extensions.resBool
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.setLightNavigationBar
import com.dralanor.coffeeshop.extensions.setMarginTop
import com.newrelic.agent.android.NewRelic
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

class ImmersiveEligibilityDialogActivity : BaseViewModelActivity<ImmersiveFeatureDialogNavigationDelegate, ImmersiveFeatureDialogViewModel>(), ImmersiveFeatureDialogNavigationDelegate {
    override val binding: ActivityImmersiveEligibilityDialogBinding by lazy {
        ActivityImmersiveEligibilityDialogBinding.inflate(
            layoutInflater
        )
    }
    override val viewModelController: ImmersiveFeatureDialogViewModelController by lazy {
        getViewModelController(ImmersiveFeatureDialogViewModelController::class)
    }

    /**
     * Last step shown; it stays null until the first emission, which sends showStep down the
     * no-animation path.
     */
    private var currentStep: VerificationStep? = null

    /**
     * Only these four steps have panels, so a lookup for any other step yields null and the safe
     * calls on it in showStep do nothing.
     */
    private val stepUiMap: Map<VerificationStep, ImmersiveEligibilityStepUI> by lazy {
        mapOf(
            VerificationStep.AUTO_ELIGIBLE to ImmersiveEligibilityAutoEligibleStep(binding),
            VerificationStep.AUTO_ERROR to ImmersiveEligibilityAutoErrorStep(binding),
            VerificationStep.AUTO_NOT_ELIGIBLE to ImmersiveEligibilityAutoNotEligibleStep(binding),
            VerificationStep.DEVICE_CAPABILITY_VALIDATION to ImmersiveEligibilityCapabilityStep(binding)
        )
    }

    /**
     * False only when running on API level 26, true on every other level.
     */
    override fun setLayoutOrientation(): Boolean = Build.VERSION.SDK_INT != Build.VERSION_CODES.O

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setLightNavigationBar(resBool(R.bool.is_light_nav_bar))
        NewRelic.setInteractionName(getNewRelicInteractionName(ImmersiveEligibilityDialogActivity::class.java))

        // The entry transition plays only on a fresh launch, so a recreation from saved state does
        // not replay it.
        if (savedInstanceState == null) {
            binding.immersiveEligibilityDialogBackground.startDialogInTransition(binding.immersiveEligibilityDialogContent)
        }

        KeyboardVisibilityEvent.setEventListener(this) { keyboardVisible ->
            updateKeyboardMargin(keyboardVisible)
        }

        registerBackCallback()
    }

    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(this) {
            dismissDialog()
        }
    }

    /**
     * Setup runs here, when the layout is attached, so click listeners and step observation act on
     * views that are already in the content view.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)
        setupViews()
        observeVerificationSteps()
    }

    private fun observeVerificationSteps() {
        viewModel.currentVerificationStep.observe(this) { step ->
            showStep(step)
        }
    }

    private fun updateKeyboardMargin(keyboardVisible: Boolean) {
        binding.immersiveEligibilityDialogContent.setMarginTop(
            resDimen(
                if (keyboardVisible) R.dimen.eligibility_dialog_frame_margin_top_with_keyboard
                else R.dimen.eligibility_dialog_frame_margin_top
            )
        )
    }

    private fun setupViews() {
        binding.immersiveEligibilityDialogBackground.setOnClickListener { view -> onBackgroundClick(view) }
        binding.immersiveEligibilityDialogContent.apply {
            // Appear and disappear animations are turned off so the step panels' own enter and
            // exit animations are the only ones shown when children change visibility.
            layoutTransition = LayoutTransition().apply {
                disableTransitionType(LayoutTransition.APPEARING)
                disableTransitionType(LayoutTransition.DISAPPEARING)
            }
        }
    }

    private fun onBackgroundClick(view: View) {
        dismissDialog()
    }

    /**
     * Back, background taps and onClose all come here, and finish runs only after the out
     * transition completes.
     */
    private fun dismissDialog() {
        binding.immersiveEligibilityDialogContainer.startDialogOutTransition {
            finish()
        }
    }

    /**
     * Re-emitting the step already shown returns early, so running animations are not restarted.
     */
    private fun showStep(step: VerificationStep) {
        val previousStep = currentStep
        if (previousStep == step) {
            return
        }
        val nextAnimation = stepUiMap[step]
        if (previousStep != null) {
            if (nextAnimation?.hidesKeyboard() == true) {
                hideKeyboard()
            }
            // When the keyboard is up, focus moves to the incoming panel's focused view, if it has
            // one, so typing continues there.
            if (KeyboardVisibilityEvent.isKeyboardVisible(this@ImmersiveEligibilityDialogActivity)) {
                nextAnimation?.let { animation ->
                    animation.focusedView?.requestFocus()
                }
            }
            // The exit is told which step comes next so the panel can vary its exit, and the next
            // panel's enter starts only in the exit's completion callback, so the two never
            // animate at once.
            stepUiMap[previousStep]?.animateExit(step) {
                nextAnimation?.animateEnter()
            }
        } else {
            // First display without animation: if the first step is AUTO_ERROR, AUTO_ELIGIBLE,
            // AUTO_NOT_ELIGIBLE and DEVICE_CAPABILITY_VALIDATION are hidden and AUTO_ERROR is
            // shown.
            val itemsToHide = VerificationStep.values().filter { it != step }
            itemsToHide.forEach { toHide ->
                stepUiMap[toHide]?.hide()
            }
            nextAnimation?.show()
        }

        currentStep = step
    }

    override fun finish() {
        super.finish()
        // Passing zero for both suppresses the system window animation, since the dialog has
        // already animated itself out.
        overridePendingTransition(0, 0)
    }

    override fun navigateToTimeSlicePlayer(navigationData: String) {
        // The activity finishes and the player is launched only after the out transition ends.
        binding.immersiveEligibilityDialogContainer.startDialogOutTransition {
            finish()
            NavigationUtils.navigateToTimesliceVideo(this, navigationData)
        }
    }

    override fun navigateToImmersivePlayer(navigationData: String) {
        binding.immersiveEligibilityDialogContainer.startDialogOutTransition {
            finish()
            NavigationUtils.navigateToImmersiveVideo(this, navigationData)
        }
    }

    override fun navigateToWebPage(url: String, title: String) {
        WebHelper.launchUrl(this, url)
    }

    override fun onClose() {
        dismissDialog()
    }

    companion object {
        /**
         * Builds the launch intent with the serialized data attached through extraSerializedData.
         */
        fun intent(context: Context, serializedData: String): Intent {
            val selectEventIntent = Intent(context, ImmersiveEligibilityDialogActivity::class.java)
            return selectEventIntent.extraSerializedData(
                serializedData
            )
        }
    }
}
