/*
 * Hosts a Compose dialog inside an activity, animates it in and out, and passes a typed result
 * back to the caller. Content keeps one MutableTransitionState that starts hidden and targets
 * visible. Back press, finishAfterDialogTransition, or a subclass calling that method from
 * onTouchOutside set the target to hidden, and finish runs only once the exit animation has also
 * reached hidden. ResultContract turns result codes and JSON extras into Cancelled, Error or
 * Success. ResultHelper registers that contract on an activity or fragment and sends each outcome
 * to the right callback.
 */
package ca.talveno.mobile.android.common.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import ca.talveno.mobile.android.common.composable.SportsDialogFrame
import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModelController
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.utils.TransitionUtils
import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

abstract class BaseComposeDialogActivity<VMC : BaseDeclarativeViewModelController<VM, N>, VM : VMDViewModel, N : VMDNavigationDelegate, R> :
    BaseComposeActivity<VMC, VM, N>() {

    // No-op until the dialog state has been created
    private var dismissTransition: () -> Unit = {}

    @SuppressLint("RememberReturnType")
    @Composable
    final override fun Content(viewModel: VM) {
        // The state is remembered, so it is built once per composition and keeps its value across
        // recompositions; building it also points dismissTransition at it.
        val dialogState = remember {
            MutableTransitionState(false).apply { targetState = true }
                .also { dismissTransition = { it.targetState = false } }
        }
        // On first composition the current state is false but the target is true, so this does not
        // fire; it fires only after a dismissal's exit animation has finished.
        if (!dialogState.targetState && !dialogState.currentState) {
            finish()
            return
        }

        // Back starts the exit animation rather than finishing at once, so the dialog still
        // animates out.
        BackHandler { dialogState.targetState = false }

        SportsDialogFrame(
            visibleState = dialogState,
            onDismiss = ::onTouchOutside,
            content = {
                DialogContent(viewModel)
            },
        )
    }

    @Composable
    protected abstract fun ColumnScope.DialogContent(viewModel: VM)

    override fun finish() {
        super.finish()
        TransitionUtils.overrideTransition(this, 1, 0, 0)
    }

    /**
     * Before Content has composed once, dismissTransition is still the empty lambda and this call
     * does nothing.
     */
    fun finishAfterDialogTransition() {
        dismissTransition()
    }

    protected abstract fun onTouchOutside()

    override fun setLayoutOrientation(): Boolean {
        return Build.VERSION.SDK_INT != Build.VERSION_CODES.O
    }

    /**
     * Decodes with the same JSON parser that createResultIntent encodes with, so the R type and
     * serializer on both sides must match.
     */
    class ResultContract<R>(private val serializer: KSerializer<R>) :
        ActivityResultContract<Intent, ResultContract.Result>() {
        sealed interface Result {
            object Cancelled : Result
            data class Error(val errorMessage: String?) : Result
            data class Success<R>(val result: R) : Result
        }

        /**
         * The caller's intent is launched unchanged.
         */
        override fun createIntent(context: Context, input: Intent): Intent = input
        override fun parseResult(
            resultCode: Int,
            intent: Intent?,
        ): Result {
            return when (resultCode) {
                // RESULT_OK with no result extra throws IllegalStateException from error() instead
                // of returning a result.
                Activity.RESULT_OK -> Result.Success(
                    result = intent?.getStringExtra(EXTRA_RESULT)
                        ?.let { JsonParserFactory.navigation.decodeFromString(serializer, it) }
                        ?: error("Could not get result")
                )
                // RESULT_FIRST_USER marks a failure; the message is null when createErrorIntent
                // was given null. Any other code, including RESULT_CANCELED, maps to Cancelled.
                Activity.RESULT_FIRST_USER -> Result.Error(
                    errorMessage = intent?.getStringExtra(EXTRA_ERROR_MESSAGE)
                )
                else -> Result.Cancelled
            }
        }

        companion object {
            /**
             * R is reified so serializer<R>() can find its serializer; the caller must pair this
             * intent with RESULT_OK.
             */
            inline fun <reified R> createResultIntent(result: R): Intent {
                return Intent().apply {
                    putExtra(EXTRA_RESULT, JsonParserFactory.navigation.encodeToString(serializer<R>(), result))
                }
            }

            /**
             * Meant to be paired with RESULT_FIRST_USER; a null message adds no extra at all.
             */
            internal fun createErrorIntent(errorMessage: String?): Intent {
                return Intent().apply {
                    errorMessage?.let { putExtra(EXTRA_ERROR_MESSAGE, it) }
                }
            }

            const val EXTRA_RESULT = "ca.talveno.mobile.android.result"
            const val EXTRA_ERROR_MESSAGE = "ca.talveno.mobile.android.error"
        }
    }

    class ResultHelper<R> {
        private val launcher: ActivityResultLauncher<Intent>

        // Provider to allow for checking non-null Activity at the time of launching,
        // which may still be null when the helper is constructed
        private val activityProvider: () -> ComponentActivity?

        constructor(
            activity: ComponentActivity,
            serializer: KSerializer<R>,
            resultCallback: (R) -> Any,
            errorCallback: (String?) -> Any = {},
        ) {
            // registerForActivityResult has to be called before the activity is started, so the
            // helper must be constructed early, such as during field initialization.
            launcher = activity.registerForActivityResult(
                ResultContract(serializer),
                createResultCallback(resultCallback, errorCallback),
            )
            activityProvider = { activity }
        }

        @Suppress("unused")
        constructor(
            fragment: Fragment,
            serializer: KSerializer<R>,
            resultCallback: (R) -> Any,
            errorCallback: (String?) -> Any = {},
        ) {
            launcher = fragment.registerForActivityResult(
                ResultContract(serializer),
                createResultCallback(resultCallback, errorCallback),
            )
            activityProvider = { fragment.activity }
        }

        /**
         * Success is read with a star type, so the cast trusts that this contract was built with
         * the serializer for R.
         */
        @Suppress("UNCHECKED_CAST")
        private fun createResultCallback(
            resultCallback: (R) -> Any,
            errorCallback: (String?) -> Any,
        ) = ActivityResultCallback<ResultContract.Result> { result ->
            when (result) {
                is ResultContract.Result.Success<*> -> resultCallback(result.result as R)
                is ResultContract.Result.Error -> errorCallback(result.errorMessage)
                // Cancellation calls neither callback.
                ResultContract.Result.Cancelled -> Unit
            }
        }

        /**
         * After launching, the transition is overridden on the host activity; if the fragment has
         * no activity yet, that step is skipped.
         */
        fun launch(intent: Intent) {
            launcher.launch(intent)
            activityProvider()?.let { TransitionUtils.overrideTransition(it, 0, 0, 0) }
        }
    }
}
