// Stand-in for the maker's trikot declarative view-model library (not served by any registry);
// written from this project's callers, with only the members they use. Pickers, check boxes,
// HTML text and text fields.
package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.components.VMDHtmlTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDPickerViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType

/** The picker's elements in a drop-down menu, each drawn by [content] with its index. */
@Composable
fun <E : VMDIdentifiableContent> VMDDropDownMenu(
    viewModel: VMDPickerViewModel<E>,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(E, Int) -> Unit,
) {
    val picker = viewModel.observed(modifier)
    DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest, modifier = modifier) {
        picker.elements.forEachIndexed { index, element -> content(element, index) }
    }
}

/** One element of a picker's menu; choosing it makes it the picker's selection. */
@Composable
fun <E : VMDIdentifiableContent> VMDDropDownMenuItem(
    viewModel: VMDPickerViewModel<E>,
    item: E,
    index: Int,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    colors: MenuItemColors? = null,
    text: @Composable () -> Unit,
) {
    DropdownMenuItem(
        text = text,
        onClick = {
            (viewModel as? VMDPickerViewModelImpl<E>)?.selectedIndex = index
            onClick()
        },
        modifier = modifier,
        colors = colors ?: MenuDefaults.itemColors(),
    )
}

/** A check box on while the toggle is, flipping it when tapped; [label] draws its content. */
@Composable
fun <C : VMDContent> VMDCheckbox(
    modifier: Modifier = Modifier,
    checkboxModifier: Modifier = Modifier,
    viewModel: VMDToggleViewModel<C>,
    label: @Composable (C) -> Unit,
    colors: CheckboxColors = CheckboxDefaults.colors(),
) {
    val toggle = viewModel.observed(modifier)
    Row(modifier.hidden(toggle.isHidden), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(toggle.isOn, onCheckedChange = toggle::onValueChange, checkboxModifier, toggle.isEnabled, colors)
        label(toggle.content)
    }
}

/** The same check box drawn with Material (not Material 3) colours. */
@Composable
fun <C : VMDContent> VMDCheckbox(
    modifier: Modifier = Modifier,
    checkboxModifier: Modifier = Modifier,
    viewModel: VMDToggleViewModel<C>,
    label: @Composable (C) -> Unit,
    colors: androidx.compose.material.CheckboxColors,
) {
    val toggle = viewModel.observed(modifier)
    Row(modifier.hidden(toggle.isHidden), verticalAlignment = Alignment.CenterVertically) {
        androidx.compose.material.Checkbox(
            checked = toggle.isOn,
            onCheckedChange = toggle::onValueChange,
            modifier = checkboxModifier,
            enabled = toggle.isEnabled,
            colors = colors,
        )
        label(toggle.content)
    }
}

/** The view model's HTML, with its links styled by [linkStyle]. */
@Composable
fun VMDHtmlText(
    viewModel: VMDHtmlTextViewModel,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    linkStyle: SpanStyle? = null,
    textDecoration: TextDecoration? = null,
) {
    val htmlViewModel = viewModel.observed(modifier)
    Text(
        text = AnnotatedString.fromHtml(
            htmlViewModel.html,
            linkStyles = linkStyle?.let { TextLinkStyles(style = it) },
            linkInteractionListener = htmlViewModel.urlActionBlock?.let { block ->
                LinkInteractionListener { link -> (link as? LinkAnnotation.Url)?.let { block(it.url) } }
            },
        ),
        modifier = modifier.hidden(htmlViewModel.isHidden),
        fontSize = fontSize,
        lineHeight = lineHeight,
        textDecoration = textDecoration,
        style = style,
    )
}

/** A text field typing into the view model, its placeholder shown while it is empty. */
@Composable
fun VMDBasicTextField(
    viewModel: VMDTextFieldViewModel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    textStyle: TextStyle = LocalTextStyle.current,
    placeholderTextStyle: TextStyle = textStyle,
    singleLine: Boolean = true,
    cursorBrush: Brush = SolidColor(Color.Black),
) {
    val field = viewModel.observed(modifier)
    BasicTextField(
        value = field.text,
        onValueChange = field::onValueChange,
        modifier = modifier.hidden(field.isHidden),
        enabled = field.isEnabled,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(
            autoCorrectEnabled = field.autoCorrect,
            keyboardType = when (field.keyboardType) {
                VMDKeyboardType.Default -> KeyboardType.Text
                VMDKeyboardType.Number -> KeyboardType.Number
                VMDKeyboardType.Email -> KeyboardType.Email
            },
            imeAction = when (field.keyboardReturnKeyType) {
                VMDKeyboardReturnKeyType.Default -> ImeAction.Default
                VMDKeyboardReturnKeyType.Search -> ImeAction.Search
                VMDKeyboardReturnKeyType.Next -> ImeAction.Next
                VMDKeyboardReturnKeyType.Done -> ImeAction.Done
            },
        ),
        keyboardActions = KeyboardActions(onAny = { field.onReturnKeyTap() }),
        singleLine = singleLine,
        cursorBrush = cursorBrush,
        decorationBox = { inner ->
            Box(Modifier.padding(contentPadding)) {
                if (field.text.isEmpty()) Text(field.placeholder, style = placeholderTextStyle)
                inner()
            }
        },
    )
}
