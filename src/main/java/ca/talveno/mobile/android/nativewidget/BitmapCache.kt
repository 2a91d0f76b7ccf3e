package ca.talveno.mobile.android.nativewidget

import android.graphics.Bitmap

/**
 * The widgets' loaded images by url, shared by every widget of the process, so a widget drawn again
 * (a refresh, another size) shows its images without loading them anew.
 */
class BitmapCache private constructor() {
    val bitmaps: MutableMap<String, Bitmap> = java.util.concurrent.ConcurrentHashMap()

    companion object {
        val instance = BitmapCache()
    }
}
