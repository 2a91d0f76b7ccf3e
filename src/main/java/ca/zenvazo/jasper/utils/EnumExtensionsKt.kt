/*
 * Looks up enum constants by exact name or by a predicate, returning null or throwing when nothing
 * matches. Both name lookups go through findEnumValueOrNull, which scans enumValues in declaration
 * order and takes the first match.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@JasperInternalAPI
public inline fun <reified T : Enum<T>> enumValueOfOrNull(name: String): T? {
    return findEnumValueOrNull<T> { it.name == name }
}

@OptIn(ExperimentalContracts::class)
@JasperInternalAPI
public inline fun <reified T : Enum<T>> enumValueOfOrThrow(name: String?): T {
    // Lets callers treat name as non-null after a normal return.
    contract {
        returnsNotNull() implies (name != null)
    }
    // A null name never equals a constant's name, so it always reaches the throw.
    return findEnumValueOrNull<T> { it.name == name }
        ?: throw IllegalArgumentException("Invalid value provided to ${T::class}. Supported values: ${enumValues<T>().toList()} — Got: $name")
}

@JasperInternalAPI
public inline fun <reified T : Enum<T>> findEnumValueOrNull(comparator: (T) -> Boolean): T? = enumValues<T>()
    .firstOrNull { comparator(it) }
