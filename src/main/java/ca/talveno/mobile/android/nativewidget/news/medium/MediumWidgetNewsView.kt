/*
 * Observes a StateFlow of news widget state and, inside the widget theme, shows the article
 * content, an error view with a refresh action, or a loading view.
 */
package ca.talveno.mobile.android.nativewidget.news.medium

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import ca.talveno.mobile.android.nativewidget.NWTheme
import ca.talveno.mobile.android.nativewidget.news.ErrorWidgetView
import ca.talveno.mobile.android.nativewidget.news.LoadingWidgetView
import com.evtara.media.widgets.usecase.viewdata.NWArticleNewsViewData
import com.evtara.media.widgets.usecase.viewdata.NWErrorViewData
import kotlinx.coroutines.flow.StateFlow

@Composable
fun MediumWidgetNewsView(
    viewData: StateFlow<NWArticleNewsViewData>,
    refresh: () -> Unit
) {
    // collectAsState recomposes this function on each new emission, so the when below always
    // renders the latest state.
    val state = viewData.collectAsState()
    NWTheme {
        when (val value = state.value) {
            is NWArticleNewsViewData.Content -> {
                MediumWidgetNewsContentView(widgetViewData = value)
            }
            is NWArticleNewsViewData.Error, is NWArticleNewsViewData.RetryableError -> {
                // Both error variants share this branch and are passed as NWErrorViewData, and
                // tapping refresh calls the caller's refresh callback.
                ErrorWidgetView(viewData = value as NWErrorViewData, refresh = { refresh() })
            }
            is NWArticleNewsViewData.Loading -> LoadingWidgetView()
        }
    }
}
