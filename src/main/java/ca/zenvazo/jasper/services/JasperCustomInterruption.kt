/*
 * Lists the custom interruption sources, where NONE means no interruption is active.
 */
package ca.zenvazo.jasper.services

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
enum class JasperCustomInterruption {
    NONE,
    HDMI_OUTPUT,
    SYSTEM_OVERLAY
}
