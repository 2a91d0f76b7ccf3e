/*
 * Models JWT payload claims for kotlinx.serialization, mapping snake_case keys to properties and
 * decoding exp from epoch seconds. profileId is resolved once, at construction. It takes the
 * nested context claim's id first and falls back to the top-level profile_id. subscriptions is
 * recomputed on every access by parsing the scope claim.
 */
package ca.zenvazo.jasper.jwt

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal const val SCOPE_KEY_SUBSCRIPTION = "subscription"

@Serializable
data class JwtPayload(
    val authorities: List<String>,
    val scope: JsonElement,
    @SerialName("ais_id")
    val aisId: String? = null,
    @SerialName("account_id")
    val accountId: String? = null,
    @SerialName("profile_id")
    private val oldProfileId: String? = null,
    val context: ContextResponse? = null,
    val localization: String? = null,
    @Serializable(with = JasperEpochInSecondsInstantSerializer::class)
    val exp: Instant,
) {
    // Prefers the profile id from the context claim, falling back to the top-level one.
    val profileId: String? = this.context?.profileId ?: this.oldProfileId

    @Serializable
    data class ContextResponse(
        @SerialName("profile_id")
        val profileId: String? = null,
    )

    /**
     * Splits each primitive scope entry on colons and keeps only the first two pieces.
     * "subscription:a,b" gives ("subscription", "a,b"), and "read" gives ("read", null).
     * Non-primitive entries are dropped, and a scope that is not an array yields an empty list.
     */
    private fun scopeClaims(): List<Pair<String, String?>> {
        return if (scope is JsonArray) {
            scope.filterIsInstance<JsonPrimitive>()
                .map { scope ->
                    val splitScope = scope.content.split(":")
                    when (splitScope.size) {
                        1 -> Pair(splitScope[0], null)
                        else -> Pair(splitScope[0], splitScope[1])
                    }
                }
        } else {
            emptyList()
        }
    }

    /**
     * Uses the first scope entry named subscription and splits its value on commas, so
     * "subscription:a,b" gives [a, b]. The result is empty if there is no such entry or the entry
     * has no value.
     */
    val subscriptions: List<String>
        get() = this.scopeClaims()
            .find { it.first == "subscription" }
            ?.second
            ?.split(",")
            ?:
            emptyList()
}
