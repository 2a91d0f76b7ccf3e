// Stand-in: the `blur` extension the app imports from Blurry's package (the splash screen blurs the sponsor's
// background with it); the served Blurry (4.0.1) has no such extension, so it hands the work to Blurry's own Blur.
package jp.wasabeef.blurry

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/** This drawable blurred with the given radius, as a new drawable of the same size. */
fun Drawable.blur(context: Context, radius: Int): Drawable {
    val bitmap = toBitmap()
    val factor = BlurFactor().apply {
        width = bitmap.width
        height = bitmap.height
        this.radius = radius
    }
    return BitmapDrawable(context.resources, Blur.of(context, bitmap, factor))
}
