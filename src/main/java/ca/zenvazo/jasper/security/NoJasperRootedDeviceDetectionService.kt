/*
 * Fallback root check that returns false on every call without inspecting anything.
 */
package ca.zenvazo.jasper.security

class NoJasperRootedDeviceDetectionService : JasperRootedDeviceDetectionService {
    override fun isRooted(): Boolean = false
}
