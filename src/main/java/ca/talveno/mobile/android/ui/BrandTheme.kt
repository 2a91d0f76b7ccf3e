package ca.talveno.mobile.android.ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import ca.talveno.mobile.android.common.compose.alternate

/**
 * The brand's text styles: its primary font, in the regular and bold weights.
 */
object BrandTheme {
    val typographyPrimary: TextStyle = TextStyle(fontWeight = FontWeight.Medium, fontStyle = FontStyle.Normal, fontFamily = alternate)
    val typographyPrimaryBold: TextStyle = TextStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal, fontFamily = alternate)
}
