package ca.talveno.mobile.android.common.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import ca.talveno.mobile.android.R

/**
 * The app's font, in its medium and bold weights.
 */
val alternate = FontFamily(
    Font(R.font.alternate_medium, FontWeight.Medium),
    Font(R.font.alternate_bold, FontWeight.Bold),
)

/**
 * The condensed cut of [alternate], for titles.
 */
val alternateCondensed = FontFamily(
    Font(R.font.alternate_condensed_bold, FontWeight.Bold),
)
