package com.evtara.media.sdk.viewmodel.dialog.confirmation

import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.analytics.AnalyticsAggregator
import com.evtara.media.sdk.usecase.analytics.impl.AnalyticsUseCaseImpl
import com.evtara.media.sdk.usecase.analytics.receiver.BaseAnalyticsReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The yes/no dialog the bet slip opens (clear the slip, remove its button): each answer goes back
 * to the screen that opened it, and a confirmation is logged for the page it was opened from.
 */
class ConfirmationDialogViewModelImplTest {

    private class RecordingReceiver : BaseAnalyticsReceiver() {
        val confirmations = mutableListOf<Pair<AnalyticsContext, String>>()
        override fun onDialogConfirmation(analyticsContext: AnalyticsContext, name: String) {
            confirmations += analyticsContext to name
        }
    }

    private val navigationData = ConfirmationDialogNavigationData(
        title = "Clear your slip?",
        description = "All selections will be removed",
        positiveButtonText = "YES",
        negativeButtonText = "NO",
    )
    private val receiver = RecordingReceiver()
    private val results = mutableListOf<ConfirmationDialogListener.DialogResult>()
    private val analyticsContext = MutableStateFlow<AnalyticsContext?>(null)

    private fun dialog() = ConfirmationDialogViewModelImpl(
        navigationData = navigationData,
        analyticsContext = analyticsContext,
        listener = object : ConfirmationDialogListener {
            override fun navigateBack(result: ConfirmationDialogListener.DialogResult) {
                results += result
            }
        },
        analyticsUseCase = AnalyticsUseCaseImpl(AnalyticsAggregator(listOf(receiver))),
        coroutineScope = CoroutineScope(Job() + Dispatchers.Unconfined),
    )

    @Test
    fun positiveAnswersContinueAndLogsTheConfirmationOnTheOpeningPage() {
        val page = AnalyticsContext.CommonPageContext(sectionName = "betslip")
        analyticsContext.value = page
        val dialog = dialog()

        assertEquals("Clear your slip?", dialog.title.text)
        assertEquals("YES", dialog.positiveButton.content.text)
        dialog.positiveButton.actionBlock()

        assertEquals(listOf<ConfirmationDialogListener.DialogResult>(ConfirmationDialogListener.DialogResult.Continue), results)
        assertEquals(listOf<Pair<AnalyticsContext, String>>(page to "YES"), receiver.confirmations)
    }

    @Test
    fun negativeAndDismissAnswerCancelAndLogNothing() {
        val dialog = dialog()

        dialog.negativeButton.actionBlock()
        dialog.onDismiss()

        assertEquals(
            listOf(ConfirmationDialogListener.DialogResult.Cancel, ConfirmationDialogListener.DialogResult.Cancel),
            results,
        )
        assertEquals(emptyList<Pair<AnalyticsContext, String>>(), receiver.confirmations)
    }

    @Test
    fun withoutAnAnalyticsContextTheAnswerStillGoesBack() {
        dialog().positiveButton.actionBlock()

        assertEquals(listOf<ConfirmationDialogListener.DialogResult>(ConfirmationDialogListener.DialogResult.Continue), results)
        assertEquals(emptyList<Pair<AnalyticsContext, String>>(), receiver.confirmations)
    }
}
