// Stand-in for the maker's coffeeshop library (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.coffeeshop.extensions

/** Runs [block] when both values are present; null otherwise. */
inline fun <A : Any, B : Any, R> multiLet(first: A?, second: B?, block: (A, B) -> R): R? =
    if (first != null && second != null) block(first, second) else null

@JvmName("multiLetOn")
inline fun <A : Any, B : Any, R> A?.multiLet(second: B?, block: (A, B) -> R): R? = multiLet(this, second, block)
