package ca.zenvazo.jasper.viewmodels.closedcaptions

/**
 * The captions view, told on the UI thread whether closed captions are available.
 */
interface JasperClosedCaptionsViewListener {
    fun closedCaptionsAvailabilityDidChange(available: Boolean)
}
