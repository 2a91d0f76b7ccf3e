/*
 * Builds one team's score-indicator view models from two input streams. The team entity stream
 * drives the name, and the team result stream drives the logo, score and colour. Each property
 * maps its source publisher, so its value is recomputed whenever that stream emits.
 */
package com.evtara.media.sdk.viewmodel.scoreindicator

import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.TeamResult
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.remoteImage
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import org.reactivestreams.Publisher

internal class ScoreIndicatorTeamViewModelImpl(
    team: Publisher<TeamEntity>,
    result: Publisher<TeamResult>,
    genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase
):
    MutableViewModel(),
    ScoreIndicatorTeamViewModel {

    override val logo =
        remoteImage(result.map {
            // Asks the use case for the alternate logo URL of the result's competitor.
            genericTeamGameStatusUseCase.getTeamImageUrl(it.competitor, logoType = LogoType.ALTERNATE)
        })

    override val name = label {
        // The name shows the team abbreviation in upper case.
        text = team.map { it.abbreviation.uppercase() }
    }

    override val score = label {
        // A null score becomes an empty string, so the label shows no text instead of "null".
        text = result.map { it.score?.toString() ?: "" }
    }

    override val color: Publisher<Color> =
        result.map {
            it.competitor?.primaryColor.toColor()
        }

}
