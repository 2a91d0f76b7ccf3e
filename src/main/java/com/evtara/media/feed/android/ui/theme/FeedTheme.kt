/*
 * Sets up the feed theme. It picks the light or dark feed color scheme and builds a Material 3
 * color scheme from three of its colors. It then supplies colors, typography, dimensions, insets,
 * the widget view factory and both schemes through composition locals, wrapped in image-resource
 * and screen-dimension providers. The FeedTheme object reads those locals back, so its getters
 * return the arguments given here only inside this composable's content.
 */
package com.evtara.media.feed.android.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import com.evtara.media.feed.android.resources.FeedImageResourceProvider
import com.evtara.media.feed.android.ui.DefaultClusterWidgetViewFactory
import com.evtara.media.feed.android.ui.LocalClusterWidgetViewFactory
import com.evtara.media.utils.ui.ScreenDimensionsProvider
import com.dralanor.pilot.components.ui.PilotResources

@Composable
fun FeedTheme(
    lightColorScheme: FeedColorScheme,
    darkColorScheme: FeedColorScheme,
    darkTheme: Boolean = isSystemInDarkTheme(),
    typography: FeedTypography = feedTypography(),
    dimensions: FeedDimensions = feedDimensions(),
    insets: FeedInsets = feedInsets(),
    factory: DefaultClusterWidgetViewFactory = DefaultClusterWidgetViewFactory(),
    content: @Composable () -> Unit
) {
    // darkTheme defaults to the system setting, so callers must pass both schemes even though only
    // one is shown at a time.
    val selectedColors = if (darkTheme) darkColorScheme else lightColorScheme

    // Material colors are derived from the selected feed colors
    val materialColorScheme = if (darkTheme) {
        // Only primary, background and onBackground are mapped. Every other Material role keeps
        // the library default, so Material components that use roles such as surface or secondary
        // won't follow the feed colors.
        darkColorScheme(
            primary = selectedColors.primary,
            background = selectedColors.primaryBackground,
            onBackground = selectedColors.onPrimaryBackground
        )
    } else {
        lightColorScheme(
            primary = selectedColors.primary,
            background = selectedColors.primaryBackground,
            onBackground = selectedColors.onPrimaryBackground
        )
    }

    PilotResources(imageResourceProvider = FeedImageResourceProvider()) {
        ScreenDimensionsProvider {
            // Both schemes are supplied as well as the selected one, so descendants can read
            // either palette whatever darkTheme is.
            CompositionLocalProvider(
                LocalFeedColors provides selectedColors,
                localFeedTypography provides typography,
                LocalFeedDimensions provides dimensions,
                LocalFeedInsets provides insets,
                LocalClusterWidgetViewFactory provides factory,
                LocalFeedLightColorScheme provides lightColorScheme,
                LocalFeedDarkColorScheme provides darkColorScheme
            ) {
                // MaterialTheme sits inside the feed locals, so Material components and direct
                // FeedTheme readers see the same selected colors.
                MaterialTheme(
                    colorScheme = materialColorScheme,
                    content = content
                )
            }
        }
    }
}

object FeedTheme {
    /**
     * Each getter only reads a local's current value, so it must be called during composition.
     */
    val colors: FeedColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalFeedColors.current

    val typography: FeedTypography
        @Composable
        @ReadOnlyComposable
        get() = localFeedTypography.current

    val insets: FeedInsets
        @Composable
        @ReadOnlyComposable
        get() = LocalFeedInsets.current

    val dimensions: FeedDimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalFeedDimensions.current
}
