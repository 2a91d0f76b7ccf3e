package ca.talveno.mobile.android.common.composable

import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ca.talveno.mobile.android.ui.SportsTheme

/**
 * The app's text field: no fill and no indicator line, the text and icons in the primary text
 * colour, the placeholder in the secondary one and the cursor in the brand red text colour.
 */
@Composable
fun primaryTextFieldColors(): TextFieldColors = TextFieldDefaults.colors(
    focusedTextColor = SportsTheme.colors.primaryTextColor,
    unfocusedTextColor = SportsTheme.colors.primaryTextColor,
    focusedContainerColor = Color.Transparent,
    unfocusedContainerColor = Color.Transparent,
    disabledContainerColor = Color.Transparent,
    cursorColor = SportsTheme.colors.brandRedTextColor,
    focusedIndicatorColor = Color.Transparent,
    unfocusedIndicatorColor = Color.Transparent,
    disabledIndicatorColor = Color.Transparent,
    focusedLeadingIconColor = SportsTheme.colors.primaryTextColor,
    unfocusedLeadingIconColor = SportsTheme.colors.primaryTextColor,
    focusedTrailingIconColor = SportsTheme.colors.primaryTextColor,
    unfocusedTrailingIconColor = SportsTheme.colors.primaryTextColor,
    focusedPlaceholderColor = SportsTheme.colors.secondaryTextColor,
    unfocusedPlaceholderColor = SportsTheme.colors.secondaryTextColor,
)
