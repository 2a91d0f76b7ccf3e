package com.evtara.media.articles.home

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import ca.talveno.mobile.android.composeTexts
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel
import com.evtara.media.articles.viewmodel.content.AcHtmlBodyContentViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcQuoteEmbedBodyContentViewModelImpl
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
            composeTexts(controller.get().window.decorView),
        )
    }
}
