/*
 * Draws a shimmering skeleton of the game status banner while its content is loading. A full-width
 * box of the banner's height holds an angled team shape at each edge, with a row of grey
 * placeholder blocks laid over them. The row spreads a start team placeholder, a centre
 * placeholder and a mirrored end team placeholder across its width with SpaceBetween. The shimmer
 * modifier sits on the outer box, so the inner blocks only set their own size and shape through
 * loadingPlaceholder.
 */
package ca.talveno.mobile.android.details.gamestatus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.ui.SportsTheme
import com.valentinilk.shimmer.shimmer

@Composable
internal fun GameStatusBannerLoadingView(
    modifier: Modifier = Modifier
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .fillMaxWidth()
            .height(SportsTheme.dimensions.gameStatusBannerHeight)
            .shimmer(),
    ) {
        // Each angled shape is pinned to its edge and fills the banner's height. Both come before
        // the row because Box draws later children on top, so the placeholders sit above the
        // shapes.
        AngledTeamShape(
            SportsTheme.colors.secondaryShimmerColor,
            AngledTeamShapeSide.START,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .fillMaxHeight()
        )

        AngledTeamShape(
            color = SportsTheme.colors.secondaryShimmerColor,
            side = AngledTeamShapeSide.END,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight()
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo padding goes only on the outer side of each team placeholder: start for the
            // first team and end for the last. This keeps the two teams symmetric around the
            // centre block.
            val padding = SportsTheme.dimensions.gameStatusLogoPadding

            TeamLoadingPlaceholder(
                alignment = Alignment.Start,
                modifier = Modifier.padding(start = padding)
            )

            CenterLoadingPlaceholder()

            TeamLoadingPlaceholder(
                alignment = Alignment.End,
                modifier = Modifier.padding(end = padding)
            )
        }
    }
}

@Composable
private fun CenterLoadingPlaceholder() {
    // Two centred bars are stacked 4dp apart: an 80x12dp bar above a wider-looking 60x16dp bar.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Box(
            modifier = Modifier
                .width(80.dp)
                .height(12.dp)
                .loadingPlaceholder(isLoading = true)
        )

        Box(
            modifier = Modifier
                .width(60.dp)
                .height(16.dp)
                .loadingPlaceholder(isLoading = true)
        )
    }
}

/**
 * Builds one team's logo block and two text bars. The alignment value decides which edge the text
 * column hugs, and whether the row takes its mirrored form.
 */
@Composable
private fun TeamLoadingPlaceholder(
    alignment: Alignment.Horizontal,
    modifier: Modifier
) {
    // The third spacedBy argument is true only when the alignment is Alignment.End, which is how
    // the end team gets its mirrored layout.
    Row(
        // Spacing starts from the start edge, reversed for the end-aligned team
        horizontalArrangement = Arrangement.spacedBy(
            SportsTheme.dimensions.gameStatusLogoSpacing,
            Alignment.Start,
            alignment == Alignment.End
        ),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // RoundedCornerShape(50) rounds each corner by 50 percent. On the square logo size, this
        // gives a circle.
        Box(
            modifier = Modifier
                .size(SportsTheme.dimensions.gameStatusLogoSize)
                .loadingPlaceholder(isLoading = true, loadingShape = RoundedCornerShape(50))
        )

        // The text bars are 60x12dp and 40x10dp, set 8dp apart. They line up on the team's outer
        // side, so both columns read outward from the centre.
        Column(
            horizontalAlignment = alignment,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Box(
                modifier = Modifier
                    .width(60.dp)
                    .height(12.dp)
                    .loadingPlaceholder(isLoading = true)
            )

            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(10.dp)
                    .loadingPlaceholder(isLoading = true)
            )
        }
    }
}
