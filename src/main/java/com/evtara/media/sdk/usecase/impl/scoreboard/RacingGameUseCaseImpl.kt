/*
 * Builds the scoreboard content for racing events: column labels, accessibility strings, header
 * size, the driver rows and the rich-text header lines for date, track and start time. Every
 * method receives the same sealed player event status and branches on its concrete kind or on its
 * status flags. Labels and templates come from the injected I18N instance. Date and venue headers
 * are returned as publishers that rebuild their styled text each time the light-contrast stream
 * emits. The driver rows are built by RacerListViewModelImpl, which receives this use case as a
 * collaborator.
 */
package com.evtara.media.sdk.usecase.impl.scoreboard

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.extensions.richText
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
import com.evtara.media.sdk.usecase.scoreboard.RacingGameUseCase
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.DataColumnType
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.DividerListItemViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.HeaderSize
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.RacerListViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Registered as a Koin single. Most construction parameters are only forwarded to
 * GenericGameStatusUseCaseImpl; dateFormatterFactory, i18N and brand are also kept here for the
 * racing overrides.
 */
@Single
@Instrumented
class RacingGameUseCaseImpl(
    videoPlaybackRepository: VideoPlaybackRepository,
    configurationUseCase: ConfigurationUseCase,
    sportEventsRepositoryMapper: SportEventsRepositoryMapper,
    imageProviderUseCase: ImageProviderUseCase,
    environmentUseCase: EnvironmentUseCase,
    private val dateFormatterFactory: DateFormatterFactory,
    private val i18N: I18N,
    private val brand: Brand
) : GenericGameStatusUseCaseImpl(
    videoPlaybackRepository,
    configurationUseCase,
    sportEventsRepositoryMapper,
    imageProviderUseCase,
    dateFormatterFactory,
    environmentUseCase,
    i18N
),
    RacingGameUseCase {
    /**
     * Column header for the driver list. It is the same translated label for any event, so the
     * event argument is not read.
     */
    override fun getPlayerText(gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus): String {
        return i18N.get(KWordTranslation.GAME_SINGLE_PLAYER_DRIVERS)
    }

    override fun getPositionText(gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus): String {
        return i18N.get(KWordTranslation.GAME_SINGLE_PLAYER_POS)
    }

    /**
     * Returns one row per driver, in the order the stats list already has, plus at most one
     * divider. Of the parameters, only gameStatusEvent, nbPlayersToDisplay, brand and the two
     * column-type streams are read here.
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
        // Normalises both event kinds to a single list of PlayerEventStats. Classic events convert
        // each raw entry with toPlayerEventStats, while tournaments already carry converted stats.
        val playerList = when (gameStatusEvent) {
            is SealedGameEventStatus.GameStatusEvent -> {
                val stats = gameStatusEvent.playerEventStatsList.map { it.toPlayerEventStats() }
                stats
            }
            is SealedGameEventStatus.NextGenTournament -> gameStatusEvent.playersStats
        }.mapIndexed { i, playerEventStats ->
            val playerViewModel = RacerListViewModelImpl(
                playerEventStats,
                gameStatusEvent,
                this,
                dataColumn1Type,
                dataColumn2Type,
                brand,
                i18N
            )

            // The divider goes just before the row whose index equals nbPlayersToDisplay. For
            // example, five drivers with nbPlayersToDisplay = 3 give driver 0, driver 1, driver 2,
            // divider, driver 3, driver 4, which is six items once flattened. A value of zero puts
            // the divider first. A negative value, or one at or beyond the driver count, adds no
            // divider at all.
            if (i == nbPlayersToDisplay) listOf(
                DividerListItemViewModel("playerListDivider"),
                playerViewModel
            ) else listOf(playerViewModel)
        }.flatten()
        return playerList
    }

    override fun getTopLeftDate(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        brand: Brand,
        timezoneOffsetProvider: TimezoneOffsetProvider,
        useLightContrast: Publisher<Boolean>
    ): Publisher<RichText> {
        // The prefix is computed outside the stream so that each contrast emission reuses the same
        // strings.
        val datePrefix = i18N.get(KWordTranslation.DATE)
        // A null dateGMT makes formatNullableDate return null, which becomes an empty string. The
        // text is then the prefix followed by a single trailing space.
        val eventDate = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.ShortDate)
            .formatNullableDate(gameStatusEvent.dateGMT, true) ?: ""
        val text = "$datePrefix $eventDate"

        // Only the styling depends on isLight; the text and its two ranges stay the same on every
        // emission.
        return useLightContrast.map { isLight ->
            buildDateRichText(
                text = text,
                datePrefix = datePrefix,
                eventDate = eventDate,
                isLight = isLight
            )
        }
    }

    override fun topLeftAdditionalInfo1(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        useLightContrast: Publisher<Boolean>
    ): Publisher<RichText> {
        // Only GameStatusEvent supplies a venue. A tournament, or a null venue, skips the let
        // block and falls through to the empty rich text returned below.
        when (gameStatusEvent) {
            is SealedGameEventStatus.GameStatusEvent -> gameStatusEvent.venue
            is SealedGameEventStatus.NextGenTournament -> null
        }?.let {  value ->
            val prefix = i18N.get(KWordTranslation.TRACK)
            val trackText = "$prefix $value"

            // This return leaves the whole function from inside let, so the fallback below only
            // runs when there was no venue.
            return useLightContrast.map { isLight ->
                buildVenueRichText(
                    text = trackText,
                    trackPrefix = prefix,
                    track = value,
                    isLight = isLight
                )
            }
        }
        // Empty rich text keeps the publisher contract, so callers always get a stream, even when
        // there is nothing to show.
        return just(richText())
    }

    override fun topLeftAdditionalInfo2(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        useLightContrast: Publisher<Boolean>
    ): Publisher<RichText> {
        // Racing has no second info line, so this always emits one empty rich text whatever the
        // event.
        return just(richText())
    }

    override fun getTopRightInfoText(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        brand: Brand,
        timezoneOffsetProvider: TimezoneOffsetProvider,
        useLightContrast: Publisher<Boolean>
    ): Publisher<RichText> {
        // Before the start, the top-right corner shows the start time, formatted with the AM/PM
        // time format. Once the event is no longer flagged notStarted, it shows nothing. A null
        // date also yields empty text.
        if(gameStatusEvent.status.notStarted) {
            return just(
                richText(
                    dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.TimeAmPm)
                        .formatNullableDate(gameStatusEvent.dateGMT, true) ?: ""
                )
            )
        }
        return just(richText())
    }

    override fun headerSize(gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus): HeaderSize {
        // The AR compatibility check comes from the superclass and uses the injected brand, not a
        // per-call brand. A compatible event gets the smaller header.
        return if (isArCompatible(gameStatusEvent, brand)) {
            HeaderSize.Small
        } else {
            HeaderSize.Medium
        }
    }

    override fun getDataColumn1LabelText(gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus): String {
        // Both column labels are blank unless status.started is true. This reads started and not
        // the negation of notStarted, so a status with neither flag set also gets blank labels.
        return if (gameStatusEvent.status.started) i18N.get(KWordTranslation.GAME_SINGLE_PLAYER_TIME_RET) else ""
    }

    override fun getDataColumn2LabelText(gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus): String {
        return if (gameStatusEvent.status.started) i18N.get(KWordTranslation.GAME_SINGLE_PLAYER_PTS) else ""
    }

    override fun getAccessibilityTextForColumn1(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        playerStatsList: PlayerEventStats,
        columnValue: String,
    ): String {
        if (gameStatusEvent.status.started) {
            // The place string is parsed as an integer. Only a parsed 1 selects the winner's
            // template, for example "1" but not "P1". A null racingStats, a null place or a
            // non-numeric place falls back to the general time template.
            return if (playerStatsList.racingStats?.place?.toIntOrNull() == 1) {
                i18N.t(
                    KWordTranslation.GAME_SINGLE_PLAYER_1_ACCESSIBILITY_TIME,
                    DRIVER_TIME_KEY to columnValue
                )
            } else {
                i18N.t(
                    KWordTranslation.GAME_SINGLE_PLAYER_ACCESSIBILITY_TIME,
                    DRIVER_TIME_KEY to columnValue
                )
            }
        } else return ""
    }

    override fun getAccessibilityTextForColumn2(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        playerStatsList: PlayerEventStats,
        columnValue: String
    ): String {
        // Points accessibility follows the same started gate as column 2's label. The column value
        // is substituted into the points template.
        return if (gameStatusEvent.status.started) {
            i18N.t(
                KWordTranslation.GAME_SINGLE_PLAYER_ACCESSIBILITY_PTS,
                DRIVER_POINTS_KEY to columnValue
            )
        } else {
            ""
        }
    }

    /**
     * These constants are placeholder names passed to i18N.t as key/value pairs with the column
     * value.
     */
    private companion object {
        @Deprecated(
            "Use i18nKey with K instead",
        )
        const val DRIVER_POINTS_KEY = "driver_points"
        @Deprecated(
            "Use i18nKey with K instead",
        )
        const val DRIVER_TIME_KEY = "time"

        /**
         * Styles the prefix with the label appearance and the date with the text appearance. The
         * light variants are used when isLight is true. Each range's position comes from rangeOf
         * applied to the combined text.
         */
        private fun buildDateRichText(
            text: String,
            datePrefix: String,
            eventDate: String,
            isLight: Boolean
        ): RichText {
            val datePrefixRange = RichTextRange(
                text.rangeOf(datePrefix),
                TextAppearanceResourceTransform(
                    if (isLight) {
                        ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_LABEL_LIGHT
                    } else {
                        ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_LABEL
                    }
                )
            )
            val eventDateRange = RichTextRange(
                text.rangeOf(eventDate),
                TextAppearanceResourceTransform(
                    if (isLight) {
                        ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_TEXT_LIGHT
                    } else {
                        ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_TEXT
                    }
                )
            )

            return RichText(
                text,
                listOf(datePrefixRange, eventDateRange)
            )
        }

        /**
         * Uses the same prefix and value appearances as the date line, so the track line matches
         * the date line visually. Only the range positions differ, and they are looked up in
         * trackText.
         */
        private fun buildVenueRichText(
            text: String,
            trackPrefix: String,
            track: String,
            isLight: Boolean
        ): RichText {
            val datePrefixRange = RichTextRange(
                text.rangeOf(trackPrefix),
                TextAppearanceResourceTransform(
                    if (isLight) {
                        ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_LABEL_LIGHT
                    } else {
                        ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_LABEL
                    }
                )
            )
            val trackRange = RichTextRange(
                text.rangeOf(track),
                TextAppearanceResourceTransform(
                    if (isLight) {
                        ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_TEXT_LIGHT
                    } else {
                        ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_TEXT
                    }
                )
            )

            return RichText(
                text,
                listOf(datePrefixRange, trackRange)
            )
        }
    }
}
