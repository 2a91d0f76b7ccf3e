package ca.talveno.mobile.android.golfscorecard

import androidx.compose.runtime.Composable
import com.evtara.media.sdk.factories.PilotViewModelFactoryPreview

/**
 * Kept as a top-level object so every caller reuses the same lambda instance.
 */
internal object ComposableSingletonsGolfScorecardLoadingContent {
    // Preview content for the loading state; the preview factory is not needed to render it.
    internal val loadingPreview: @Composable (PilotViewModelFactoryPreview) -> Unit = { _ ->
        GolfScorecardLoadingContent()
    }
}
