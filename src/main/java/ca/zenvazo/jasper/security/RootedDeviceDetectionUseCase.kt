/*
 * App-facing contract with one call that reports whether the device counts as rooted.
 */
package ca.zenvazo.jasper.security

interface RootedDeviceDetectionUseCase {
    fun isRooted(): Boolean
}
