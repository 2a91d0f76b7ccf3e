/*
 * Bundles the app's Compose text styles into one immutable value, built from the alternate and
 * alternateCondensed font families and the BrandTheme primary styles. Some defaults derive from
 * earlier constructor parameters, so passing a different alternateCondensedBold also changes the
 * default dialogTitle. Screens read these styles directly, and tabButton picks between the two tab
 * styles.
 */
package ca.talveno.mobile.android.ui

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.common.compose.alternate
import ca.talveno.mobile.android.common.compose.alternateCondensed
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Marked immutable for Compose, so every field stays a val and variants come from copy. Styles
 * that leave the font family unset, such as dialogDescription, take it from whatever style they
 * are merged with.
 */
@Immutable
@Instrumented
data class SportsTypography(
    // Default
    val alternateBold: TextStyle = TextStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal, fontFamily = alternate),
    val alternateCondensedBold: TextStyle = TextStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal, fontFamily = alternateCondensed),
    val alternateMedium: TextStyle = TextStyle(fontWeight = FontWeight.Medium, fontStyle = FontStyle.Normal, fontFamily = alternate),
    val alternateExtraBold: TextStyle = TextStyle(fontWeight = FontWeight.ExtraBold, fontStyle = FontStyle.Normal, fontFamily = alternate),
    val alternateRegular: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle.Normal, fontFamily = alternate),
    val primary: TextStyle = BrandTheme.typographyPrimary,
    val primaryBold: TextStyle = BrandTheme.typographyPrimaryBold,
    val primarySemiBold: TextStyle = BrandTheme.typographyPrimary.copy(fontWeight = FontWeight.SemiBold),
    // Dialog
    val dialogTitle: TextStyle = alternateCondensedBold.copy(
        fontSize = 24.sp,
        textAlign = TextAlign.Center,
        lineHeight = 28.sp,
    ),
    val dialogDescription: TextStyle = TextStyle(
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
        lineHeight = 16.sp,
    ),
    // Account Linking Screen
    val accountLinkingTitle: TextStyle = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = alternate,
        lineHeight = 24.sp,
    ),
    val accountLinkingScreenDescription: TextStyle = TextStyle(
        fontSize = 12.sp,
        lineHeight = 20.sp
    ),
    val accountLinkingButton: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = alternate,
        lineHeight = 20.sp
    ),
    // Tabs
    val tabButtonSelected: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = alternate
    ),
    val tabButtonUnselected: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = alternate
    ),
) {
    // For example, true returns the 12sp ExtraBold style and false the 12sp Medium one, so a tab
    // changes only its weight, not its size, when it is selected.
    fun tabButton(isSelected: Boolean) = if (isSelected) tabButtonSelected else tabButtonUnselected
}
