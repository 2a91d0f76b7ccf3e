/*
 * Supplies the sports design system to Compose content. The SportsTheme composable builds a
 * palette, typography, ripple, dimensions, insets and dropdown menu colors, then provides them
 * through static composition locals nested inside PilotResources, MaterialTheme and a
 * screen-dimension provider. The SportsTheme object's getters read those locals back and fall back
 * to each local's default instance when no provider encloses the caller. The inset extensions add
 * the system navigation bar padding to the provided insets, and the two palette functions resolve
 * colors from a Context and fill SportsColors by position.
 */
package ca.talveno.mobile.android.ui

import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ca.talveno.mobile.android.common.AndroidImageResourceProvider
import ca.talveno.mobile.android.common.AndroidPilotImageResourceProvider
import ca.talveno.mobile.android.common.state.JasperMiniPlayerState
import com.evtara.media.utils.ui.ScreenDimensions
import com.evtara.media.utils.ui.localScreenDimensions
import com.dralanor.compose.utils.extensions.toPx
import com.dralanor.pilot.components.ui.PilotResources
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Each getter returns the value provided by the nearest enclosing SportsTheme call. Outside any
 * provider, it returns the freshly built default from the matching staticCompositionLocalOf
 * factory.
 */
@Instrumented
object SportsTheme {
    const val VIDEO_INFO_BACKGROUND_ALPHA = 0.6f

    val colors
        @Composable
        @ReadOnlyComposable
        get() = localSportsColors.current

    val dimensions
        @Composable
        @ReadOnlyComposable
        get() = localSportsDimensionValues.current

    val typography
        @Composable
        @ReadOnlyComposable
        get() = localSportsTypography.current

    val insets
        @Composable
        @ReadOnlyComposable
        get() = localSportsInsets.current
}

/**
 * These are static locals, so providing a new value recomposes the whole provided subtree rather
 * than only the readers. That suits values that change rarely, such as the palette on a dark mode
 * switch.
 */
val localSportsColors = staticCompositionLocalOf {
    SportsColors()
}
val localSportsTypography = staticCompositionLocalOf { SportsTypography() }
val localSportsDimensionValues = staticCompositionLocalOf { SportsDimensions() }
val localSportsInsets = staticCompositionLocalOf { SportsInsets() }
/**
 * All six slots are Unspecified until SportsTheme provides colors built from the active palette.
 */
val localDropdownMenuItemColors = staticCompositionLocalOf {
    MenuItemColors(
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
    )
}

/**
 * MaterialTheme's other parameters default to the enclosing Material values, so only the
 * extraSmall corner radius changes for the content. Colors and typography are inherited unchanged.
 */
@Composable
fun SportsDropdownTheme(
    buttonCornerRadius: Dp = 16.dp,
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(buttonCornerRadius)),
    ) {
        content()
    }
}

