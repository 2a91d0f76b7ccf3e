/*
 * Holds the named colors that article screens draw with, two composable builders that fill them
 * for dark and light themes, and a composition local that carries the chosen set down the UI tree.
 * A caller picks articleDarkColorScheme or articleLightColorScheme and may override any single
 * slot by name. It gets back an ArticleColorScheme whose fields are copied one to one from the
 * builder's parameters. Composables then read the scheme through LocalArticleColors, and
 * topAppBarColors turns four of its slots into Material 3 app bar colors.
 */
package com.evtara.media.articles.ui.theme

import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Immutable
@Instrumented
class ArticleColorScheme(
    val primary: Color = Color.Unspecified,
    val indicatorDisabled: Color = Color.Unspecified,
    val primaryBackground: Color = Color.Unspecified,
    val secondaryBackground: Color = Color.Unspecified,
    val primaryText: Color = Color.Unspecified,
    val captionText: Color = Color.Unspecified,
    val appBarText: Color = Color.Unspecified,
    val appBarIcon: Color = Color.Unspecified,
    val linkText: Color = Color.Unspecified,
    val primaryShimmer: Color = Color.Unspecified,
    val darkBackground: Color = Color.Unspecified,
    val onDarkBackground: Color = Color.Unspecified,
    val galleryBackground: Color = Color.Unspecified,
    val primaryImageTintColor: Color = Color.Unspecified,
    val backgroundOnImage: Color = Color.Unspecified,
    val backgroundSnackbar: Color = Color.Unspecified,
    val onBackgroundOnImage: Color = Color.Unspecified,
    val overlayBackgroundOnImage: Color = Color.Unspecified,
    val highLightEmbedBackground: Color = Color.Unspecified,
    val highLightEmbedBorder: Color = Color.Unspecified,
    val evenRowBackground: Color = Color.Unspecified,
    val oddRowBackground: Color = Color.Unspecified,
    val oddRowText: Color = Color.Unspecified,
    val evenRowText: Color = Color.Unspecified,
    val borderPrimary: Color = Color.Unspecified,
    val backgroundOverlay: Color = Color.Unspecified,
    val textOnBackgroundOverlay: Color = Color.Unspecified,

    ) {
    @Composable
    fun topAppBarColors(): TopAppBarColors {
        // Both container colors are primaryBackground, so the bar keeps one color whether or not
        // content is scrolled beneath it. Colors not passed here, such as the navigation icon
        // color, take Material's own defaults.
        return TopAppBarDefaults.topAppBarColors(
            containerColor = primaryBackground,
            scrolledContainerColor = primaryBackground,
            titleContentColor = appBarText,
            actionIconContentColor = appBarIcon,
        )
    }
}

/**
 * A static local recomposes the whole subtree under its provider when the provided scheme changes,
 * rather than tracking each reader. That cost only arises on changes such as switching between
 * dark and light.
 */
val LocalArticleColors = staticCompositionLocalOf<ArticleColorScheme> {
    // This fallback applies only where no provider supplies a scheme above the reader, and every
    // color in it is Color.Unspecified.
    ArticleColorScheme()
}

/**
 * The dark defaults use a black primary background with white text and icons. Image overlays are
 * translucent: for example, backgroundOnImage is black at 0.7 alpha, and galleryBackground is
 * gray0D at 0.95 alpha.
 */
