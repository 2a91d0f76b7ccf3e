/*
 * Defines two pill-shaped toggle buttons for filtering scores, one with text and one with an icon.
 * Each collects its PilotButton content flow as Compose state, so a new emission recomposes the
 * button. The content's isSelected flag drives the highlight colors and the text style or icon
 * tint together. Clicks call the button's action directly.
 */
package ca.talveno.mobile.android.scoreboard

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.components.pilot.content.SelectedLocalImageContent
import com.evtara.media.sdk.viewmodel.components.pilot.content.SelectedTextContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
fun AllScoresButton(
    button: PilotButton<SelectedTextContent>,
    modifier: Modifier = Modifier
) {
    // The delegate reads the latest content, and each new value triggers recomposition of this
    // button.
    val content by button.content.collectAsState()
    // RoundedCornerShape(50) means 50 percent corners, so the button is fully rounded whatever its
    // height.
    Button(
        onClick = button.action,
        modifier = modifier,
        shape = RoundedCornerShape(50),
        colors = SportsTheme.colors.selectableFloatingButton(isHighlighted = content.isSelected),
        contentPadding = SportsTheme.dimensions.floatingButtonContentPadding
    ) {
        // The text style follows the same selection flag as the button colors, so label and
        // background switch together.
        Text(
            text = content.text,
            style = SportsTheme.typography.tabButton(isSelected = content.isSelected)
        )
    }
}

@Composable
fun LiveButton(
    button: PilotButton<SelectedLocalImageContent>,
    modifier: Modifier = Modifier
) {
    val content by button.content.collectAsState()
    Button(
        onClick = button.action,
        modifier = modifier,
        shape = RoundedCornerShape(50),
        colors = SportsTheme.colors.selectableFloatingButton(isHighlighted = content.isSelected),
        contentPadding = SportsTheme.dimensions.floatingButtonContentPadding
    ) {
        // Fixed at 24dp, with the tint switched by selection so the icon stays visible against
        // both highlight states.
        Icon(
            painter = content.imageResource.pilotImageResourcePainter(),
            contentDescription = content.contentDescription,
            modifier = Modifier.size(24.dp),
            tint = SportsTheme.colors.selectableFloatingLiveIconColor(isSelected = content.isSelected)
        )
    }
}
