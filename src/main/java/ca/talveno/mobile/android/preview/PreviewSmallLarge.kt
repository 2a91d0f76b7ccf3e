package ca.talveno.mobile.android.preview

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Common multi-screen preview combining a small phone and the largest phone-ish configurations.
 */
@Retention(AnnotationRetention.RUNTIME)
@Preview(device = Devices.PIXEL)
@Preview(device = Devices.PIXEL_4_XL)
@Preview(device = Devices.PIXEL, fontScale = 2f)
annotation class PreviewSmallLarge
