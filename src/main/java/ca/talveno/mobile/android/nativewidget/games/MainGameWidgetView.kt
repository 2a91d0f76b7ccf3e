/*
 * Picks the widget body for a game-status value inside NWTheme and passes refresh to the content,
 * empty and error views; the loading view takes no callback.
 */
package ca.talveno.mobile.android.nativewidget.games

import androidx.compose.runtime.Composable
import ca.talveno.mobile.android.nativewidget.NWTheme
import ca.talveno.mobile.android.nativewidget.news.ErrorWidgetView
import ca.talveno.mobile.android.nativewidget.news.LoadingWidgetView
import com.evtara.media.widgets.usecase.viewdata.NWErrorViewData
import com.evtara.media.widgets.usecase.viewdata.NWGameStatusViewData

@Composable
fun MainGameWidgetView(viewData: NWGameStatusViewData, refresh: () -> Unit) {
    NWTheme {
        when (viewData) {
            is NWGameStatusViewData.Content -> GamesWidgetContentView(viewData, refresh)
            is NWGameStatusViewData.Empty -> GamesWidgetEmptyView(viewData, refresh)
            is NWGameStatusViewData.Error, is NWGameStatusViewData.RetryableError -> {
                // The two error variants share one branch, so the value is cast to NWErrorViewData
                // for the shared error view.
                ErrorWidgetView(viewData as NWErrorViewData) { refresh() }
            }
            is NWGameStatusViewData.Loading -> LoadingWidgetView()
        }
    }
}
