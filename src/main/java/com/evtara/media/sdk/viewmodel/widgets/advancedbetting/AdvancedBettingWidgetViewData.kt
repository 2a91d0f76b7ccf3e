/*
 * Holds everything the advanced betting widget renders: the tab buttons, one row of bet items per
 * competitor, two call-to-action links and a bet slip button. CallToAction pairs a label and an
 * optional url with a confirmation dialog type and a hidden flag, while ButtonAction carries only
 * a label and a hidden flag. The companion supplies two fixed instances, one with no tabs or rows
 * and one with preset tabs and rows.
 */
package com.evtara.media.sdk.viewmodel.widgets.advancedbetting

import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * All five properties are non-null, and data class equality compares the two lists element by
 * element, so two instances built from equal contents are equal.
 */
@Instrumented
data class AdvancedBettingWidgetViewData(
    val buttonViewDataList: List<BettingButtonViewData>,
    val bettingSlipRowViewDataList: List<BettingSlipRowViewData>,
    val addToBettingSlip: CallToAction,
    val seeMoreOdds: CallToAction,
    val betSlipButton: ButtonAction,
) {
    /**
     * url is nullable, although both companion instances set a non-null string; dialogType picks
     * which BettingConfirmationDialogConfiguration type the action is tied to.
     */
    data class CallToAction(
        val text: String,
        val url: String?,
        val dialogType: BettingConfirmationDialogConfiguration.Type,
        val hidden: Boolean,
    )

    /**
     * Has no url or dialog type, only a label and visibility.
     */
    data class ButtonAction(val text: String, val hidden: Boolean)

    companion object {
        /**
         * No tabs and no rows; both actions are visible with empty text and an empty url, and the
         * bet slip button is hidden.
         */
        val INVALID_VIEW_DATA = AdvancedBettingWidgetViewData(
            buttonViewDataList = listOf(),
            bettingSlipRowViewDataList = listOf(),
            addToBettingSlip = CallToAction(
                text = "",
                url = "",
                dialogType = BettingConfirmationDialogConfiguration.Type.ADD_TO_BETTING_SLIP,
                hidden = false
            ),
            seeMoreOdds = CallToAction(
                text = "",
                url = "",
                dialogType = BettingConfirmationDialogConfiguration.Type.VISIT_SPONSOR,
                hidden = false
            ),
            betSlipButton = ButtonAction(text = "", hidden = true)
        )

        /**
         * Two unselected tabs with ids "0" and "1", and two competitor rows with three
         * BetItem.Value entries each; only the see-more-odds action is visible with text, and both
         * action urls are the literal "loading".
         */
        val LOADING_VIEW_DATA = AdvancedBettingWidgetViewData(
            buttonViewDataList = listOf(
                BettingButtonViewData(
                    text = "LIVE",
                    image = null,
                    style = BettingTextStyle.DEFAULT,
                    isSelected = false,
                    id = "0"
                ),
                BettingButtonViewData(
                    text = "GAME",
                    image = null,
                    style = BettingTextStyle.DEFAULT,
                    isSelected = false,
                    id = "1"
                )
            ),
            bettingSlipRowViewDataList = listOf(
                BettingSlipRowViewData(
                    competitorName = "JUV",
                    imageUrl = "",
                    betItems = listOf(
                        BetItem.Value("+500", "ML", "CURRENT"),
                        BetItem.Value("+540", "ML", "CURRENT"),
                        BetItem.Value("O 2.5", "-154", "CURRENT")
                    ),
                    competitorId = "0"
                ),
                BettingSlipRowViewData(
                    competitorName = "ROM",
                    imageUrl = "",
                    betItems = listOf(
                        BetItem.Value("-200", "ML", "CURRENT"),
                        BetItem.Value("-275", "ML", "CURRENT"),
                        BetItem.Value("U 2.5", "+118", "CURRENT")
                    ),
                    competitorId = "1"
                )
            ),
            addToBettingSlip = CallToAction(
                text = "",
                url = "loading",
                dialogType = BettingConfirmationDialogConfiguration.Type.ADD_TO_BETTING_SLIP,
                hidden = true
            ),
            seeMoreOdds = CallToAction(
                text = "See more odds",
                url = "loading",
                dialogType = BettingConfirmationDialogConfiguration.Type.VISIT_SPONSOR,
                hidden = false
            ),
            betSlipButton = ButtonAction(text = "", hidden = true)
        )
    }
}
