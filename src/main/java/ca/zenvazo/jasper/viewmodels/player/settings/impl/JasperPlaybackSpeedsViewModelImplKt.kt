@file:JvmName("JasperPlaybackSpeedsViewModelImplKt")

package ca.zenvazo.jasper.viewmodels.player.settings.impl

// Whole speeds are shown without a decimal part.
fun Float.toFormattedPlaybackSpeed() =
    if (this - this.toInt() == 0f) {
        // A whole value drops its decimal part, so 2.0 becomes "2" while 1.5 stays "1.5".
        this.toInt().toString()
    } else {
        this.toString()
    }
