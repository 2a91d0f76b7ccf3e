package ca.talveno.mobile.android.players.multiplex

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerViewModel
import com.dralanor.compose.utils.RoundedCornerShapeTop
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import ca.talveno.mobile.android.common.composable.SportsVMDFilledButton
import ca.talveno.mobile.android.common.utils.isTablet
import ca.talveno.mobile.android.ui.SportsTheme

@Composable
fun MultiplexDrawerView(
    modifier: Modifier = Modifier,
    multiplexDrawerViewModel: MultiplexDrawerViewModel,
) {

    val isTablet = isTablet()
    val horizontalPadding = if (isTablet) 32.dp else 16.dp
    val height = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) 480.dp else 260.dp
    // Tablets keep 575dp in both orientations. Phones get 480dp in portrait and 260dp in
    // landscape.
    val finalHeight = if (isTablet) 575.dp else height
    val textSize = if (isTablet) 18.sp else 12.sp
    val textBrandSize = if (isTablet) 28.sp else 14.sp
    val gridSize = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) 2 else 1
    // Tablets always show 2 rows. Phones show 2 in portrait and 1 in landscape, where the drawer
    // is only 260dp tall.
    val finalGridSize = if (isTablet) 2 else gridSize
    val smallTextSize = if (isTablet) 18.sp else 14.sp

    val multiplexDrawerModel by multiplexDrawerViewModel.observeAsState()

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
                Row(
                    modifier = Modifier
                        .padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                ) {
                    VMDText(
                        vmdStringComponent = multiplexDrawerModel.title,
                        color = SportsTheme.colors.primaryTextColor,
                        fontSize = textSize,
                        style = SportsTheme.typography.alternateBold
                    )

                    VMDText(
                        vmdStringComponent = multiplexDrawerModel.titleCount,
                        color = SportsTheme.colors.primaryTextColor,
                        fontSize = textBrandSize,
                        style = SportsTheme.typography.alternateBold
                    )
                }

                // Observing the channel list on its own lets element changes redraw the grid.
                val multiplexDrawerItemsList by multiplexDrawerModel.channels.observeAsState()

                LazyHorizontalGrid(
                    modifier = Modifier.weight(1f),
                    rows = GridCells.Fixed(finalGridSize),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(horizontalPadding),
                ) {
                    items(multiplexDrawerItemsList.elements) { item ->
                        MultiplexDrawerItemView(viewModel = item)
                    }
                }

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
