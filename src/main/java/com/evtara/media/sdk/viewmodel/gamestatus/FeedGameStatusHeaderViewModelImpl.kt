/*
 * Builds the feed header for one league: its logo, its title and a live button. The league lookup
 * from GameStatusHeaderUseCase is shared, and the hidden flag, logo and title all derive from it.
 * The header is hidden while that lookup is pending or has failed, and the logo and title are
 * computed only from states that carry a league value. The live button takes its visibility,
 * action and contrast directly from the caller's streams, and the contrast stream also picks the
 * title style.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusHeaderUseCase
import com.evtara.media.sdk.viewmodel.components.ContrastButtonViewModel
import com.evtara.media.sdk.viewmodel.components.labelRichTextHiddenWhenEmpty
import com.evtara.media.sdk.viewmodel.components.mutable.MutableContrastButtonViewModel
import com.evtara.media.sdk.viewmodel.components.remoteImage
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.reactive.asPublisher
import org.reactivestreams.Publisher

@Instrumented
internal class FeedGameStatusHeaderViewModelImpl(
    i18N: I18N,
    leagueDatacrunchId: String,
    gameStatusHeaderUseCase: GameStatusHeaderUseCase,
    imageProviderUseCase: ImageProviderUseCase,
    liveButtonHidden: Publisher<Boolean>,
    liveButtonAction: Publisher<ViewModelAction>,
    lightContrast: Publisher<Boolean> = false.just(),
    title: String? = null,
    themeProvider: ThemeProvider
) : MutableViewModel(), FeedGameStatusHeaderViewModel {

    /**
     * shared() lets the hidden flag, logo and title read one lookup instead of each starting its
     * own.
     */
    private val league = gameStatusHeaderUseCase.getLeague(leagueDatacrunchId).shared()

    /**
     * Keeps only emissions that carry an actual league, so the logo and title never see a pending
     * or failed state.
     */
    private val leagueValue = league.filterValue()

    /**
     * The filter admits only DataState emissions, which makes the unchecked cast below hold; the
     * result is true for pending or error states and false once a league is loaded.
     */
    override var hidden: Publisher<Boolean> = league
        .filter { it is DataState<*, *> }
        .map { it as DataState<TeamEntity.League, Throwable> }
        .map { isErrorOrPending(it) }

    /**
     * Recomputed whenever the theme's default logo type or the league changes, asking for a
     * 256-size image URL of that type.
     */
    override val leagueLogo: ImageViewModel = remoteImage(themeProvider.defaultLogoType().asPublisher().safeCombine(leagueValue).map { (logoType, league) ->
        imageProviderUseCase.getRemoteImageLeagueUrl(league, 256, logoType).orDefault()
    })

    /**
     * A null title falls back to the short name just as an empty one does.
     */
    override val leagueTitle: LabelViewModel = leagueValue.safeCombine(lightContrast).map { (league, lightContrast) ->
        // An empty title falls back to the league's short name
        val leagueTitle = title?.takeIf { it.isNotEmpty() } ?: league.shortName
        // For example, a short name of "nhl" is shown as "NHL".
        leagueTitle.uppercase().richText(
            TextAppearanceResourceTransform(
                if (lightContrast) {
                    ZenvaZoTextAppearanceResource.FEED_GAME_STATUS_TITLE_LIGHT
                } else {
                    ZenvaZoTextAppearanceResource.FEED_GAME_STATUS_TITLE
                }
            )
        )
    }.labelRichTextHiddenWhenEmpty()

    /**
     * The text and icon are fixed values, while visibility, action and contrast follow the
     * caller's streams.
     */
    override val liveButton: ContrastButtonViewModel = MutableContrastButtonViewModel().apply {
        text = i18N.get(KWordTranslation.FEED_GAME_LIVE).just()
        imageResource = StateSelector(ZenvaZoImageResources.LIVE_ICON_ACTIVE).just()
        hidden = liveButtonHidden
        action = liveButtonAction
        // The this qualifier is required because the constructor parameter lightContrast shadows
        // the button's property inside apply.
        this.lightContrast = lightContrast
    }

    private companion object {
        /**
         * A loaded league, or any state that is neither error nor pending, leaves the header
         * visible.
         */
        fun isErrorOrPending(state: DataState<TeamEntity.League, Throwable>): Boolean = state.isError() || state.isPending()
    }
}
