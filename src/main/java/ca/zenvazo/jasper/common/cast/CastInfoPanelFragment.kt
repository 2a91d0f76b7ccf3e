/*
 * Shows the Cast info overlay full screen and serves as its navigation delegate. The view model
 * controller comes lazily from JasperBootstrap's factory and is bound to the overlay in
 * onCreateView, together with the current orientation. close notifies the panel listener and then
 * pops the activity's back stack. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package ca.zenvazo.jasper.common.cast

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.common.base.BaseViewModelFragment
import ca.zenvazo.jasper.common.ui.overlay.InfoOverlayStyle
import ca.zenvazo.jasper.databinding.JasperCastInfoPanelFragmentBinding
import ca.zenvazo.jasper.viewmodels.cast.JasperCastInfoNavigationDelegate
import ca.zenvazo.jasper.viewmodels.cast.JasperCastInfoViewModelController

import com.dralanor.trikot.viewmodels.getViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CastInfoPanelFragment : BaseViewModelFragment(), JasperCastInfoNavigationDelegate {
    /**
     * Assigned from inside the module; cleared in onDestroy to drop the reference to its owner.
     */
    internal var panelDidCloseListener: PanelDidCloseListener? = null
    private var _binding: JasperCastInfoPanelFragmentBinding? = null

    /**
     * Throws outside the window between onCreateView and onDestroyView.
     */
    override val binding: JasperCastInfoPanelFragmentBinding
        get() = _binding!!

    override val viewModelController: JasperCastInfoViewModelController by lazy {
        getViewModelController(JasperBootstrap.viewModelControllerFactory, JasperCastInfoViewModelController::class)
    }

    override fun close() {
        panelDidCloseListener?.panelDidClose()
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before the also block, which reads binding.
        _binding = JasperCastInfoPanelFragmentBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState).also {
            binding.infoOverlay.bind(
                    viewModel = viewModelController.viewModel,
                    overlayStyle = InfoOverlayStyle.FULLSCREEN,
                    lifecycleOwnerWrapper = lifecycleOwnerWrapper
            )
            // True only for landscape; any other orientation value gives false.
            viewModelController.onOrientationChanged(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
    }

    override fun onDestroy() {
        panelDidCloseListener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Runs while _binding is still set, since it is nulled only after super.onDestroyView.
        binding.infoOverlay.unbind()
        super.onDestroyView()
        _binding = null
    }
}
