package ca.talveno.mobile.android.golfscorecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.ui.widgetCard

/**
 * Skeleton of the loaded card: the golfer's headshot and names, then the grid's four rows (hole,
 * yards, par, score).
 */
@Composable
internal fun GolfScorecardLoadingContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .widgetCard()
            .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(Modifier.size(64.dp).loadingPlaceholder(isLoading = true, loadingShape = CircleShape))
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Box(Modifier.width(80.dp).height(14.dp).loadingPlaceholder(isLoading = true))
                Box(Modifier.width(120.dp).height(18.dp).loadingPlaceholder(isLoading = true))
            }
        }
        repeat(4) {
            Box(Modifier.fillMaxWidth().height(20.dp).loadingPlaceholder(isLoading = true))
        }
    }
}
