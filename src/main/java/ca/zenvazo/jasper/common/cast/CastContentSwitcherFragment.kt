/*
 * Hosts the Cast content switcher overlay full screen and serves as its navigation delegate. The
 * view model controller is fetched lazily from JasperBootstrap's factory and bound to the overlay
 * when the view is created. Closing notifies the panel listener and pops the activity's back
 * stack, while subscription requests are forwarded to a second listener. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package ca.zenvazo.jasper.common.cast

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.common.base.BaseViewModelFragment
import ca.zenvazo.jasper.common.ui.overlay.ContentSwitcherOverlayStyle
import ca.zenvazo.jasper.databinding.JasperCastContentSwitcherFragmentBinding
import ca.zenvazo.jasper.viewmodels.cast.JasperCastContentSwitcherViewModelController
import ca.zenvazo.jasper.viewmodels.cast.impl.JasperCastContentSwitcherNavigationDelegate

import com.dralanor.trikot.viewmodels.getViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CastContentSwitcherFragment : BaseViewModelFragment(), JasperCastContentSwitcherNavigationDelegate {

    /**
     * Both listeners are assigned from inside the module and cleared in onDestroy, so the fragment
     * does not keep its owner referenced after it is destroyed.
     */
    internal var panelDidCloseListener: PanelDidCloseListener? = null
    internal var handleNavigateToSubscriptionListener: HandleNavigateToSubscriptionListener? = null
    private var _binding: JasperCastContentSwitcherFragmentBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    override val binding: JasperCastContentSwitcherFragmentBinding
        get() = _binding!!

    override val viewModelController: JasperCastContentSwitcherViewModelController by lazy {
        getViewModelController(JasperBootstrap.viewModelControllerFactory, JasperCastContentSwitcherViewModelController::class)
    }

    override fun close() {
        // The listener is notified before the pop; when the fragment has no activity, the pop is
        // skipped but the notification still happens.
        panelDidCloseListener?.panelDidClose()
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun handleNavigationToSubscription(contentId: String) {
        handleNavigateToSubscriptionListener?.handleNavigateToSubscription(contentId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated before super.onCreateView so that binding is non-null in the block below.
        _binding = JasperCastContentSwitcherFragmentBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState).also {
            binding.contentSwitcherOverlay.bind(
                    viewModel = viewModelController.viewModel,
                    overlayStyle = ContentSwitcherOverlayStyle.FULLSCREEN,
                    lifecycleOwnerWrapper = lifecycleOwnerWrapper
            )
            // Reports the initial orientation: only landscape gives true, so portrait or undefined
            // gives false.
            viewModelController.onOrientationChanged(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
    }

    override fun onDestroy() {
        panelDidCloseListener = null
        handleNavigateToSubscriptionListener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Unbinding has to happen before _binding is cleared, because binding throws once it is
        // null.
        binding.contentSwitcherOverlay.unbind()
        super.onDestroyView()
        _binding = null
    }
}
