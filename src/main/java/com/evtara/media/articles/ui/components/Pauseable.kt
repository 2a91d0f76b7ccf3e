/*
 * Contract for anything a PauseableScope can tell to pause.
 */
package com.evtara.media.articles.ui.components

interface Pauseable {
    fun pause()
}
