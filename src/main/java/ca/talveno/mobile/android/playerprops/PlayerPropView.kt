/*
 * Lays out one player prop as a row, with a team logo, player image and name on the left and bet
 * tiles on the right, all read from one observed view model state. While isLoading is true, the
 * images, the name and each tile get a loading placeholder. The player image and name form the
 * only tappable area, and only when the state carries an actionBlock.
 */
package ca.talveno.mobile.android.playerprops

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.advancedbetting.AdvancedBettingTile
import ca.talveno.mobile.android.common.composable.FontSizeRange
import ca.talveno.mobile.android.common.composable.VMDAutosizeText
import ca.talveno.mobile.android.common.composable.VMDRow
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.widgets.playerprops.content.PlayerPropViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

@Composable
fun PlayerPropView(playerPropViewModel: PlayerPropViewModel, modifier: Modifier = Modifier) {
    // state.value is read at each use, so this composable recomposes with the latest state the
    // view model emits.
    val state = playerPropViewModel.observeAsState()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 0.45 and 0.55 split the width left over after the 16dp gap between the two
        // sides.
        Row(
            modifier = Modifier.weight(0.45f),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            VMDImage(
                state.value.teamLogoImage,
                Modifier.size(24.dp).loadingPlaceholder(
                    state.value.isLoading
                )
            )
            Row(
                modifier = state.value.actionBlock?.let {
                    Modifier.clickable { it.invoke() }
                } ?: Modifier,
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                VMDImage(
                    state.value.playerImage,
                    Modifier.height(40.dp).width(32.dp).loadingPlaceholder(
                        state.value.isLoading
                    )
                )

                VMDAutosizeText(
                    state.value.playerName,
                    FontSizeRange(12.sp, 11.sp),
                    Modifier.loadingPlaceholder(
                        state.value.isLoading
                    ),
                    SportsTheme.colors.primaryTextColor,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        VMDRow(
            state.value.betList, Modifier.weight(0.55f),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)
        ) {
            // it is the current entry of betList; every tile shares the row's loading flag.
            AdvancedBettingTile(
                it, state.value.isLoading
            )
        }
    }
}
