package com.evtara.media.feed.viewmodel

import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingSource
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.I18N
import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.repository.impl.AcBookmarkStatusRepositoryImpl
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.articles.usecase.AcBookmarkUseCaseImpl
import com.evtara.media.feed.di.FeedModule
import com.evtara.media.feed.factories.FeedErrorContentFactoryImpl
import com.evtara.media.feed.model.ArcxpDataSource
import com.evtara.media.feed.model.FeedAdPlacement
import com.evtara.media.feed.paging.LinearFeedPagingSource
import com.evtara.media.feed.usecase.FeedCollectionItem
import com.evtara.media.feed.usecase.FeedErrorUseCase
import com.evtara.media.feed.usecase.FetchFeedUseCase
import com.evtara.media.feed.viewmodel.content.LinearFeedComponentContent
import com.russhwolf.settings.SharedPreferencesSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.ksp.generated.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * An ArcXP linear page's feed as the page's fragment gets it from the feed module: a section's
 * articles in their order, with the page's ad placed after the configured number of items.
 */
@RunWith(RobolectricTestRunner::class)
class LinearFeedViewModelTest {
    private val requests = mutableListOf<String>()

    private fun article(id: String, title: String) =
        FeedCollectionItem.Article(id, title, null, null, null, "News", null, null, emptyList())

    /** The section "news" holds two articles; a page past them is empty. */
    private val fetchFeedUseCase = FetchFeedUseCase::class.java.cast(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FetchFeedUseCase::class.java)) { _, method, args ->
            check(method.name == "fetchSectionItems") { "the linear feed of a section asked ${method.name}" }
            requests += "${args[0]} from ${args[1]}"
            val items = if (args[1] == 0) listOf(article("a-1", "Storm warning"), article("a-2", "Road closures")) else emptyList()
            flowOf(DataState.Data<List<FeedCollectionItem>, Throwable>(items))
        }
    )

    private val bookmarks: AcBookmarkUseCase = AcBookmarkUseCaseImpl(
        AcBookmarkStatusRepositoryImpl(
            SharedPreferencesSettings(RuntimeEnvironment.getApplication().getSharedPreferences("linear-feed", 0))
        ),
        AcAnalyticsReceiver::class.java.cast(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AcAnalyticsReceiver::class.java)) { _, _, _ -> null }
        ),
    )

    private val koin = startKoin {
        modules(FeedModule().module, module {
            single<I18N> { DefaultI18N() }
            single { bookmarks }
            single { fetchFeedUseCase }
        })
    }.koin

    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() {
        scope.cancel()
        stopKoin()
    }

    @Test
    fun aSectionPageShowsItsArticlesInOrderWithTheAdAfterTheFirst() {
        val errorFactory = FeedErrorContentFactoryImpl(
            DefaultI18N(),
            object : FeedErrorUseCase {
                override fun mapToErrorMessage(throwable: Throwable?) = throwable?.message.orEmpty()
            },
        )
        val viewModel = koin.get<LinearFeedViewModel> {
            LinearFeedViewModel.parameters(
                LinearFeedViewNavigationData(
                    dataSource = ArcxpDataSource.Section("news"),
                    adUnit = "/news/feed",
                    adPlacement = FeedAdPlacement(slotName = "bigbox", firstIndex = 1),
                ),
                errorFactory,
            )
        }
        val differ = AsyncPagingDataDiffer(
            diffCallback = object : DiffUtil.ItemCallback<LinearFeedComponentContent>() {
                override fun areItemsTheSame(oldItem: LinearFeedComponentContent, newItem: LinearFeedComponentContent) = oldItem.id == newItem.id
                override fun areContentsTheSame(oldItem: LinearFeedComponentContent, newItem: LinearFeedComponentContent) = oldItem == newItem
            },
            updateCallback = object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) {}
                override fun onRemoved(position: Int, count: Int) {}
                override fun onMoved(fromPosition: Int, toPosition: Int) {}
                override fun onChanged(position: Int, count: Int, payload: Any?) {}
            },
            mainDispatcher = Dispatchers.Main,
            workerDispatcher = Dispatchers.Main,
        )

        scope.launch { viewModel.pagingData(span = 1).collectLatest { differ.submitData(it) } }
        val looper = shadowOf(Looper.getMainLooper())
        repeat(20) {
            looper.idle()
            // The list reads on: the next page is asked for as its last item is shown.
            if (differ.itemCount > 0) differ.getItem(differ.itemCount - 1)
        }

        val shown = differ.snapshot().items
        assertEquals(listOf("a-1", "ad-/news/feed-bigbox-0", "a-2"), shown.map { it.id })
        assertEquals(listOf("Storm warning", "Road closures"), shown.filterIsInstance<LinearFeedComponentContent.Content>().map { it.item.headline })
        assertEquals(listOf("news from 0", "news from 20"), requests)
    }

    @Test
    fun theNextPageStartsAfterALargerFirstLoad() = runBlocking {
        // The paging library's default first load is three pages: 60 items, then pages of 20.
        val source = LinearFeedPagingSource(fetchFeedUseCase, ArcxpDataSource.Section("news"))
        val first = source.load(PagingSource.LoadParams.Refresh(null, 60, false)) as PagingSource.LoadResult.Page<Int, *>
        source.load(PagingSource.LoadParams.Append(first.nextKey!!, 20, false))

        assertEquals(listOf("news from 0", "news from 60"), requests)
    }
}