/**
 * Builds every theme value on each recomposition and then provides them all at once. Because of
 * this, a change in darkTheme, largeInsets or the mini player height reaches all content through
 * the static locals.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SportsTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    largeInsets: Boolean = false,
    content: @Composable () -> Unit,
) {
    // collectAsState without an initial value needs a StateFlow, so the first frame already has
    // the current height. Each new height recomposes this function and flows into the insets.
    val jasperMiniPlayerHeight by JasperMiniPlayerState.height.collectAsState()
    val colorPalette = if (darkTheme) {
        darkSportsColors()
    } else {
        lightSportsColors()
    }
    // A new instance is built each recomposition. Since SportsTypography is provided through a
    // static local, any resulting inequality recomposes the whole subtree.
    val typography = SportsTypography()
    // The ripple is based on the colors currently provided by an enclosing theme
    val rippleAlpha = if (darkTheme) {
        // At the outermost SportsTheme, this reads the default SportsColors() instance, not the
        // palette chosen above. For example, a selected button color with luminance 1.0 passes the
        // 0.5 test and gets the stronger 0.24 pressed alpha.
        if (SportsTheme.colors.selectedButtonColor.luminance() > 0.5) {
            RippleAlpha(
                pressedAlpha = 0.24f,
                focusedAlpha = 0.24f,
                draggedAlpha = 0.16f,
                hoveredAlpha = 0.08f,
            )
        } else {
            RippleAlpha(
                pressedAlpha = 0.12f,
                focusedAlpha = 0.12f,
                draggedAlpha = 0.08f,
                hoveredAlpha = 0.04f,
            )
        }
    } else {
        // In light theme, one fixed set of alphas is used whatever the button color is.
        RippleAlpha(
            pressedAlpha = 0.10f,
            focusedAlpha = 0.12f,
            draggedAlpha = 0.08f,
            hoveredAlpha = 0.04f,
        )
    }
    // The ripple color, like the alpha test, comes from the enclosing theme's colors rather than
    // from colorPalette.
    val customRippleConfiguration = RippleConfiguration(
        color = SportsTheme.colors.selectedButtonColor,
        rippleAlpha = rippleAlpha,
    )
    // Always the constructor defaults; callers cannot pass other dimensions to this theme.
    val dimensionValues = SportsDimensions()
    // The arguments are positional: tab bar, bottom navigation bar, then mini player height. The
    // 48 and 56 values equal TAB_BAR_INSETS and FLOATING_BAR_NAVIGATION_BAR_INSETS, but they are
    // written as literals, so changing a constant does not change them.
    val insets = if (largeInsets) {
        SportsInsets(48.dp, 56.dp, jasperMiniPlayerHeight)
    } else {
        SportsInsets(0.dp, 0.dp, jasperMiniPlayerHeight)
    }
    // Disabled items reuse the secondary text and tint colors of the same palette, so menus follow
    // the light or dark choice.
    val dropdownMenuItemColor = MenuItemColors(
        textColor = colorPalette.primaryTextColor,
        leadingIconColor = colorPalette.primaryImageTintColor,
        trailingIconColor = colorPalette.primaryImageTintColor,
        disabledTextColor = colorPalette.secondaryTextColor,
        disabledLeadingIconColor = colorPalette.secondaryImageTintColor,
        disabledTrailingIconColor = colorPalette.secondaryImageTintColor,
    )
    // PilotResources is outermost, so its image provider is available to the Material theme, the
    // screen dimensions and all content. The screen's size is the configuration's: the theme lays
    // nothing out, so content nested in a layout (a ConstraintLayout's children) stays its own.
    PilotResources(
        imageResourceProvider = AndroidPilotImageResourceProvider(AndroidImageResourceProvider()),
    ) {
        // Called without arguments, it keeps whatever Material values enclose it, so the sports
        // palette is never mapped into the Material color scheme.
        MaterialTheme {
            val configuration = LocalConfiguration.current
            // The screen width and height are in dp and come from the configuration, so the values
            // change on rotation or resize when the configuration updates.
            CompositionLocalProvider(
                localScreenDimensions provides
                    ScreenDimensions(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp),
            ) {
                // Setting the minimum interactive size to Dp.Unspecified stops Material components
                // from padding themselves up to a minimum touch target, so their drawn size is
                // their laid-out size.
                CompositionLocalProvider(
                    localSportsColors provides colorPalette,
                    localSportsTypography provides typography,
                    LocalRippleConfiguration provides customRippleConfiguration,
                    localSportsDimensionValues provides dimensionValues,
                    localSportsInsets provides insets,
                    LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
                    localDropdownMenuItemColors provides dropdownMenuItemColor,
                ) {
                    content()
                }
            }
        }
    }
}

// The pixel amount of the bottom insets, expressed as a Dp value
@Composable
fun SportsInsets.bottomInsetsForWindowInsetsPadding(): Dp = (
    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() +
        bottomNavigationBarInsets +
        jasperMiniController
    ).toPx().dp

/**
 * Uses the same sum as floatingBarBottomPadding plus a fixed 72.dp, which matches
 * FLOATING_BAR_BOTTOM_INSETS but does not read it. For example, a 24dp navigation bar with large
 * insets (56dp) and a 64dp mini player gives 216.dp.
 */
@Composable
fun SportsInsets.bottomBarInsets(): Dp =
    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() +
        bottomNavigationBarInsets +
        jasperMiniController +
        72.dp

/**
 * The overlay height is added last and defaults to zero. For example, a 24dp navigation bar with
 * small insets (0dp) and no mini player returns 24.dp plus the overlay.
 */
@Composable
fun SportsInsets.floatingBarBottomPadding(bottomOverlayHeight: Dp = 0.dp): Dp =
    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() +
        bottomNavigationBarInsets +
        jasperMiniController +
        bottomOverlayHeight

