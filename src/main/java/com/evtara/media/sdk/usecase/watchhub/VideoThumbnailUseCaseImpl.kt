/*
 * Builds the list of video thumbnails for a sport's carousel widget by merging a media collection
 * with schedules, a subscription token and a default logo type. Its single flow restarts whenever
 * the in-memory configuration changes. The collection, schedules, token and logo streams are
 * joined, and their latest values are turned into thumbnails. A missing collection id gives an
 * empty list, and an empty collection gives an error.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.asDataStateFlow
import com.evtara.media.sdk.model.capi.video.ScheduleResponseData
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.repository.exception.NoContentException
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.combineData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

interface VideoThumbnailUseCase {
    /**
     * The result is a stream rather than a single value, so callers receive new thumbnail lists
     * whenever any input changes.
     */
    fun getVideoThumbnailCarouselWidgetViewDataFromCapi(
        sportId: String,
        collectionId: String?,
        includeLive: Boolean,
        themeProvider: ThemeProvider,
        showLiveLabel: Boolean
    ): Flow<DataState<List<ContentThumbnail>, Throwable>>
}

class VideoThumbnailUseCaseImpl(
    private val watchHubWidgetsRepository: WatchHubWidgetsRepository,
    private val tokenUseCase: SubscriptionTokenUseCase,
    private val scheduleRepository: ScheduleRepository
) : VideoThumbnailUseCase {

    /**
     * flatMapLatest drops the work for the previous configuration when a new one arrives, so
     * schedules and image variants always come from the current configuration. A null collectionId
     * emits one empty list and fetches nothing.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getVideoThumbnailCarouselWidgetViewDataFromCapi(
        sportId: String,
        collectionId: String?,
        includeLive: Boolean,
        themeProvider: ThemeProvider,
        showLiveLabel: Boolean
    ): Flow<DataState<List<ContentThumbnail>, Throwable>> = InMemory.configurationFlow
        .flatMapLatest { configuration ->
            collectionId?.let { id ->
                watchHubWidgetsRepository.fetchCapiMediaCollection(sportId, id, includeLive).map { data ->
                    // An empty collection is reported as an error so the widget can be hidden
                    if (data is DataState.Data && data.value.items.isEmpty()) {
                        // The NoContentException is the cause of a plain Throwable, so code
                        // looking for it must check the error's cause.
                        DataState.Error(Throwable(NoContentException()))
                    } else {
                        // Loading states, error states and non-empty data pass through unchanged.
                        data
                    }
                }.combineData(
                    fetchScheduleDataFlow(configuration, includeLive),
                    tokenUseCase.token().asDataStateFlow(),
                    themeProvider.defaultLogoType().map { DataState.data<LogoType, Throwable>(it) }
                ) { mediaResponse, scheduleResponses, tokenResponse, logoType ->
                    mediaResponse.toContentThumbnails(
                        scheduleResponses = scheduleResponses,
                        tokenResponse = tokenResponse,
                        logoType = logoType,
                        variantShowURL = imageVariantURL(mediaResponse, configuration),
                        showLiveLabel = showLiveLabel,
                        sportId = sportId,
                        collectionId = collectionId
                    )
                }
            } ?: flowOf(DataState.data(emptyList()))
        }

    /**
     * Spreads the repository's per-schedule flows into combineData, so the result emits a single
     * array of schedule responses.
     */
    private fun fetchScheduleDataFlow(
        configuration: Configuration,
        includeLive: Boolean
    ): Flow<DataState<Array<ScheduleResponseData>, Throwable>> =
        scheduleRepository.fetchSchedules(configuration, includeLive).let { scheduleFlows ->
            combineData(*scheduleFlows.toTypedArray())
        }
}
