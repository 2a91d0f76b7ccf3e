/*
 * Loads an image from a URL string asynchronously and reports the outcome through callbacks.
 */
package ca.talveno.mobile.android.common.utils

import android.content.Context
import coil3.Image
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.target.Target

fun String.loadImageUrl(context: Context,
                        onError: (() -> Unit)? = null,
                        allowHardware: Boolean = true,
                        onResourceReady: (image: Image) -> Unit) {
    // The request is enqueued, so callbacks run later; onError ignores the error image and is
    // skipped when null, and passing allowHardware false requests software bitmaps.
    imageLoader.enqueue(
        ImageRequest.Builder(context)
            .data(this)
            .allowHardware(allowHardware)
            .target(object : Target {
                override fun onSuccess(result: Image) {
                    onResourceReady(result)
                }

                override fun onError(error: Image?) {
                    onError?.invoke()
                }
            })
            .build()
    )
}
