package com.evtara.media.articles.usecase

import kotlinx.coroutines.flow.Flow

/**
 * The articles' debug information: the state of their GraphQL connection, as text.
 */
interface AcDebugUseCase {
    fun getGraphqlStatus(): Flow<String>
}
