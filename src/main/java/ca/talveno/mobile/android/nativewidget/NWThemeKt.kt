/*
 * Builds the colour scheme for the native widgets and hands it to their content through a
 * composition local. NWTheme reads the Glance context, builds the light and dark sports palettes,
 * and merges them field by field into one NWColorScheme, each argument being a day/night
 * ColorProvider. It provides that scheme through LocalNWColors around a MaterialTheme that hosts
 * the caller's content, and NWTheme.colors reads it back from inside that content. A read of
 * LocalNWColors with no NWTheme call above it gets the no-argument NWColorScheme instead, so
 * widget content must be wrapped in NWTheme to see the palette colours.
 */
@file:JvmName("NWThemeKt")

package ca.talveno.mobile.android.nativewidget

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.glance.LocalContext
import androidx.glance.color.ColorProvider

import ca.talveno.mobile.android.ui.SportsColors
import ca.talveno.mobile.android.ui.darkSportsColors
import ca.talveno.mobile.android.ui.lightSportsColors

/**
 * Because this local is static, reads are not tracked one by one, and providing a new value
 * recomposes everything inside the provider. The factory lambda runs only for reads that have no
 * enclosing provider.
 */
internal val LocalNWColors = staticCompositionLocalOf { defaultNWColors() }

/**
 * Nothing in this function is wrapped in remember, so each composition of it calls both palette
 * builders again and builds a fresh scheme.
 */
@Composable
internal fun NWTheme(content: @Composable () -> Unit) {
    // This is Glance's LocalContext, from the androidx.glance import, and it supplies the context
    // that both palette builders take.
    val context = LocalContext.current

    // Both palettes are built whatever the current night mode is. The choice between them is left
    // to each ColorProvider when the widget is drawn, not made here.
    val lightColors = lightSportsColors(context)
    val darkColors = darkSportsColors(context)
    val colors = nwColorScheme(light = lightColors, dark = darkColors)

    // The provider must enclose content, because LocalNWColors.current resolves to the nearest
    // enclosing provider. Reads placed outside it fall back to defaultNWColors.
    CompositionLocalProvider(LocalNWColors provides colors) {
        // MaterialTheme gets no arguments except content, so its colour scheme, typography and
        // shapes keep their defaults. Only the NW colours come from the sports palettes.
        MaterialTheme(content = content)
    }
}

/**
 * This is the fallback for LocalNWColors. It compiles only while every NWColorScheme constructor
 * parameter has a default value, and it uses no context and neither sports palette.
 */
private fun defaultNWColors(): NWColorScheme {
    return NWColorScheme()
}

