/*
 * Base activity for screens driven by a view model held in a controller. onCreate sets the data
 * binding's root as the content view and hands the binding the bindingViewModel and this activity,
 * then signals onContentViewSet. The shared base class reaches the controller through
 * getViewModelController. The toolbar home button routes to navigateBack, and the binding is
 * unbound before the activity is torn down.
 */
package ca.talveno.mobile.android.common.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.ViewDataBinding
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.common.utils.showErrorMessage
import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.BaseSharedViewModelController
import com.evtara.media.sdk.viewmodel.common.BaseViewModelController
import com.evtara.media.um.android.R
import com.dralanor.coffeeshop.extensions.resBool
import com.dralanor.coffeeshop.extensions.setLightNavigationBar
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class BaseViewModelActivity<NavigationDelegate : BaseNavigationDelegate, VM : ViewModel> :
        BaseSharedViewModelActivity<NavigationDelegate>() {
    protected abstract val binding: ViewDataBinding
    protected abstract val viewModelController: BaseViewModelController<NavigationDelegate, VM>

    /**
     * Defaults to the controller's view model; subclasses can override it to bind a different one
     * without changing viewModel.
     */
    protected open val bindingViewModel: ViewModel
        get() = viewModel

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var lifecycleOwnerWrapper: LifecycleOwnerWrapper

    val viewModel: VM
        get() = viewModelController.viewModel

    override fun getViewModelController(): BaseSharedViewModelController<NavigationDelegate> = viewModelController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.setVariables(bindingViewModel, this)
        lifecycleOwnerWrapper = LifecycleOwnerWrapper(this)
        window.setLightNavigationBar(resBool(R.bool.is_light_nav_bar))

        // Runs last so overrides see the content view, the bound variables and the wrapper already
        // set up.
        onContentViewSet()
    }

    override fun onDestroy() {
        binding.unbind()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                true
            }
            else -> false
        }
    }

    protected fun showErrorMessage(message: String?) {
        showErrorMessage(message, binding.root)
    }
}
