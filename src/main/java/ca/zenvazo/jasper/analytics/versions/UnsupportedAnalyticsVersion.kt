/*
 * Throwable that names which analytics entry has an unsupported version.
 */
package ca.zenvazo.jasper.analytics.versions

internal class UnsupportedAnalyticsVersion(
    val analytic: AnalyticsVersions
) : Throwable()
