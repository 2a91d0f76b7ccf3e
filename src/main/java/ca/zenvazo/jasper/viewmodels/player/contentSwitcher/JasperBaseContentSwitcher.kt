/*
 * Derives the reactive state behind a content switcher overlay (the season list, the chosen season
 * and the list of contents to show) and hands it, along with the caller's inputs, to
 * ContentSwitcherOverlayViewModelImpl. The chosen season follows the playing content until
 * onSeasonSelection pushes a user pick into a BehaviorSubject. Seasons and contents are refetched
 * through switchMap whenever their inputs change, dropping the previous fetch. Subclasses supply
 * the overlay open and close, content selection and subscription navigation actions, which are
 * passed to the view model as function references.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.usecase.LiveRelatedContentUseCase
import ca.zenvazo.jasper.usecase.SeriesUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl.ContentSwitcherOverlayViewModelImpl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.NTuple5
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * @suppress
 */
@Instrumented
abstract class JasperBaseContentSwitcher(
    i18n: I18N,
    upsellingEnabledForLive: Publisher<Boolean>,
    upsellingEnabledForVod: Publisher<Boolean>,
    destinationCode: Publisher<String>,
    seriesUseCase: SeriesUseCase,
    liveRelatedContentUseCase: LiveRelatedContentUseCase?,
    authenticationUseCase: JasperAuthenticationUseCase,
    currentlyPlayingContent: Publisher<DataState<JasperContent, Throwable>>,
    currentContentMediaId: Publisher<JasperOptional<String>>,
    isFloating: Publisher<Boolean>,
    isLive: Publisher<Boolean>,
    playbackLanguage: Publisher<String>,
    brandImageFlowProvider: JasperImageFlowProvider,
    platform: JasperPlatform,
    translationLanguage: Publisher<JasperUILanguage>,

    isContentSwitcherEnabledForLive: Publisher<Boolean>,
    isContentSwitcherEnabledForVod: Publisher<Boolean>,
    shouldFilterLockedContentForLive: Publisher<Boolean>,
    shouldFilterLockedContentForVod: Publisher<Boolean>
) {

    /**
     * None means the season follows the currently playing content; Effective pins a season picked
     * by the user.
     */
    @Instrumented
    sealed class SeasonOverride {
        data object None : SeasonOverride()

        class Effective(val season: JasperSeason) : SeasonOverride()
    }

    /**
     * Starts as None, so before any pick the season comes from the playing content; being
     * protected, subclasses can push None again to return to that behaviour.
     */
    protected val seasonSelectionOverride: BehaviorSubject<SeasonOverride> = Publishers.behaviorSubject<SeasonOverride>(SeasonOverride.None)

    /**
     * With None, every new playing-content emission yields its season (empty when the state holds
     * no value); with Effective, later content changes are ignored until the override changes.
     */
    private val seasonFromOverride = seasonSelectionOverride
        .switchMap { override -> resolveSeasonOverride(currentlyPlayingContent, override) }

    /**
     * Any change to media id, destination, language or playing content restarts loadSeasons;
     * distinctUntilChanged keeps equal consecutive results from reaching the view model.
     */
    private val seasons = safeCombine(currentContentMediaId, destinationCode, playbackLanguage, currentlyPlayingContent)
        .switchMap { (mediaId, code, language, content) ->
            loadSeasons(seriesUseCase, mediaId, code, language, content)
        }.distinctUntilChanged()

    /**
     * The first distinctUntilChanged stops an unchanged flag tuple from restarting the fetch, and
     * shared() lets the view model's subscribers reuse one upstream chain instead of each starting
     * its own.
     */
    private val episodes = safeCombine(isLive, isContentSwitcherEnabledForLive, isContentSwitcherEnabledForVod, shouldFilterLockedContentForLive, shouldFilterLockedContentForVod)
        .distinctUntilChanged()
        .switchMap { (isLive, enabledLive, enabledVod, filterLive, filterVod) ->
            selectRelatedContent(liveRelatedContentUseCase, currentContentMediaId, this, destinationCode, playbackLanguage, currentlyPlayingContent, seriesUseCase, NTuple5(isLive, enabledLive, enabledVod, filterLive, filterVod))
        }.distinctUntilChanged().shared()

    /**
     * Built in the base constructor, so it must stay declared after seasonFromOverride, seasons
     * and episodes; moving it above them would pass uninitialized (null) properties. Animations
     * default to enabled when platformInformation is null.
     */
    val viewModel: JasperContentSwitcherOverlayViewModel = ContentSwitcherOverlayViewModelImpl(
        i18n,
        upsellingEnabledForLive,
        upsellingEnabledForVod,
        currentlyPlayingContent.mapData { it.id },
        seasonFromOverride,
        seasons,
        episodes,
        authenticationUseCase.isAuthenticated,
        isFloating,
        brandImageFlowProvider,
        ::onSeasonSelection,
        ::onContentSelection,
        ::openOverlayAction,
        ::closeOverlayAction,
        ::handleNavigationToSubscription,
        platform,
        translationLanguage,
        JasperConfiguration.platformInformation?.shouldDisableAnimations ?: false,
        isLive
    )

    /**
     * Replacing the override makes seasonFromOverride emit the picked season, which in turn
     * restarts the VOD episode fetch for that season.
     */
    open fun onSeasonSelection(season: JasperSeason) {
        seasonSelectionOverride.setValue(SeasonOverride.Effective(season))
    }

    abstract fun openOverlayAction()
    abstract fun closeOverlayAction()
    protected abstract fun onContentSelection(contentId: String)

    protected abstract fun handleNavigationToSubscription(contentId: String)

    private companion object {
        // The case order matters: for example, isLive=true with a null live use case and VOD
        // enabled falls through to the VOD episode path, while with both switchers disabled it
        // yields an empty data list.
        private fun selectRelatedContent(
            liveRelatedContentUseCase: LiveRelatedContentUseCase?,
            currentContentMediaId: Publisher<JasperOptional<String>>,
            switcher: JasperBaseContentSwitcher,
            destinationCode: Publisher<String>,
            playbackLanguage: Publisher<String>,
            currentlyPlayingContent: Publisher<DataState<JasperContent, Throwable>>,
            seriesUseCase: SeriesUseCase,
            params: NTuple5<Boolean, Boolean, Boolean, Boolean, Boolean>
        ): Publisher<DataState<List<JasperContent>, Throwable>> {
            // The destructuring order must match the NTuple5 built in the episodes chain: isLive,
            // live enabled, VOD enabled, live filter, VOD filter.
            val (isLive, isContentSwitcherEnabledForLive, isContentSwitcherEnabledForVod, shouldFilterLockedContentForLive, shouldFilterLockedContentForVod) = params

            return when {
                isLive && liveRelatedContentUseCase != null && isContentSwitcherEnabledForLive -> liveRelatedContentUseCase.fetchLiveRelatedContent(shouldFilterLockedContentForLive)
                isContentSwitcherEnabledForVod -> safeCombine(currentContentMediaId, switcher.seasonFromOverride, destinationCode, playbackLanguage, currentlyPlayingContent).switchMap { (mediaId, season, destination, language, content) ->
                    switcher.loadEpisodes(
                        seriesUseCase,
                        mediaId,
                        season,
                        destination,
                        language,
                        content,
                        shouldFilterLockedContentForVod)
                }
                else -> just(DataState.data(emptyList()))
            }
        }

        // An Effective override emits its season once via just; None maps each content state, so a
        // pending or error state yields an empty optional.
        private fun resolveSeasonOverride(
            publisher: Publisher<DataState<JasperContent, Throwable>>,
            seasonOverride: SeasonOverride,
        ): Publisher<JasperOptional<JasperSeason>> {
            return when (seasonOverride) {
                is SeasonOverride.Effective -> just(JasperOptional(seasonOverride.season))
                is SeasonOverride.None -> publisher.map { it.extractSeason() }
            }
        }

        private fun DataState<JasperContent, Throwable>.extractSeason(): JasperOptional<JasperSeason> {
            return JasperOptional(value()?.season)
        }

        private fun loadSeasons(
            seriesUseCase: SeriesUseCase,
            currentContentMediaId: JasperOptional<String>,
            destinationCode: String,
            playbackLanguage: String,
            currentlyPlayingContent: DataState<JasperContent, Throwable>
        ): Publisher<DataState<List<JasperSeason>, Throwable>> {
            // Without a media id, no fetch is made and an empty data list is emitted.
            val mediaId = currentContentMediaId.value ?: return just(DataState.data(emptyList()))
            // The playing season is read when the fetch starts, so it is merged into every state
            // the fetch emits.
            val selectedSeason = currentlyPlayingContent.value()?.season
            return seriesUseCase.fetchSeasonList(destinationCode, mediaId, playbackLanguage)
                .map { addSeasonIfMissing(selectedSeason, it) }
        }

        // Pending states and a null season pass through unchanged, as does a list already holding
        // that season id. Otherwise the season is appended: [S1, S2] with S3 playing becomes [S1,
        // S2, S3], and an error state with no value becomes a data state holding only S3.
        private fun addSeasonIfMissing(season: JasperSeason?, seasonsDataState: DataState<List<JasperSeason>, Throwable>): DataState<List<JasperSeason>, Throwable> {
            return if (seasonsDataState.isPending() || season == null) seasonsDataState
            else if (seasonsDataState.value()?.any { it.id == season.id } == true) seasonsDataState
            else DataState.data(seasonsDataState.value().orEmpty() + season)
        }

        // Both a media id and a resolved season are required; if either is missing, an empty data
        // list is emitted.
        private fun JasperBaseContentSwitcher.loadEpisodes(
            seriesUseCase: SeriesUseCase,
            currentContentMediaId: JasperOptional<String>,
            selectedSeason: JasperOptional<JasperSeason>,
            destinationCode: String,
            playbackLanguage: String,
            currentlyPlayingContent: DataState<JasperContent, Throwable>,
            shouldFilterLockedContent: Boolean
        ): Publisher<DataState<List<JasperContent>, Throwable>> {
            val mediaId = currentContentMediaId.value
            val season = selectedSeason.value
            return if (mediaId != null && season != null) {
                val currentContent = currentlyPlayingContent.value()
                seriesUseCase.fetchEpisodeList(destinationCode, mediaId, season.id, playbackLanguage, shouldFilterLockedContent)
                    .map { appendCurrentContent(currentContent, season, it) }
            } else {
                just(DataState.data(emptyList()))
            }
        }

        // The playing content is appended only when it is non-null, the state is not pending, its
        // season id equals the selected season id, and its id is not already listed. For example,
        // with season 2 selected and [E1..E4] fetched while E5 of season 2 plays, the result is
        // [E1..E5]; with season 1 selected, the list is unchanged.
        private fun appendCurrentContent(content: JasperContent?, season: JasperSeason, contentDataState: DataState<List<JasperContent>, Throwable>): DataState<List<JasperContent>, Throwable> {
            val isCurrentPlayingContentInSeason = content?.season?.id == season.id
            // Treated as not present when there is no playing content or the state holds no list.
            val isCurrentContentAlreadyInTheList = content?.let { contentDataState.value()?.any { it.id == content.id } } ?: false
            return if (content != null && !contentDataState.isPending() && isCurrentPlayingContentInSeason && !isCurrentContentAlreadyInTheList) {
                DataState.data(contentDataState.value().orEmpty() + content)
            } else {
                contentDataState
            }
        }
    }
}
