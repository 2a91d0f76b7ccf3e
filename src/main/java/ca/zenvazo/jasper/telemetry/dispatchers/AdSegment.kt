package ca.zenvazo.jasper.telemetry.dispatchers

/**
 * The ad segment (a chapter of content between ad breaks) under the name the Adobe Heartbeat analytics give it.
 */
typealias AdSegment = JasperAdSegment
