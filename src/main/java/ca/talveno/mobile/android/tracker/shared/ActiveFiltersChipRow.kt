/*
 * Shows a caption followed by a horizontally scrolling strip of chips, one per active filter,
 * inside a container that fades and slides in or out. Tapping a chip sends that filter's index
 * back through onRemove. The composable keeps no filter list of its own, so the caller has to drop
 * the filter from the list for its chip to go away. The whole row is hidden when visible is false
 * or when the list is empty.
 */
package ca.talveno.mobile.android.tracker.shared

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.tracker.filter.ActiveFilterData

@Composable
fun ActiveFiltersChipRow(
    filters: List<ActiveFilterData>,
    visible: Boolean,
    label: String,
    onRemove: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Both conditions must hold for the row to show: for example, visible set to true with an
    // empty list still hides it, so callers need not check for emptiness. A change in either value
    // runs the enter or exit animation.
    AnimatedVisibility(
        visible = visible && filters.isNotEmpty(),
        modifier = modifier,
        enter = fadeIn() + slideInVertically(),
        exit = fadeOut() + slideOutVertically()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp, horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {

            // The caption's semantics description repeats its text, so accessibility services read
            // out the label.
            Text(
                modifier = Modifier.semantics { this.contentDescription = label },
                text = label,
                color = SportsTheme.colors.primaryTextColor.copy(alpha = 0.6f)
            )

            // Inside the Row, fillMaxWidth takes the width left after the caption, and chips that
            // don't fit in that width scroll horizontally.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                contentPadding = PaddingValues(horizontal = 4.dp)
            ) {
                // Each chip is always drawn as selected, and its selected and unselected colors
                // and borders are set the same, so it looks the same in either state. Its click
                // lambda is remembered per onRemove and filter, so recomposition reuses it while
                // both stay equal. The chip text joins the display name and value with a space and
                // is cut to one line with an ellipsis.
                items(items = filters) { filter ->
                    FilterChip(
                        selected = true,
                        onClick = remember(onRemove, filter) { { onRemove(filter.index) } },
                        label = {
                            Text(
                                text = "${filter.displayName} ${filter.displayValue}",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        },
                        trailingIcon = {
                            Icon(
                                imageVector = remember {
                                    // The cancel icon has no click handler of its own, so a tap on
                                    // it reaches the chip's onClick. Its content description is
                                    // the filter's display name.
                                    Icons.Filled.Cancel
                                },
                                contentDescription = filter.displayName,
                                modifier = Modifier.size(19.dp)
                            )
                        },
                        colors = FilterChipDefaults.filterChipColors(
                            containerColor = SportsTheme.colors.secondaryBackgroundColor,
                            labelColor = SportsTheme.colors.primaryTextColor,
                            selectedContainerColor = SportsTheme.colors.secondaryBackgroundColor,
                            selectedLabelColor = SportsTheme.colors.primaryTextColor,
                            iconColor = SportsTheme.colors.primaryTextColor,
                            selectedTrailingIconColor = SportsTheme.colors.primaryTextColor,
                        ),
                        border = FilterChipDefaults.filterChipBorder(
                            enabled = true,
                            selected = true,
                            borderColor = SportsTheme.colors.primaryBorderColor,
                            selectedBorderColor = SportsTheme.colors.primaryBorderColor,
                            borderWidth = 1.dp,
                            selectedBorderWidth = 1.dp
                        )
                    )
                }
            }
        }
    }
}
