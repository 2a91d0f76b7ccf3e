/*
 * Loads the configuration through a retryable data flow once the screen appears, and holds back
 * completion until data is there. While fetches fail, it shows a single retry/exit dialog through
 * the root navigation controller. The dialog's result comes back through onResult. Exit dismisses
 * the flow, while any other action retries the fetch, which feeds a new state into the collection
 * started in onAppear. The retryDialogShown flag is shared by both paths so that only one dialog
 * is up at a time.
 */
package com.zenvazo.grandpool.viewmodel.configuration

import com.zenvazo.grandpool.localization.GPKWordTranslation.Companion.CONFIG_ENFORCER_DIALOG_EXIT
import com.zenvazo.grandpool.localization.GPKWordTranslation.Companion.CONFIG_ENFORCER_DIALOG_MESSAGE
import com.zenvazo.grandpool.localization.GPKWordTranslation.Companion.CONFIG_ENFORCER_DIALOG_RETRY
import com.zenvazo.grandpool.localization.GPKWordTranslation.Companion.CONFIG_ENFORCER_DIALOG_TITLE
import com.zenvazo.grandpool.usecase.GPConfigurationUseCase
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModelImpl
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogButton
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogButtonContent
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogButtonStyle
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogData
import com.zenvazo.grandpool.viewmodel.dialog.getActionId
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResult
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.core.logger.Logger
import org.koin.mp.KoinPlatformTools

@Instrumented
abstract class GPConfigurationEnforcerViewModelImpl(
    i18N: I18N,
    protected val logger: Logger,
    private val configurationUseCase: GPConfigurationUseCase,
    protected val rootNavigationController: GPRootNavigationController,
    coroutineScope: CoroutineScope,
    protected val onAppearCompletion: suspend (Boolean) -> Unit = {}
) : VMDLifecycleViewModelImpl(coroutineScope), GPConfigurationEnforcerViewModel {

    // True until the first state with data reaches onAppearCompletion, so subclasses can tell the
    // first load from later ones.
    protected var firstLoad = true
    // Set when the error dialog is opened and cleared in onResult, so repeated error states do not
    // stack dialogs.
    protected var retryDialogShown = false

    // Each retry() runs fetchConfiguration again and emits its new states to the collector in
    // onAppear.
    private val configurationFlow = RetryableDataFlow(coroutineScope) {
        configurationUseCase.fetchConfiguration()
    }

    // Built once at construction, so the button texts use the language active at that time,
    // upper-cased.
    protected val dialogData = GPDialogData(
        navigationId = GPConfigurationEnforcerDialogId,
        title = i18N[CONFIG_ENFORCER_DIALOG_TITLE],
        subtitle = i18N[CONFIG_ENFORCER_DIALOG_MESSAGE],
        buttons = listOf(
            GPDialogButton(
                id = GPConfigurationEnforcerDialogRetryId,
                content = GPDialogButtonContent(
                    translationKey = CONFIG_ENFORCER_DIALOG_RETRY.translationKey,
                    text = i18N[CONFIG_ENFORCER_DIALOG_RETRY].uppercase(),
                    style = GPDialogButtonStyle.BORDER
                )
            ),
            GPDialogButton(
                id = GPConfigurationEnforcerDialogExitId,
                content = GPDialogButtonContent(
                    translationKey = CONFIG_ENFORCER_DIALOG_EXIT.translationKey,
                    text = i18N[CONFIG_ENFORCER_DIALOG_EXIT].uppercase(),
                    style = GPDialogButtonStyle.FILL
                )
            )
        )
    )

    // Collection runs in a new coroutine on the given scope, so calling onAppear again starts a
    // second collector on the same flow.
    override fun onAppear(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            configurationFlow
                // Ignore pending state for now
                .filter { !it.isPending() }
                .collectLatest { dataState ->
                    when {
                        dataState.isPending() -> {
                            // Not doing anything with it yet
                        }

                        // A state with neither data nor pending status is acted on only if it is
                        // an error; anything else is ignored.
                        !dataState.hasData() -> {
                            if (dataState.isError()) {
                                // If the error is not an Exception, the message ends in "null"
                                // instead of a stack trace.
                                logger.error("Could not fetch configuration: ${(dataState.error() as? Exception)?.let { KoinPlatformTools.getStackTrace(it) }}")

                                if (!retryDialogShown) {
                                    retryDialogShown = true
                                    // Launched in the outer coroutine rather than in this
                                    // collectLatest block, which is cancelled whenever a newer
                                    // state arrives.
                                    launch {
                                        rootNavigationController.navigateToDialog(dialogData)
                                    }
                                }
                            }
                        }

                        else -> {
                            // For example, the first data state calls onAppearCompletion(true),
                            // and every later data state calls onAppearCompletion(false).
                            onAppearCompletion(firstLoad)
                            firstLoad = false
                        }
                    }
                }
        }
    }

    // Results for other navigation ids are ignored.
    override fun onResult(result: VMDNavigationResult) {
        if (result.navigationId == GPConfigurationEnforcerDialogId) {
            // Dialog was dismissed, allow to show it again
            retryDialogShown = false

            // Any action id other than exit, including retry or no id at all, falls through to a
            // new fetch.
            when (result.getActionId()) {
                GPConfigurationEnforcerDialogExitId -> {
                    rootNavigationController.dismissGP()
                }

                else -> {
                    configurationFlow.retry()
                }
            }
        }
    }

    companion object {
        private const val GPConfigurationEnforcerDialogId = "GPConfigurationEnforcerDialogId"
        private const val GPConfigurationEnforcerDialogRetryId = "GPConfigurationEnforcerDialogRetryId"
        private const val GPConfigurationEnforcerDialogExitId = "GPConfigurationEnforcerDialogExitId"
    }
}
