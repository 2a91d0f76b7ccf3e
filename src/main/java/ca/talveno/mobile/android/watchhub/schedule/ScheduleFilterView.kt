/*
 * Builds a schedule filter panel from a WatchHubScheduleFilterViewModel: a row holding a sports
 * picker and a channels picker, with a search field below it. ScheduleFilterView observes the view
 * model as Compose state and hands each child view model to PickerFilterView or SearchFilterView,
 * which bind them to VMD components. Each picker keeps its own local expanded flag, which its
 * button row, its arrow animation and its dropdown menu all read or write. The picker view model
 * is passed to both the menu and each menu item. The search row places a fixed-size icon, a text
 * field and a clear button side by side.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.SportsOutlinedDropdownButton
import ca.talveno.mobile.android.common.composable.VMDIconButton
import ca.talveno.mobile.android.common.composable.primaryTextFieldColors
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.watchhub.schedule.filter.WatchHubScheduleFilterViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDBasicTextField
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDDropDownMenu
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDDropDownMenuItem
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

@Composable
fun ScheduleFilterView(watchHubScheduleFilterViewModel: WatchHubScheduleFilterViewModel, modifier: Modifier = Modifier) {
    // The property is delegated, so every read of viewModel goes through the State returned by
    // observeAsState, and this composable recomposes when the view model publishes a change.
    val viewModel: WatchHubScheduleFilterViewModel by watchHubScheduleFilterViewModel.observeAsState()

    // mergeDescendants makes the pickers and the search row read as one accessibility node, spaced
    // 16dp apart.
    Column(
        modifier = modifier.semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Both pickers use weight 0.5f, so when both show, each gets half of the width left after
        // the 16dp gap. A hidden picker emits no layout node, so the one still shown is the only
        // weighted child and takes all the remaining width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            PickerFilterView(
                picker = viewModel.sportsPicker,
                text = viewModel.sportsPickerText,
                icon = viewModel.sportsPickerIcon,
                modifier = Modifier.weight(0.5f)
            )

            PickerFilterView(
                picker = viewModel.channelsPicker,
                text = viewModel.channelsPickerText,
                icon = viewModel.channelsPickerIcon,
                modifier = Modifier.weight(0.5f)
            )
        }

        SearchFilterView(
            textField = viewModel.searchTextField,
            icon = viewModel.searchTextFieldIcon,
            clearButton = viewModel.searchTextFieldClearButton,
            accessibility = viewModel.searchTextFieldAccessibility
        )
    }
}

/**
 * Draws one dropdown filter: a bordered button showing the picker's text and an arrow icon, with a
 * menu of the picker's items anchored below it.
 */
@Composable
private fun PickerFilterView(
    picker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>>,
    text: VMDTextViewModel,
    icon: VMDImageViewModel,
    modifier: Modifier = Modifier,
) {
    // The return comes before remember, so the expanded flag is dropped while the picker is hidden
    // and starts again as false when it reappears.
    if (picker.isHidden) return
    // This single flag drives the arrow flip and the menu's visibility, and every click handler in
    // this function writes to it.
    var isExpanded by remember { mutableStateOf(false) }

    // BoxWithConstraints exposes maxWidth, which later sizes the menu to this picker's width. A
    // click on the box only ever sets the flag to true, so it can open the menu but not close it.
    BoxWithConstraints(
        modifier = modifier
            .clickable {
                isExpanded = true
            }
    ) {
        // The zero content padding lets the inner row supply all spacing, and that row sits on the
        // primary background inside the 4dp rounded border.
        SportsOutlinedDropdownButton(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, SportsTheme.colors.quinaryBorderColor),
            contentPadding = PaddingValues(0.dp),
            content = {
                Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .background(SportsTheme.colors.primaryBackgroundColor)
                        .clickable(role = Role.DropdownList) {
                            // The inner row toggles the flag instead of only setting it, so a tap
                            // on the row opens the menu when it is closed and closes it when it is
                            // open.
                            isExpanded = !isExpanded
                        }
                        .padding(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    VMDText(
                        viewModel = text,
                        modifier = Modifier.weight(1.0f),
                        color = SportsTheme.colors.quaternaryTextColor,
                        fontSize = 12.sp,
                        style = SportsTheme.typography.primaryBold,
                    )

                    // Flips the arrow vertically while the menu is expanded
                    val arrowScale by animateFloatAsState(
                        targetValue = if (isExpanded) (-1f) else 1f,
                        label = "ScaleAnimation"
                    )

                    // With scaleX fixed at 1 and scaleY taken from the animation, the icon is
                    // mirrored upside down while expanded. Opening animates scaleY from 1 to -1,
                    // and it passes through 0 halfway, when the icon is briefly flat.
                    VMDImage(
                        viewModel = icon,
                        colorFilter = ColorFilter.tint(SportsTheme.colors.tertiaryImageTintColor),
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier.scale(
                            scaleX = 1f,
                            scaleY = arrowScale
                        )
                    )
                }
            }
        )

        // The menu is as wide as the box (maxWidth). A dismiss request only comes while the menu
        // is open, so toggling the flag there sets it back to false.
        VMDDropDownMenu(
            viewModel = picker,
            expanded = isExpanded,
            onDismissRequest = {
                isExpanded = !isExpanded
            },
            modifier = Modifier
                .background(SportsTheme.colors.secondaryBackgroundColor)
                .width(maxWidth)
        ) { item, index ->
            VMDDropDownMenuItem(
                viewModel = picker,
                item = item,
                index = index,
                onClick = {
                    isExpanded = !isExpanded
                },
                text = {
                    val content = item.content
                    Text(
                        text = content.text,
                        color = SportsTheme.colors.primaryTextColor,
                        style = SportsTheme.typography.alternateMedium
                    )
                }
            )
        }
    }
}

