/*
 * Shows only the two team logos, the first at the start and the second at the end of a single row.
 */
package ca.talveno.mobile.android.comparativestats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsContent
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage

/**
 * Used for both the row height and each logo, so the row is exactly one logo tall.
 */
private val teamLogosSize = 32.dp

@Composable
fun TeamLogosHeader(
    data: ComparativeStatsContent.Data,
    modifier: Modifier = Modifier
) {
    // SpaceBetween only spreads the logos apart if the caller's modifier gives the row a width.
    // Otherwise the row wraps its content and the logos sit side by side.
    Row(
        modifier = modifier.height(teamLogosSize),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PilotRemoteImage(
            data.teamInfo.firstTeamLogo,
            modifier = Modifier
                .size(teamLogosSize)
        )
        PilotRemoteImage(
            data.teamInfo.secondTeamLogo,
            modifier = Modifier
                .size(teamLogosSize)
        )
    }
}
