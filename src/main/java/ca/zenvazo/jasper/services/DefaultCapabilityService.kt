/*
 * Default capability set that declares ultimate streaming as supported, as a fixed value.
 */
package ca.zenvazo.jasper.services

class DefaultCapabilityService : JasperDeviceCapabilityService {
    override val supportsUltimateStreaming: Boolean = true
}
