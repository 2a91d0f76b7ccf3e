package ca.talveno.mobile.android.tracker.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.ui.SportsTheme
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDBasicTextField
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.evtara.media.sdk.viewmodel.components.vmd.SportsTextFieldViewModel

/**
 * The trackers' search field: its icon, the field the user types in, and the button that clears it.
 */
@Composable
fun VMDTextField(model: SportsTextFieldViewModel, modifier: Modifier = Modifier) {
    Row(
        modifier
            .fillMaxWidth()
            .border(1.dp, SportsTheme.colors.quaternaryBorderColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val tint = ColorFilter.tint(SportsTheme.colors.tertiaryImageTintColor)
        VMDImage(viewModel = model.textFieldIcon, colorFilter = tint)
        VMDBasicTextField(
            viewModel = model.textField,
            modifier = Modifier.weight(1f).padding(vertical = 10.dp),
            textStyle = SportsTheme.typography.primaryBold.copy(color = SportsTheme.colors.primaryTextColor, fontSize = 12.sp),
            cursorBrush = SolidColor(SportsTheme.colors.primaryTextColor),
        )
        VMDButton(viewModel = model.clearButton) { content ->
            Image(painter = painterResource(content.image), contentDescription = content.contentDescription, colorFilter = tint)
        }
    }
}
