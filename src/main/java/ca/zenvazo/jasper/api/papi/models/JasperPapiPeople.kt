/*
 * Serializable model of a people list with an optional role that is decoded by its own serializer;
 * the Role enum maps text to roles without regard to case.
 */
package ca.zenvazo.jasper.api.papi.models

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class JasperPapiPeople(
    val people: List<PapiPeople>? = listOf(),

    @Serializable(with = JasperPapiPeopleTypeSerializer::class)
    val role: Role? = null,
) {
    // Serialized with the default enum serializer, unlike role
    private val type: Role? = role
    /**
     * Set once at construction; false when the role is null or is any role other than CAST.
     */
    val isCastRole: Boolean = (type == Role.CAST)

    @Instrumented
    enum class Role(val value: String) {
        CAST("cast"),
        CREATOR("creator"),
        WRITER("writer"),
        EXECUTIVE_PRODUCER("executive producer");

        companion object {
            fun fromTypeValue(typeValue: String?): Role? {
                // Ignores case, so "Executive Producer" yields EXECUTIVE_PRODUCER; unmatched or
                // null text yields null.
                return values().find { it.value.equals(typeValue, true) }
            }
        }
    }
}
