/*
 * Builds a Coil ImageLoader at app startup through the AndroidX Startup Initializer contract. It
 * registers an SVG decoder and one animated-image decoder, chosen by API level.
 */
package ca.talveno.mobile.android.startup

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.startup.Initializer
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.svg.SvgDecoder

@SuppressLint("EnsureInitializerMetadata")
class CoilInitializer : Initializer<ImageLoader> {

    override fun create(context: Context): ImageLoader {
        val builder = ImageLoader.Builder(context)
        val componentsBuilder = ComponentRegistry.Builder()
        componentsBuilder.add(SvgDecoder.Factory())
        // API 28 and up decode animated images with the platform-backed decoder, while older
        // devices fall back to the GIF-only decoder.
        if (Build.VERSION.SDK_INT >= 28) {
            componentsBuilder.add(AnimatedImageDecoder.Factory())
        } else {
            componentsBuilder.add(GifDecoder.Factory())
        }

        return builder
            .components(componentsBuilder.build())
            .build()
    }

    override fun dependencies(): List<Class<Initializer<*>>> = emptyList()
}
