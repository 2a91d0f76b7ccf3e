package com.evtara.media.articles.repository.impl

import com.evtara.media.articles.repository.AcBookmarkStatusRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getStringFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

/**
 * The bookmarked article ids, kept in the settings as one comma-separated string, newest last.
 * Each change is also announced on the added/removed flows, which the bookmark service mirrors.
 */
@Single
@Instrumented
class AcBookmarkStatusRepositoryImpl(private val settings: ObservableSettings) : AcBookmarkStatusRepository {
    companion object {
        const val BOOKMARKED_ARTICLES_PREF = "BOOKMARKED_ARTICLES"
    }

    private val added = MutableSharedFlow<String>(extraBufferCapacity = 64)
    private val removed = MutableSharedFlow<String>(extraBufferCapacity = 64)

    override val bookmarkAddedFlow: Flow<String> = added
    override val bookmarkRemovedFlow: Flow<String> = removed
    override val bookmarkedArticlesFlow: Flow<List<String>> =
        settings.getStringFlow(BOOKMARKED_ARTICLES_PREF, "").map { it.toIds() }.distinctUntilChanged()

    /** The list is written before the server hears of it, so it is the optimistic one too. */
    override val optimisticSuccessBookmarkedArticlesFlow: Flow<List<String>> = bookmarkedArticlesFlow

    private fun String.toIds() = split(",").filter { it.isNotEmpty() }

    private fun read() = settings.getString(BOOKMARKED_ARTICLES_PREF, "").toIds()

    private fun write(ids: List<String>) = settings.putString(BOOKMARKED_ARTICLES_PREF, ids.joinToString(","))

    override fun markArticleAsBookmarked(articleId: String) {
        val ids = read()
        if (articleId in ids) return
        write(ids + articleId)
        added.tryEmit(articleId)
    }

    override fun unmarkArticleAsBookmarked(articleId: String) {
        val ids = read()
        if (articleId !in ids) return
        write(ids - articleId)
        removed.tryEmit(articleId)
    }

    override fun isArticleBookmarked(articleId: String): Boolean = articleId in read()

    override fun isArticleBookmarkedFlow(articleId: String): Flow<Boolean> =
        bookmarkedArticlesFlow.map { articleId in it }.distinctUntilChanged()

    override fun areArticlesBookmarkedFlow(articleIds: List<String>): Flow<List<Boolean>> =
        bookmarkedArticlesFlow.map { ids -> articleIds.map { it in ids } }.distinctUntilChanged()
}
