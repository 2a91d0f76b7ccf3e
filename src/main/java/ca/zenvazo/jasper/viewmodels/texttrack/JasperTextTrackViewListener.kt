package ca.zenvazo.jasper.viewmodels.texttrack

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * Told by the text track view model whenever closed captions become available or unavailable.
 */
@JasperInternalAPI
interface JasperTextTrackViewListener {
    fun textTrackAvailabilityDidChange(isAvailable: Boolean)
}
