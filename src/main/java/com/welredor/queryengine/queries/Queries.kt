package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyType

/**
 * What the queries read besides their own state: event properties converted through the
 * [PropertyType], and the segments and lookalike models of the effect. [propertyPath] is the
 * property a group-by keys on, [timePropertyPath] the event time.
 */
public class Queries(
    private val propertyType: PropertyType<Any>,
    public val propertyPath: List<String> = TIME_PATH,
    public val timePropertyPath: List<String> = TIME_PATH,
) {
    /** The state a session or view query keeps: the [uuid] it was computed for and its value. */
    public data class SessionViewQueryState<M>(val uuid: String?, val m: M)

    public fun withPropertyPath(path: List<String>): Queries = Queries(propertyType, path, timePropertyPath)

    /** A property that is no number fails the query. */
    public fun propertyNumber(p: Any?): Number =
        p?.let { propertyType.asNumber(it) } ?: throw IllegalArgumentException("Not a number: $p")

    public fun propertyAsString(p: Any?): String? = p?.let { propertyType.asString(it) }

    public fun propertyAsLong(p: Any?): Long? = p?.let { propertyType.asTime(it) }

    public fun propertyAsBoolean(p: Any?): Boolean? = p?.let { propertyType.asBoolean(it) }

    /** Whether the environment puts the user in segment [key] of [group] ("1p" for first party). */
    public fun segmentLookup(eff: QueryEffect, group: String, key: String): Boolean =
        eff.segments[group]?.get(key) ?: false

    /**
     * A third-party segment: [key] of [group], else of [fallbackGroup], else [default] when
     * neither provider says.
     */
    public fun thirdPartyLookup(eff: QueryEffect, group: String, key: String, default: Boolean, fallbackGroup: String): Boolean =
        eff.segments[group]?.get(key) ?: eff.segments[fallbackGroup]?.get(key) ?: default

    /** For each first-party segment that model [key] weighs, whether the user is in it. */
    public fun lookalikeModelLookup(key: String, eff: QueryEffect): List<Boolean> =
        eff.lookalikeModels[key]?.get(FIRST_PARTY)?.keys?.map { segmentLookup(eff, FIRST_PARTY, it) } ?: emptyList()

    public companion object {
        public const val FIRST_PARTY: String = "1p"
        public val TIME_PATH: List<String> = listOf("time")
    }
}
