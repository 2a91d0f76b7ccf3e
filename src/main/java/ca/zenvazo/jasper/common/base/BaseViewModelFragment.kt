package ca.zenvazo.jasper.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

/**
 * Base of the player library's fragments: the subclass inflates its data binding before calling
 * super.onCreateView, which binds the controller's view model to it and returns its root. The
 * fragment is the controller's navigation delegate while it exists, and the controller is told when
 * the fragment is presented and hidden.
 */
abstract class BaseViewModelFragment : Fragment() {
    protected abstract val binding: ViewDataBinding
    protected abstract val viewModelController: JasperBaseViewModelController<*, *>

    /**
     * Wraps the view's lifecycle; set in onCreateView, so reading it earlier throws.
     */
    protected lateinit var lifecycleOwnerWrapper: LifecycleOwnerWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationDelegate(this as? JasperNavigationDelegate)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        lifecycleOwnerWrapper = LifecycleOwnerWrapper(viewLifecycleOwner)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModelController.viewModel)
        binding.setVariable(BR.lifecycleOwnerWrapper, lifecycleOwnerWrapper)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModelController.onPresented()
    }

    override fun onPause() {
        viewModelController.onHidden()
        super.onPause()
    }

    override fun onDestroyView() {
        binding.unbind()
        super.onDestroyView()
    }

    /**
     * Cleared before super.onDestroy so the controller keeps no reference to the destroyed fragment.
     */
    override fun onDestroy() {
        setNavigationDelegate(null)
        super.onDestroy()
    }

    private fun setNavigationDelegate(navigationDelegate: JasperNavigationDelegate?) {
        @Suppress("UNCHECKED_CAST")
        (viewModelController as JasperBaseViewModelController<JasperNavigationDelegate, *>).navigationDelegate = navigationDelegate
    }
}
