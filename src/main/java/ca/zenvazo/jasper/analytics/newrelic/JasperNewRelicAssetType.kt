/*
 * Pairs each asset type constant with its text label in newRelicName.
 */
package ca.zenvazo.jasper.analytics.newrelic

enum class JasperNewRelicAssetType(val newRelicName: String) {
    LIVE("LIVE"),
    VOD("VOD");
}
