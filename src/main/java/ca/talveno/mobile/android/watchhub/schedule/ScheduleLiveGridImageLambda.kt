/*
 * Supplies the composable that draws a live-grid image descriptor filling its available space,
 * inset by 24 dp on every side.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageDescriptorContent

/**
 * fillMaxSize comes before padding, so the inset is taken inside the full area.
 */
internal val ScheduleLiveGridImageLambda: @Composable (VMDImageDescriptorContent) -> Unit = {
    VMDImage(
        imageDescriptor = it.image,
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp)
    )
}
