package ca.zenvazo.jasper.telemetry.listeners

/**
 * How Adobe Heartbeat is told the content streams: a linear channel, a live event, or on demand.
 */
enum class JasperAdobeHeartbeatStreamType {
    LINEAR,
    LIVE,
    ON_DEMAND,
}
