package ca.talveno.mobile.android.nativewidget.news

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import ca.talveno.mobile.android.nativewidget.NWTheme

/** A widget while its data loads: the spinner in the brand's red, centred. */
@Composable
fun LoadingWidgetView() {
    Box(
        modifier = GlanceModifier.fillMaxSize().background(NWTheme.colors.primaryBackgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = NWTheme.colors.brandRedColor)
    }
}
