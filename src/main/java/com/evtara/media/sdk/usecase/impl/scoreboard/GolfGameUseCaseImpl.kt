/*
 * Builds the golf leaderboard content for a game-status screen. It turns a golf event into a flat
 * list of row view models, with optional "notables" and projected-cut divider rows, and into
 * styled header texts: date, club name, and par and yards. It also supplies column labels and
 * accessibility strings that depend on whether play has not started or is in progress. Event data
 * arrives in two shapes, `GameStatusEvent` and `NextGenTournament`, and each method reads the
 * course and cut data from whichever shape it gets. Every header text is a `Publisher<RichText>`
 * whose string is fixed when the method is called, while its styling follows each emission of the
 * light-contrast flag.
 */
package com.evtara.media.sdk.usecase.impl.scoreboard

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.nextgensports.PlayerEventStats
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.toPlayerEventStats
import com.evtara.media.sdk.repository.VideoPlaybackRepository
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.impl.gamestatus.GenericGameStatusUseCaseImpl
import com.evtara.media.sdk.usecase.scoreboard.GolfGameUseCase
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.DataColumnType
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.DividerNotablesListItemViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.DividerProjectedCutListItemViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.GolferListViewModelImpl
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.HeaderSize
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Registered with Koin as a single instance. Most dependencies go straight to
 * `GenericGameStatusUseCaseImpl`; the date formatter factory and `I18N` are also kept as private
 * fields for the golf-specific texts and row view models built here.
 */
