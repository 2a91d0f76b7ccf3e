/*
 * Turns search responses into view data for news search results and for configuration-driven
 * suggestions. Both flows map each response item through toViewData, which resolves its image URL
 * and formats its epoch date. The image base URL and the date formatter are set up once at
 * construction and shared by every call. Suggestions rerun their query whenever the configuration
 * flow emits, while search forwards the caller's paging values.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.arcxp.data.model.QuerylySearchResponse.QuerylySearchResponseItem
import com.evtara.media.arcxp.data.repository.QuerylySearchRepository
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.extensions.getDataStateValue
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.search.NewsSearchItemViewData
import com.evtara.media.sdk.usecase.search.NewsSearchUseCase
import com.evtara.media.sdk.usecase.search.NewsSearchViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Factory

@Factory
@Instrumented
class NewsSearchUseCaseImpl(
    private val searchRepository: QuerylySearchRepository,
    private val configurationUseCase: ConfigurationUseCase,
    dateFormatterFactory: DateFormatterFactory,
) : NewsSearchUseCase {

    /**
     * Built once per instance, so every item in every response uses the same long month-day-year
     * format.
     */
    private val dateFormatter = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.LongDateMonthDayYear)
    /**
     * Read only at construction, so later configuration changes do not update it, and an absent
     * configuration leaves relative image paths without any prefix.
     */
    private val resizerBaseUrl: String = configurationUseCase.currentConfiguration?.sportsArcxpConfiguration?.resizerV2BaseUrl ?: ""

    private fun resolveImageUrl(promoImage: String): String? {
        // Only the part before the first pipe is kept, so "a/b.jpg|x" becomes "a/b.jpg"; an empty
        // string or a leading pipe leaves an empty first part, which gives no image.
        val relative = promoImage.split("|").firstOrNull()?.takeIf { it.isNotEmpty() } ?: return null
        // Absolute https URLs pass through unchanged; anything else, including http URLs, is
        // treated as relative to the resizer base.
        return if (relative.startsWith("https://")) relative else resizerBaseUrl + relative
    }

    private fun formatEpochDate(dateEpoch: Long): String {
        // The epoch value is scaled by 1000, so it is taken as seconds and converted to the
        // milliseconds that fromUnixLocal expects.
        val dateTimeTz = DateTimeTz.fromUnixLocal(dateEpoch * 1000)
        return dateFormatter.formatDate(dateTimeTz, true)
    }

    private fun QuerylySearchResponseItem.toViewData(): NewsSearchItemViewData? = when (type) {
        QuerylySearchResponseItem.ItemType.ARTICLE -> NewsSearchItemViewData.Article(
            id, title, resolveImageUrl(promoImage), formatEpochDate(dateEpoch)
        )
        QuerylySearchResponseItem.ItemType.VIDEO -> NewsSearchItemViewData.Video(
            id, title, resolveImageUrl(promoImage), formatEpochDate(dateEpoch),
            ZenvaZoImageResources.VIDEO_PLAY_ICON,
        )
        // Returning null lets mapNotNull drop unknown items from the displayed list.
        QuerylySearchResponseItem.ItemType.UNKNOWN -> null
    }

    override val suggestions: Flow<DataState<NewsSearchViewData, Throwable>> get() {
        // transformLatest cancels a search still running for an older configuration, so only
        // results for the newest configuration are emitted.
        return configurationUseCase.configuration.asFlow().transformLatest { configuration ->
            val suggestedNewsQuery = configuration.search.suggestions.suggestedNewsQuery

            // With no suggested query configured, nothing is searched, and a single empty-data
            // state is emitted instead.
            val flow = suggestedNewsQuery?.let { query ->
                searchRepository.search(query, 0, configuration.search.suggestions.maxNumberOfQueriedItems)
            }?.mapValue { response ->
                if (response.items.isEmpty()) {
                    // The counts use the raw item list, so unknown items still count even though
                    // they are not shown.
                    NewsSearchViewData.NewsSearchEmptyViewData
                } else {
                    // Suggestions report the item count as both total and end index
                    NewsSearchViewData.NewsSearchDataViewData(
                        response.items.mapNotNull { it.toViewData() },
                        response.items.size,
                        response.items.size,
                        null
                    )
                }
            } ?: flowOf(NewsSearchViewData.NewsSearchEmptyViewData.getDataStateValue())

            emitAll(flow)
        }
    }

    override fun search(query: String, from: Int?, size: Int?): Flow<DataState<NewsSearchViewData, Throwable>> {
        // from and size go straight to the repository. An empty item list maps to the empty state,
        // and a blank correction becomes null.
        return searchRepository.search(query, from, size)
            .mapValue { response ->
                if (response.items.isEmpty()) {
                    NewsSearchViewData.NewsSearchEmptyViewData
                } else {
                    NewsSearchViewData.NewsSearchDataViewData(
                        response.items.mapNotNull { it.toViewData() },
                        response.metadata.total,
                        response.metadata.endIndex,
                        response.metadata.correction.takeIf { it.isNotEmpty() }
                    )
                }
            }
    }

}
