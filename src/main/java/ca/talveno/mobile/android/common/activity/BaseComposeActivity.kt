/*
 * Hosts a Compose screen driven by a declarative view-model controller that a subclass supplies.
 * In onCreate the activity registers itself as the controller's navigation delegate, runs the
 * controller's creation step only on a fresh start, and then renders the controller's view model.
 * Resume and pause map to the controller's appear and disappear, and destroy clears the delegate.
 * Authentication results return through a registered launcher, notify an auto-play controller, and
 * then reach an overridable handler that forwards tokens to an account-linking controller.
 */
package ca.talveno.mobile.android.common.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import ca.talveno.mobile.android.common.showDeclarativeDialog
import ca.talveno.mobile.android.extensions.configureViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModelController
import com.evtara.media.sdk.factories.ServiceLocator
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingFlowAware
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayVMDViewModelController
import com.evtara.media.sdk.viewmodel.dialog.DialogViewModelController
import com.evtara.media.um.common.AuthenticationResultContract
import com.dralanor.trikot.viewmodels.AndroidViewModelProviderFactory
import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate
import com.dralanor.trikot.viewmodels.declarative.lifecycle.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import javax.inject.Inject
import kotlin.reflect.KClass

@Instrumented
abstract class BaseComposeActivity<VMC : BaseDeclarativeViewModelController<VM, N>, VM : VMDViewModel, N : VMDNavigationDelegate> :
    BaseActivity(),
    VMDNavigationDelegate {
    /**
     * Lazy, because the abstract controller is initialized by the subclass only after this class's
     * constructor has run, so an eager read here would see it uninitialized.
     */
    val viewModel: VM by lazy { viewModelController.viewModel }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity reaches the started state.
     */
    private val authenticationResultLauncher =
        registerForActivityResult(
            AuthenticationResultContract(),
        ) { result -> handleAuthenticationResult(result) }

    protected lateinit var lifecycleOwnerWrapper: LifecycleOwnerWrapper

    @Inject
    lateinit var serviceLocator: ServiceLocator
    protected abstract val viewModelController: VMC

    @Composable
    protected abstract fun Content(viewModel: VM)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        @Suppress("UNCHECKED_CAST")
        viewModelController.setNavigationDelegate(this as N)
        // Skipped when restoring from saved state, so a recreated activity does not repeat the
        // controller's creation step.
        if (savedInstanceState == null) {
            viewModelController.onCreate()
        }
        setContent { Content(viewModelController.viewModel) }
        // Subclass hook that runs only after the Compose content is in place.
        onContentViewSet()
    }

    override fun onDestroy() {
        // Cleared before the super call so the controller keeps no reference to the destroyed
        // activity.
        viewModelController.setNavigationDelegate(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        viewModelController.onDisappear()
    }

    override fun onResume() {
        super.onResume()
        viewModelController.onAppear()
    }

    override val authenticationFlowResultLauncher: ActivityResultLauncher<Intent>
        get() = authenticationResultLauncher

    override fun showDialog(serializedData: String) {
        // The screen's own controller is passed along with the dialog controller built from the
        // serialized data.
        showDeclarativeDialog(
            getViewModelController(DialogViewModelController::class, serializedData),
            viewModelController,
        )
    }

    protected fun <T : ViewModel> getViewModelController(requestedClass: KClass<T>): T {
        val viewModelFactory = AndroidViewModelProviderFactory.with(
            app.serviceLocator.viewModelControllerFactory,
            this,
            null,
        )
        // This overload passes null serialized data to the factory, so the controller is created
        // without any initial payload.
        val viewModel = viewModelFactory.get(requestedClass.java)
        return viewModel.configureViewModel(this)
    }

    protected fun <T : ViewModel> getViewModelController(
        requestedClass: KClass<T>,
        serializedData: String?,
    ): T {
        val viewModel =
            AndroidViewModelProviderFactory.get(
                app.serviceLocator.viewModelControllerFactory,
                this,
                serializedData,
                requestedClass.java,
            )
        // Each controller is configured with this activity before being returned.
        return viewModel.configureViewModel(this)
    }

    private fun handleAuthenticationResult(result: AuthenticationResultContract.Result) {
        (viewModelController as? AutoPlayVMDViewModelController<*, *>)?.let {
            it.authenticationFlowClosed()
        }

        onAuthenticationResult(result)
    }

    protected open fun onAuthenticationResult(result: AuthenticationResultContract.Result) {
        (viewModelController as? AccountLinkingFlowAware)?.let { viewModelController ->
            when(result) {
                is AuthenticationResultContract.Result.Success -> {
                    // A success without a token ends the linking flow instead of forwarding a
                    // token.
                    result.token?.let { token ->
                        viewModelController.tokenReceived(token = token)
                    } ?: viewModelController.finishFlow()
                }
                is AuthenticationResultContract.Result.Error -> {
                    // An error without a message shows nothing.
                    result.errorMessage?.let(::showMessage)
                }
                AuthenticationResultContract.Result.Cancelled -> { /*Do nothing*/ }
            }
        }
    }
}
