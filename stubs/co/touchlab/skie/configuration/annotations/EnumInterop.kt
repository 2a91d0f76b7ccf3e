// Stand-in for SKIE's configuration annotation (the registry does not serve it): it only steers
// the Swift export, which does not run here.
package co.touchlab.skie.configuration.annotations

object EnumInterop {
    @Target(AnnotationTarget.CLASS)
    @Retention(AnnotationRetention.BINARY)
    annotation class Disabled
}