@Composable
fun articleDarkColorScheme(
    primary: Color = Color.brand,
    indicatorDisabled: Color = Color.gray100,
    primaryBackground: Color = Color.Black,
    secondaryBackground: Color = Color.gray800,
    primaryText: Color = Color.White,
    captionText: Color = Color.White,
    appBarText: Color = Color.White,
    appBarIcon: Color = Color.White,
    linkText: Color = Color.hyperLink,
    primaryShimmer: Color = Color.gray32,
    darkBackground: Color = Color.gray800,
    onDarkBackground: Color = Color.White,
    primaryImageTintColor: Color = Color.White,
    backgroundOnImage: Color = Color.Black.copy(alpha = 0.7f),
    backgroundSnackbar: Color = Color.gray150,
    onBackgroundOnImage: Color = Color.White,
    overlayBackgroundOnImage: Color = Color.Black.copy(alpha = 0.75f),
    galleryBackground: Color = Color.gray0D.copy(alpha = 0.95f),
    highLightEmbedBackground: Color = Color.gray800,
    highLightEmbedBorder: Color = Color.gray32,
    evenRowBackground: Color = Color.Black,
    oddRowBackground: Color = Color.gray32,
    evenRowText: Color = Color.White,
    oddRowText: Color = Color.White,
    borderPrimary: Color = Color.gray150,
    backgroundOverlay: Color = Color.Black.copy(alpha = 0.9f),
    textOnBackgroundOverlay: Color = Color.White,
): ArticleColorScheme {

    // Every field is passed by name from the parameter of the same name. If a field is added to
    // ArticleColorScheme without a matching parameter here, the constructor default leaves it
    // Color.Unspecified in the dark theme without any error.
    return ArticleColorScheme(
        primary = primary,
        indicatorDisabled = indicatorDisabled,
        primaryBackground = primaryBackground,
        secondaryBackground = secondaryBackground,
        primaryText = primaryText,
        captionText = captionText,
        appBarText = appBarText,
        appBarIcon = appBarIcon,
        linkText = linkText,
        primaryShimmer = primaryShimmer,
        darkBackground = darkBackground,
        onDarkBackground = onDarkBackground,
        galleryBackground = galleryBackground,
        primaryImageTintColor = primaryImageTintColor,
        backgroundOnImage = backgroundOnImage,
        backgroundSnackbar = backgroundSnackbar,
        onBackgroundOnImage = onBackgroundOnImage,
        overlayBackgroundOnImage = overlayBackgroundOnImage,
        highLightEmbedBackground = highLightEmbedBackground,
        highLightEmbedBorder = highLightEmbedBorder,
        evenRowBackground = evenRowBackground,
        oddRowBackground = oddRowBackground,
        evenRowText = evenRowText,
        oddRowText = oddRowText,
        borderPrimary = borderPrimary,
        backgroundOverlay = backgroundOverlay,
        textOnBackgroundOverlay = textOnBackgroundOverlay
    )
}

/**
 * Compared with the dark defaults, these use white backgrounds, black app bar text and icons,
 * gray32 body text, and gray50 captions. galleryBackground is fully opaque gray0D, and
 * backgroundOverlay is gray32 at 0.9 alpha rather than black. brand, hyperLink, and the image
 * overlays stay the same in both themes.
 */
@Composable
fun articleLightColorScheme(
    primary: Color = Color.brand,
    indicatorDisabled: Color = Color.gray100,
    primaryBackground: Color = Color.White,
    secondaryBackground: Color = Color.gray100,
    primaryText: Color = Color.gray32,
    captionText: Color = Color.gray50,
    appBarText: Color = Color.Black,
    appBarIcon: Color = Color.Black,
    linkText: Color = Color.hyperLink,
    primaryShimmer: Color = Color.gray150,
    darkBackground: Color = Color.gray800,
    onDarkBackground: Color = Color.White,
    primaryImageTintColor: Color = Color.Black,
    backgroundOnImage: Color = Color.Black.copy(alpha = 0.7f),
    backgroundSnackbar: Color = Color.gray150,
    onBackgroundOnImage: Color = Color.White,
    overlayBackgroundOnImage: Color = Color.Black.copy(alpha = 0.75f),
    galleryBackground: Color = Color.gray0D,
    highLightEmbedBackground: Color = Color.White,
    highLightEmbedBorder: Color = Color.White,
    evenRowBackground: Color = Color.White,
    oddRowBackground: Color = Color.gray20,
    evenRowText: Color = Color.gray32,
    oddRowText: Color = Color.gray32,
    borderPrimary: Color = Color.gray150,
    backgroundOverlay: Color = Color.gray32.copy(alpha = 0.9f),
    textOnBackgroundOverlay: Color = Color.White
): ArticleColorScheme {

    // Named arguments let the parameter order differ from the constructor's without swapping
    // colors. For example, galleryBackground is listed after overlayBackgroundOnImage above but
    // precedes primaryImageTintColor in the constructor.
    return ArticleColorScheme(
        primary = primary,
        indicatorDisabled = indicatorDisabled,
        primaryBackground = primaryBackground,
        secondaryBackground = secondaryBackground,
        primaryText = primaryText,
        captionText = captionText,
        appBarText = appBarText,
        appBarIcon = appBarIcon,
        linkText = linkText,
        primaryShimmer = primaryShimmer,
        darkBackground = darkBackground,
        onDarkBackground = onDarkBackground,
        galleryBackground = galleryBackground,
        primaryImageTintColor = primaryImageTintColor,
        backgroundOnImage = backgroundOnImage,
        backgroundSnackbar = backgroundSnackbar,
        onBackgroundOnImage = onBackgroundOnImage,
        overlayBackgroundOnImage = overlayBackgroundOnImage,
        highLightEmbedBackground = highLightEmbedBackground,
        highLightEmbedBorder = highLightEmbedBorder,
        evenRowBackground = evenRowBackground,
        oddRowBackground = oddRowBackground,
        evenRowText = evenRowText,
        oddRowText = oddRowText,
        borderPrimary = borderPrimary,
        backgroundOverlay = backgroundOverlay,
        textOnBackgroundOverlay = textOnBackgroundOverlay
    )
}