// Pairs each light (day) colour with its dark (night) counterpart for Glance.
@Composable
private fun nwColorScheme(light: SportsColors, dark: SportsColors): NWColorScheme {
    // Each argument takes the same-named property from both palettes. For example,
    // primaryTextColor becomes ColorProvider(day = light.primaryTextColor, night =
    // dark.primaryTextColor), so a widget drawn in night mode shows dark.primaryTextColor. The
    // arguments are named, so their order here need not match NWColorScheme. A property added to
    // NWColorScheme without a default must also be added here. A property left out here keeps
    // NWColorScheme's default rather than the palette colour.
    return NWColorScheme(
        primaryImageTintColor = ColorProvider(day = light.primaryImageTintColor, night = dark.primaryImageTintColor),
        secondaryImageTintColor = ColorProvider(day = light.secondaryImageTintColor, night = dark.secondaryImageTintColor),
        tertiaryImageTintColor = ColorProvider(day = light.tertiaryImageTintColor, night = dark.tertiaryImageTintColor),
        quaternaryImageTintColor = ColorProvider(day = light.quaternaryImageTintColor, night = dark.quaternaryImageTintColor),
        quinaryImageTintColor = ColorProvider(day = light.quinaryImageTintColor, night = dark.quinaryImageTintColor),
        senaryImageTintColor = ColorProvider(day = light.senaryImageTintColor, night = dark.senaryImageTintColor),
        septenaryImageTintColor = ColorProvider(day = light.septenaryImageTintColor, night = dark.septenaryImageTintColor),

        primaryButtonColor = ColorProvider(day = light.primaryButtonColor, night = dark.primaryButtonColor),
        secondaryButtonColor = ColorProvider(day = light.secondaryButtonColor, night = dark.secondaryButtonColor),
        tertiaryButtonColor = ColorProvider(day = light.tertiaryButtonColor, night = dark.tertiaryButtonColor),
        quaternaryButtonColor = ColorProvider(day = light.quaternaryButtonColor, night = dark.quaternaryButtonColor),
        quinaryButtonColor = ColorProvider(day = light.quinaryButtonColor, night = dark.quinaryButtonColor),
        senaryButtonColor = ColorProvider(day = light.senaryButtonColor, night = dark.senaryButtonColor),
        disabledButtonColor = ColorProvider(day = light.disabledButtonColor, night = dark.disabledButtonColor),
        selectedButtonColor = ColorProvider(day = light.selectedButtonColor, night = dark.selectedButtonColor),

        primaryTextColor = ColorProvider(day = light.primaryTextColor, night = dark.primaryTextColor),
        secondaryTextColor = ColorProvider(day = light.secondaryTextColor, night = dark.secondaryTextColor),
        tertiaryTextColor = ColorProvider(day = light.tertiaryTextColor, night = dark.tertiaryTextColor),
        quaternaryTextColor = ColorProvider(day = light.quaternaryTextColor, night = dark.quaternaryTextColor),
        hyperLinkTextColor = ColorProvider(day = light.hyperLinkTextColor, night = dark.hyperLinkTextColor),
        watchHubSecondaryTextColor = ColorProvider(day = light.watchHubSecondaryTextColor, night = dark.watchHubSecondaryTextColor),

        primaryBorderColor = ColorProvider(day = light.primaryBorderColor, night = dark.primaryBorderColor),
        secondaryBorderColor = ColorProvider(day = light.secondaryBorderColor, night = dark.secondaryBorderColor),
        tertiaryBorderColor = ColorProvider(day = light.tertiaryBorderColor, night = dark.tertiaryBorderColor),
        quaternaryBorderColor = ColorProvider(day = light.quaternaryBorderColor, night = dark.quaternaryBorderColor),
        quinaryBorderColor = ColorProvider(day = light.quinaryBorderColor, night = dark.quinaryBorderColor),

        primaryDividerColor = ColorProvider(day = light.primaryDividerColor, night = dark.primaryDividerColor),
        secondaryDividerColor = ColorProvider(day = light.secondaryDividerColor, night = dark.secondaryDividerColor),
        tertiaryDividerColor = ColorProvider(day = light.tertiaryDividerColor, night = dark.tertiaryDividerColor),
        quaternaryDividerColor = ColorProvider(day = light.quaternaryDividerColor, night = dark.quaternaryDividerColor),
        quinaryDividerColor = ColorProvider(day = light.quinaryDividerColor, night = dark.quinaryDividerColor),

        primaryBackgroundColor = ColorProvider(day = light.primaryBackgroundColor, night = dark.primaryBackgroundColor),
        secondaryBackgroundColor = ColorProvider(day = light.secondaryBackgroundColor, night = dark.secondaryBackgroundColor),
        tertiaryBackgroundColor = ColorProvider(day = light.tertiaryBackgroundColor, night = dark.tertiaryBackgroundColor),
        quaternaryBackgroundColor = ColorProvider(day = light.quaternaryBackgroundColor, night = dark.quaternaryBackgroundColor),
        quinaryBackgroundColor = ColorProvider(day = light.quinaryBackgroundColor, night = dark.quinaryBackgroundColor),
        senaryBackgroundColor = ColorProvider(day = light.senaryBackgroundColor, night = dark.senaryBackgroundColor),
        septenaryBackgroundColor = ColorProvider(day = light.septenaryBackgroundColor, night = dark.septenaryBackgroundColor),
        highlightedBackgroundColor = ColorProvider(day = light.highlightedBackgroundColor, night = dark.highlightedBackgroundColor),

        primaryShimmerColor = ColorProvider(day = light.primaryShimmerColor, night = dark.primaryShimmerColor),
        secondaryShimmerColor = ColorProvider(day = light.secondaryShimmerColor, night = dark.secondaryShimmerColor),

        primaryTabColor = ColorProvider(day = light.primaryTabColor, night = dark.primaryTabColor),
        secondaryTabColor = ColorProvider(day = light.secondaryTabColor, night = dark.secondaryTabColor),

        primaryNavBarColor = ColorProvider(day = light.primaryNavBarColor, night = dark.primaryNavBarColor),

        primaryActivityIndicatorColor = ColorProvider(day = light.primaryActivityIndicatorColor, night = dark.primaryActivityIndicatorColor),

        brandRedColor = ColorProvider(day = light.brandRedColor, night = dark.brandRedColor),
        brandRedTextColor = ColorProvider(day = light.brandRedTextColor, night = dark.brandRedTextColor),
        brandYellowColor = ColorProvider(day = light.brandYellowColor, night = dark.brandYellowColor),
        brandGreenColor = ColorProvider(day = light.brandGreenColor, night = dark.brandGreenColor),
        brandSecondaryGreenColor = ColorProvider(day = light.brandSecondaryGreenColor, night = dark.brandSecondaryGreenColor),
        brandBlueColor = ColorProvider(day = light.brandBlueColor, night = dark.brandBlueColor),
        fanDuelPrimaryColor = ColorProvider(day = light.fanDuelPrimaryColor, night = dark.fanDuelPrimaryColor),

        bettingPrimaryBackgroundColor = ColorProvider(day = light.bettingPrimaryBackgroundColor, night = dark.bettingPrimaryBackgroundColor),
        bettingSecondaryBackgroundColor = ColorProvider(day = light.bettingSecondaryBackgroundColor, night = dark.bettingSecondaryBackgroundColor),
        bettingPrimaryBorderColor = ColorProvider(day = light.bettingPrimaryBorderColor, night = dark.bettingPrimaryBorderColor),
        bettingSecondaryBorderColor = ColorProvider(day = light.bettingSecondaryBorderColor, night = dark.bettingSecondaryBorderColor),
        bettingTertiaryBorderColor = ColorProvider(day = light.bettingTertiaryBorderColor, night = dark.bettingTertiaryBorderColor),
        bettingUnselectedTextColor = ColorProvider(day = light.bettingUnselectedTextColor, night = dark.bettingUnselectedTextColor),
        bettingSelectedTextColor = ColorProvider(day = light.bettingSelectedTextColor, night = dark.bettingSelectedTextColor),
    )
}
