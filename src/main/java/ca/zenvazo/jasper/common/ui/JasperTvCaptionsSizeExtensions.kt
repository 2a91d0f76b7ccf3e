package ca.zenvazo.jasper.common.ui

import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsSize

/**
 * The captions' text size in sp for the size the viewer picked: 4sp steps around MEDIUM's 24sp.
 */
fun JasperTvCaptionsSize.toAndroidSize(): Float =
    when (this) {
        JasperTvCaptionsSize.X_SMALL -> 16f
        JasperTvCaptionsSize.SMALL -> 20f
        JasperTvCaptionsSize.MEDIUM -> 24f
        JasperTvCaptionsSize.LARGE -> 28f
        JasperTvCaptionsSize.X_LARGE -> 32f
    }
