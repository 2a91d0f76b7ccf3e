package ca.talveno.mobile.android.nativewidget.games.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import ca.talveno.mobile.android.nativewidget.NWTheme

/** The thin divider line between two games of the games widget, inset by [modifier]'s padding. */
@Composable
fun GameSeparator(modifier: GlanceModifier = GlanceModifier) {
    Box(modifier = modifier.fillMaxWidth()) {
        Spacer(GlanceModifier.fillMaxWidth().height(1.dp).background(NWTheme.colors.primaryDividerColor))
    }
}
