/*
 * Pairs each DRM system constant with a mixed-case label in newRelicName.
 */
package ca.zenvazo.jasper.analytics.newrelic

enum class JasperNewRelicDRMType(val newRelicName: String) {
    WIDEVINE("Widevine"),
    PLAY_READY("PlayReady"),
    FAIR_PLAY("FairPlay");
}
