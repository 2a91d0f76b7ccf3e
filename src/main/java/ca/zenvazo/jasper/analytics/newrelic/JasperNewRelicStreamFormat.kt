/*
 * Pairs the DASH and HLS constants with labels identical to their names.
 */
package ca.zenvazo.jasper.analytics.newrelic

enum class JasperNewRelicStreamFormat(val newRelicName: String) {
    DASH("DASH"),
    HLS("HLS");
}
