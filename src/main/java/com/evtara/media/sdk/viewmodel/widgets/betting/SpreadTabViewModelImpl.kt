/*
 * Builds the spread tab of the betting widget from one SpreadData value. Each team logo loads from
 * the team's URL with a placeholder. A tap on a logo asks the WidgetsListener to open that team's
 * details. Every column shows a two-line styled text for each team, built by createSpreadValueText
 * from that column's value and points. Before the game, the closed column's title uses the
 * "current" translation. The tab's hidden state comes from the selected flag.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.usecase.widgets.BettingWidgetData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class SpreadTabViewModelImpl(
    widgetsListener: WidgetsListener,
    i18N: I18N,
    spreadData: BettingWidgetData.SpreadData,
    selected: Boolean,
    isPreGame: Boolean
) : MutableViewModel(),
    SpreadTabViewModel {

    /**
     * Kept as fields so the click handlers and the value builders read the same team objects.
     */
    private val firstTeamData = spreadData.firstTeamData
    private val secondTeamData = spreadData.secondTeamData

    /**
     * A tab that is not selected is hidden, and just publishes this fixed flag.
     */
    override val alwaysHidden: Boolean = !selected
    override var hidden: Publisher<Boolean> = just(alwaysHidden)

    override val firstTeamLogo = MutableRawValueImageViewModel(
        rawUrl = firstTeamData.teamLogoUrl,
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER,
        rawAction = ViewModelAction { onFirstTeamClicked(widgetsListener, it) }
    )
    override val secondTeamLogo = MutableRawValueImageViewModel(
        rawUrl = secondTeamData.teamLogoUrl,
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER,
        rawAction = ViewModelAction { onSecondTeamClicked(widgetsListener, it) }
    )

    override val openTitle = MutableRawValueLabelViewModel(
        i18N[KWordTranslation.WIDGET_BETTING_OPEN]
    )

    /**
     * isPreGame only chooses the title key; the column's values come from currentValue and
     * currentPoints in both cases.
     */
    override val closedTitle = MutableRawValueLabelViewModel(
        i18N[if (isPreGame) KWordTranslation.WIDGET_BETTING_CURRENT else KWordTranslation.WIDGET_BETTING_CLOSED]
    )
    override val liveTitle = MutableRawValueLabelViewModel(
        i18N[KWordTranslation.WIDGET_BETTING_LIVE]
    )

    override val firstTeamOpenValue: LabelViewModel = MutableRawValueLabelViewModel(
        rawRichText = createSpreadValueText(firstTeamData.openValue, firstTeamData.openPoints)
    )
    override val secondTeamOpenValue: LabelViewModel = MutableRawValueLabelViewModel(
        rawRichText = createSpreadValueText(secondTeamData.openValue, secondTeamData.openPoints)
    )
    /**
     * The closed column is filled from the current fields, which match the title's "current"
     * wording before the game.
     */
    override val firstTeamClosedValue: LabelViewModel = MutableRawValueLabelViewModel(
        rawRichText = createSpreadValueText(firstTeamData.currentValue, firstTeamData.currentPoints)
    )
    override val secondTeamClosedValue: LabelViewModel = MutableRawValueLabelViewModel(
        rawRichText = createSpreadValueText(secondTeamData.currentValue, secondTeamData.currentPoints)
    )
    override val firstTeamLiveValue: LabelViewModel = MutableRawValueLabelViewModel(
        rawRichText = createSpreadValueText(firstTeamData.liveValue, firstTeamData.livePoints)
    )
    override val secondTeamLiveValue: LabelViewModel = MutableRawValueLabelViewModel(
        rawRichText = createSpreadValueText(secondTeamData.liveValue, secondTeamData.livePoints)
    )

    /**
     * Navigates only when the team has a teamEntity, so a tap on a team without one does nothing.
     */
    private fun onFirstTeamClicked(widgetsListener: WidgetsListener, value: Any?) {
        val teamEntity = firstTeamData.teamEntity
        if (teamEntity != null) widgetsListener.navigateToTeamDetails(teamEntity)
    }

    /**
     * Same rule as the first team: with no teamEntity there is no navigation.
     */
    private fun onSecondTeamClicked(widgetsListener: WidgetsListener, value: Any?) {
        val teamEntity = secondTeamData.teamEntity
        if (teamEntity != null) widgetsListener.navigateToTeamDetails(teamEntity)
    }

    // Points on the first line, the money value in parentheses on the second, each with its own style
    private fun createSpreadValueText(openValue: String, openPoints: String): RichText {
        // Used for the open, current and live figures alike, despite the parameter names.
        val spreadText = "$openPoints\n($openValue)"
        // Example: points "-3.5" and value "110" give "-3.5\n(110)" with length 10, so the point
        // range is 0..4 and the money range is 4..10.
        val spreadPointRange = 0..openPoints.length
        // The money range starts where the points end, so it covers the newline and the
        // parenthesised value up to the text's length.
        val spreadMoneyRange = openPoints.length..spreadText.length
        val spreadRanges = listOf(
            RichTextRange(
                spreadPointRange,
                TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.BETTING_SPREAD_POINTS_TEXT)
            ),
            RichTextRange(
                spreadMoneyRange,
                TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.BETTING_SPREAD_MONEY_TEXT)
            )
        )
        // The text and both ranges go into a single RichText, and the label renders each range in
        // its own appearance.
        return RichText(
            text = spreadText,
            ranges = spreadRanges
        )
    }
}
