/*
 * Shows a floating tab bar whose visibility and tabs both come from the view model's tab
 * navigation content. The content is collected as Compose state. Its visibility flag drives the
 * FloatingAnimated wrapper, and the same content object is passed to TabNavigationContent. That
 * content sits inside a fixed-height, horizontally padded container centred across the full width.
 */
package ca.talveno.mobile.android.main.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ca.talveno.mobile.android.common.floatingbar.FloatingAnimated
import ca.talveno.mobile.android.common.floatingbar.FloatingContainer
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.common.TabNavigationViewModel

@Composable
fun TabNavigationBarView(
    viewModel: TabNavigationViewModel,
    modifier: Modifier = Modifier
) {
    // The delegate reads the state value, so each new content value recomposes this function and
    // updates visibility and tabs together.
    val content by viewModel.tabNavigationContent.collectAsState()

    FloatingAnimated(content.isVisible, modifier) {
        // The full-width box centres the container horizontally whatever the container's own width
        // is.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            FloatingContainer(
                modifier = Modifier
                    .height(SportsTheme.dimensions.floatingBarHeight)
                    .padding(
                        horizontal = SportsTheme.dimensions.floatingBarHorizontalPadding
                    )
            ) {
                TabNavigationContent(
                    content = content
                )
            }
        }
    }
}
