/*
 * Caption sizes for TV, listed from smallest to largest.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
public enum class JasperTvCaptionsSize {
    X_SMALL,
    SMALL,
    MEDIUM,
    LARGE,
    X_LARGE
}
