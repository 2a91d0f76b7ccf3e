/*
 * Fallback configuration whose versionName getter always throws NotImplementedError.
 */
package ca.zenvazo.jasper

internal class NoJasperPlatformConfiguration : JasperPlatformConfiguration {
    /**
     * Created once per instance, so every read rethrows this same error object.
     */
    private val notImplementedError = NotImplementedError("A PlatformConfiguration must be set")
    override val versionName: String
        get() = throw notImplementedError
}
