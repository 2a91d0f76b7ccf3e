/*
 * Shows one selectable, tab-role button from a PilotButton, reading its content, enabled flag and
 * accessibility info as Compose state. SelectableButtonListItem builds the rounded, clickable
 * surface and picks its colors from the content's selection flag. It then passes the content and
 * accessibility states to ButtonContent, which lays out an optional image next to bold centered
 * text.
 */
package ca.talveno.mobile.android.sporteventsnotifications

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.compose.alternate
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.components.pilot.content.TextRemoteImageContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

@Composable
fun SelectableButtonListItem(button: PilotButton<TextRemoteImageContent>, modifier: Modifier = Modifier) {
    // Collecting each flow as state makes the item recompose whenever the button's content,
    // enabled flag or accessibility info changes.
    val content = button.content.collectAsState()
    val isEnabled = button.isEnabled.collectAsState()
    val accessibilityInfo = button.accessibilityInfo.collectAsState()
    val shape = RoundedCornerShape(8.0.dp)
    // Clipping before selectable keeps the touch area and click feedback inside the rounded 8dp
    // corners. The selected flag comes from the content state, not from local state, so a click
    // changes the look only once button.action leads to new content.
    val buttonModifier = modifier.clip(shape).selectable(
        selected = content.value.isSelected,
        role = Role.Tab,
        enabled = isEnabled.value,
        onClick = button.action
    )
    // Selected items get the primary background with the secondary border, and unselected items
    // get the opposite pair, so both fill and outline change with selection.
    Surface(
        color = if (content.value.isSelected) {
            SportsTheme.colors.primaryBackgroundColor
        } else {
            SportsTheme.colors.secondaryBackgroundColor
        },
        border = BorderStroke(1.0.dp, if (content.value.isSelected) SportsTheme.colors.secondaryBorderColor else SportsTheme.colors.primaryBorderColor),
        modifier = buttonModifier,
        shape = RoundedCornerShape(8.0.dp)
    ) {
        // The State holders themselves are passed down, so ButtonContent reads their current
        // values when it recomposes.
        ButtonContent(content = content, accessibilityInfo = accessibilityInfo)
    }
}

@Composable
private fun ButtonContent(
    content: State<TextRemoteImageContent>,
    accessibilityInfo: State<PilotAccessibilityInfo?>
) {
    // defaultMinSize comes before padding, so the Material button minimum applies to the padded
    // size. Short labels still produce an item at least that large.
    Row(
        modifier = Modifier
            .defaultMinSize(
                minWidth = ButtonDefaults.MinWidth,
                minHeight = ButtonDefaults.MinHeight
            )
            .padding(vertical = 9.0.dp, horizontal = 9.0.dp),
        horizontalArrangement = Arrangement.spacedBy(2.0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the content has no image, only the text is shown, and no 2dp spacing is added
        // before it.
        content.value.image?.let {
            PilotRemoteImage(
                image = it,
                modifier = Modifier.size(24.dp)
            )
        }
        Text(
            text = content.value.text,
            modifier = Modifier.clearAndSetAccessibility(accessibilityInfo.value),
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = alternate,
            textAlign = TextAlign.Center
        )
    }
}
