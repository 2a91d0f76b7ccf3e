/*
 * Collects the widget's article state and chooses a loading, error or content view. For content,
 * it keeps a remembered index into the article list, and the previous and next buttons step that
 * index around the list with wraparound.
 */
package ca.talveno.mobile.android.nativewidget.news.small

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import ca.talveno.mobile.android.nativewidget.NWTheme
import ca.talveno.mobile.android.nativewidget.news.ErrorWidgetView
import ca.talveno.mobile.android.nativewidget.news.LoadingWidgetView
import com.evtara.media.widgets.usecase.viewdata.NWArticleNewsViewData
import com.evtara.media.widgets.usecase.viewdata.NWErrorViewData
import kotlinx.coroutines.flow.StateFlow

@Composable
fun SmallWidgetNewsView(
    viewData: StateFlow<NWArticleNewsViewData>,
    refresh: () -> Unit,
) {
    // Recomposes whenever the StateFlow emits a new value.
    val widgetState = viewData.collectAsState()
    // Non-null only in the Content state; the button lambdas below read the list size from it.
    val content = widgetState.value as? NWArticleNewsViewData.Content
    // Starts at 0 and is not reset when a new article list arrives, so the read below takes it
    // modulo the current size.
    val currentIndex = remember { mutableIntStateOf(0) }

    NWTheme {
        when (val state = widgetState.value) {
            is NWArticleNewsViewData.Loading -> {
                LoadingWidgetView()
            }

            is NWArticleNewsViewData.Error, is NWArticleNewsViewData.RetryableError -> {
                // Both error variants are cast to NWErrorViewData, so each must implement it or
                // this cast throws.
                ErrorWidgetView(
                    viewData = state as NWErrorViewData,
                    refresh = refresh,
                )
            }

            is NWArticleNewsViewData.Content -> if (state.articles.isNotEmpty()) {
                // With an empty list nothing is drawn, which also avoids the modulo by zero.
                // Example with 3 articles: previous from index 0 gives (0 - 1 + 3) % 3 = 2, and
                // next from 2 gives 3 % 3 = 0.
                SmallWidgetNewsContentView(
                    articleData = state.articles[currentIndex.intValue % state.articles.size],
                    onNextClick = { currentIndex.intValue = (currentIndex.intValue + 1) % (content?.articles?.size ?: 0) },
                    onPreviousClick = { currentIndex.intValue = (currentIndex.intValue - 1 + (content?.articles?.size ?: 0)) % (content?.articles?.size ?: 0) },
                )
            }
        }
    }
}
