package ca.talveno.mobile.android.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Generic preview parameter provider for boolean states.
 */
class BooleanParameterProvider : PreviewParameterProvider<Boolean> {
    /**
     * Each value gets its own preview render, with true first.
     */
    override val values = sequenceOf(true, false)
}
