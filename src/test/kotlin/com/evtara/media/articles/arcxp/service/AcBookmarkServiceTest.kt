package com.evtara.media.articles.arcxp.service

import android.content.Context
import com.evtara.media.arcxp.data.repository.ArcxpBookmarkRepository
import com.evtara.media.articles.startArticlesKoin
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockWebServer
import okio.FileSystem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An article bookmarked in the app is kept from the ArcXP APIs for reading offline, through the bookmark service, until its bookmark goes. */
@RunWith(RobolectricTestRunner::class)
class AcBookmarkServiceTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val story = """{"_id":"a1","type":"story","headlines":{"basic":"Leafs win in overtime"}}"""

    /**
     * The ArcXP item sources also keep what they load, fresh for 5 minutes, in the machine's temporary folder, which every
     * test and run shares: a1's copies there (without a body) go, else an article screen asking for a1 shows them.
     */
    @After
    fun stop() {
        stopKoin()
        server.shutdown()
        listOf("arcxp/item", "arcxp/view/item")
            .forEach { FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("$it/a1.json").toFile().delete() }
    }

    @Test
    fun aBookmarkedArticleIsSavedFromArcxpAndDeletedWithItsBookmark() = runBlocking {
        startArticlesKoin(context, server, mapOf("/feeds/article/?_id=a1" to """{"story":$story}""", "/view/v1/search/stories/by-id" to """{"data":$story}"""))
        val bookmarks = KoinPlatform.getKoin().get<AcBookmarkUseCase>()
        bookmarks.bookmarkArticle("a1", "Leafs win in overtime")

        val saved = withTimeout(180_000) {
            KoinPlatform.getKoin().get<ArcxpBookmarkRepository>().bookmarkItems(listOf("a1")).first { it.isNotEmpty() }
        }
        assertEquals("a1", saved.single().id)

        // The content API's and the view API's copies, in the app's files; removing the bookmark deletes both.
        val copies = listOf("arcxp/item", "arcxp/view/item").map { File(context.filesDir, it) }
        withTimeout(180_000) { while (copies.any { it.list().isNullOrEmpty() }) delay(20) }
        bookmarks.unbookmarkArticle("a1", "Leafs win in overtime")
        withTimeout(180_000) { while (copies.any { !it.list().isNullOrEmpty() }) delay(20) }
    }

    @Test
    fun aBookmarkOfAnArticleArcxpDoesNotKnowIsRemoved() {
        startArticlesKoin(context, server, emptyMap())
        val bookmarks = KoinPlatform.getKoin().get<AcBookmarkUseCase>()
        bookmarks.bookmarkArticle("gone", "Gone")

        // The settings' change listeners run on the main looper, so the bookmark is read, not observed.
        val deadline = System.currentTimeMillis() + 180_000
        while (bookmarks.isBookmarked("gone") && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertFalse(bookmarks.isBookmarked("gone"))
    }
}
