package ca.talveno.mobile.android.more

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.ui.SportsTheme
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage
import com.evtara.media.sdk.viewmodel.more.MorePageSportLeagueContent

/**
 * One league of the sport's "more" page: its logo, then its name.
 */
@Composable
internal fun LeagueListItemContent(content: MorePageSportLeagueContent) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PilotRemoteImage(
            image = content.leagueLogo,
            modifier = Modifier.size(32.dp)
        )
        Text(
            text = content.name,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 16.sp,
        )
    }
}
