/*
 * Draws a center-aligned top app bar from the observed state of a navigation bar view model, which
 * supplies the title text or image, a left button, an optional right button and their
 * accessibility labels. The title area merges its children into one accessibility node that reads
 * the state's title label, while the visible text and image clear their own semantics so the title
 * is not announced twice. Colors fall back to the theme's top app bar colors unless the caller
 * passes others.
 */
package ca.talveno.mobile.android.common.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.components.VMDNavigationBarViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SportsNavigationBarView(
    navigationBarViewModel: VMDNavigationBarViewModel,
    modifier: Modifier = Modifier,
    colors: TopAppBarColors = SportsTheme.colors.topAppBarColors()
) {
    // Each read of viewModelState through the delegate returns the latest observed state, so the
    // bar recomposes whenever the view model publishes a new state.
    val viewModelState by navigationBarViewModel.observeAsState()

    CenterAlignedTopAppBar(
        title = {
            Box(
                modifier = Modifier.semantics(mergeDescendants = true) {
                    // When titleAccessibility or its label is null, the merged node gets an empty
                    // description rather than none.
                    this.contentDescription = viewModelState.titleAccessibility?.label ?: ""
                },
                contentAlignment = Alignment.TopStart
            ) {
                // The title text and image are each drawn only when present; if both are set, the
                // Box stacks them at its top-start corner.
                viewModelState.title?.let {
                    VMDText(
                        modifier = Modifier
                            .clearAndSetSemantics { },
                        viewModel = it,
                        color = SportsTheme.colors.primaryTextColor,
                        fontSize = 16.sp,
                        style = SportsTheme.typography.alternateMedium
                    )
                }
                viewModelState.image?.let {
                    // The image height is capped at 16 dp so that a tall logo cannot stretch the
                    // app bar.
                    VMDImage(
                        it,
                        modifier = Modifier
                            .heightIn(max = 16.dp)
                            .clearAndSetSemantics { }
                    )
                }

            }
        },
        modifier = modifier,
        navigationIcon = {
            VMDButton(
                modifier = Modifier
                    .size(48.dp)
                    .semantics {
                        // The Button role is set explicitly so screen readers announce the left
                        // control as a button.
                        role = Role.Button
                    },
                viewModelState.leftButton
            ) {
                // The left button's label is read without a null check, unlike the right button's,
                // and its icon is tinted with the primary text color.
                Image(
                    painter = it.image.painterResource(),
                    contentDescription = viewModelState.leftButtonAccessibility.label,
                    colorFilter = ColorFilter.tint(SportsTheme.colors.primaryTextColor)
                )
            }
        },
        actions = {
            val rightButton = viewModelState.rightButton

            rightButton?.let {
                // The right action appears only when the state holds a right button; otherwise the
                // actions slot stays empty.
                VMDIconButton(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .semantics {
                            // The same Button role is given here so both bar buttons are announced
                            // alike.
                            role = Role.Button
                        },
                    viewModel = it,
                    content = { vmdImage ->
                        Icon(
                            painter = vmdImage.image.painterResource(),
                            contentDescription = viewModelState.rightButtonAccessibility?.label,
                            modifier = Modifier.width(48.dp),
                            tint = SportsTheme.colors.primaryTextColor
                        )
                    }
                )
            }
        },
        colors = colors
    )
}
