package ca.zenvazo.jasper.player.models

/**
 * The device screen in pixels. A zero width or height means the size is not known yet.
 */
data class JasperDeviceScreenSize(val width: Int, val height: Int) {
    companion object {
        val notSpecified = JasperDeviceScreenSize(0, 0)
    }
}
