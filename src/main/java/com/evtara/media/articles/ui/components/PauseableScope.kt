/*
 * Keeps a keyed registry of Pauseable items so that one can pause all the others. Entries live in
 * a snapshot state map, and add replaces any earlier entry under the same key.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

@Immutable
class PauseableScope internal constructor(
    private val pauseables: SnapshotStateMap<Any, Pauseable> = mutableStateMapOf(),
) {
    internal fun add(
        key: Any, 
        pauseable: Pauseable,
    ) {
        pauseables[key] = pauseable
    }

    /**
     * Keys are non-null, so a null except pauses every registered item.
     */
    internal fun pauseAll(except: Any? = null) {
        pauseables.forEach { (key, pauseable) ->
            if (key != except) pauseable.pause()
        }
    }

    internal fun remove(key: Any) {
        pauseables.remove(key)
    }
}
