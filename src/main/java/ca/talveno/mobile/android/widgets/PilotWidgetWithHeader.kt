package ca.talveno.mobile.android.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel

/**
 * Utility container that combines a Header with a content body component.
 *
 * @param model
 * [WidgetHeaderViewModel] that represents the header item.
 *
 * @param modifier
 * [Modifier] for the root component of the layout.
 *
 * @param content
 * Content Composable component to be rendered underneath the header.
 */
@Composable
fun PilotWidgetWithHeader(
        model: WidgetHeaderViewModel,
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit
) {
    // The caller's modifier applies only to this Column, never to the header or content.
    Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        // The header always fills the Column's width, whatever modifier the caller passes.
        WidgetHeaderView(model, modifier = Modifier.fillMaxWidth())
        content()
    }
}
