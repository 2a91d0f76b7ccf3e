/*
 * Shows a bottom drawer driven by a MultiplexDrawerViewModel, sliding it on and off screen as the
 * observed model's presented flag changes. Sizes, text sizes and grid row counts are chosen first
 * from whether the device is a tablet and from the current orientation, then passed down into the
 * helpers. The drawer stacks a title row, a state area and a confirm button. VMDStateContent hands
 * the matching state view model to ChannelsGrid for loading or success, or to DrawerErrorContent
 * for errors.
 */
package ca.talveno.mobile.android.players.multiplex.drawer

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerViewModel
import com.dralanor.compose.utils.RoundedCornerShapeTop
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import ca.talveno.mobile.android.common.composable.SportsVMDFilledButton
import ca.talveno.mobile.android.common.composable.VMDStateContent
import ca.talveno.mobile.android.common.utils.isTablet
import ca.talveno.mobile.android.ui.SportsTheme

@Composable
fun MultiplexDrawerView(
    modifier: Modifier = Modifier,
    viewModel: MultiplexDrawerViewModel,
) {

    // The orientation is read from LocalConfiguration, so a rotation recomposes this function and
    // every size below is picked again.
    val isTablet = isTablet()
    // This value only reaches ChannelsGrid as its rowSpacing argument, so it sets the vertical gap
    // between grid rows rather than any horizontal padding.
    val horizontalPadding = if (isTablet) 32.dp else 16.dp
    val height = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) 480.dp else 260.dp
    // Tablets keep 575dp in both orientations. Phones get 480dp in portrait and 260dp in
    // landscape.
    val finalHeight = if (isTablet) 575.dp else height
    // textSize sizes the title and textBrandSize sizes the count beside it: 18sp and 28sp on
    // tablets, 12sp and 14sp on phones.
    val textSize = if (isTablet) 18.sp else 12.sp
    val textBrandSize = if (isTablet) 28.sp else 14.sp
    val gridSize = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) 2 else 1
    // Tablets always show 2 rows. Phones show 2 in portrait and 1 in landscape, where the drawer
    // is only 260dp tall.
    val finalGridSize = if (isTablet) 2 else gridSize
    // Used for the confirm button label and also passed to DrawerErrorContent for both its message
    // and its retry label.
    val smallTextSize = if (isTablet) 18.sp else 14.sp

    // The delegated state makes this function recompose whenever the view model publishes a new
    // drawer model, which updates presented, the title texts and the button together.
    val multiplexDrawerModel by viewModel.observeAsState()

    // The box fills the screen so that aligning the drawer to BottomCenter pins it to the bottom
    // edge, whatever its height.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Both offsets equal the drawer's full height, so it slides in from just below the screen
        // edge and leaves the same way.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.BottomCenter),
            visible = multiplexDrawerModel.presented,
            enter = slideInVertically(
                initialOffsetY = { it }
            ),
            exit = slideOutVertically(
                targetOffsetY = { it }
            ),
        ) {

            // The caller's modifier is applied here rather than to the outer Box, so it shapes the
            // drawer itself while the Box still fills the screen. The gradient runs from 80%
            // opacity at the top to fully opaque at the bottom.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .height(finalHeight)
                    .clip(RoundedCornerShapeTop(8.dp))
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                SportsTheme.colors.tertiaryBackgroundColor.copy(
                                    alpha = 0.8f
                                ),
                                SportsTheme.colors.tertiaryBackgroundColor
                            )
                        )
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title and its count sit side by side, 5dp apart, centred vertically so the
                // two font sizes line up.
                Row(
                    modifier = Modifier
                        .padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                ) {
                    VMDText(
                        viewModel = multiplexDrawerModel.title,
                        color = SportsTheme.colors.primaryTextColor,
                        fontSize = textSize,
                        style = SportsTheme.typography.alternateBold
                    )

                    VMDText(
                        viewModel = multiplexDrawerModel.titleCount,
                        color = SportsTheme.colors.primaryTextColor,
                        fontSize = textBrandSize,
                        style = SportsTheme.typography.alternateBold
                    )
                }

                // Loading and success both hold the channel list (placeholder items while
                // loading); the error state shows its message and a retry button instead.
                val drawerState by multiplexDrawerModel.stateViewModel.observeAsState()

                // The weight gives the state area whatever height is left after the title row and
                // the button. In phone landscape, that is what remains of 260dp after the 14dp
                // header padding and the button with its 28dp and 14dp padding.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    // Each lambda receives, as it, the view model of the current state. The
                    // pending and success branches call the same grid, so the loading placeholders
                    // take the same layout as the real channels.
                    VMDStateContent(
                        stateViewModel = drawerState,
                        successContent = { ChannelsGrid(it, finalGridSize, horizontalPadding) },
                        errorContent = { DrawerErrorContent(it, smallTextSize) },
                        pendingContent = { ChannelsGrid(it, finalGridSize, horizontalPadding) },
                    )
                }

                // The content lambda receives the button's content as it, which supplies the image
                // and the label text drawn below.
                SportsVMDFilledButton(
                    modifier = Modifier
                        .padding(top= 28.dp, bottom = 14.dp),
                    viewModel = multiplexDrawerModel.confirmButton,
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                    ) {
                        // The image is decorative, since the text beside it carries the button's
                        // label.
                        Image(painter = it.image.painterResource(), contentDescription = null)
                        Text(text = it.text, fontSize = smallTextSize, style = SportsTheme.typography.alternateBold)
                    }
                }
            }
        }
    }
}

/**
 * Lays the channels out in a grid that scrolls horizontally with a fixed number of rows.
 * rowSpacing sets only the vertical gap between rows, and items are always 8dp apart horizontally.
 */
@Composable
private fun ChannelsGrid(
    dataState: MultiplexDrawerViewModel.DataStateViewModel,
    rows: Int,
    rowSpacing: Dp,
) {
    // Observing the channel list on its own lets element changes redraw the grid.
    val multiplexDrawerItemsList by dataState.channels.observeAsState()

    // With a fixed row count, the grid fills each column from top to bottom before moving right.
    // For example, two rows and five items give three columns, the last holding one item. An empty
    // list draws nothing.
    LazyHorizontalGrid(
        modifier = Modifier.fillMaxSize(),
        rows = GridCells.Fixed(rows),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(rowSpacing),
    ) {
        // Each element becomes one MultiplexDrawerItemView, composed lazily as its column scrolls
        // into view.
        items(multiplexDrawerItemsList.elements) { item ->
            MultiplexDrawerItemView(drawerItemViewModel = item)
        }
    }
}

/**
 * Shows the error state's message above a retry button, using one text size for both. The caller
 * centres it inside the weighted area.
 */
@Composable
private fun DrawerErrorContent(
    errorState: MultiplexDrawerViewModel.ErrorStateViewModel,
    textSize: TextUnit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Centred alignment keeps a message that wraps to several lines balanced under the drawer
        // title.
        VMDText(
            viewModel = errorState.errorMessage,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = textSize,
            textAlign = TextAlign.Center,
            style = SportsTheme.typography.alternateBold,
        )

        // The retry button's content is built like the confirm button's, as an image beside its
        // label, but sized with the textSize passed in.
        SportsVMDFilledButton(viewModel = errorState.retryButton) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                Image(painter = it.image.painterResource(), contentDescription = null)
                Text(text = it.text, fontSize = textSize, style = SportsTheme.typography.alternateBold)
            }
        }
    }
}
