// Stand-in for the maker's trikot declarative view-model library (not served by any registry);
// written from this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.TextFieldColors
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDBasicTextField as BaseBasicTextField
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDDropDownMenu as BaseDropDownMenu
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDDropDownMenuItem as BaseDropDownMenuItem

@Composable
fun <E : VMDIdentifiableContent> VMDDropDownMenu(
    viewModel: VMDPickerViewModel<E>,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(E, Int) -> Unit,
) = BaseDropDownMenu(viewModel, expanded, onDismissRequest, modifier, content)

@Composable
fun <E : VMDIdentifiableContent> VMDDropDownMenuItem(
    viewModel: VMDPickerViewModel<E>,
    item: E,
    index: Int,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    colors: MenuItemColors? = null,
    text: @Composable () -> Unit,
) = BaseDropDownMenuItem(viewModel, item, index, onClick, modifier, colors, text)

@Composable
fun VMDBasicTextField(
    viewModel: VMDTextFieldViewModel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    textStyle: TextStyle = LocalTextStyle.current,
    placeholderTextStyle: TextStyle = textStyle,
    singleLine: Boolean = true,
    cursorBrush: Brush = SolidColor(Color.Black),
    colors: TextFieldColors? = null,
) = BaseBasicTextField(
    viewModel, modifier, contentPadding, textStyle,
    // The colours' placeholder colour paints the placeholder; the field's text keeps its style's colour.
    colors?.let { placeholderTextStyle.copy(color = it.unfocusedPlaceholderColor) } ?: placeholderTextStyle,
    singleLine, cursorBrush,
)
