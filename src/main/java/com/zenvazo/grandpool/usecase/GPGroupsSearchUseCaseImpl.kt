/*
 * Builds the group search screen's state as a flow. It first finds the signed-in user's groups
 * through the token, pooler and groups repositories. It then either runs a paged text search or,
 * for short text, shows the configured recommended groups. Both paths turn groups into view data
 * that marks the groups the user already belongs to, and both attach localized column headers.
 * Because it uses transformLatest, a new user-groups emission cancels the running search or
 * recommendation flow and starts it again on the default dispatcher.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.model.Pooler
import com.zenvazo.grandpool.model.group.GPGroup
import com.zenvazo.grandpool.model.search.GPSearchGroup
import com.zenvazo.grandpool.repository.GPGroupsRepository
import com.zenvazo.grandpool.repository.GPPoolerRepository
import com.zenvazo.grandpool.repository.GPTokenRepository
import com.zenvazo.grandpool.usecase.error.UserNotAuthenticatedException
import com.zenvazo.grandpool.usecase.viewdata.GPPaginatedViewData
import com.zenvazo.grandpool.usecase.viewdata.GPSearchGroupViewData
import com.zenvazo.grandpool.viewmodel.common.GPListHeaderPropertyWidthType
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.extensions.flatMapLatestDataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.datasources.flow.extensions.withPreviousDataStateValue
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPGroupsSearchUseCaseImpl(
    private val i18N: I18N,
    private val configurationUseCase: GPConfigurationUseCase,
    private val tokenRepository: GPTokenRepository,
    private val poolerRepository: GPPoolerRepository,
    private val groupsRepository: GPGroupsRepository
) : GPGroupsSearchUseCase {
    companion object {
        /**
         * Fixed width of the size column, shared by the recommendation and search header sets.
         */
        const val COLUMN_WIDTH = 90
    }

    /**
     * The choice between search and recommendations is made from the text lengths given in this
     * call. A text change therefore needs a new call. Example: previous "abc" with text "ab"
     * searches, but previous null with text "ab" recommends.
     */
    override fun searchResults(previousSearchText: String?, searchText: String, offset: Int): Flow<DataState<GPPaginatedViewData<GPSearchGroupViewData>, Throwable>> {
        return userGroups().transformLatest { userGroups ->
            emitAll(
                if (isMinimumSearchLength(
                        searchText,
                        previousSearchText
                    )
                ) {
                    searchGroupsFlow(searchText, userGroups, offset)
                } else {
                    recommendResults(userGroups)
                }
            )
        }.flowOn(GPDispatchers.Default)
    }

    // Three characters start a search; once a longer text was typed, two are enough to keep it going.
    override fun isMinimumSearchLength(searchText: String, previousSearchText: String?): Boolean {
        // Since && binds tighter than ||, this reads as length >= 3, or previous length >= 3 and
        // length >= 2. Example: previous "ab" with text "ab" gives false.
        return searchText.length >= 3 || (previousSearchText?.length ?: 0) >= 3 && searchText.length >= 2
    }

    /**
     * Follows the configuration flow, so a configuration change rebuilds the recommended list.
     */
    private fun recommendResults(userGroups: List<GPGroup>) =
        configurationUseCase.configuration.transformLatest { gpConfiguration ->
            emitAll(
                if (gpConfiguration.recommendedGroupsIds.isEmpty()) {
                    recommendEmptyGroupsFlow()
                } else {
                    // Creates one fetch flow per recommended id. combine emits only after every
                    // flow has emitted once, and the results keep the order of the ids.
                    combine(
                        *gpConfiguration.recommendedGroupsIds.map {
                            groupsRepository.fetchGroup(it)
                        }.toTypedArray()
                    ) { it }
                        .map { results ->
                            results.map { it.mapValue { group -> toSearchGroup(group) } }
                        }.map {
                            toSearchResultsState(it, userGroups)
                        }
                }
            )
        }

    /**
     * With no token this emits an error state. With a token it loads the pooler, then that
     * pooler's groups.
     */
    private fun userGroups() = tokenRepository.token.transformLatest { token ->
        emitAll(
            when (token) {
                is GPToken.NotSet -> flowOf(DataState.error<Pooler, Throwable>(UserNotAuthenticatedException()))
                is GPToken.Value -> poolerRepository.fetchPoolerByUserId(token.accountId)
            }
        )
    }.flatMapLatestDataState { pooler ->
        groupsRepository.fetchPoolerGroups(pooler.id)
    }.withPreviousDataStateValue()
        .map { it.value() ?: emptyList() }
        .distinctUntilChanged()

    private fun searchGroupsFlow(searchText: String, userGroups: List<GPGroup>, offset: Int): Flow<DataState<GPPaginatedViewData<GPSearchGroupViewData>, Throwable>> {
        // Each page asks for at most 100 groups, starting at the caller's offset.
        return groupsRepository.searchGroups(
            searchText = searchText,
            offset = offset,
            limit = 100
        ).mapValue { searchResultQuery ->
            val groups = toSearchGroupViewData(searchResultQuery.data, userGroups)
            // Search results are not filtered locally, so the same list fills both results and
            // filteredResults.
            GPPaginatedViewData(
                results = groups,
                filteredResults = groups,
                totalItems = searchResultQuery.totalItems,
                count = searchResultQuery.count,
                limit = searchResultQuery.limit,
                offset = searchResultQuery.offset,
                columns = groupColumnHeaders()
            )
        }
    }

    private fun toSearchResultsState(
        results: List<DataState<GPSearchGroup, Throwable>>,
        userGroups: List<GPGroup>
    ): DataState<GPPaginatedViewData<GPSearchGroupViewData>, Throwable> {
        // Recommended groups whose state has no value are dropped by mapNotNull. This path never
        // emits an error state.
        val paginatedViewData = GPPaginatedViewData(
            results = toSearchGroupViewData(results.mapNotNull { it.value() }, userGroups),
            columns = recommendedColumnHeaders()
        )
        // The whole list stays pending while any fetch is pending. Example: with three ids, one
        // loaded, one pending and one failed, the state is pending with one group.
        return if (results.any { it.isPending() }) {
            DataState.pending(paginatedViewData)
        } else {
            DataState.data(
                paginatedViewData
            )
        }
    }

    /**
     * An empty recommendation list still emits a data state, so the headers are shown.
     */
    private fun recommendEmptyGroupsFlow(): Flow<DataState<GPPaginatedViewData<GPSearchGroupViewData>, Throwable>> = flow {
        emit(
            DataState.data(
                GPPaginatedViewData(
                    columns = recommendedColumnHeaders()
                )
            )
        )
    }

    private fun toSearchGroupViewData(results: List<GPSearchGroup>, userGroups: List<GPGroup>) = results.map {
        // Enrollment is a match by id against the user's groups. Rank and total come only from
        // that match and are null otherwise.
        val userGroup = userGroups.firstOrNull { userGroup -> userGroup.id == it.id }
        // The abbreviation is the first character of the trimmed name, or empty for a blank name.
        GPSearchGroupViewData(
            id = it.id,
            abbreviation = it.name.trim().firstOrNull()?.toString().orEmpty(),
            name = it.name,
            public = it.isPublic,
            enrolled = userGroup != null,
            rank = userGroup?.standing?.rank,
            rankTotal = userGroup?.standing?.rankTotal,
            nbUsers = it.nbPoolers
        )
    }

    /**
     * Keeps only the id, name, visibility and pooler count that the search rows use.
     */
    private fun toSearchGroup(group: GPGroup) = GPSearchGroup(group.id, group.name, group.isPublic, group.nbPoolers)

    private fun recommendedColumnHeaders() =
        listOf(
            GPListHeaderPropertyWidthType.Fill to i18N.get(GPKWordTranslation.SEARCH_GROUP_RECOMMEND_COLUMN),
            GPListHeaderPropertyWidthType.Fixed(COLUMN_WIDTH) to i18N.get(GPKWordTranslation.SEARCH_GROUP_SIZE_COLUMN)
        )

    /**
     * Differs from the recommended headers only in the label of the first column.
     */
    private fun groupColumnHeaders() =
        listOf(
            GPListHeaderPropertyWidthType.Fill to i18N.get(GPKWordTranslation.SEARCH_GROUP_NAME_COLUMN),
            GPListHeaderPropertyWidthType.Fixed(COLUMN_WIDTH) to i18N.get(GPKWordTranslation.SEARCH_GROUP_SIZE_COLUMN)
        )
}
