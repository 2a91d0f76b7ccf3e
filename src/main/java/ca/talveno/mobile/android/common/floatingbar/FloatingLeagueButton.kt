/*
 * Renders one selectable league chip: a fully rounded Material 3 button with an optional remote
 * icon followed by a text label. The button colours and the label style both switch on the
 * content's isSelected flag. A click goes straight to the caller's handler, and selection state is
 * read from the content rather than held here.
 */
package ca.talveno.mobile.android.common.floatingbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.components.pilot.content.TextRemoteImageContent
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage

@Composable
fun FloatingLeagueButton(
    content: TextRemoteImageContent,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Colours are looked up from the theme by isSelected, so the chip only changes style when it
    // is given content with a different flag.
    val colors = SportsTheme.colors.selectableFloatingButton(content.isSelected)
    val shape = RoundedCornerShape(50)
    val contentPadding = SportsTheme.dimensions.floatingButtonContentPadding

    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // With no image, only the text is shown and no 4 dp gap is added before it.
            content.image?.let {
                PilotRemoteImage(
                    image = it,
                    modifier =
                        Modifier
                            .size(24.dp)
                            .aspectRatio(1.0f),
                    contentScale = ContentScale.Fit,
                )
            }
            // The label style also follows selection, so the text changes together with the button
            // colours.
            Text(
                text = content.text,
                style = SportsTheme.typography.tabButton(content.isSelected),
            )
        }
    }
}
