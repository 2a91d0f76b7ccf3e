/*
 * Declares the platform configuration contract, plus a shared fallback instance whose reads throw.
 */
package ca.zenvazo.jasper

public interface JasperPlatformConfiguration {
    public val versionName: String

    public companion object {
        internal val none: JasperPlatformConfiguration = NoJasperPlatformConfiguration()
    }
}
