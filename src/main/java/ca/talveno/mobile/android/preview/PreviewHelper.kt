package ca.talveno.mobile.android.preview

import androidx.compose.foundation.background
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ca.talveno.mobile.android.bootstrap.AndroidBootstrap
import ca.talveno.mobile.android.common.AndroidImageResourceProvider
import ca.talveno.mobile.android.common.VMDImageResourceProvider
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.factories.VMDViewModelFactoryPreview
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.KwordLoader
import com.dralanor.trikot.kword.android.PreviewI18N
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative
import java.io.FileNotFoundException

/**
 * Simple PreviewI18N instance that loads translations from JSON file.
 *
 * - Translation file: common/src/commonMain/resources/translations/translation.en.json
 * - Falls back to a DefaultI18N with the "en" and "tsn" codes if the file is missing
 */
val previewI18N: DefaultI18N = try {
    // Only FileNotFoundException leads to the fallback. Any other exception from PreviewI18N
    // propagates out of this initializer.
    PreviewI18N("/home/runner/work/example-app/example-app/common/src/commonMain/resources/translations/translation.en.json")
} catch (e: FileNotFoundException) {
    // If translation file is missing, create a basic DefaultI18N with fallback codes
    val fallbackI18N = DefaultI18N()
    // The fallback starts empty, so it gets the "en" and "tsn" codes over the bootstrap base
    // paths.
    KwordLoader.setCurrentLanguageCodes(
        fallbackI18N,
        AndroidBootstrap.TRANSLATION_BASE_PATHS,
        "en",
        "tsn"
    )
    // The try/catch is an expression, so this instance becomes previewI18N. It is built once and
    // shared by both preview helpers.
    fallbackI18N
}

/**
 * Centralized preview helper that sets up all necessary dependencies for previews
 */
@Composable
fun SportsPreview(
    darkTheme: Boolean = false,
    backgroundColor: Color = SportsTheme.colors.primaryBackgroundColor,
    content: @Composable (VMDViewModelFactoryPreview) -> Unit
) {
    // Initialize TrikotViewModelDeclarative with an ImageResourceProvider for previews
    TrikotViewModelDeclarative.initialize(
        VMDImageResourceProvider(AndroidImageResourceProvider())
    )

    // Create preview factory
    val factory = VMDViewModelFactoryPreview(previewI18N)
    // The initialize call and the factory creation above run again on every recomposition, while
    // previewI18N is not rebuilt.
    SportsTheme(darkTheme) {
        Surface(
            modifier = Modifier
                .background(backgroundColor)
        ) {
            content(factory)
        }
    }
}
