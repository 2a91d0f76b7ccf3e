package ca.talveno.mobile.android.betting.slip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.extensions.clearAndSetAccessibility
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.betting.betslippage.header.BetSlipPageHeaderViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * The bet slip page's header: "my bet slip" with the bet count (read to accessibility as one
 * label) and the close button (shown by the expanded header only), then the leagues in rows of
 * [BetSlipPageHeaderViewModel.leaguesPerRow]. A hidden header (the expanded one until it is
 * toggled) draws nothing but still takes its place, which the page's other views link to.
 */
@Composable
fun BettingSlipHeaderView(
    viewModel: BetSlipPageHeaderViewModel,
    modifier: Modifier = Modifier,
) {
    val header by viewModel.observeAsState()
    if (header.isHidden) return Box(modifier)
    val leagues by header.leagues.observeAsState()

    Column(
        modifier = modifier
            .background(SportsTheme.colors.secondaryBackgroundColor)
            .padding(vertical = 12.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.clearAndSetAccessibility(header.myBetSlipAccessibility),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                VMDText(
                    viewModel = header.myBetSlip,
                    color = SportsTheme.colors.primaryTextColor,
                    fontSize = 16.sp,
                    style = SportsTheme.typography.primaryBold,
                )
                VMDText(
                    viewModel = header.betsCount,
                    color = SportsTheme.colors.primaryTextColor,
                    fontSize = 14.sp,
                    style = SportsTheme.typography.primary,
                )
            }
            // Pushes the close button to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            VMDButton(viewModel = header.closeButton) {
                Text(
                    text = it.text,
                    color = SportsTheme.colors.primaryColor,
                    fontSize = 14.sp,
                )
            }
        }

        // Every row has leaguesPerRow equal cells, so a shorter last row keeps the same columns.
        leagues.elements.chunked(header.leaguesPerRow.coerceAtLeast(1)).forEach { row ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                row.forEach { league ->
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopCenter,
                    ) {
                        SlipLeagueView(league)
                    }
                }
                repeat(header.leaguesPerRow - row.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
