/*
 * Links an activity to a shared view-model controller: lifecycle events, navigation delegate
 * set-up and authentication results are all passed on to the controller that the subclass returns.
 * View models come from AndroidViewModelProviderFactory, seeded with serialized navigation data.
 * Dialogs get their own controller, keyed by their serialized data. The delegate is set on the
 * controller by setNavigationDelegate and cleared in onDestroy.
 */
package ca.talveno.mobile.android.common.activity

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import ca.talveno.mobile.android.common.AuthenticationFlowAware
import ca.talveno.mobile.android.common.showDialog
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.extensions.configureViewModel
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayViewModelController
import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.BaseSharedViewModelController
import com.evtara.media.sdk.viewmodel.dialog.DialogViewModelController
import com.evtara.media.um.common.AuthenticationResultContract
import com.dralanor.trikot.viewmodels.AndroidViewModelProviderFactory
import kotlin.reflect.KClass

abstract class BaseSharedViewModelActivity<NavigationDelegate : BaseNavigationDelegate> :
    CastableBaseActivity(), BaseNavigationDelegate, AuthenticationFlowAware {

    protected abstract fun getViewModelController(): BaseSharedViewModelController<NavigationDelegate>

    /**
     * Uses the activity's own extraSerializedData as the seed, with the default key for the class.
     */
    protected fun <T : ViewModel> getViewModelController(requestedClass: KClass<T>): T {
        return AndroidViewModelProviderFactory
            .with(app.serviceLocator.viewModelControllerFactory, this, extraSerializedData)
            .get(requestedClass.java).configureViewModel(this)
    }

    /**
     * Keying on serializedData gives a separate instance for each distinct dialog payload, instead
     * of reusing one per class.
     */
    private fun <T : ViewModel> getViewModelController(
        requestedClass: KClass<out T>,
        serializedData: String
    ): ViewModel {
        return AndroidViewModelProviderFactory
            .with(app.serviceLocator.viewModelControllerFactory, this, serializedData)
            .get(serializedData, requestedClass.java).configureViewModel(this)
    }

    override fun onReady() {
        getViewModelController().onReady()
    }

    override fun onVisible() {
        getViewModelController().onVisible()
    }

    override fun onHidden() {
        getViewModelController().onHidden()
    }

    /**
     * Clears the delegate before the activity is destroyed, so a controller that outlives it no
     * longer references it.
     */
    override fun onDestroy() {
        getViewModelController().setNavigationDelegate(null)
        super.onDestroy()
    }

    /**
     * Registered during construction, which is before the activity starts. The result value is
     * ignored; only an AutoPlayViewModelController is told the flow closed.
     */
    override val authenticationFlowResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(AuthenticationResultContract()) { result ->
            val controller = getViewModelController()
            if (controller is AutoPlayViewModelController<*, *>) {
                controller.authenticationFlowClosed()
            }
        }

    /**
     * The dialog controller and the activity's shared controller are passed together to the
     * showDialog helper.
     */
    override fun showDialog(serializedData: String) {
        val dialogViewModelController =
            getViewModelController(DialogViewModelController::class, serializedData) as DialogViewModelController
        val sharedViewModel = getViewModelController()
        showDialog(
            dialogViewModelController,
            sharedViewModel
        )
    }

    /**
     * The unchecked cast requires each subclass to implement its NavigationDelegate type itself.
     */
    override fun setNavigationDelegate() {
        val vmController = getViewModelController()
        @Suppress("UNCHECKED_CAST")
        vmController.setNavigationDelegate(this as NavigationDelegate)
    }
}
