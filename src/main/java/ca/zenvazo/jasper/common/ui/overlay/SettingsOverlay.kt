/*
 * Shows playback settings as a main menu and a sub menu, switched by the view model's
 * isSubMenuOpen stream. Each switch hides the outgoing menu at once and slides the other in. When
 * the slide's callback runs, the shown menu's close or back button gets an accessibility delegate
 * that orders it before the menu title, and screen-reader focus is posted to that button. The sub
 * menu's playback speed list is a RecyclerView fed from the view model's speed options through
 * ListBinding.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.binding.PlaybackOptionViewModelAdapter
import ca.zenvazo.jasper.common.utils.slideInLeftWithAlpha
import ca.zenvazo.jasper.common.utils.slideInRightWithAlpha
import ca.zenvazo.jasper.databinding.ViewJasperSettingsBinding
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsViewModel

import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListBinding
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class SettingsOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var viewModel: JasperSettingsViewModel? = null

    /**
     * Inflating with attach set to true adds both menus as children of this overlay on first
     * access.
     */
    private val binding by lazy { inflateBinding(context, this) }

    fun bind(viewModel: JasperSettingsViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        this.viewModel = viewModel
        binding.setVariable(BR.viewModel, viewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        // Each emission hides the other menu first, so only one menu is shown while the new one
        // animates in.
        viewModel.isSubMenuOpen.observe(lifecycleOwnerWrapper.lifecycleOwner) { isSubMenuOpen ->
            if (isSubMenuOpen) {
                binding.mainMenu.root.isGone = true
                binding.subMenu.root.slideInRightWithAlpha { onSubMenuShown() }
            } else {
                binding.subMenu.root.isGone = true
                binding.mainMenu.root.slideInLeftWithAlpha { onMainMenuShown() }
            }
        }
        // The speed list gets its manager, adapter and ListBinding on each bind, so the list
        // follows speedOptions for the new view model.
        binding.subMenu.playbackSpeedSettings.options.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = PlaybackOptionViewModelAdapter(lifecycleOwnerWrapper.lifecycleOwner)
            // With no item animator, option updates redraw in place instead of animating.
            itemAnimator = null
            ListBinding.bind(this, viewModel.playbackSpeeds.speedOptions)
        }
    }

    private fun onSubMenuShown() {
        configureAccessibility(binding.subMenu.backButton, SettingsMenu.SubMenu)
        focusMenuButton(SettingsMenu.SubMenu)
    }

    private fun onMainMenuShown() {
        configureAccessibility(binding.mainMenu.closeButton, SettingsMenu.MainMenu)
        focusMenuButton(SettingsMenu.MainMenu)
    }

    private fun inflateBinding(context: Context, overlay: SettingsOverlay): ViewJasperSettingsBinding =
        ViewJasperSettingsBinding.inflate(LayoutInflater.from(context), overlay, true)

    /**
     * The delegate makes the button come before the chosen title in screen-reader traversal.
     * Replacing the delegate on each menu switch keeps only the latest order.
     */
    private fun configureAccessibility(view: View, config: SettingsMenu) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {

            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                when (config) {
                    // Visibility is read each time node info is built. If advanced settings are
                    // visible, the back button precedes their title; otherwise it precedes the
                    // playback speed title.
                    SettingsMenu.SubMenu ->
                        if (binding.subMenu.advancedSettings.root.isVisible)
                            info.setTraversalBefore(binding.subMenu.advancedSettings.title)
                        else info.setTraversalBefore(binding.subMenu.playbackSpeedSettings.title)
                    SettingsMenu.MainMenu ->
                        info.setTraversalBefore(binding.mainMenu.title)
                }
                // The base call still fills in the standard node info for the host after the
                // traversal hint is set.
                super.onInitializeAccessibilityNodeInfo(host, info)
            }
        })
    }

    /**
     * Posting delays the focus request until the current frame's work is done, so the button is
     * laid out before it takes focus.
     */
    private fun focusMenuButton(config: SettingsMenu) {
        when (config) {
            SettingsMenu.MainMenu -> binding.mainMenu.closeButton.post { focusMainMenuClose() }
            SettingsMenu.SubMenu -> binding.subMenu.backButton.post { focusSubMenuBack() }
        }
    }

    /**
     * This moves screen-reader focus, not input focus.
     */
    private fun focusMainMenuClose() {
        binding.mainMenu.closeButton.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    private fun focusSubMenuBack() {
        binding.subMenu.backButton.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    fun unbind() {
        binding.unbind()
    }
}
