/*
 * Draws one multiplex grid tile as a full-size, square-cornered outlined button whose label text
 * sits above its image, both taken from the view model's button state.
 */
package ca.talveno.mobile.android.players.multiplex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.common.composable.SportsVMDOutlinedButton
import ca.talveno.mobile.android.common.composable.primaryOutlinedColors
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.multiplex.grid.MultiplexAddGridItemViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource

@Composable
fun MultiplexAddGridItemView(multiplexAddGridItemViewModel: MultiplexAddGridItemViewModel) {

    // Observed as Compose state so the label and image redraw whenever the view model emits a new
    // button; the button composable receives the model itself.
    val button by multiplexAddGridItemViewModel.button.observeAsState()
    SportsVMDOutlinedButton(
        model = multiplexAddGridItemViewModel.button,
        modifier = Modifier.fillMaxSize(),
        colors = primaryOutlinedColors().copy(containerColor = SportsTheme.colors.septenaryBackgroundColor),
        shape = RectangleShape
    ) {
        // Children are centred horizontally with 20 dp between the text and the image.
        Column(verticalArrangement = Arrangement.spacedBy(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                button.content.text, color = SportsTheme.colors.primaryTextColor, fontSize = 19.sp,
                style = SportsTheme.typography.alternateBold
            )
            Image(
                painter = button.content.image.painterResource(),
                contentDescription = null,

                )
        }

    }
}
