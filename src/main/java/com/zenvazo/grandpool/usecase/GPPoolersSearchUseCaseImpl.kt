package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.model.getFullName
import com.zenvazo.grandpool.model.getInitials
import com.zenvazo.grandpool.model.search.GPSearchPooler
import com.zenvazo.grandpool.repository.GPPoolerRepository
import com.zenvazo.grandpool.usecase.viewdata.GPPaginatedViewData
import com.zenvazo.grandpool.usecase.viewdata.GPSearchPoolerViewData
import com.zenvazo.grandpool.viewmodel.common.GPListHeaderPropertyWidthType
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.annotation.Single

@Instrumented
@Single
internal class GPPoolersSearchUseCaseImpl(
    private val i18N: I18N,
    private val poolerRepository: GPPoolerRepository
) : GPPoolersSearchUseCase {

    companion object {
        const val COLUMN_WIDTH = 72
    }

    /**
     * The list position shown for each result is the pooler's standing.
     */
    private fun List<GPSearchPooler>.toSearchViewData(): List<GPSearchPoolerViewData> = map {
        GPSearchPoolerViewData(
            id = it.id,
            initials = it.getInitials(),
            name = it.getFullName(),
            standing = it.standing
        )
    }

    /**
     * Each page asks the repository for at most 100 poolers, starting at offset.
     */
    private fun searchPage(searchText: String, offset: Int) = poolerRepository.searchPoolers(
        searchText,
        offset,
        100
    ).mapValue { results ->
        val items = results.data.toSearchViewData()
        GPPaginatedViewData(
            items,
            items,
            totalItems = results.totalItems,
            currentItemCount = results.count,
            currentPageMaxItems = results.limit,
            currentPageOffset = results.offset,
            headerProperties = columnHeaders()
        )
    }

    /**
     * The second column has an empty title and a fixed width of 72.
     */
    private fun columnHeaders(): List<Pair<GPListHeaderPropertyWidthType, String>> = listOf(
        GPListHeaderPropertyWidthType.Fill to i18N.get(GPKWordTranslation.SEARCH_POOLERS_NAME_COLUMN),
        GPListHeaderPropertyWidthType.Fixed(COLUMN_WIDTH) to ""
    )

    /**
     * previousSearchText is ignored; only the length of the current text counts, so "ab" is too
     * short and "abc" searches.
     */
    override fun isMinimumSearchLength(searchText: String, previousSearchText: String?): Boolean =
        searchText.length >= 3

    override fun searchResults(
        previousSearchText: String?,
        searchText: String,
        offset: Int
    ): Flow<DataState<GPPaginatedViewData<GPSearchPoolerViewData>, Throwable>> = when {
        isMinimumSearchLength(searchText, previousSearchText) -> searchPage(searchText, offset)
        else -> flow {
            emit(
                DataState.data(
                    GPPaginatedViewData(
                        headerProperties = columnHeaders()
                    )
                )
            )
        }
    }
}
