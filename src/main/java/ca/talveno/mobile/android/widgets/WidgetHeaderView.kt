/*
 * Draws a widget header from a view model's content state. WidgetHeaderView collects that state
 * and passes Data to WidgetHeaderDataContent, while Hidden draws nothing. The data layout is a
 * padded column. Its fixed-height top row puts the title and title logo at the start, and the
 * sponsor text with an optional logo button at the end. An optional subtitle parsed from HTML sits
 * below. Each element is emitted only when its field is non-null.
 */
package ca.talveno.mobile.android.widgets

import android.text.Html
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel
import com.evtara.media.sdk.viewmodel.widgets.widgetheader.WidgetHeaderContent
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage
import unnamed.WidgetHeaderDimens

@Composable
fun WidgetHeaderView(
    model: WidgetHeaderViewModel,
    modifier: Modifier = Modifier,
) {
    // Each new emission of the content flow triggers recomposition. The delegated value is copied
    // into a plain local so the when below can smart-cast it, which a delegated property does not
    // allow.
    val content by model.content.collectAsState()
    val widgetContent = content

    // In the Hidden branch nothing is emitted and the modifier is never applied, so the header
    // takes up no space at all.
    when (widgetContent) {
        is WidgetHeaderContent.Data -> WidgetHeaderDataContent(widgetContent, modifier)
        is WidgetHeaderContent.Hidden -> Unit
    }
}

@Composable
fun WidgetHeaderDataContent(
    widgetHeaderContent: WidgetHeaderContent.Data,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.padding(
            top = WidgetHeaderDimens.contentTopPadding,
            bottom = WidgetHeaderDimens.contentBottomPadding,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween pushes the title group to the start edge and the sponsor group to the end
        // edge of the fixed-height row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(WidgetHeaderDimens.headerRowHeight),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.weight(1f, false),
                horizontalArrangement = Arrangement.spacedBy(WidgetHeaderDimens.titleLogoSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                widgetHeaderContent.title?.let {
                    Text(
                        text = it.uppercase(),
                        color = SportsTheme.colors.primaryTextColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = SportsTheme.typography.alternateExtraBold.copy(
                            fontSize = WidgetHeaderDimens.titleFontSize
                        )
                    )
                }
                // The logo is scaled with Fit to the fixed logo height, so its aspect ratio is
                // kept.
                widgetHeaderContent.titleLogo?.let {
                    PilotRemoteImage(
                        it,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.height(WidgetHeaderDimens.logoHeight),
                    )
                }
            }
            // The sponsor logo button lives inside this block, so it is never shown without
            // sponsor text, even when the button is set.
            widgetHeaderContent.sponsorText?.let {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(WidgetHeaderDimens.sponsorSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = it.uppercase(),
                        color = SportsTheme.colors.primaryTextColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = SportsTheme.typography.primary.copy(
                            fontSize = WidgetHeaderDimens.sponsorFontSize
                        )
                    )
                    widgetHeaderContent.sponsorLogoButton?.let {
                        PilotButton(it) {}
                    }
                }
            }
        }
        // Legacy-mode parsing turns tags and entities into a Spanned, and toString drops all
        // styling, so "A &amp; <b>B</b>" shows as "A & B". There is no maxLines here, so the
        // subtitle can wrap.
        widgetHeaderContent.subtitle?.let { subtitle ->
            Text(
                text = Html.fromHtml(subtitle, Html.FROM_HTML_MODE_LEGACY).toString(),
                style = SportsTheme.typography.primary.copy(
                    fontSize = WidgetHeaderDimens.subtitleFontSize,
                ),
                modifier = Modifier
                    .padding(top = WidgetHeaderDimens.subtitleTopPadding),
                color = SportsTheme.colors.primaryTextColor,
            )
        }
    }
}
