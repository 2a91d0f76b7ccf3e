/*
 * Turns an event marking group into TimelineSheetContent from the group's sheet data. The
 * competitor supplies the logo and the brand-localized name. Each play becomes a row with its
 * time, an icon from mapEventTypeToImage, a formatted player name and a brand-localized
 * description. The logo follows the theme's default logo type within the given scope, with
 * LogoType.REGULAR as the starting type. The close button shows a fixed close icon with a
 * localized accessibility label and calls onClose.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases
import com.evtara.media.sdk.viewmodel.timeline.data.TimelineData
import com.evtara.media.utils.extensions.mapToStateFlowLazily
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Factory

/**
 * Koin's Factory annotation gives every injection a new instance.
 */
@Factory
class TimelineSheetContentFactoryImpl(
    private val brand: Brand,
    private val translation: I18N,
    private val imageProviderUseCase: ImageProviderUseCase,
    gameStatusUseCases: GameStatusUseCases
) : TimelineSheetContentFactory {

    /**
     * Only this use case is kept from the bundle; it formats player names for plays that carry
     * player details.
     */
    private val genericTeamGameStatusUseCase = gameStatusUseCases.genericTeamGameStatusUseCase

    /**
     * Plays without player details get an empty player name rather than null, and rows keep the
     * order of group.sheetData.plays.
     */
    override fun create(
        group: TimelineData.EventMarkingGroup,
        onClose: () -> Unit,
        coroutineScope: CoroutineScope,
        themeProvider: ThemeProvider
    ): TimelineSheetContent = TimelineSheetContent(
        teamLogo = themeProvider.defaultLogoType().mapToStateFlowLazily(coroutineScope, LogoType.REGULAR) { logoType ->
            imageProviderUseCase.getCompetitorImage(group.sheetData.competitor, logoType)
        },
        teamName = group.sheetData.competitor.localizedName[brand],
        closeButton = PilotButton(
            stateFlowOf(
                PilotLocalImageContent(ZenvaZoImageResources.CLOSE, translation[KWordTranslation.ACCESSIBILITY_CLOSE])
            )
        ) { onClose() },
        plays = group.sheetData.plays.map { play ->
            TimelineSheetPlayContent(
                time = play.time,
                playIcon = PilotLocalImageContent(mapEventTypeToImage(play.type)),
                playerName = play.playerDetails?.let(genericTeamGameStatusUseCase::formatPlayerName).orEmpty(),
                playDescription = play.localizedDescription[brand]
            )
        }
    )
}
