package ca.talveno.mobile.android.nativewidget

import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider

private val Text = ColorProvider(Color.Black)
private val Surface = ColorProvider(Color.White)
private val Line = ColorProvider(Color.LightGray)
private val Accent = ColorProvider(Color.DarkGray)
private val Red = ColorProvider(Color(0xFFC62828))
private val Yellow = ColorProvider(Color(0xFFF9A825))
private val Green = ColorProvider(Color(0xFF2E7D32))
private val Blue = ColorProvider(Color(0xFF1565C0))

/**
 * The home-screen widgets' colours (Glance providers; NWTheme builds them from the sports palettes, day and
 * night). The defaults, seen only with no NWTheme above, are plain: dark text on white, grey lines.
 */
data class NWColorScheme(
    val primaryImageTintColor: ColorProvider = Accent,
    val secondaryImageTintColor: ColorProvider = Accent,
    val tertiaryImageTintColor: ColorProvider = Accent,
    val quaternaryImageTintColor: ColorProvider = Accent,
    val quinaryImageTintColor: ColorProvider = Accent,
    val senaryImageTintColor: ColorProvider = Accent,
    val septenaryImageTintColor: ColorProvider = Accent,
    val primaryButtonColor: ColorProvider = Accent,
    val secondaryButtonColor: ColorProvider = Accent,
    val tertiaryButtonColor: ColorProvider = Accent,
    val quaternaryButtonColor: ColorProvider = Accent,
    val quinaryButtonColor: ColorProvider = Accent,
    val senaryButtonColor: ColorProvider = Accent,
    val disabledButtonColor: ColorProvider = Accent,
    val selectedButtonColor: ColorProvider = Accent,
    val primaryTextColor: ColorProvider = Text,
    val secondaryTextColor: ColorProvider = Text,
    val tertiaryTextColor: ColorProvider = Text,
    val quaternaryTextColor: ColorProvider = Text,
    val hyperLinkTextColor: ColorProvider = Blue,
    val watchHubSecondaryTextColor: ColorProvider = Text,
    val primaryBorderColor: ColorProvider = Line,
    val secondaryBorderColor: ColorProvider = Line,
    val tertiaryBorderColor: ColorProvider = Line,
    val quaternaryBorderColor: ColorProvider = Line,
    val quinaryBorderColor: ColorProvider = Line,
    val primaryDividerColor: ColorProvider = Line,
    val secondaryDividerColor: ColorProvider = Line,
    val tertiaryDividerColor: ColorProvider = Line,
    val quaternaryDividerColor: ColorProvider = Line,
    val quinaryDividerColor: ColorProvider = Line,
    val primaryBackgroundColor: ColorProvider = Surface,
    val secondaryBackgroundColor: ColorProvider = Surface,
    val tertiaryBackgroundColor: ColorProvider = Surface,
    val quaternaryBackgroundColor: ColorProvider = Surface,
    val quinaryBackgroundColor: ColorProvider = Surface,
    val senaryBackgroundColor: ColorProvider = Surface,
    val septenaryBackgroundColor: ColorProvider = Surface,
    val highlightedBackgroundColor: ColorProvider = Surface,
    val primaryShimmerColor: ColorProvider = Line,
    val secondaryShimmerColor: ColorProvider = Line,
    val primaryTabColor: ColorProvider = Accent,
    val secondaryTabColor: ColorProvider = Accent,
    val primaryNavBarColor: ColorProvider = Accent,
    val primaryActivityIndicatorColor: ColorProvider = Accent,
    val brandRedColor: ColorProvider = Red,
    val brandRedTextColor: ColorProvider = Red,
    val brandYellowColor: ColorProvider = Yellow,
    val brandGreenColor: ColorProvider = Green,
    val brandSecondaryGreenColor: ColorProvider = Green,
    val brandBlueColor: ColorProvider = Blue,
    val fanDuelPrimaryColor: ColorProvider = Blue,
    val bettingPrimaryBackgroundColor: ColorProvider = Surface,
    val bettingSecondaryBackgroundColor: ColorProvider = Surface,
    val bettingPrimaryBorderColor: ColorProvider = Line,
    val bettingSecondaryBorderColor: ColorProvider = Line,
    val bettingTertiaryBorderColor: ColorProvider = Line,
    val bettingUnselectedTextColor: ColorProvider = Text,
    val bettingSelectedTextColor: ColorProvider = Text,
)
