/*
 * Formats whole speeds without a fraction: 2.0 gives "2", 1.5 gives "1.5".
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

fun Float.toFormattedPlaybackSpeed(): String {
    val speedAsInt = this.toInt()
    return if (this - speedAsInt == 0f) {
        speedAsInt.toString()
    } else {
        this.toString()
    }
}
