/*
 * Chooses which games layout to draw from the widget's current size. When there is at least one
 * event, it tests a fixed list of sizes in order, tall before short within each group. It draws
 * the first size whose width and height both fit, passing that size to the medium/large view or
 * the thin view.
 */
package ca.talveno.mobile.android.nativewidget.games

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.glance.LocalSize
import com.evtara.media.widgets.usecase.viewdata.NWGameStatusViewData

/**
 * Picks the largest games layout that fits the current widget size.
 */
@Composable
internal fun GamesWidgetContentView(
    viewData: NWGameStatusViewData.Content,
    refresh: () -> Unit,
) {
    val events = viewData.events
    // With no events nothing is drawn, and the size checks are skipped.
    if (events.isEmpty()) return

    val size = LocalSize.current
    // The first match wins, so a widget that passes several checks gets the earliest one in this
    // list; if none fits, nothing is rendered.
    when {
        size.fitsSize(GamesWidget.Size.LARGE_TALL) ->
            GamesWidgetViewMediumAndLarge(viewData, GamesWidget.Size.LARGE_TALL, refresh)
        size.fitsSize(GamesWidget.Size.LARGE_SHORT) ->
            GamesWidgetViewMediumAndLarge(viewData, GamesWidget.Size.LARGE_SHORT, refresh)
        size.fitsSize(GamesWidget.Size.MEDIUM_TALL) ->
            GamesWidgetViewMediumAndLarge(viewData, GamesWidget.Size.MEDIUM_TALL, refresh)
        size.fitsSize(GamesWidget.Size.MEDIUM_SHORT) ->
            GamesWidgetViewMediumAndLarge(viewData, GamesWidget.Size.MEDIUM_SHORT, refresh)
        size.fitsSize(GamesWidget.Size.THIN_TALL) ->
            GamesWidgetViewThin(viewData, GamesWidget.Size.THIN_TALL, refresh)
        size.fitsSize(GamesWidget.Size.THIN_SHORT) ->
            GamesWidgetViewThin(viewData, GamesWidget.Size.THIN_SHORT, refresh)
    }
}

/**
 * Both dimensions must reach the layout's size; for example 300x100 dp fails a 250x150 size
 * because its height 100 is below 150.
 */
private fun DpSize.fitsSize(size: GamesWidget.Size): Boolean {
    return width >= size.dpSize.width && height >= size.dpSize.height
}
