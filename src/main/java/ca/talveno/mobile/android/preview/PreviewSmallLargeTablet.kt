package ca.talveno.mobile.android.preview

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Multi-screen preview combining phones and a tablet.
 */
@Retention(AnnotationRetention.RUNTIME)
@Preview(device = Devices.PIXEL)
@Preview(device = Devices.PIXEL_4_XL)
@Preview(device = Devices.PIXEL_C)
@Preview(device = Devices.PIXEL, fontScale = 2f)
annotation class PreviewSmallLargeTablet
