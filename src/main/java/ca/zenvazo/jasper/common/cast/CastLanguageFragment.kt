/*
 * Shows the Cast language overlay full screen and acts as its navigation delegate. The view model
 * controller is obtained lazily from JasperBootstrap's factory and bound to the overlay when the
 * view is created; unlike the other cast panels, no orientation is reported. Closing notifies the
 * panel listener and then pops the activity's back stack.
 */
package ca.zenvazo.jasper.common.cast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.common.base.BaseViewModelFragment
import ca.zenvazo.jasper.common.ui.overlay.LanguageOverlayStyle
import ca.zenvazo.jasper.databinding.JasperCastLanguageFragmentBinding
import ca.zenvazo.jasper.viewmodels.cast.JasperCastLanguageNavigationDelegate
import ca.zenvazo.jasper.viewmodels.cast.JasperCastLanguageViewModelController

import com.dralanor.trikot.viewmodels.getViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CastLanguageFragment : BaseViewModelFragment(), JasperCastLanguageNavigationDelegate {
    /**
     * Cleared in onDestroy so the fragment stops referencing its owner.
     */
    internal var panelDidCloseListener: PanelDidCloseListener? = null
    private var _binding: JasperCastLanguageFragmentBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    override val binding: JasperCastLanguageFragmentBinding
        get() = _binding!!

    override val viewModelController: JasperCastLanguageViewModelController by lazy {
        getViewModelController(JasperBootstrap.viewModelControllerFactory, JasperCastLanguageViewModelController::class)
    }

    override fun close() {
        panelDidCloseListener?.panelDidClose()
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must be assigned before the also block reads binding.
        _binding = JasperCastLanguageFragmentBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState).also {
            binding.languageOverlay.bind(
                    viewModel = viewModelController.viewModel,
                    overlayStyle = LanguageOverlayStyle.FULLSCREEN,
                    lifecycleOwnerWrapper = lifecycleOwnerWrapper
            )
        }
    }

    override fun onDestroy() {
        panelDidCloseListener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Unbinds the overlay from the view model while the binding still exists; _binding is
        // cleared only after super.onDestroyView.
        binding.languageOverlay.unbind()
        super.onDestroyView()
        _binding = null
    }
}
