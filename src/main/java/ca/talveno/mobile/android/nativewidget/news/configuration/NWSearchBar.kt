/*
 * Renders a single-line search field for the news widget configuration, with its text held in a
 * caller-owned MutableState<TextFieldValue>. NWSearchBar sets brand-red selection colors and hands
 * off to NWSearch, which draws a BasicTextField and writes every edit back into that state. The
 * field's decoration wraps the inner text with a search icon, a placeholder chosen by isTeamSearch
 * and a trailing clear button that resets the state. One MutableInteractionSource is shared by the
 * text field and its decoration, so both react to the same focus and press events.
 */
package ca.talveno.mobile.android.nativewidget.news.configuration

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.composable.primaryTextFieldColors
import ca.talveno.mobile.android.ui.SportsTheme

@Composable
fun NWSearchBar(
    state: MutableState<TextFieldValue>,
    isTeamSearch: Boolean,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val style = TextStyle(
        color = SportsTheme.colors.primaryTextColor,
    )

    // Overrides selection colors only for the field below, so the selection handle and highlighted
    // text use the brand red text color.
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = SportsTheme.colors.brandRedTextColor,
            backgroundColor = SportsTheme.colors.brandRedTextColor
        ),
    ) {
        NWSearch(
            state = state,
            style = style,
            source = source,
            isTeamSearch = isTeamSearch,
        )
    }
}

@Composable
private fun NWSearch(
    state: MutableState<TextFieldValue>,
    style: TextStyle,
    source: MutableInteractionSource,
    isTeamSearch: Boolean,
) {
    val value = state.value

    BasicTextField(
        value = value,
        onValueChange = { onTextChanged(state, it) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(
                color = SportsTheme.colors.primaryBackgroundColor,
                shape = RoundedCornerShape(10.dp),
            )
            .border(
                border = BorderStroke(width = 1.dp, color = SportsTheme.colors.secondaryBorderColor),
                shape = RoundedCornerShape(10.dp),
            )
            .padding(horizontal = 8.dp, vertical = 6.dp),
        textStyle = SportsTheme.typography.primaryBold.merge(style),
        singleLine = true,
        interactionSource = source,
        cursorBrush = SolidColor(SportsTheme.colors.brandRedColor),
        decorationBox = {
            NWSearchDecorationBox(
                state = state,
                source = source,
                isTeamSearch = isTeamSearch,
                innerTextField = it,
            )
        }
    )
}

private fun onTextChanged(
    state: MutableState<TextFieldValue>,
    newValue: TextFieldValue
) {
    state.value = newValue
}

@Composable
private fun NWSearchDecorationBox(
    state: MutableState<TextFieldValue>,
    source: MutableInteractionSource,
    isTeamSearch: Boolean,
    innerTextField: @Composable () -> Unit,
) {
    // DecorationBox checks value to hide the placeholder once text is present, and reads the
    // shared interaction source to reflect focus in its colors.
    TextFieldDefaults.DecorationBox(
        value = state.value.text,
        innerTextField = innerTextField,
        enabled = true,
        singleLine = true,
        visualTransformation = VisualTransformation.None,
        interactionSource = source,
        isError = false,
        placeholder = @Composable { NWSearchPlaceholder(isTeamSearch = isTeamSearch) },
        leadingIcon = @Composable {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = null,
            )
        },
        trailingIcon = @Composable { NWClearButton(state = state) },
        colors = primaryTextFieldColors(),
        contentPadding = PaddingValues(0.dp),
    )
}

@Composable
private fun NWSearchPlaceholder(
    isTeamSearch: Boolean,
) {
    // A team search gets the team-only hint; any other search gets the hint that covers both teams
    // and leagues.
    val placeholderText = if (isTeamSearch) {
        stringResource(id = R.string.news_widget_configuration_search_team_placeholder)
    } else {
        stringResource(id = R.string.news_widget_configuration_search_team_and_league_placeholder)
    }
    Text(
        text = placeholderText,
        color = SportsTheme.colors.secondaryTextColor,
        style = SportsTheme.typography.primaryBold
    )
}

// Shown only while the field holds text; clears it on click.
@Composable
private fun NWClearButton(
    state: MutableState<TextFieldValue>,
) {
    // Reading state.value here ties the button to the text, so it appears or disappears on the
    // next recomposition after an edit.
    if (state.value.text.isNotEmpty()) {
        IconButton(
            modifier = Modifier.size(20.dp),
            onClick = { clearText(state) },
            content = { },
        )
    }
}

private fun clearText(state: MutableState<TextFieldValue>) {
    // A fresh TextFieldValue also resets the selection to the start, so the cursor cannot point
    // past the removed text.
    state.value = TextFieldValue("")
}
