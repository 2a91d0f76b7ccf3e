/*
 * Defines the contract for one substitution row in the soccer plays list. It extends
 * SoccerPlayListItemViewModel and passes every constructor argument straight to it. It adds three
 * abstract members for the player being replaced, the row shading and the trade arrows image.
 */
package com.evtara.media.sdk.viewmodel.widgets.soccerplays.substitutions

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.widgets.NextGenSubstitution
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.soccerplays.SoccerPlayListItemViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class SubstitutionListItemViewModel(
    team: Competitor,
    widgetsListener: WidgetsListener,
    configurationUseCase: ConfigurationUseCase,
    substitution: NextGenSubstitution,
    logoType: LogoType
) : SoccerPlayListItemViewModel(team, widgetsListener, configurationUseCase, substitution, logoType) {

    /**
     * The label for the player leaving the field. The shared play data goes to the parent class.
     */
    abstract val replacedPlayerNameLabel: LabelViewModel

    /**
     * Chosen by whoever builds the row, so that adjacent rows can be shaded differently.
     */
    abstract val isDarkRow: Boolean

    abstract val tradeArrows: ImageViewModel
}
