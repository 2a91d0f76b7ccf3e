package ca.talveno.mobile.android.tracker.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.ui.SportsTheme
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

/**
 * The call to action under a tracker row (its text, then its icon), the row's full width; a tap
 * runs the button's action. It hides with its button.
 */
@Composable
fun CallToActionButtonView(model: VMDButtonViewModel<VMDTextImagePairContent>) {
    VMDButton(
        modifier = Modifier
            .fillMaxWidth()
            .background(SportsTheme.colors.primaryBackgroundColor),
        viewModel = model,
    ) { content ->
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = content.text,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 12.sp,
                style = SportsTheme.typography.primary,
            )
            LocalImage(
                VMDImageDescriptor.Local(content.image),
                Modifier.size(16.dp),
                contentDescription = content.contentDescription,
            )
        }
    }
}
