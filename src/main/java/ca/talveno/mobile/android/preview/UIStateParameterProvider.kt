/*
 * Supplies four UI states, in order content, loading, error and empty, so a parameterized preview
 * renders once per state.
 */
package ca.talveno.mobile.android.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.evtara.media.sdk.preview.UIState

/**
 * Preview parameter provider for UI state testing.
 */
class UIStateParameterProvider : PreviewParameterProvider<UIState> {
    override val values = sequenceOf(
        UIState.CONTENT,
        UIState.LOADING,
        UIState.ERROR,
        UIState.EMPTY
    )
}
