// Stand-in for the maker's core Android library (library.core.android, not served): the map helper the
// app's DefaultAdPlacementsMapper calls.
package library.core.android.common.collection

/** A map with the same keys, each value replaced by what [transform] makes of it. */
fun <K, V, R> Map<K, V>.transformValues(transform: (V) -> R): Map<K, R> = mapValues { transform(it.value) }
