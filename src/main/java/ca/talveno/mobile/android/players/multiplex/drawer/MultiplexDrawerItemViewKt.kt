/*
 * Renders one entry of a multiplex drawer, with a 16:9 thumbnail stacked above a title area, both
 * filled from an observed drawer item view model. Tapping anywhere on the entry runs the view
 * model's action block. The entry's accessibility is replaced by the view model's label and hint.
 * Inside the thumbnail box, later children draw over earlier ones: the image, a tint and border
 * when selected, a centered action icon, then a channel tag. While loading, a placeholder covers
 * both the thumbnail and the title text.
 */
package ca.talveno.mobile.android.players.multiplex.drawer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import ca.talveno.mobile.android.common.utils.isTablet
import ca.talveno.mobile.android.extensions.clearAndSetAccessibility
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.extensions.toDp
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerItemViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText

@Composable
internal fun MultiplexDrawerItemView(drawerItemViewModel: MultiplexDrawerItemViewModel) {
    val titleBodyMaxSize = if (isTablet()) 16.sp else 14.sp
    // Tablets get 16sp text on a 20sp line and phones 14sp on 18sp. On a phone the two-line title
    // area is therefore 36sp, converted to dp.
    val titleBodyLineHeightSize = (if (isTablet()) 20 else 18).sp
    // Title area is tall enough for two lines
    val lineHeight = titleBodyLineHeightSize.toDp() * 2
    // This caps only the width. With the 16:9 ratio below, a phone thumbnail is at most 172dp wide
    // and 96.75dp tall.
    val thumbnailSize = if (isTablet()) 232.dp else 172.dp

    // MARK: ViewModel
    val viewModel = drawerItemViewModel.observeAsState()

    // MARK: Layout
    val baseModifier = Modifier
    // The view model's value is read when the tap happens, so the action block from the latest
    // observed state runs.
    val modifier = baseModifier.clickable(onClick = { viewModel.value.actionBlock() })
        .clearAndSetAccessibility(viewModel.value.accessibilityLabel, viewModel.value.accessibilityHint)

    ConstraintLayout(
        modifier = modifier
    ) {
        // These two references let the thumbnail and title constrain against each other.
        val (thumbnail, title) = createRefs()
        Box(
            modifier = Modifier
                .constrainAs(thumbnail) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    // The thumbnail's bottom is tied to the title's top, and the title's top is
                    // tied back to the thumbnail. The two form a vertical pair, with the thumbnail
                    // above.
                    bottom.linkTo(title.top)
                }
                .widthIn(max = thumbnailSize)
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(5.dp))
                .loadingPlaceholder(viewModel.value.isLoading),
            contentAlignment = Alignment.TopStart,
        ) {
            // This image is drawn first so the selection overlay, icon and tag paint over it. Crop
            // fills the box and may cut off edges.
            VMDImage(
                viewModel = viewModel.value.thumbnail,
                contentScale = ContentScale.Crop,
            )
            // This is only composed for the selected entry. It gives a translucent green wash plus
            // a 2dp green outline.
            if (viewModel.value.selected) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(SportsTheme.colors.brandSecondaryGreenColor.copy(alpha = 0.4f))
                        .clip(RoundedCornerShape(5.dp))
                        .border(2.dp,SportsTheme.colors.brandSecondaryGreenColor, RoundedCornerShape(
                            SportsTheme.dimensions.buttonCornerRadius)
                        )
                )
            }
            // The icon is pinned to the center at 26dp and drawn above any selection tint.
            VMDImage(
                viewModel = viewModel.value.actionIcon,
                modifier = Modifier
                    .size(26.dp)
                    .align(Alignment.Center),
            )
            // Modifier order matters here. The outer 8dp padding insets the tag from the corner.
            // The 80dp width, clip and background then form a rounded badge. The last paddings
            // inset the image inside that badge.
            VMDImage(
                viewModel = viewModel.value.channelTag,
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.TopStart)
                    .width(80.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(SportsTheme.colors.primaryImageTintColor)
                    .padding(horizontal = 11.dp)
                    .padding(vertical = 6.dp),
                contentScale = ContentScale.Fit,
            )

        }
        // The title area keeps a fixed two-line height, so entries line up whether their titles
        // take one line or two.
        Box(
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(thumbnail.bottom)
                    start.linkTo(thumbnail.start)
                }
                .height(lineHeight)

        ) {
            // Titles longer than two lines are cut with an ellipsis.
            VMDText(
                viewModel = viewModel.value.title,
                modifier = Modifier.loadingPlaceholder(viewModel.value.isLoading),
                style = SportsTheme.typography.alternateBold,
                color = SportsTheme.colors.primaryTextColor,
                textAlign = TextAlign.Start,
                fontSize = titleBodyMaxSize,
                lineHeight = titleBodyLineHeightSize,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 1
            )
        }
    }
}
