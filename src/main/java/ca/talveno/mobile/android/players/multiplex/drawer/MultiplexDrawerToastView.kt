package ca.talveno.mobile.android.players.multiplex.drawer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.VMDIconButton
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerToastViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

/**
 * The drawer's error toast: the message, then the button that closes it. Whether it shows is the
 * caller's (the page animates it on the view model's isHidden).
 */
@Composable
fun MultiplexDrawerToastView(
    viewModel: MultiplexDrawerToastViewModel,
    modifier: Modifier = Modifier,
) {
    val toast by viewModel.observeAsState()

    // Clip comes before background, so the fill gets the 8dp rounded corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(SportsTheme.colors.tertiaryBackgroundColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the message all width left of the close button, so a long message
        // wraps instead of pushing the button out of the row.
        VMDText(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
            viewModel = toast.errorMessage,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 14.sp,
            style = SportsTheme.typography.alternateBold,
        )

        VMDIconButton(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            viewModel = toast.closeButton,
        ) { image: VMDImageContent ->
            Image(
                painter = image.image.painterResource(),
                contentDescription = image.contentDescription,
                colorFilter = ColorFilter.tint(SportsTheme.colors.primaryTextColor),
            )
        }
    }
}
