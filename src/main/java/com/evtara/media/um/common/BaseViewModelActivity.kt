package com.evtara.media.um.common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import coil.load
import com.evtara.media.um.android.R
import com.evtara.media.um.android.databinding.ViewCreatePasswordBinding
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.dialog.DialogViewData
import com.evtara.media.um.utils.KEY_SERIALIZED_DATA
import com.evtara.media.um.utils.setVariables
import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController
import com.evtara.media.um.view.UmLoadingButton
import com.evtara.media.um.viewmodel.common.UmLoadingButtonViewModel
import com.evtara.media.um.viewmodel.component.UmMultiLabelButtonViewModel
import com.evtara.media.um.viewmodel.password.UmPasswordViewModel
import com.evtara.media.um.viewmodel.factory.UmViewModelControllerFactory
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.InputTextViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListBinding
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.bindAction
import com.dralanor.trikot.viewmodels.bindViewModel
import com.dralanor.trikot.viewmodels.resourceId
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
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
        // The navigation bar's logo, on the screens whose layout shows it (drawn through the app's image provider).
        binding.root.findViewById<ImageView>(R.id.nav_bar_logo)?.let { bindImage(it, viewModelController.navigationBarViewModel.navigationBarImage) }
    }

    /** Shows [image] in [view]: the drawable that the app's image provider gives for it. */
    fun bindImage(view: ImageView, image: ImageViewModel?) = com.evtara.media.um.common.bindImage(view, image, this)

    /** Binds a [UmLoadingButton]: its text, its tap, and its spinner while the action runs. */
    fun bindLoadingButton(button: UmLoadingButton, viewModel: UmLoadingButtonViewModel) {
        ButtonViewModelBinder.bind(button, viewModel, LifecycleOwnerWrapper(this))
        LabelViewModelBinder.bind(button.text, viewModel, LifecycleOwnerWrapper(this))
        viewModel.loading.observe(this, button::setLoading)
    }

    /** Binds a button of two labels: its labels, its visibility and its tap. */
    fun bindMultiLabelButton(button: View, firstLabel: TextView, secondLabel: TextView, viewModel: UmMultiLabelButtonViewModel) {
        val owner = LifecycleOwnerWrapper(this)
        button.bindViewModel(viewModel, owner)
        button.bindAction(viewModel, owner)
        LabelViewModelBinder.bind(firstLabel, viewModel.firstLabel, owner)
        LabelViewModelBinder.bind(secondLabel, viewModel.secondLabel, owner)
    }

    /** Binds the new password's form (view_create_password): the field, shown or hidden, its label, error and button. */
    fun bindPassword(form: ViewCreatePasswordBinding, viewModel: UmPasswordViewModel) {
        val owner = LifecycleOwnerWrapper(this)
        LabelViewModelBinder.bind(form.passwordLabel, viewModel.passwordLabel, owner)
        InputTextViewModelBinder.bind(form.passwordInput, viewModel.passwordInput, owner)
        ButtonViewModelBinder.bind(form.showPasswordButton, viewModel.showPasswordButton, owner)
        viewModel.shouldShowPassword.observe(this) { shown ->
            form.passwordInput.transformationMethod = if (shown) null else PasswordTransformationMethod.getInstance()
        }
        // The rules, met or not as the password is typed: the list's adapter (the screen's) binds each row.
        ListBinding.bind(form.rules, viewModel.rules)
        LabelViewModelBinder.bind(form.errorLabel, viewModel.errorLabel, owner)
        bindLoadingButton(form.createButton, viewModel.createButton)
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

/**
 * Shows [image] in [view] while [owner] is started: the drawable that the app's image provider gives for it, else the
 * image at its url (the legal footer's logo, a TV provider's), loaded with coil behind its placeholder.
 */
fun bindImage(view: ImageView, image: ImageViewModel?, owner: LifecycleOwner) {
    image?.imageFlow(ImageWidth(0), ImageHeight(0))?.observe(owner) { flow ->
        fun drawable(resource: TrikotImageResource?) = resource?.resourceId(view.context)?.let { ContextCompat.getDrawable(view.context, it) }
        val url = flow.url
        if (flow.imageResource == null && !url.isNullOrBlank()) {
            view.load(url) { placeholder(drawable(flow.placeholderImageResource)) }
        } else {
            view.setImageDrawable(drawable(flow.imageResource))
        }
    }
}
