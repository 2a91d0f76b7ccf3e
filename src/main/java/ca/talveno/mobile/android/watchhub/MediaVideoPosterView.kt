package ca.talveno.mobile.android.watchhub

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.extensions.clearAndSetAccessibility

import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

/**
 * One poster of a watch hub collection: the poster image as a button that opens its video, with
 * the subscription tag in its top end corner. It is announced as one button with the item's
 * accessibility label.
 */
@Composable
fun MediaVideoPosterView(modifier: Modifier = Modifier, item: WatchHubWidgetViewModel.PosterItemViewModel) {
    val model by item.observeAsState()

    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(2f / 3f)
            .clearAndSetAccessibility(model.accessibility) { role = Role.Button },
        contentAlignment = Alignment.TopEnd
    ) {
        VMDButton(modifier = Modifier.fillMaxSize(), viewModel = model.image) { content ->
            VMDImage(
                imageDescriptor = content.image,
                modifier = Modifier.fillMaxSize(),
                contentDescription = content.contentDescription,
                contentScale = ContentScale.Crop
            )
        }
        VMDImage(
            viewModel = model.tsnPlus,
            modifier = Modifier
                .padding(8.dp)
                .size(width = 40.dp, height = 16.dp)
        )
    }
}
