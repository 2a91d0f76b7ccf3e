/*
 * Returns the layer itself as a View when it is one, otherwise null.
 */
package ca.zenvazo.lib.vidi.player

import android.view.View

fun VideoPlayerLayer.toView() : View? {
    if (this is View) {
        return this
    }
    return null
}
