package ca.talveno.mobile.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.common.composable.primaryFilledColors
import ca.talveno.mobile.android.ui.SportsTheme
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContent

/**
 * A screen's or a widget's error: the icon, title and message of [error] in the middle, and its
 * retry button under them when it has one.
 */
@Composable
fun SportsErrorView(error: ErrorContent, modifier: Modifier = Modifier) {
    Column(
        modifier.padding(horizontal = 40.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Icon, title and message are read as one accessibility node; the button stays its own.
        Column(
            modifier = Modifier.semantics(mergeDescendants = true) { },
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = pilotImageResourcePainter(error.icon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(SportsTheme.colors.tertiaryImageTintColor),
            )
            Text(text = error.title, color = SportsTheme.colors.primaryTextColor, fontSize = 24.sp, textAlign = TextAlign.Center)
            Text(text = error.message, color = SportsTheme.colors.primaryTextColor, fontSize = 15.sp, textAlign = TextAlign.Center)
        }
        error.retryButton?.let { RetryButton(it) }
    }
}

@Composable
private fun RetryButton(button: PilotButton<String>) {
    val label by button.content.collectAsState()
    val enabled by button.isEnabled.collectAsState()
    Button(onClick = button.action, enabled = enabled, colors = primaryFilledColors()) {
        Text(text = label)
    }
}
