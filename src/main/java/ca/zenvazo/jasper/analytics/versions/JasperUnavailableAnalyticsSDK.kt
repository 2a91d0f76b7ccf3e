/*
 * Throwable for an analytics SDK that is unavailable; it carries no data.
 */
package ca.zenvazo.jasper.analytics.versions

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
internal class JasperUnavailableAnalyticsSDK : Throwable()
