/*
 * Supplies fixed content for the bet slip page, always the empty-page variant wrapped as a
 * DataState. The only state is two per-instance fields. warningDisplayed is copied into the
 * removed-warning view data each time getContent builds it, and resetWarning clears it.
 * userDismissedWarning sets the warningDismissed state flow.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.getDataStateValue
import com.evtara.media.sdk.usecase.betting.BetSlipContentUseCase
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipRemovedWarningViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipEmptyPageContentViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageContentViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

public class BetSlipContentUseCasePreview : BetSlipContentUseCase {
    /**
     * Read when getContent runs, so an emitted value keeps the flag as it stood at that call. A
     * later resetWarning changes only data built by subsequent calls.
     */
    private var warningDisplayed: Boolean = false

    /**
     * Starts at false. A StateFlow treats setting an equal value as no change, so repeated
     * dismissals after the first produce no new emission.
     */
    private val warningDismissed: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(false)

    public override fun getContent(
        themeProvider: ThemeProvider,
        isVisible: Flow<Boolean>,
    ): Flow<DataState<BetSlipPageContentViewData, Throwable>> {
        // Emits once and completes, with themeProvider and isVisible unused. getDataStateValue
        // wraps the view data in a DataState for the declared return type.
        return flowOf(
            BetSlipEmptyPageContentViewData(
                "heading",
                "subheading",
                "emphasis",
                "footnotes",
                null,
                BetSlipRemovedWarningViewData(this.warningDisplayed,
                    AccessibilityViewData("Close Warning"))
            ).getDataStateValue()
        )
    }

    public override fun resetWarning() {
        this.warningDisplayed = false
    }

    public override fun userDismissedWarning() {
        this.warningDismissed.value = true
    }
}
