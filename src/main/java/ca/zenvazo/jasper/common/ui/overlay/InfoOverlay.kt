/*
 * Shows an information overlay through data binding, either as a fixed-width panel or stretched to
 * the parent's width. bind stores the model and hands it and the lifecycle owner to the binding.
 * It then sets the panel width from the style, makes screen readers visit the close button before
 * the title, and queues accessibility focus onto that button. unbind releases the binding.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.databinding.ViewJasperInfoOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class InfoOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by lazy {
        ViewJasperInfoOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Holds the most recently bound model.
     */
    private var viewModel: JasperInfoOverlayViewModel? = null

    fun bind(
        viewModel: JasperInfoOverlayViewModel,
        overlayStyle: InfoOverlayStyle,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        this.viewModel = viewModel

        binding.setVariable(BR.viewModel, viewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        // With a lifecycle owner set, the generated binding can observe LiveData in its layout
        // expressions while the owner is active.
        binding.setLifecycleOwner(lifecycleOwnerWrapper.lifecycleOwner)

        // The when covers every enum value, so adding a style forces a new branch here; PANEL uses
        // 340 dp converted to pixels.
        binding.infoOverlayPanelView.layoutParams.width = when (overlayStyle) {
            InfoOverlayStyle.PANEL -> 340.dpToPx
            InfoOverlayStyle.FULLSCREEN -> ViewGroup.LayoutParams.MATCH_PARENT
        }

        setupCloseButtonAccessibility()
        scheduleCloseButtonAction()
    }

    fun unbind() {
        binding.unbind()
    }

    private fun setupCloseButtonAccessibility() {
        ViewCompat.setAccessibilityDelegate(
            binding.closeButton,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    // Screen readers reach the close button before the title, whatever order the
                    // layout gives them.
                    info.setTraversalBefore(binding.infoOverlayTitle)
                    // Calling super after setting the traversal order still fills in the default
                    // node information for the button.
                    super.onInitializeAccessibilityNodeInfo(host, info)
                }
            }
        )
    }

    // Moves accessibility focus to the close button once it is laid out
    private fun scheduleCloseButtonAction() {
        binding.closeButton.post {
            binding.closeButton.performAccessibilityAction(
                AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS,
                null
            )
        }
    }

    /**
     * An empty companion lets extension functions be declared on InfoOverlay.Companion.
     */
    companion object
}
