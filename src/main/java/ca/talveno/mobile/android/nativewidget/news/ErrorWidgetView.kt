package ca.talveno.mobile.android.nativewidget.news

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import ca.talveno.mobile.android.nativewidget.NWTheme
import ca.talveno.mobile.android.nativewidget.nwTextStyle
import com.evtara.media.widgets.usecase.viewdata.NWErrorViewData

/**
 * A widget's error: its title and subtitle, centred; a retryable error adds the retry button,
 * which runs [refresh].
 */
@Composable
fun ErrorWidgetView(viewData: NWErrorViewData, refresh: () -> Unit) {
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(NWTheme.colors.primaryBackgroundColor)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        viewData.title?.let {
            Text(text = it, style = nwTextStyle(fontSize = 14.sp, textAlign = TextAlign.Center, fontWeight = FontWeight.Bold))
        }
        viewData.subtitle?.let {
            Spacer(GlanceModifier.height(4.dp))
            Text(
                text = it,
                style = TextStyle(color = NWTheme.colors.secondaryTextColor, fontSize = 10.sp, textAlign = TextAlign.Center),
            )
        }
        if (viewData is NWErrorViewData.RetryableError) {
            Spacer(GlanceModifier.height(8.dp))
            Text(
                text = viewData.retryButtonText,
                modifier = GlanceModifier
                    .background(NWTheme.colors.brandRedColor)
                    .cornerRadius(2.dp)
                    .padding(horizontal = 12.dp, vertical = 4.dp)
                    .clickable { refresh() },
                style = TextStyle(color = NWTheme.colors.quaternaryTextColor, fontSize = 12.sp, fontWeight = FontWeight.Bold),
            )
        }
    }
}
