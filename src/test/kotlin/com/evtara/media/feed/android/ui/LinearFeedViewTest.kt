package com.evtara.media.feed.android.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.compose.collectAsLazyPagingItems
import com.dralanor.trikot.kword.DefaultI18N
import com.evtara.media.feed.factories.FeedErrorContentFactoryImpl
import com.evtara.media.feed.model.ArcxpDataSource
import com.evtara.media.feed.usecase.FeedErrorUseCase
import com.evtara.media.feed.viewmodel.FeedRefreshable
import com.evtara.media.feed.viewmodel.LinearFeedViewModel
import com.evtara.media.feed.viewmodel.content.FeedErrorContent
import com.evtara.media.feed.viewmodel.content.LinearFeedComponentContent
import com.evtara.media.utils.ui.ScreenDimensionsProvider
import kotlinx.coroutines.flow.Flow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedLooper
import java.io.IOException

/**
 * The linear feed (an ArcXP linear page's list): a first load that fails shows the feed's error,
 * whose retry button loads the page again.
 */
@RunWith(RobolectricTestRunner::class)
class LinearFeedViewTest {
    /** Its first load fails as when offline; later loads give an empty last page. */
    private class OfflineOnceSource : PagingSource<Int, LinearFeedComponentContent>() {
        var loads = 0

        override fun getRefreshKey(state: PagingState<Int, LinearFeedComponentContent>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LinearFeedComponentContent> {
            loads++
            return if (loads == 1) LoadResult.Error(IOException("offline")) else LoadResult.Page(emptyList(), null, null)
        }
    }

    /** A feed view model over one paging source, its errors made by the feed's error factory. */
    private class OneSourceViewModel(source: OfflineOnceSource) : LinearFeedViewModel() {
        private val flow = Pager(PagingConfig(pageSize = 10)) { source }.flow
        private val errorFactory = FeedErrorContentFactoryImpl(
            DefaultI18N(),
            object : FeedErrorUseCase {
                override fun mapToErrorMessage(throwable: Throwable?) = throwable?.message.orEmpty()
            },
        )
        val shownErrors = mutableListOf<FeedErrorContent>()

        override fun pagingData(span: Int): Flow<PagingData<LinearFeedComponentContent>> = flow

        override fun updateDataSource(dataSource: ArcxpDataSource) {}

        override fun getErrorContent(error: Throwable, retry: () -> Unit): FeedErrorContent =
            errorFactory.createErrorContent(error, retry).also { shownErrors += it }

        override fun getLoadingComponents(): List<LinearFeedComponentContent> = emptyList()
    }

    private val controller = Robolectric.buildActivity(ComponentActivity::class.java)

    /** The feed leaves with its screen: its composition (and the shimmer's frames) ends, so no frame stays pending for the next test. */
    @After
    fun closeTheScreen() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFailedFirstLoadShowsTheErrorWhoseRetryLoadsAgain() {
        val source = OfflineOnceSource()
        val viewModel = OneSourceViewModel(source)
        val activity = controller.setup().get()

        activity.setContent {
            // The host provides the screen's dimensions around the feed, as the app's theme does.
            ScreenDimensionsProvider {
                val items = remember { viewModel.pagingData(span = 1) }.collectAsLazyPagingItems()
                LinearFeedView(viewModel, items, { paging -> object : FeedRefreshable { override suspend fun refresh() = paging.refresh() } })
            }
        }
        runUntil { viewModel.shownErrors.isNotEmpty() }

        assertEquals(1, source.loads)
        val error = viewModel.shownErrors.last()
        assertEquals("offline", error.message)

        error.retryButton!!.action()
        runUntil { source.loads == 2 }

        assertEquals(2, source.loads)
    }

    /**
     * Runs the main looper's tasks one at a time until [done] holds. The feed's shimmer animates
     * for as long as the feed is shown, so the looper is never idle: it is stepped instead of
     * idled. The pager loads off the main thread: after each task the looper waits a little for
     * what the load posts, bounded by three minutes, which a busy machine meets.
     */
    private fun runUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        val end = System.currentTimeMillis() + 180_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "not reached within three minutes" }
            looper.runOneTask()
            if (!done()) looper.poll(5)
        }
    }
}
