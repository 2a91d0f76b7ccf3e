/*
 * Draws a configuration screen for the news widget in Compose: a top app bar with back navigation,
 * a title, then three tappable rows. The two preset rows pass a layout type to onNewsFeedClick,
 * while the custom row calls the plain onClick, so the caller decides where the custom path leads.
 * Every row is built by the private Item composable.
 */
package ca.talveno.mobile.android.nativewidget.news.configuration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.components.SportsTopAppBar
import com.evtara.media.sdk.factories.DefaultAppBarContent
import com.evtara.media.widgets.model.NWNewsConfigurationLayoutType
import com.dralanor.trikot.kword.I18N

@Composable
fun ConfigureWidgetView(
    i18N: I18N,
    onBackClick: () -> Unit,
    onClick: () -> Unit,
    onNewsFeedClick: (NWNewsConfigurationLayoutType) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SportsTheme.colors.secondaryBackgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back action is the only behaviour wired into the bar; an empty list is passed as its
        // second argument.
        SportsTopAppBar(
            content = DefaultAppBarContent.topNavigationFromConfig(i18N, listOf()) {
                onBackClick()
            },
        )

        Text(
            text = stringResource(id = R.string.news_widget_configuration_title),
            color = SportsTheme.colors.primaryTextColor,
            style = SportsTheme.typography.primary,
            fontSize = 14.sp,
            modifier = Modifier.padding(16.dp)
        )

        // The 2dp spacing leaves gaps where the outer column's secondary background shows between
        // the rows' primary backgrounds, so the gaps read as dividers.
        Column(
            modifier = Modifier.padding(top = 2.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both preset rows share one callback and differ only in the
            // NWNewsConfigurationLayoutType they pass.
            Item(
                text = stringResource(id = R.string.news_widget_configuration_latest_news),
                onClick = {
                    onNewsFeedClick(NWNewsConfigurationLayoutType.NEWS_FEED)
                }
            )
            Item(
                text = stringResource(id = R.string.news_widget_configuration_favourite_news),
                onClick = {
                    onNewsFeedClick(NWNewsConfigurationLayoutType.FAVOURITE_FEED)
                }
            )
            // Unlike the presets, this row passes no layout type.
            Item(
                text = stringResource(id = R.string.news_widget_configuration_custom_news),
                onClick = {
                    onClick()
                }
            )
        }
    }
}

@Composable
private fun Item(
    text: String,
    onClick: () -> Unit
) {
    // Modifier order matters here: clickable comes before padding, so the full 48dp row, padding
    // included, takes taps. Background comes before padding, so the padded area is filled too.
    Row(
        modifier = Modifier
            .clickable {
                onClick()
            }
            .fillMaxWidth()
            .height(48.dp)
            .background(SportsTheme.colors.primaryBackgroundColor)
            .padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the label take all leftover width, which pins the icon to the row's end.
        Text(
            text = text,
            color = SportsTheme.colors.primaryTextColor,
            style = SportsTheme.typography.primary,
            fontSize = 16.sp,
            modifier = Modifier.weight(1f)
        )
        // The null contentDescription marks the chevron as decorative, so accessibility services
        // read only the label.
        Image(
            painter = painterResource(id = R.drawable.ico_more),
            contentDescription = null,
            colorFilter = ColorFilter.tint(SportsTheme.colors.secondaryButtonColor)
        )
    }
}
