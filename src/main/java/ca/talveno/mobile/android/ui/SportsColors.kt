/*
 * Turns the app's colour resources into Compose Colors and gathers palette entries into one
 * immutable value for screens to read. Each Color.Companion accessor reads a resource through the
 * private colorResource helper, using the current composition's Context unless the caller passes
 * one. SportsColors holds its entries as Color fields that default to Color.Unspecified. Its
 * members translate those entries into Material 3 colour objects for a top app bar and a floating
 * button, or pick one entry for a live icon. Nothing is cached here: each call resolves or builds
 * its colours anew.
 */
package ca.talveno.mobile.android.ui

import android.content.Context
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import ca.talveno.mobile.android.R

/**
 * Human-readable accessors on [Color.Companion] for the app's color resources
 * ([ca.talveno.mobile.android.R.color]), resolved against the given [Context]'s theme.
 */
@Composable
fun Color.Companion.redOnBlack(context: Context = LocalContext.current): Color =
    colorResource(R.color.redOnBlack, context)

@Composable
fun Color.Companion.red100(context: Context = LocalContext.current): Color =
    colorResource(R.color.red100, context)

/**
 * Reads R.color.red200. The next accessor, red200New, reads red200_new, a separate resource, so
 * the two colours can differ.
 */
@Composable
fun Color.Companion.red200(context: Context = LocalContext.current): Color =
    colorResource(R.color.red200, context)

/**
 * The Kotlin name drops the underscore of the resource identifier red200_new, so search for the
 * identifier when tracing where the colour is defined.
 */
@Composable
fun Color.Companion.red200New(context: Context = LocalContext.current): Color =
    colorResource(R.color.red200_new, context)

@Composable
fun Color.Companion.green200(context: Context = LocalContext.current): Color =
    colorResource(R.color.green200, context)

@Composable
fun Color.Companion.yellow200(context: Context = LocalContext.current): Color =
    colorResource(R.color.yellow200, context)

@Composable
fun Color.Companion.blue100(context: Context = LocalContext.current): Color =
    colorResource(R.color.blue100, context)

@Composable
fun Color.Companion.blue500(context: Context = LocalContext.current): Color =
    colorResource(R.color.blue500, context)

/**
 * Reads light_green_a900. The camel-case accessor name differs from the resource identifier, so
 * search for the latter when tracing its definition.
 */
@Composable
fun Color.Companion.lightGreenA900(context: Context = LocalContext.current): Color =
    colorResource(R.color.light_green_a900, context)

/**
 * The gray accessors from gray900 down to gray50 each map one-to-one onto a resource with the same
 * name. gray50New is the exception, reading gray50_new.
 */
@Composable
fun Color.Companion.gray900(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray900, context)

@Composable
fun Color.Companion.gray800(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray800, context)

@Composable
fun Color.Companion.gray780(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray780, context)

@Composable
fun Color.Companion.gray750(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray750, context)

@Composable
fun Color.Companion.gray600(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray600, context)

@Composable
fun Color.Companion.gray500(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray500, context)

@Composable
fun Color.Companion.gray300(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray300, context)

@Composable
fun Color.Companion.gray150(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray150, context)

@Composable
fun Color.Companion.gray100(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray100, context)

/**
 * Reads gray50_new, which is a resource distinct from gray50 read by the accessor below. Swapping
 * the two would change colours silently, with no compile error.
 */
@Composable
fun Color.Companion.gray50New(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray50_new, context)

@Composable
fun Color.Companion.gray50(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray50, context)

/**
 * The resource is hyperLinkTextColor, the same name as the SportsColors field, although this
 * accessor is the shorter hyperLink.
 */
@Composable
fun Color.Companion.hyperLink(context: Context = LocalContext.current): Color =
    colorResource(R.color.hyperLinkTextColor, context)

/**
 * Reads gradient_gray100. The gradient_ prefix makes it a separate resource from gray100, not an
 * alias for it.
 */
@Composable
fun Color.Companion.gradientGray100(context: Context = LocalContext.current): Color =
    colorResource(R.color.gradient_gray100, context)

/**
 * Reads gradient_gray800, a separate resource from gray800 in the same way as gradientGray100.
 */
@Composable
fun Color.Companion.gradientGray800(context: Context = LocalContext.current): Color =
    colorResource(R.color.gradient_gray800, context)

/**
 * Unlike the others, this name keeps the resource's underscore, so callers write Color.black_95().
 */
@Composable
fun Color.Companion.black_95(context: Context = LocalContext.current): Color =
    colorResource(R.color.black_95, context)

/**
 * Resources.getColor(id, theme) resolves the colour against the given theme, so a themed Context
 * can yield a different value for the same id. An unknown id throws Resources.NotFoundException.
 * Color(Int) reads the returned packed ARGB int, so 0xFF000000 becomes opaque black.
 */
@Composable
private fun colorResource(id: Int, context: Context): Color =
    Color(context.resources.getColor(id, context.theme))

/**
 * The app's palette, built positionally by [lightSportsColors] and [darkSportsColors]. The order
 * follows the groups of the widgets' colour scheme (image tints, buttons, texts, borders, dividers,
 * backgrounds, shimmers, tabs, bars, brand and betting colours); the colours read only by the app's
 * screens follow the betting ones. Two positions are read by no screen.
 */
