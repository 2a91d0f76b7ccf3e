/*
 * Shows the filters currently applied as a horizontal strip of removable chips after a bold label.
 * The one composable takes the filter list, a visibility flag and a clear callback. Tapping a chip
 * reports that chip's pickerIndex through onClearFilter; the chip leaves the strip only when the
 * caller passes a new list without it. The strip fades and slides in or out whenever its shown
 * state flips.
 */
package ca.talveno.mobile.android.tracker.shared

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.tracker.filter.ActiveFilterData

/**
 * The modifier goes on the animated container rather than the inner row, so any sizing or
 * placement the caller gives also wraps the enter and exit animation.
 */
@Composable
fun ActiveFiltersChipRow(activeFilterData: List<ActiveFilterData>, visible: Boolean, activeFilterLabel: String, onClearFilter: (Int) -> Unit, modifier: Modifier = Modifier) {
    // An empty list hides the strip even when visible is true, so the label never shows with no
    // chips beside it; for example, visible=true with zero filters animates out.
    AnimatedVisibility(
        visible = visible && activeFilterData.isNotEmpty(),
        modifier = modifier,
        enter = fadeIn() + slideInVertically(),
        exit = fadeOut() + slideOutVertically()
    ) {
        // The 0.95 alpha lets content beneath show faintly through the shadowed strip. Padding is
        // vertical only, because the horizontal margins come from the label's start padding and
        // the lazy row's end content padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(4.dp)
                .background(SportsTheme.colors.secondaryBackgroundColor.copy(alpha = 0.95f))
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 16dp start padding here matches the lazy row's 16dp end content padding, which
            // gives the strip equal outer margins.
            Text(
                text = activeFilterLabel,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                style = SportsTheme.typography.primary,
                color = SportsTheme.colors.primaryTextColor,
                modifier = Modifier.padding(start = 16.dp, end = 8.dp)
            )

            // weight(1f) gives the chips all the width left after the label, so a long list
            // scrolls sideways instead of pushing the label off screen. Every chip is marked
            // selected and both colour states are set the same, so clicking only reports the
            // pickerIndex and never toggles the chip. Compose's LazyRow rejects duplicate keys, so
            // each pickerIndex in the list must be unique.
            LazyRow(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each chip is keyed by the picker it clears
                items(activeFilterData, key = { it.pickerIndex }) { data ->
                    FilterChip(
                        selected = true,
                        colors = FilterChipDefaults.filterChipColors(
                            containerColor = SportsTheme.colors.primaryBackgroundColor,
                            labelColor = SportsTheme.colors.primaryTextColor,
                            selectedContainerColor = SportsTheme.colors.primaryBackgroundColor,
                            selectedLabelColor = SportsTheme.colors.primaryTextColor,
                            iconColor = SportsTheme.colors.primaryTextColor,
                            selectedTrailingIconColor = SportsTheme.colors.primaryTextColor
                        ),
                        border = FilterChipDefaults.filterChipBorder(
                            enabled = true,
                            selected = true,
                            borderColor = SportsTheme.colors.primaryBorderColor,
                            selectedBorderColor = SportsTheme.colors.primaryBorderColor,
                            borderWidth = 1.dp,
                            selectedBorderWidth = 1.dp
                        ),
                        onClick = { onClearFilter(data.pickerIndex) },
                        label = {
                            Text(text = data.displayText, fontSize = 13.sp, style = SportsTheme.typography.primary)
                        },
                        trailingIcon = {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = data.clearAccessibilityLabel,
                                modifier = Modifier.padding(start = 4.dp)
                            )
                        }
                    )
                }
            }
        }
    }
}
