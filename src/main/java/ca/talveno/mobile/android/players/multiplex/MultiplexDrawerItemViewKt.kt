/*
 * Renders one multiplex drawer card: a rounded 16:9 thumbnail with a channel tag in its top-start
 * corner, a translucent green overlay and border when the item is selected, a centred action icon,
 * and a title beneath. The composable observes the view model, so each new item state recomposes
 * the card. Tapping anywhere on the card runs that item's action block. ConstraintLayout places
 * the title directly below the thumbnail and gives it the thumbnail's width.
 */
package ca.talveno.mobile.android.players.multiplex

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ca.talveno.mobile.android.common.utils.isTablet
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerItemViewModel
import com.dralanor.compose.utils.extensions.clickable
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun MultiplexDrawerItemView(drawerItemViewModel: MultiplexDrawerItemViewModel) {
    val isTablet = isTablet()
    val textSize = if (isTablet) 16.sp else 14.sp
    // Upper bound on the thumbnail width; with the 16:9 ratio, a 232dp tablet card is 130.5dp tall
    // and a 172dp phone card is 96.75dp tall.
    val cardWidth = if (isTablet) 232.dp else 172.dp
    // Delegated with by, so every read of drawerItem, including inside the click lambda, sees the
    // latest observed state.
    val drawerItem by drawerItemViewModel.observeAsState()
    ConstraintLayout(
        Modifier.clickable {
            drawerItem.actionBlock()
        }
    ) {
        val (thumbnailRef, titleRef) = createRefs()
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .constrainAs(thumbnailRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The thumbnail's bottom stops 5dp above the title's top, and its height fills
                    // the space left above the title.
                    bottom.linkTo(titleRef.top, margin = 5.dp)
                    height = Dimension.fillToConstraints
                }
                .widthIn(max = cardWidth)
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(5.dp)),
        ) {
            VMDImage(
                drawerItem.thumbnail,
                contentScale = ContentScale.Crop,
            )
            // The outer 8dp padding offsets the tag from the corner. The clip and tint apply
            // inside that padding, and the 11dp and 6dp padding then keeps the image inset within
            // the tinted pill.
            VMDImage(
                viewModel = drawerItem.channelTag,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.TopStart)
                    .width(80.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(SportsTheme.colors.primaryImageTintColor)
                    .padding(horizontal = 11.dp)
                    .padding(vertical = 6.dp)
            )

            // Because it is drawn after the thumbnail and tag, the selection overlay tints both of
            // them.
            if (drawerItem.selected) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(SportsTheme.colors.brandGreenColor.copy(alpha = 0.4f))
                        .clip(RoundedCornerShape(5.dp))
                        .border(
                            width = 2.dp,
                            color = SportsTheme.colors.brandGreenColor,
                            shape = RoundedCornerShape(5.dp)
                        )
                )
            }

            // The action icon is drawn last, so it stays above the selection overlay.
            VMDImage(
                viewModel = drawerItem.actionIcon,
                modifier = Modifier
                    .size(26.dp)
                    .align(Alignment.Center)
                    .alpha(0.8f)
            )
        }
        // Setting minLines and maxLines to 2 makes every title take two lines of height, so cards
        // line up whatever the title length. Longer titles end in an ellipsis.
        VMDText(
            viewModel = drawerItem.title,
            style = SportsTheme.typography.alternateBold,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = textSize,
            textAlign = TextAlign.Start,
            maxLines = 2,
            minLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.constrainAs(titleRef) {
                start.linkTo(thumbnailRef.start)
                end.linkTo(thumbnailRef.end)
                bottom.linkTo(parent.bottom)
                // The title spans from the thumbnail's start edge to its end edge, so it wraps at
                // the image width.
                width = Dimension.fillToConstraints
            }
        )
    }
}