@Immutable
data class SportsColors(
    val primaryImageTintColor: Color = Color.Unspecified,
    val secondaryImageTintColor: Color = Color.Unspecified,
    val tertiaryImageTintColor: Color = Color.Unspecified,
    val quaternaryImageTintColor: Color = Color.Unspecified,
    val quinaryImageTintColor: Color = Color.Unspecified,
    val senaryImageTintColor: Color = Color.Unspecified,
    val septenaryImageTintColor: Color = Color.Unspecified,
    val octonaryImageTintColor: Color = Color.Unspecified,
    val primaryButtonColor: Color = Color.Unspecified,
    val secondaryButtonColor: Color = Color.Unspecified,
    val tertiaryButtonColor: Color = Color.Unspecified,
    val quaternaryButtonColor: Color = Color.Unspecified,
    val quinaryButtonColor: Color = Color.Unspecified,
    val senaryButtonColor: Color = Color.Unspecified,
    val disabledButtonColor: Color = Color.Unspecified,
    val selectedButtonColor: Color = Color.Unspecified,
    val primaryTextColor: Color = Color.Unspecified,
    val secondaryTextColor: Color = Color.Unspecified,
    val tertiaryTextColor: Color = Color.Unspecified,
    val quaternaryTextColor: Color = Color.Unspecified,
    val watchHubSecondaryTextColor: Color = Color.Unspecified,
    val hyperLinkTextColor: Color = Color.Unspecified,
    val primaryBorderColor: Color = Color.Unspecified,
    val secondaryBorderColor: Color = Color.Unspecified,
    val tertiaryBorderColor: Color = Color.Unspecified,
    val quaternaryBorderColor: Color = Color.Unspecified,
    val quinaryBorderColor: Color = Color.Unspecified,
    val nonaryBorderColor: Color = Color.Unspecified,
    val primaryDividerColor: Color = Color.Unspecified,
    val secondaryDividerColor: Color = Color.Unspecified,
    val tertiaryDividerColor: Color = Color.Unspecified,
    val quaternaryDividerColor: Color = Color.Unspecified,
    val quinaryDividerColor: Color = Color.Unspecified,
    val octonaryDividerColor: Color = Color.Unspecified,
    val primaryBackgroundColor: Color = Color.Unspecified,
    val secondaryBackgroundColor: Color = Color.Unspecified,
    val tertiaryBackgroundColor: Color = Color.Unspecified,
    // Black in both palettes; read by no screen. The quaternary background is under the switch
    // rows' primaryTextColor labels (SportsPilotSwitch's preview), light in the light palette.
    val highlightedBackgroundColor: Color = Color.Unspecified,
    val quinaryBackgroundColor: Color = Color.Unspecified,
    val senaryBackgroundColor: Color = Color.Unspecified,
    val septenaryBackgroundColor: Color = Color.Unspecified,
    val quaternaryBackgroundColor: Color = Color.Unspecified,
    val primaryShimmerColor: Color = Color.Unspecified,
    val secondaryShimmerColor: Color = Color.Unspecified,
    val primaryTabColor: Color = Color.Unspecified,
    val secondaryTabColor: Color = Color.Unspecified,
    val primaryNavBarColor: Color = Color.Unspecified,
    val primaryActivityIndicatorColor: Color = Color.Unspecified,
    val brandRedColor: Color = Color.Unspecified,
    val brandRedTextColor: Color = Color.Unspecified,
    val brandYellowColor: Color = Color.Unspecified,
    val brandGreenColor: Color = Color.Unspecified,
    val brandSecondaryGreenColor: Color = Color.Unspecified,
    val brandBlueColor: Color = Color.Unspecified,
    val fanDuelPrimaryColor: Color = Color.Unspecified,
    val bettingPrimaryBackgroundColor: Color = Color.Unspecified,
    val bettingSecondaryBackgroundColor: Color = Color.Unspecified,
    val bettingPrimaryBorderColor: Color = Color.Unspecified,
    val bettingSecondaryBorderColor: Color = Color.Unspecified,
    val bettingTertiaryBorderColor: Color = Color.Unspecified,
    val bettingUnselectedTextColor: Color = Color.Unspecified,
    val bettingSelectedTextColor: Color = Color.Unspecified,
    val primaryGradientBackground: Color = Color.Unspecified,
    val nonaryBackgroundColor: Color = Color.Unspecified,
    val menuDividerColor: Color = Color.Unspecified,
    val menuBackgroundColor: Color = Color.Unspecified,
    val menuBorderColor: Color = Color.Unspecified,
    val unreadColor68: Color = Color.Unspecified,
    val secondaryGradientBackground: Color = Color.Unspecified,
    val unreadColor70: Color = Color.Unspecified,
    val primaryColor: Color = Color.Unspecified,
) {
    // Container and scrolled container both take primaryBackgroundColor, so the bar keeps one
    // colour when content scrolls under it. Navigation and action icons share
    // primaryImageTintColor. The opt-in is needed because TopAppBarDefaults.topAppBarColors is
    // marked ExperimentalMaterial3Api. The function is @Composable because that factory is.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun topAppBarColors(): TopAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = primaryBackgroundColor,
        scrolledContainerColor = primaryBackgroundColor,
        titleContentColor = primaryTextColor,
        navigationIconContentColor = primaryImageTintColor,
        actionIconContentColor = primaryImageTintColor,
    )

    // A highlighted floating button takes the selected colour with light text, as the betting tiles do.
    @Composable
    fun selectableFloatingButton(isHighlighted: Boolean): ButtonColors = ButtonDefaults.buttonColors(
        containerColor = if (isHighlighted) selectedButtonColor else primaryBackgroundColor,
        contentColor = if (isHighlighted) quaternaryTextColor else primaryTextColor,
    )

    // Not @Composable: it only picks a field, so it can be called outside composition. With
    // isSelected true it returns quaternaryTextColor, the same colour
    // selectableFloatingButton(true) uses for content, so the icon matches the text on a
    // highlighted button. With isSelected false it returns brandRedColor.
    fun selectableFloatingLiveIconColor(isSelected: Boolean): Color =
        if (isSelected) quaternaryTextColor else brandRedColor
}
