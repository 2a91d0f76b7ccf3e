@file:JvmName("JasperManifestMetadataKt")

package ca.zenvazo.jasper.player.models

/**
 * Merges the keys of both maps into a single map, combining their values with the specified merger function.
 */
fun <K, V, R> Pair<Map<K, V>, Map<K, V>>.merge(merger: (V?, V?) -> R): Map<K, R> {
    // A key present in both maps appears once. The merger gets null for whichever side lacks the
    // key.
    return (first.keys.asSequence() + second.keys.asSequence()).associate {
        it to merger.invoke(first[it], second[it])
    }
}
