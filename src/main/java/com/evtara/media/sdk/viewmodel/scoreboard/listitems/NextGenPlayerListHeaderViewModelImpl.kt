/*
 * Fixed header row for the player list, with four labels whose titles come from the position,
 * drivers, laps and time keys. Each title is read once from I18N at construction and wrapped in a
 * single-value stream, so the header never changes after it is built.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.components.scoreboardLabelHiddenWhenEmpty
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NextGenPlayerListHeaderViewModelImpl(
    i18N: I18N
) : MutableViewModel(), PlayerListHeaderViewModel {

    /**
     * An empty translation makes the label always hidden rather than showing blank text, and the
     * three labels below follow the same rule.
     */
    private val positionText = i18N.get(KWordTranslation.GAME_SINGLE_PLAYER_POS)

    override val positionLabel: LabelViewModel = scoreboardLabelHiddenWhenEmpty(
        positionText.just(),
        alwaysHidden = positionText.isEmpty()
    )

    private val driversText = i18N.get(KWordTranslation.GAME_SINGLE_PLAYER_DRIVERS)

    override val playerLabel = scoreboardLabelHiddenWhenEmpty(
        driversText.just(),
        alwaysHidden = driversText.isEmpty()
    )

    private val lapsText = i18N.get(KWordTranslation.GAME_SINGLE_PLAYER_RACING_LAPS)

    override val dataColumn1Label = scoreboardLabelHiddenWhenEmpty(
        lapsText.just(),
        alwaysHidden = lapsText.isEmpty()
    )

    private val timeText = i18N.get(KWordTranslation.GAME_SINGLE_PLAYER_TIME_RET)

    override val dataColumn2Label = scoreboardLabelHiddenWhenEmpty(
        timeText.just(),
        alwaysHidden = timeText.isEmpty()
    )
}
