/*
 * Keeps the Arc XP bookmark repository in step with local bookmark changes. As a Koin singleton
 * created at startup, it starts two collectors in its init block, one for removed and one for
 * added article ids, and forwards each non-null id to the repository. For additions it also passes
 * a callback that drops the local bookmark when the throwable it receives is an HTTP 404 client
 * error.
 */
package com.evtara.media.articles.arcxp.service

import com.evtara.media.arcxp.data.repository.ArcxpBookmarkRepository
import com.evtara.media.articles.repository.AcBookmarkStatusRepository
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.annotation.Single

@Single(createdAtStart = true)
@Instrumented
class AcBookmarkServiceImpl(
    private val arcxpBookmarkRepository: ArcxpBookmarkRepository,
    private val bookmarkStatusRepository: AcBookmarkStatusRepository,
    private val bookmarkUseCase: AcBookmarkUseCase,
) {
    /**
     * Unconfined runs each collector on the thread that calls launch until its first suspension,
     * and SupervisorJob keeps a failure in one collector from cancelling the other.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined + SupervisorJob())
    init {
        // Mirror local bookmark changes to the Arc XP bookmark repository
        scope.launch {
            bookmarkStatusRepository.bookmarkRemovedFlow.collect {
                handleBookmarkDeleted(it)
            }
        }
        scope.launch {
            bookmarkStatusRepository.bookmarkAddedFlow.collect {
                handleBookmarkAdded(it)
            }
        }
    }

    private suspend fun handleBookmarkDeleted(articleId: String?) {
        articleId?.let {
            arcxpBookmarkRepository.bookmarkDeleted(articleId)
        }
    }

    private suspend fun handleBookmarkAdded(articleId: String?) {
        articleId?.let {
            arcxpBookmarkRepository.bookmarkAdded(articleId) { throwable: Throwable ->
                unbookmarkOnNotFound(bookmarkUseCase, articleId, throwable)
            }
        }
    }

    // Removes the local bookmark when Arc XP answers with 404 Not Found
    private fun unbookmarkOnNotFound(
        bookmarkUseCase: AcBookmarkUseCase,
        articleId: String,
        exception: Throwable,
    ) {
        // Any other throwable, including 4xx statuses other than 404, leaves the local bookmark
        // unchanged.
        if (exception is ClientRequestException && exception.response.status == HttpStatusCode.NotFound) {
            bookmarkUseCase.unbookmarkArticle(articleId, null)
        }
    }
}
