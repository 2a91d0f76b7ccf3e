/*
 * Wraps preview content in SportsTheme and a Surface painted with the background color, passing it
 * a pilot view model factory built from the shared preview translations.
 */
package ca.talveno.mobile.android.preview

import androidx.compose.foundation.background
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.factories.PilotViewModelFactoryPreview

@Composable
fun SportsPilotPreview(
    darkTheme: Boolean = false,
    backgroundColor: Color = SportsTheme.colors.primaryBackgroundColor,
    content: @Composable (PilotViewModelFactoryPreview) -> Unit
) {
    val factory = PilotViewModelFactoryPreview(previewI18N)
    SportsTheme(darkTheme) {
        // The default background color is read before this theme applies, so it comes from the
        // caller's theme values.
        Surface(
            modifier = Modifier
                .background(backgroundColor)
        ) {
            content(factory)
        }
    }
}
