/*
 * Builds the baseball-specific parts of a team game status on top of the generic team game status
 * logic: the center title, the colour of each diamond base and the accessibility text for runners
 * and status. Game status arrives in two shapes, GameStatusEvent and NextGenGameStatus, which
 * store outs and base runners differently. The outCount extension and the two diamond subclasses
 * turn either shape into the same values (an out count and a list of occupied base numbers). The
 * rendering and accessibility methods then use only those values.
 */
package com.evtara.media.sdk.usecase.impl.gamestatus

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.extensions.filterValuesNotNull
import com.evtara.media.sdk.extensions.mapOfNotNull
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.extensions.toLocalizedOrdinalString
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.SealedTeamEventStatus
import com.evtara.media.sdk.repository.VideoPlaybackRepository
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.evtara.media.sdk.usecase.HighlightsUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.BaseballGameStatusUseCase
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelType
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import org.koin.core.annotation.Single

/**
 * Every dependency is handed to the parent class; the brand and i18N used in this class's body are
 * read through it.
 */
@Single
internal class BaseballGameStatusUseCaseImpl(
    videoPlaybackRepository: VideoPlaybackRepository,
    configurationUseCase: ConfigurationUseCase,
    sportEventsRepositoryMapper: SportEventsRepositoryMapper,
    imageProviderUseCase: ImageProviderUseCase,
    highlightsUseCase: HighlightsUseCase,
    environmentUseCase: EnvironmentUseCase,
    brand: Brand,
    timezoneOffsetProvider: TimezoneOffsetProvider,
    dateFormatterFactory: DateFormatterFactory,
    i18N: I18N,
) : GenericTeamGameStatusUseCaseImpl(
    videoPlaybackRepository,
    configurationUseCase,
    sportEventsRepositoryMapper,
    imageProviderUseCase,
    highlightsUseCase,
    environmentUseCase,
    brand,
    timezoneOffsetProvider,
    dateFormatterFactory,
    i18N,
),
    BaseballGameStatusUseCase {
    /**
     * Null when the event carries no baseball data, which makes getCenterText fall back to the
     * status alone.
     */
    private val SealedTeamEventStatus.outCount: Int?
        get() =
            when (this) {
                is SealedGameEventStatus.GameStatusEvent ->
                    eventSpecificData?.outs
                is SealedGameEventStatus.NextGenGameStatus ->
                    event.baseballData?.status
            }

    private fun createOutsText(
        outNumber: Int,
        firstHalfTitle: String,
    ): RichText {
        // Only counts above 1 take the plural key, so 0 and 1 both use BASEBALL_OUT; for example,
        // 2 selects BASEBALL_OUTS.
        val outs = i18N.get(if (outNumber > 1) KWordTranslation.BASEBALL_OUTS else KWordTranslation.BASEBALL_OUT)
        // The non-breaking space keeps the number and its word together when the title wraps.
        val secondHalfTitle = "$outNumber\u00A0$outs"

        val text = "$firstHalfTitle $secondHalfTitle"
        return RichText(
            text = text,
            ranges =
                listOf(
                    RichTextRange(
                        range = text.rangeOf(firstHalfTitle),
                        transform =
                            TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.GAME_STATUS_BASEBALL_TITLE_FIRST_HALF),
                    ),
                    RichTextRange(
                        range = text.rangeOf(secondHalfTitle),
                        transform =
                            TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.GAME_STATUS_BASEBALL_TITLE_SECOND_HALF),
                    ),
                ),
        )
    }

    /**
     * Used when no out count exists; the whole status is drawn in the first-half style only.
     */
    private fun createStatusText(gameStatusEvent: SealedTeamEventStatus) =
        richText(
            gameStatusEvent.localizedGameStatus.getTranslatedValue(brand.locale),
            TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.GAME_STATUS_BASEBALL_TITLE_FIRST_HALF),
        )

    /**
     * Red marks an occupied base and grey marks an empty one.
     */
    override fun getBaseColor(hasPlayerOnBase: Boolean): ZenvaZoColorResource {
        return if (hasPlayerOnBase) ZenvaZoColorResource.BASEBALL_DIAMOND_RED else ZenvaZoColorResource.BASEBALL_DIAMOND_GREY
    }

    override fun getCenterText(gameStatusEvent: SealedTeamEventStatus): RichText {
        val outNumber =
            gameStatusEvent.outCount
        // Outs are appended to the translated status only when the event supplies them.
        return if (outNumber != null) {
            createOutsText(outNumber, gameStatusEvent.localizedGameStatus.getTranslatedValue(brand.locale))
        } else {
            createStatusText(gameStatusEvent)
        }
    }

    /**
     * This flag also decides whether sportsSpecificAccessibility describes runners at all.
     */
    override fun shouldDisplayDiamonds(gameStatusEvent: SealedTeamEventStatus): Boolean {
        return gameStatusEvent.status.inProgress
    }

    override fun sportsSpecificAccessibility(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedTeamEventStatus,
        type: TeamGameViewModelType,
        firstTeam: TeamEntity,
        secondTeam: TeamEntity,
    ): String? {
        // Outside an in-progress game no runner description is produced and the result is null.
        return if (shouldDisplayDiamonds(gameStatusEvent)) {
            when (gameStatusEvent) {
                is SealedGameEventStatus.GameStatusEvent -> {
                    // In this shape a base counts as occupied when its player id is non-null,
                    // whatever its value.
                    PlayerOnBaseDiamond(
                        gameStatusEvent.eventSpecificData?.playerIdFirstBase,
                        gameStatusEvent.eventSpecificData?.playerIdSecondBase,
                        gameStatusEvent.eventSpecificData?.playerIdThirdBase,
                    ).getRunnerAccessibility(brand, i18N)
                }
                is SealedGameEventStatus.NextGenGameStatus -> {
                    // In this shape bases are boolean flags at indexes 0 to 2; a null list, a
                    // short list or a false entry all mean that base is empty.
                    BaseFlagsDiamond(
                        gameStatusEvent.event.baseballData?.bases,
                    ).getRunnerAccessibility(brand, i18N)
                }
            }
        } else {
            null
        }
    }

    override fun statusAccessibility(gameStatusEvent: SealedTeamEventStatus): String? {
        return when {
            // The game-time branch is checked first and yields the full center text, outs
            // included; both branches need a non-empty localized status, otherwise the result is
            // null.
            shouldDisplayGameTime(gameStatusEvent) && gameStatusEvent.localizedGameStatus.get(brand).length > 0 ->
                getCenterText(gameStatusEvent).text
            shouldDisplayGameStatus(gameStatusEvent) && gameStatusEvent.localizedGameStatus.get(brand).length > 0 ->
                gameStatusEvent.localizedGameStatus.get(brand)
            else -> null
        }
    }

    // Base numbers (1 to 3) that have a runner on them, in base order
    private abstract class BaseballDiamondBase {
        /**
         * Holds base numbers in ascending order, so index 0 is the lowest occupied base.
         */
        abstract val occupiedBases: List<Int>
        val occupiedCount: Int
            get() = occupiedBases.size

        /**
         * The occupied count goes to the translation as its count argument, and only the first two
         * occupied bases are named. With runners on first and third, first_base_number is the
         * ordinal of 1 and second_base_number is the ordinal of 3. Keys whose base is absent are
         * dropped before the pairs are spread into the call.
         */
        fun getRunnerAccessibility(
            brand: Brand,
            i18N: I18N,
        ): String =
            i18N.t(
                KWordTranslation.BASEBALL_DIAMOND_RUNNER_ACCESSIBILITY,
                occupiedCount,
                *mapOf(
                    "first_base_number" to occupiedBases.getOrNull(0)?.toLocalizedOrdinalString(brand),
                    "second_base_number" to occupiedBases.getOrNull(1)?.toLocalizedOrdinalString(brand),
                ).filterValuesNotNull()
                    .entries
                    .map { it.key to it.value }
                    .toTypedArray(),
            )

        companion object
    }

    private class PlayerOnBaseDiamond(
        firstBase: String?,
        secondBase: String?,
        thirdBase: String?,
    ) : BaseballDiamondBase() {
        /**
         * Computed once at construction; for example, ids present on second and third only give
         * [2, 3].
         */
        override val occupiedBases =
            listOfNotNull(
                1.takeIf { firstBase != null },
                2.takeIf { secondBase != null },
                3.takeIf { thirdBase != null },
            )
    }

    private class BaseFlagsDiamond(private val rawFlags: List<Boolean>?) : BaseballDiamondBase() {
        /**
         * Computed once at construction; for example, flags [true, false, true] give [1, 3].
         */
        override val occupiedBases =
            listOfNotNull(
                1.takeIf { rawFlags?.getOrNull(0) == true },
                2.takeIf { rawFlags?.getOrNull(1) == true },
                3.takeIf { rawFlags?.getOrNull(2) == true },
            )
    }
}
