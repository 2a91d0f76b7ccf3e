package com.evtara.media.feed.android.ui

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.evtara.media.feed.android.ui.theme.FeedColorScheme
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.factories.ClusterWidgetFactory
import com.evtara.media.feed.usecase.model.ClusterLayout
import com.evtara.media.feed.model.ClusterWidgetData
import com.evtara.media.feed.viewmodel.PageFeedViewModel
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.feed.viewmodel.content.ClusterLayoutSettings
import com.evtara.media.feed.viewmodel.content.ClusterWidget
import com.evtara.media.feed.viewmodel.content.FeedItemContent
import com.evtara.media.feed.viewmodel.content.HeadingContent
import com.evtara.media.feed.viewmodel.content.MediumPromoContent
import com.evtara.media.feed.viewmodel.content.PageFeedContent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An ArcXP page (the page feed): the components of a loaded page are drawn (a promo, a cluster
 * with its heading and items), and a tap on an item opens that item.
 */
@RunWith(RobolectricTestRunner::class)
class PageFeedViewTest {
    /** A page feed view model holding one page. */
    private class OnePageViewModel(page: PageFeedContent) : PageFeedViewModel() {
        override val clusterWidgetFactory = object : ClusterWidgetFactory {
            override fun clusterWidget(data: ClusterWidgetData): ClusterWidget = error("this page has no widgets")
            override fun canHandle(data: ClusterWidgetData) = false
        }
        override val content: StateFlow<PageFeedContent> = MutableStateFlow(page)
        override suspend fun refresh() {}
    }

    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val opened = mutableListOf<String>()

    @After
    fun destroyPage() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aLoadedPageDrawsItsComponentsAndATapOpensAnItem() {
        val noBorder = ClusterLayoutSettings(showBottomBorder = false)
        val page = PageFeedContent.Data(
            listOf(
                MediumPromoContent(id = "promo", item = item("promo-item", "Late goal sinks the leaders"), mediumLayoutSettings = noBorder),
                ClusterContent(
                    id = "cluster",
                    layout = ClusterLayout.TWO_COLUMN_TWO_EXTRA_LARGE,
                    items = listOf(item("first", "Trade deadline moves"), item("second", "Injury report")),
                    xLargeLayoutSettings = noBorder,
                    largeLayoutSettings = noBorder,
                    mediumLayoutSettings = noBorder,
                    heading = HeadingContent.SimpleHeading("Top stories"),
                ),
            ),
        )

        controller.get().setContent {
            FeedTheme(lightColorScheme = FeedColorScheme(), darkColorScheme = FeedColorScheme(), darkTheme = false) {
                PageFeedView(OnePageViewModel(page))
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val texts = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("Late goal sinks the leaders", "Top stories", "Trade deadline moves", "Injury report")))

        val second = nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Injury report" }
        generateSequence(second) { it.parent }
            .first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("second"), opened)
    }

    private fun item(id: String, headline: String) = FeedItemContent(
        id = id,
        index = 0,
        navigationAction = { opened += id },
        styles = emptyList(),
        headline = headline,
    )

    private fun nodes(): List<SemanticsNode> {
        val composeView = controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        return (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }
}
