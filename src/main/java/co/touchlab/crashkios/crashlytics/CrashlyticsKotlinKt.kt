/*
 * Installs CrashlyticsCallsActual as the implementation CrashlyticsKotlin forwards every call to.
 */
package co.touchlab.crashkios.crashlytics

fun enableCrashlytics() {
    CrashlyticsKotlin.implementation = CrashlyticsCallsActual()
}