/**
 * Lays out the search row: a 16dp tinted icon, a single-line text field that takes the remaining
 * width, and a 16dp clear button, all on one bordered background.
 */
@Composable
private fun SearchFilterView(
    textField: VMDTextFieldViewModel,
    icon: VMDImageViewModel,
    clearButton: VMDButtonViewModel<VMDImageContent>,
    accessibility: AccessibilityViewData,
) {
    // Border, background and padding are applied in that order, so the border and background cover
    // the padded area and the 8dp and 10dp padding sits inside them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                BorderStroke(
                    width = 1.dp,
                    color = SportsTheme.colors.quinaryBorderColor,
                ),
                RoundedCornerShape(
                    SportsTheme.dimensions.buttonCornerRadius
                )
            )
            .background(SportsTheme.colors.primaryBackgroundColor)
            .padding(horizontal = 8.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        VMDImage(
            viewModel = icon,
            modifier = Modifier
                .size(16.dp),
            colorFilter = ColorFilter.tint(color = SportsTheme.colors.quinaryImageTintColor)
        )

        // The provider only affects the text field inside it, giving its selection handles and
        // highlight the brand red colour that the cursor brush also uses.
        CompositionLocalProvider(
            LocalTextSelectionColors provides TextSelectionColors(
                handleColor = SportsTheme.colors.brandRedTextColor,
                backgroundColor = SportsTheme.colors.brandRedTextColor,
            )
        ) {
            // The field takes the width left over after the icon, the button and the two 6dp gaps.
            // Its placeholder style has no colour override, unlike the entered text.
            VMDBasicTextField(
                viewModel = textField,
                modifier = Modifier
                    .weight(1f)
                    .semantics(mergeDescendants = true) {
                        // The accessibility label becomes the field's content description, and a
                        // null label falls back to an empty string.
                        accessibility.label.let { contentDescription = it ?: "" }
                    },
                contentPadding = PaddingValues(0.dp),
                textStyle = SportsTheme.typography.primaryBold.copy(
                    color = SportsTheme.colors.primaryTextColor
                ),
                placeholderTextStyle = SportsTheme.typography.primaryBold,
                singleLine = true,
                colors = primaryTextFieldColors(),
                cursorBrush = SolidColor(SportsTheme.colors.brandRedTextColor)
            )
        }

        // The button passes its image content to the lambda, which draws that image as a local
        // image descriptor at the button's 16dp size.
        VMDIconButton(
            modifier = Modifier.size(16.dp),
            viewModel = clearButton,
        ) { imageContent ->
            VMDImage(imageDescriptor = VMDImageDescriptor.Local(imageContent.image))
        }
    }
}
