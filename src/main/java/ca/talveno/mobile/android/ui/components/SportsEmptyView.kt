package ca.talveno.mobile.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.ui.SportsTheme
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * A screen with nothing to show: [emptyStateImage] over [message], in the middle, read as one
 * accessibility node.
 */
@Composable
fun SportsEmptyView(message: String, emptyStateImage: PilotImageResource, modifier: Modifier = Modifier) {
    Column(
        modifier
            .padding(horizontal = 40.dp)
            .semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = pilotImageResourcePainter(emptyStateImage),
            contentDescription = null,
            colorFilter = ColorFilter.tint(SportsTheme.colors.tertiaryImageTintColor),
        )
        Text(text = message, color = SportsTheme.colors.primaryTextColor, fontSize = 15.sp, textAlign = TextAlign.Center)
    }
}
