package com.evtara.media.feed.usecase

import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.arcxp.data.model.ArcxpItemType
import com.evtara.media.arcxp.data.model.page.ArcxpListContentConfig
import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutComponent
import com.evtara.media.arcxp.data.model.page.ArcxpStandardListPageBlock
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.evtara.media.feed.di.FeedModule
import com.evtara.media.feed.factories.FeedCollectionItemFactoryImpl
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.Publishers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.ksp.generated.module
import java.lang.reflect.Proxy

/** A page's list blocks fetched as the feed module joins the downloader: requests merged, batched, then split back per block. */
class PageFeedContentDownloaderTest {
    /** Ranges asked of the collection, and the ones that fail. */
    private val asked = mutableListOf<IntRange>()
    private var failing: (IntRange) -> Boolean = { false }

    private fun article(index: Int) = FeedCollectionItem.Article("top-$index", "Story $index", null, null, null, null, null, null, emptyList())

    /** The collection "top": item i is story i; only fetchCollectionItems is asked by these blocks. */
    private val fetchFeedUseCase = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FetchFeedUseCase::class.java)) { _, method, args ->
        when (method.name) {
            "fetchCollectionItems" -> {
                val range = (args[1] as Int) until (args[1] as Int) + (args[2] as Int)
                asked += range
                flowOf(if (failing(range)) DataState.Error<List<FeedCollectionItem>, Throwable>(IllegalStateException("503")) else DataState.Data(range.map(::article)))
            }
            "hashCode" -> 0
            "toString" -> "FetchFeedUseCase"
            else -> error(method.name)
        }
    } as FetchFeedUseCase

    private val downloader = koinApplication {
        modules(FeedModule().module, module { single { fetchFeedUseCase } })
    }.koin.get<PageFeedContentDownloader>()

    private fun block(from: Int, size: Int): ArcxpPageLayoutComponent = ArcxpStandardListPageBlock(
        ArcxpStandardListPageBlock.Values(
            ArcxpListContentConfig.ArcxpCollection(ArcxpListContentConfig.ArcxpCollection.ContentConfig(contentAlias = "top", from = from, size = size))
        )
    )

    private fun ids(content: CoalescedContent, from: Int, size: Int) =
        content.findItems(PageFeedRequest.ArcxpCollection("top", from, size)).map { it.id }

    @Test
    fun overlappingBlocksOfOneCollectionShareBatchesOfTwenty() = runBlocking {
        failing = { it.first == 20 }
        val content = downloader.downloadContent(listOf(block(0, 5), block(3, 30))).first()

        assertEquals(listOf(0..19, 20..32), asked)
        assertEquals((0..4).map { "top-$it" }, ids(content, 0, 5))
        // The failed second batch leaves its items out; the rest of the block still shows.
        assertEquals((3..19).map { "top-$it" }, ids(content, 3, 30))
        assertFalse(content.allInError)
    }

    @Test
    fun aPageWhoseRequestsAllFailIsInError() = runBlocking {
        failing = { true }
        val content = downloader.downloadContent(listOf(block(0, 5))).first()

        assertTrue(content.allInError)
        assertEquals(emptyList<String>(), ids(content, 0, 5))
    }

    private inline fun <reified T> answering(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: error(method.name)
        } as T

    @Test
    fun aSingleItemTheFeedCannotShowIsAnErrorState() = runBlocking {
        // A video without an axis id gives no feed item.
        val video = ArcxpItemResponse(ArcxpItem("v1", ArcxpItemType.VIDEO))
        val feed = FetchFeedUseCaseImpl(
            answering(), answering<ArcxpRepository>("fetchItem" to flowOf(DataState.Data<ArcxpItemResponse, Throwable>(video))),
            answering(), answering(), answering<TokenRepository>("getToken" to Publishers.behaviorSubject<Token>(Token.NotSet)),
            FeedCollectionItemFactoryImpl(answering(), answering(), answering()), answering(),
        )

        assertTrue(feed.fetchItem("v1").first().isError())
        assertTrue(feed.fetchVideo("v1").first().isError())
    }
}
