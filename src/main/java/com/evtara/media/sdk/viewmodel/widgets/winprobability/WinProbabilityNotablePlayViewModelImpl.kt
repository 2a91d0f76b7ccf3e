/*
 * Builds the list-item view model for one notable play in a win-probability widget. Every property
 * is computed once at construction from the play, the response and the use cases. The play's
 * competitor id picks the team. The player headshot or team logo picks the images. The first
 * highlight of the brand drives both the tap action and the thumbnail. The play type, time,
 * player, score and leading team are composed into one styled text.
 */
package com.evtara.media.sdk.viewmodel.widgets.winprobability

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.toPlayerIdentifier
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.datacrunch.response.GamePlay
import com.evtara.media.sdk.model.datacrunch.response.WinProbabilityResponse
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.HighlightsUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.highlights.HighlightsAutoPlayActionHandler
import com.evtara.media.sdk.viewmodel.highlights.thumbnail.HiddenVideoHighlightViewModel
import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModel
import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoInfoVideoHighlightViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class WinProbabilityNotablePlayViewModelImpl(
    private val winProbabilityResponse: WinProbabilityResponse,
    private val play: GamePlay,
    private val deviceWidth: Int,
    private val brand: Brand,
    widgetsListener: WidgetsListener,
    cancellableManager: CancellableManager,
    configurationUseCase: ConfigurationUseCase,
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val imageProviderUseCase: ImageProviderUseCase,
    highlightsUseCase: HighlightsUseCase,
    private val autoPlayActionFactory: AutoPlayActionFactory,
    leagueDatacrunchId: String,
    private val logoType: LogoType
) : WinProbabilityNotablePlayViewModel, MutableListItemViewModel() {

    /**
     * Null when the play has no player or no seoIdentifier. That null then switches the main image
     * to the team logo, picks the team placeholder and hides the competitor badge.
     */
    private val playerImageUrl = play.player?.seoIdentifier?.let {
        imageProviderUseCase.getRemoteImagePlayerHeadshotUrl(it, size = 256)
    }

    /**
     * Only an exact match with the away competitor selects away; any other id falls back to home.
     * If both the play's competitorId and away are null, the first branch still matches and team
     * ends up null.
     */
    private val team = when (play.competitorId) {
        winProbabilityResponse.away?.competitorId -> winProbabilityResponse.away
        else -> winProbabilityResponse.home
    }

    /**
     * This 256 px logo is only used as the main image when there is no player headshot.
     */
    private val teamImageUrl = team?.let {
        imageProviderUseCase.getRemoteImageTeamUrl(
            competitor = it,
            size = 256,
            logoType = logoType
        )
    }

    /**
     * This smaller 150 px logo feeds the competitor badge shown beside a player headshot.
     */
    private val teamThumbnailUrl = team?.let {
        imageProviderUseCase.getRemoteImageTeamUrl(
            competitor = it,
            size = 150,
            logoType = logoType
        )
    }

    /**
     * Only the first highlight for the brand is used; later ones are ignored.
     */
    private val firstHighlight = play.highlights(brand).firstOrNull()

    private val highlight = firstHighlight

    /**
     * The handler receives the highlight even when it is null, the same value that decides the
     * action below.
     */
    private val autoPlayActionHandler = HighlightsAutoPlayActionHandler(highlight, widgetsListener)
    override var comparableId = play.playId.toString()

    override val playId = play.playId

    /**
     * With a highlight, tapping runs the highlight authentication flow, which calls back into the
     * handler when the regular video is ready. Without one, the action is none. Either way it is
     * wrapped as a single-value publisher.
     */
    override var action: Publisher<ViewModelAction> = (highlight
        ?.let {
            autoPlayActionFactory.createHighlightsAuthenticationAction(
                it,
                widgetsListener, cancellableManager, false, null,
                autoPlayActionHandler::onReadyToPlayRegularVideo
            )
        } ?: ViewModelAction.none)
        .let(::just)

    override val content: LabelViewModel = MutableRawValueLabelViewModel(rawRichText = buildPlayText())

    /**
     * Tapping navigates only when the play has a player and the current configuration knows the
     * league for leagueDatacrunchId; otherwise rawAction is null.
     */
    override val playerImage: MutableRawValueImageViewModel = MutableRawValueImageViewModel(
        rawUrl = playerImageUrl ?: teamImageUrl,
        rawAction = play.player.let { player ->
            val league = configurationUseCase
                .currentConfiguration
                ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            if (player != null && league != null) {
                ViewModelAction { navigateToPlayer(widgetsListener, player, league) }
            } else {
                null
            }
        },
        rawPlaceholder = when (playerImageUrl) {
            // The placeholder follows what the URL shows: a team logo when there is no headshot,
            // otherwise a player silhouette.
            null -> ZenvaZoImageResources.TEAM_PLACEHOLDER
            else -> ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER
        }
    )

    /**
     * Hidden when the main image already falls back to the team logo, so the logo never appears
     * twice.
     */
    override val competitorImage: MutableRawValueImageViewModel = MutableRawValueImageViewModel(
        rawUrl = teamThumbnailUrl,
        rawHidden = playerImageUrl == null,
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )

    override val teamColor: Color = team?.primaryColor.toColor()

    override val thumbnail: VideoHighlightThumbnailViewModel = highlight?.let {
        VideoInfoVideoHighlightViewModel(it, highlightsUseCase)
    } ?: HiddenVideoHighlightViewModel()

    /**
     * Always hidden for this item.
     */
    override val rightArrow: ImageViewModel = MutableRawValueImageViewModel(
        rawImageResource = ZenvaZoImageResources.BLACK_RIGHT_ARROW,
        rawHidden = true
    )

    /**
     * Missing scores count as 0. Home 3, away 1 yields the home abbreviation, and a tie (including
     * both null) yields null, so no team is appended.
     */
    private fun leadingTeamAbbreviation(): String? {
        val homeScore = play.homeScore ?: 0
        val awayScore = play.awayScore ?: 0
        return when {
            homeScore > awayScore -> winProbabilityResponse.home?.localizedAbbreviation?.getTranslatedValue(
                brand
            )
            awayScore > homeScore -> winProbabilityResponse.away?.localizedAbbreviation?.getTranslatedValue(
                brand
            )
            else -> null
        }
    }

    /**
     * The text has up to three lines: play type and time, then an optional player line, then the
     * score with the leading team. Only the play type, player name and score get ranges with the
     * title style. For example, "Goal" yields a range from 0 to 4, covering neither the space nor
     * the time.
     */
    private fun buildPlayText(): RichText {
        val localizedPlayType = play.localizedPlayType.getTranslatedValue(brand)
        val localizedTime = play.localizedFormattedTime.getTranslatedValue(brand)
        val playerName = play.player?.let { genericTeamGameStatusUseCase.formatPlayerName(it) }
        val playerJerseyNumber = play.player?.number?.let { "#${it.toInt()}" }
        val scoreText = scoreText()
        val leadingTeamAbbr = leadingTeamAbbreviation()

        val style = TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.WIN_PROBABILITY_PLAY_TITLE)

        val builder = StringBuilder()
        val ranges = mutableListOf<RichTextRange>()

        builder.append(localizedPlayType)
        ranges.add(RichTextRange(IntRange(0, builder.length), style))
        builder.append(" ")
        builder.append(localizedTime)
        // Offsets for the following ranges start after this newline, so each range is taken from
        // builder.length just before its append.
        builder.append("\n")

        // Player line is only shown when both the name and the jersey number are known
        if (playerName != null && playerJerseyNumber != null) {
            val playerStart = builder.length
            builder.append(playerName)
            // The jersey number after the name stays unstyled.
            ranges.add(RichTextRange(IntRange(playerStart, builder.length), style))
            builder.append(" ")
            builder.append(playerJerseyNumber)
            builder.append("\n")
        }

        val scoreStart = builder.length
        builder.append(scoreText)
        ranges.add(RichTextRange(IntRange(scoreStart, builder.length), style))
        // The abbreviation is appended after the score range is recorded, so it keeps the default
        // appearance.
        if (leadingTeamAbbr != null) {
            builder.append(" ")
            builder.append(leadingTeamAbbr)
        }

        return RichText(builder.toString(), ranges)
    }

    /**
     * The higher score always comes first, whichever side holds it. Home 1, away 3 gives "3 - 1",
     * and the leading-team abbreviation after it tells which side leads.
     */
    private fun scoreText(): String =
        (play.homeScore ?: 0).let { homeScore ->
            (play.awayScore ?: 0).let { awayScore ->
                when {
                    homeScore >= awayScore -> "$homeScore - $awayScore"
                    else -> "$awayScore - $homeScore"
                }
            }
        }

    /**
     * The player identifier is built with the league's abbreviation, so the league lookup in
     * playerImage must succeed first.
     */
    private fun navigateToPlayer(listener: WidgetsListener, player: Player, league: TeamEntity.League) {
        listener.navigateToPlayerDetails(player.toPlayerIdentifier(league.abbreviation))
    }

    /**
     * Two items match only on the same play, device width and logo type. Brand, listener and use
     * cases are not compared.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return when {
            this === other -> true
            other !is WinProbabilityNotablePlayViewModelImpl -> false
            play != other.play -> false
            deviceWidth != other.deviceWidth -> false
            logoType != other.logoType -> false
            else -> true
        }
    }
}
