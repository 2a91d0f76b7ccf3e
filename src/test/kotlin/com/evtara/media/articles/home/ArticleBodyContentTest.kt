package com.evtara.media.articles.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel
import com.evtara.media.articles.viewmodel.content.AcHtmlBodyContentViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcQuoteEmbedBodyContentViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The article's body as the data view shows it: its blocks in the article's order, the HTML
 * paragraphs as their text and a quote as its quotes followed by the dash-prefixed source.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleBodyContentTest {
    private val scope = MainScope()
    private val controller: ActivityController<ComponentActivity> =
        Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        scope.cancel()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theBodyShowsItsBlocksInTheArticlesOrder() {
        val items = VMDListViewModelImpl<AcBodyContentViewModel>(
            scope,
            listOf(
                AcHtmlBodyContentViewModelImpl(scope, ArticleViewData.BodyContent.HtmlText("The game went to overtime.")),
                AcQuoteEmbedBodyContentViewModelImpl(
                    ArticleViewData.BodyContent.QuoteEmbed(listOf("We never stopped believing."), "The coach"),
                    scope,
                ),
                AcHtmlBodyContentViewModelImpl(scope, ArticleViewData.BodyContent.HtmlText("The <b>winner</b> came late.")),
            ),
        )

        controller.get().setContent {
            ArticleBodyContent(
                items = items,
                location = null,
                pendingInContentHeroVideoId = remember { mutableStateMapOf() },
                currentPlayingVideo = null,
                isResumingFromCast = false,
            )
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf(
                "The game went to overtime.",
                "We never stopped believing.\n\n- The coach",
                "The winner came late.",
            ),
            texts(controller.get().window.decorView),
        )
    }

    private fun texts(view: View): List<String> {
        val found = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { found.add(it.text) }
            node.children.forEach(::walk)
        }
        fun visit(view: View) {
            if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
        }
        visit(view)
        return found
    }
}
