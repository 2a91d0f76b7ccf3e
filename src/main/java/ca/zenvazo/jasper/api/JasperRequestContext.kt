/*
 * Pairs an identifier with an argument list and gives the pair value equality, so two contexts
 * built from equal inputs compare and hash alike.
 */
package ca.zenvazo.jasper.api

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
class JasperRequestContext private constructor(
    val identifier: String,
    val arguments: List<Any?>
) {
    /**
     * Copies the vararg array into a List because arrays compare by identity, while lists compare
     * by their contents.
     */
    constructor(
        identifier: String,
        vararg arguments: Any?
    ) : this(
        identifier,
        arguments.toList()
    )

    operator fun component1(): String = identifier

    operator fun component2(): List<Any?> = arguments

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JasperRequestContext) return false

        if (identifier != other.identifier) return false
        if (arguments != other.arguments) return false

        return true
    }

    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + arguments.hashCode()
        return result
    }

    override fun toString(): String {
        // Wraps each argument in quotes. For example, identifier x with arguments 1 and null
        // prints x: ["1", "null"].
        val argumentsAsString = arguments.joinToString(transform = { "\"$it\"" })
        return "$identifier: [$argumentsAsString]"
    }
}
