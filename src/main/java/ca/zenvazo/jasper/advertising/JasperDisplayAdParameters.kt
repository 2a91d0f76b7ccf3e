package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.JasperInternalAPI
import kotlin.Pair

/**
 * customParams may be null or empty; a list of pairs allows repeated keys.
 */
@JasperInternalAPI
data class JasperDisplayAdParameters(
    /** Location of the requested ad */
    val adUnit: String,
    /** Optional custom parameters to send with ad request */
    val customParams: List<Pair<String, String>>?
)
