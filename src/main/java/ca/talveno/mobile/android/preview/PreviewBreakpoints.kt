/*
 * Repeatable preview annotation that renders a composable at phone and two tablet widths, plus a
 * narrow, double-font worst case.
 */
package ca.talveno.mobile.android.preview

import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = "Phone",
    widthDp = 360,
)
@Preview(
    name = "Tablet Portrait",
    widthDp = 600,
)
@Preview(
    name = "Tablet Landscape",
    widthDp = 840,
)
@Preview(
    name = "Worst case",
    widthDp = 320,
    fontScale = 2f,
)
annotation class PreviewBreakpoints