/**
 * The arguments fill the SportsColors constructor purely by position, and every slot is a Color.
 * Inserting or reordering a constructor parameter therefore shifts every later color without a
 * compile error. The named shades are resolved from the given context, which defaults to the
 * composition's LocalContext.
 */
@Composable
fun lightSportsColors(context: Context = LocalContext.current): SportsColors = SportsColors(
    Color.White,
    Color.gray500(context),
    Color.gray750(context),
    Color.gray100(context),
    Color.gray150(context),
    Color.gray900(context),
    Color.gray300(context),
    Color.gray500(context),
    Color.White,
    Color.gray500(context),
    Color.gray750(context),
    Color.gray100(context),
    Color.Black,
    Color.gray150(context),
    Color.gray500(context),
    Color.gray800(context),
    Color.gray750(context),
    Color.gray500(context),
    Color.gray300(context),
    Color.White,
    Color.White,
    Color.hyperLink(context),
    Color.gray750(context),
    Color.gray50(context),
    Color.gray500(context),
    Color.gray300(context),
    Color.gray750(context),
    Color.gray800(context),
    Color.gray50(context),
    Color.gray50(context),
    Color.gray300(context),
    Color.gray500(context),
    Color.gray750(context),
    Color.gray100(context),
    Color.White,
    Color.gray100(context),
    Color.White,
    Color.Black,
    Color.gray150(context),
    Color.gray900(context),
    Color.gray50(context),
    Color.gray100(context),
    Color.gray150(context),
    Color.gray50(context),
    Color.red200(context),
    Color.gray500(context),
    Color.White,
    Color.gray750(context),
    Color.red100(context),
    Color.red100(context),
    Color.yellow200(context),
    Color.green200(context),
    Color.lightGreenA900(context),
    Color.blue500(context),
    Color.blue100(context),
    Color.White,
    Color.gray500(context),
    Color.White,
    Color.gray100(context),
    Color.gray500(context),
    Color.gray750(context),
    Color.White,
    Color.gradientGray100(context),
    Color.gray50New(context),
    Color.gray500(context),
    Color.White,
    Color.White,
    Color.Black,
    Color.gradientGray800(context),
    Color.White,
    Color.red100(context),
)

/**
 * Each position here must describe the same role as the same position in lightSportsColors,
 * because both lists fill one constructor in order. A slot added to one list must be added at the
 * same place in the other.
 */
@Composable
fun darkSportsColors(context: Context = LocalContext.current): SportsColors = SportsColors(
    Color.White,
    Color.White,
    Color.gray100(context),
    Color.gray100(context),
    Color.gray150(context),
    Color.gray150(context),
    Color.gray300(context),
    Color.gray500(context),
    Color.White,
    Color.gray100(context),
    Color.White,
    Color.gray100(context),
    Color.White,
    Color.gray750(context),
    Color.gray500(context),
    Color.gray600(context),
    Color.White,
    Color.gray300(context),
    Color.gray300(context),
    Color.White,
    Color.gray750(context),
    Color.hyperLink(context),
    Color.gray300(context),
    Color.gray500(context),
    Color.gray50(context),
    Color.gray750(context),
    Color.gray300(context),
    Color.gray50(context),
    Color.gray600(context),
    Color.gray500(context),
    Color.gray300(context),
    Color.gray500(context),
    Color.gray750(context),
    Color.gray100(context),
    Color.Black,
    Color.gray800(context),
    Color.gray800(context),
    Color.Black,
    Color.gray900(context),
    Color.gray900(context),
    Color.gray750(context),
    Color.gray800(context),
    Color.gray750(context),
    Color.gray300(context),
    Color.red200(context),
    Color.gray300(context),
    Color.Black,
    Color.White,
    Color.red200(context),
    Color.redOnBlack(context),
    Color.yellow200(context),
    Color.green200(context),
    Color.lightGreenA900(context),
    Color.blue500(context),
    Color.blue100(context),
    Color.gray800(context),
    Color.gray300(context),
    Color.White,
    Color.gray500(context),
    Color.gray300(context),
    Color.White,
    Color.gray750(context),
    Color.Black,
    Color.gray500(context),
    Color.gray500(context),
    Color.black_95(context),
    Color.gradientGray800(context),
    Color.Black,
    Color.gradientGray800(context),
    Color.White,
    Color.gray100(context),
)
