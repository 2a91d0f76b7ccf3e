package com.evtara.media.um.common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.dialog.DialogViewData
import com.evtara.media.um.utils.KEY_SERIALIZED_DATA
import com.evtara.media.um.utils.setVariables
import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController
import com.evtara.media.um.viewmodel.factory.UmViewModelControllerFactory
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.AndroidViewModelProviderFactory
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json
import kotlin.reflect.KClass

/**
 * The base of the user-management screens: shows [binding] bound to the controller's view model,
 * is the controller's navigation delegate while it lives, and hands on a sign-in that a screen it
 * launched through [activityResultLauncher] reports: a success ends this screen with the same
 * result, an error is shown, a cancel leaves it open.
 */
@Instrumented
abstract class BaseViewModelActivity : AppCompatActivity(), UmBaseNavigationDelegate {
    abstract val binding: ViewDataBinding
    abstract val viewModelController: UmBaseViewModelController<*, *>

    val viewModel: ViewModel
        get() = viewModelController.viewModel

    /** The serialized navigation data this screen's intent carries (Intent.extraSerializedData). */
    val extraSerializedData: String?
        get() = intent.getStringExtra(KEY_SERIALIZED_DATA)

    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(AuthenticationResultContract()) { result ->
            when (result) {
                is AuthenticationResultContract.Result.Success -> {
                    setResult(RESULT_OK, AuthenticationResultContract.createResultIntent(result.token))
                    finish()
                }
                is AuthenticationResultContract.Result.Error -> result.errorMessage?.let(::showMessage)
                AuthenticationResultContract.Result.Cancelled -> Unit
            }
        }

    private val controllerFactory: UmViewModelControllerFactory
        get() = UmApp.instance.umServiceLocator.umViewModelControllerFactory

    /**
     * The controller of [kClass] for this screen, kept across configuration changes; the
     * factory's method that makes it builds it the first time, with [serializedData] when given.
     */
    fun <T : UmBaseViewModelController<*, *>> getViewModelController(
        kClass: KClass<T>,
        serializedData: String? = extraSerializedData,
    ): T = AndroidViewModelProviderFactory.get(controllerFactory, this, serializedData, kClass.java)

    /** The orientation the screen asks for; the system's choice unless a screen says otherwise. */
    open fun getLayoutOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /** An error a screen met and went on from. */
    open fun logNonFatal(throwable: Throwable) {
        throwable.printStackTrace()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = getLayoutOrientation()
        setContentView(binding.root)
        binding.setVariables(viewModel, this)
        (viewModelController as UmBaseViewModelController<UmBaseNavigationDelegate, *>).navigationDelegate = this
    }

    override fun onDestroy() {
        (viewModelController as UmBaseViewModelController<UmBaseNavigationDelegate, *>).navigationDelegate = null
        binding.unbind()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            navigateBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun navigateBack() {
        finish()
    }

    /** Starts [activityClass] (a screen the host configured); nothing when none is set. */
    fun navigateTo(activityClass: Class<*>?) {
        activityClass?.let { startActivity(Intent(this, it)) }
    }

    override fun navigateToWebUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            logNonFatal(e)
        }
    }

    /** A dialog of [DialogViewData]; a button hands its action id to the controller. */
    override fun showDialog(serializedData: String) {
        val dialogViewData = Json.decodeFromString(DialogViewData.serializer(), serializedData)
        val builder = AlertDialog.Builder(this)
            .setTitle(dialogViewData.title)
            .setMessage(dialogViewData.message)
        dialogViewData.buttons.forEachIndexed { index, button ->
            val onClick = { viewModelController.handleDialogAction(button.actionId) }
            when (index) {
                0 -> builder.setPositiveButton(button.title) { _, _ -> onClick() }
                1 -> builder.setNegativeButton(button.title) { _, _ -> onClick() }
                else -> builder.setNeutralButton(button.title) { _, _ -> onClick() }
            }
        }
        builder.show()
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