@Single
internal class GolfGameUseCaseImpl(
    videoPlaybackRepository: VideoPlaybackRepository,
    configurationUseCase: ConfigurationUseCase,
    sportEventsRepositoryMapper: SportEventsRepositoryMapper,
    imageProviderUseCase: ImageProviderUseCase,
    environmentUseCase: EnvironmentUseCase,
    private val dateFormatterFactory: DateFormatterFactory,
    private val i18N: I18N
) : GenericGameStatusUseCaseImpl(
    videoPlaybackRepository,
    configurationUseCase,
    sportEventsRepositoryMapper,
    imageProviderUseCase,
    dateFormatterFactory,
    environmentUseCase,
    i18N
),
    GolfGameUseCase {
    /**
     * Returns one flat list where each player contributes its own row plus up to two dividers. A
     * notables divider can come before the row and a projected-cut divider can come before or
     * after it; the per-player lists are joined by `flatten()`.
     */
    override fun getPlayerList(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        notablePlayerIds: List<String>,
        nbPlayersToDisplay: Int,
        firstNotablePlayerIndex: Int?,
        brand: Brand,
        timezoneOffsetProvider: TimezoneOffsetProvider,
        dataColumn1Type: Publisher<DataColumnType>,
        dataColumn2Type: Publisher<DataColumnType>,
        displayProjectedCutDivider: Boolean
    ): List<ListItemViewModel> {
        // Mutable across the `mapIndexed` loop. It starts true only when a cut is known and is
        // cleared once a cut divider has been added, so the list holds at most one cut divider.
        var showProjectedCutDivider = false
        // `Integer.MAX_VALUE` is the "no projected cut" sentinel. It stays in place when
        // `eventSpecificData` or its `projectedCut` is null.
        var projectedCutValue: Int = Integer.MAX_VALUE
        var localizedProjectedCutDisplay: LocalizeText? = null
        // Only `GameStatusEvent` carries projected-cut data. For `NextGenTournament` the three
        // variables above keep their defaults, so no cut divider is ever produced for it.
        val playerStatsList = when (gameStatusEvent) {
            is SealedGameEventStatus.GameStatusEvent -> {
                projectedCutValue = gameStatusEvent.eventSpecificData?.projectedCut ?: projectedCutValue
                // Derived from the sentinel rather than from nullness, so a cut read from the data
                // disables the divider only if it equals `Integer.MAX_VALUE` itself.
                showProjectedCutDivider = projectedCutValue != Integer.MAX_VALUE
                localizedProjectedCutDisplay = gameStatusEvent.eventSpecificData?.localizedProjectedCutDisplay
                // Legacy player status entries are converted to `PlayerEventStats`, so both
                // branches yield the same element type for the loop below.
                gameStatusEvent.playerEventStatsList.map { it.toPlayerEventStats() }
            }
            is SealedGameEventStatus.NextGenTournament -> gameStatusEvent.playersStats
        }

        return playerStatsList
            .mapIndexed { index, playerEventStats ->
                val listItem = mutableListOf<ListItemViewModel>()
                // A null `firstNotablePlayerIndex`, or one outside the list's indices, never
                // matches an index, so no notables divider appears.
                if (index == firstNotablePlayerIndex) {
                    listItem.add(
                        DividerNotablesListItemViewModel(
                            "playerListNotablePlayers",
                            i18N
                        )
                    )
                }

                // The score is the brand-specific total display text parsed as an integer. Text
                // that does not parse gives null, and that player can never trigger the cut
                // divider.
                val playerScore = playerEventStats.golfStats?.localizeScoreTotalDisplay?.get(brand)?.toIntOrNull()
                // Places the divider above the first player whose score is strictly greater than
                // the cut. Example: with cut 2 and scores -3, 2, 3, the divider goes between the
                // second and third rows, because 2 is not greater than 2. This placement does not
                // check `displayProjectedCutDivider`.
                if (showProjectedCutDivider &&
                    playerScore != null &&
                    playerScore > projectedCutValue
                ) {
                    // Cleared before adding so that no later player inserts a second cut divider.
                    showProjectedCutDivider = false
                    listItem.add(
                        DividerProjectedCutListItemViewModel(
                            "playerProjectedCutsListDivider",
                            projectedCutValue,
                            localizedProjectedCutDisplay
                                ?.getTranslatedValue(brand.locale).orDefault(),
                            i18N
                        )
                    )
                }

                // Each player row receives the stats, the whole event, this use case instance, the
                // brand, both column-type streams, the formatter factory and `I18N`.
                listItem.add(
                    GolferListViewModelImpl(
                        playerEventStats,
                        gameStatusEvent,
                        this,
                        brand,
                        dataColumn1Type,
                        dataColumn2Type,
                        dateFormatterFactory,
                        i18N
                    )
                )

                // Reached with the flag still true only when no player's score exceeded the cut.
                // In that case, and only if `displayProjectedCutDivider` is set, the divider goes
                // after the last row. Example: with cut 5 and scores 1, 2, 3, the list ends with
                // the divider.
                if (showProjectedCutDivider &&
                    index == playerStatsList.size - 1 &&
                    displayProjectedCutDivider
                ) {
                    // Cleared for consistency with the earlier branch; this is the final
                    // iteration, so nothing else reads the flag afterwards.
                    showProjectedCutDivider = false
                    listItem.add(
                        DividerProjectedCutListItemViewModel(
                            "playerProjectedCutsListDivider",
                            projectedCutValue,
                            localizedProjectedCutDisplay
                                ?.getTranslatedValue(brand.locale).orDefault(),
                            i18N
                        )
                    )
                }
                // Each player's list has one to three items: the optional notables divider, the
                // optional cut divider above, the row itself, and the optional cut divider below.
                listItem
            }.flatten()
    }

    /**
     * Produces "<date label> <short date>", with the label and the date styled separately. The
     * text is built once, and only the appearance resources change with the contrast flag.
     */
    override fun getTopLeftDate(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        brand: Brand,
        timezoneOffsetProvider: TimezoneOffsetProvider,
        useLightContrast: Publisher<Boolean>
    ): Publisher<RichText> {

        // The string template turns the `I18N` lookup into a plain `String`, so the same value is
        // used both in the text and in the `rangeOf` search.
        val dateLabelText = "${i18N[KWordTranslation.DATE]}"
        // When `dateGMT` cannot be formatted and the formatter returns null, the date becomes an
        // empty string. The text is then the label followed by a space.
        val dateText = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.ShortDate)
            .formatNullableDate(
                gameStatusEvent.dateGMT,
                true
            ) ?: ""
        val entireText = "$dateLabelText $dateText"

        // The ranges are recomputed on every emission even though `entireText` does not change;
        // only the light or regular resource choice depends on `useLight`.
        return useLightContrast.map { useLight ->
            val dateLabelRange = entireText.rangeOf(dateLabelText)
            // Assumes the date text can be located inside `entireText` separately from the label,
            // since each range is found by searching the whole string.
            val dateRange = entireText.rangeOf(dateText)
            RichText(
                entireText,
                listOf(
                    RichTextRange(
                        dateLabelRange,
                        TextAppearanceResourceTransform(
                            if (useLight) {
                                ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_LABEL_LIGHT
                            } else {
                                ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_LABEL
                            }
                        )
                    ),
                    RichTextRange(
                        dateRange,
                        TextAppearanceResourceTransform(
                            if (useLight) {
                                ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_TEXT_LIGHT
                            } else {
                                ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_TEXT
                            }
                        )
                    )
                )
            )
        }
    }

    /**
     * Large only when a course exists with both par and yards. This matches
     * `topLeftAdditionalInfo2`, which shows its line only in that same case; otherwise the header
     * is Medium.
     */
    override fun headerSize(gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus): HeaderSize {
        val golfCourse = when (gameStatusEvent) {
            is SealedGameEventStatus.GameStatusEvent -> gameStatusEvent.eventSpecificData?.golfCourse
            is SealedGameEventStatus.NextGenTournament -> gameStatusEvent.golfCourse
        }

        return if (golfCourse != null) {
            if (golfCourse.par != null && golfCourse.yards != null) {
                HeaderSize.Large
            } else {
                HeaderSize.Medium
            }
        } else {
            HeaderSize.Medium
        }
    }

    /**
     * The top-right slot is always a single empty rich text for golf, whatever the event or
     * contrast.
     */
    override fun getTopRightInfoText(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        brand: Brand,
        timezoneOffsetProvider: TimezoneOffsetProvider,
        useLightContrast: Publisher<Boolean>
    ): Publisher<RichText> = just(richText())

    /**
     * Shows "<course label> <club name>" when a club name is known, and otherwise emits one empty
     * rich text. It reuses the date label and date text styles.
     */
    override fun topLeftAdditionalInfo1(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        useLightContrast: Publisher<Boolean>
    ): Publisher<RichText> {
        // For `NextGenTournament` the course is read without a safe call, so only the club name
        // can be null there. For `GameStatusEvent` the specific data and the course can also be
        // null.
        val clubName: String? = when (gameStatusEvent) {
            is SealedGameEventStatus.GameStatusEvent -> gameStatusEvent.eventSpecificData?.golfCourse?.clubName
            is SealedGameEventStatus.NextGenTournament -> gameStatusEvent.golfCourse.clubName
        }

        return if (clubName != null) {
            val courseLabelText = "${i18N[KWordTranslation.GAME_SINGLE_PLAYER_COURSE]}"
            val entireText = "$courseLabelText $clubName"

            useLightContrast.map { useLight ->
                val dateLabelRange = entireText.rangeOf(courseLabelText)
                // These ranges are named after dates but cover the course label and the club name,
                // styled like the date label and the date text.
                val dateRange = entireText.rangeOf(clubName)
                RichText(
                    entireText,
                    listOf(
                        RichTextRange(
                            dateLabelRange,
                            TextAppearanceResourceTransform(
                                if (useLight) {
                                    ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_LABEL_LIGHT
                                } else {
                                    ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_LABEL
                                }
                            )
                        ),
                        RichTextRange(
                            dateRange,
                            TextAppearanceResourceTransform(
                                if (useLight) {
                                    ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_TEXT_LIGHT
                                } else {
                                    ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_TEXT
                                }
                            )
                        )
                    )
                )
            }
        } else {
            just(richText())
        }
    }

    /**
     * Shows "<par label> <par> - <yards label> <yards>" only when both values are present.
     * Example: par 72 and yards 7000 give the par label, "72", " - ", the yards label and "7000".
     * If either value is missing, one empty rich text is emitted.
     */
    override fun topLeftAdditionalInfo2(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        useLightContrast: Publisher<Boolean>
    ): Publisher<RichText> {
        val golfCourse = when (gameStatusEvent) {
            is SealedGameEventStatus.GameStatusEvent -> gameStatusEvent.eventSpecificData?.golfCourse
            is SealedGameEventStatus.NextGenTournament -> gameStatusEvent.golfCourse
        }
        val parValue = golfCourse?.par
        val yardsValue = golfCourse?.yards
        return if (parValue != null && yardsValue != null) {
            val parText = "$parValue"
            val yardsText = "$yardsValue"
            val parLabelText = "${i18N[KWordTranslation.GAME_SINGLE_PLAYER_PAR]}"
            val yardsLabelText = "${i18N[KWordTranslation.GAME_SINGLE_PLAYER_YARDS]}"
            // Each of the four ranges below is found by searching this whole string for its piece,
            // so it depends on that piece appearing where expected in `entireText`.
            val entireText = "$parLabelText $parText - $yardsLabelText $yardsText"

            // Label pieces take the label style and number pieces take the text style, each
            // switching to the light variant when `useLight` is true.
            useLightContrast.map { useLight ->
                val parLabelRange = entireText.rangeOf(parLabelText)
                val parTextRange = entireText.rangeOf(parText)
                val yardsLabelRange = entireText.rangeOf(yardsLabelText)
                val yardsTextRange = entireText.rangeOf(yardsText)

                RichText(
                    entireText,
                    listOf(
                        RichTextRange(
                            parLabelRange,
                            TextAppearanceResourceTransform(
                                if (useLight) {
                                    ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_LABEL_LIGHT
                                } else {
                                    ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_LABEL
                                }
                            )
                        ),
                        RichTextRange(
                            parTextRange,
                            TextAppearanceResourceTransform(
                                if (useLight) {
                                    ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_TEXT_LIGHT
                                } else {
                                    ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_TEXT
                                }
                            )
                        ),
                        RichTextRange(
                            yardsLabelRange,
                            TextAppearanceResourceTransform(
                                if (useLight) {
                                    ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_LABEL_LIGHT
                                } else {
                                    ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_LABEL
                                }
                            )
                        ),
                        RichTextRange(
                            yardsTextRange,
                            TextAppearanceResourceTransform(
                                if (useLight) {
                                    ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_TEXT_LIGHT
                                } else {
                                    ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_TEXT
                                }
                            )
                        )
                    )
                )
            }
        } else {
            just(richText())
        }
    }

    /**
     * The position column header is blank before the event starts and shows the localized position
     * label from then on.
     */
    override fun getPositionText(gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus): String {
        return if (gameStatusEvent.status.notStarted) {
            ""
        } else {
            i18N[KWordTranslation.GAME_SINGLE_PLAYER_POS]
        }
    }

    override fun getPlayerText(gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus): String {
        return i18N[KWordTranslation.GAME_SINGLE_PLAYER_PLAYERS]
    }
    /**
     * The first data column is labelled only while the event is in progress and is blank in every
     * other state.
     */
    override fun getDataColumn1LabelText(gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus): String {
        return if (gameStatusEvent.status.inProgress) {
            i18N[KWordTranslation.GAME_SINGLE_PLAYER_THRU]
        } else {
            ""
        }
    }

    /**
     * Before the start the second column is labelled as tee time; in any other state it is
     * labelled as the total.
     */
    override fun getDataColumn2LabelText(gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus): String {
        return if (gameStatusEvent.status.notStarted) {
            i18N[KWordTranslation.GAME_SINGLE_PLAYER_TEE_TIME]
        } else {
            i18N[KWordTranslation.GAME_SINGLE_PLAYER_TOTAL]
        }
    }

    /**
     * Spoken text for column 1 is built only while the event is in progress, as the label, the
     * value and a trailing comma; otherwise it is empty. The player stats argument is not read.
     */
    override fun getAccessibilityTextForColumn1(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        playerStatsList: PlayerEventStats,
        columnValue: String
    ): String {
        return if (gameStatusEvent.status.inProgress) {
            "${i18N[KWordTranslation.GAME_SINGLE_PLAYER_THRU]} $columnValue,"
        } else {
            ""
        }
    }

    /**
     * Spoken text for column 2 follows the same status rule as its visible label: tee time before
     * the start and total otherwise, each followed by the column value.
     */
    override fun getAccessibilityTextForColumn2(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        playerStatsList: PlayerEventStats,
        columnValue: String
    ): String {
        return if (gameStatusEvent.status.notStarted) {
            "${i18N[KWordTranslation.GAME_SINGLE_PLAYER_TEE_TIME]} $columnValue"
        } else {
            "${i18N[KWordTranslation.GAME_SINGLE_PLAYER_TOTAL]} $columnValue"
        }
    }

    companion object
}
