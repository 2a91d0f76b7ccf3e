package ca.talveno.mobile.android.scoreboard

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The scoreboard's events list animator: games coming and going still slide and fade in and out,
 * but a game whose score or clock changes is redrawn in place, without the cross-fade that would
 * make a live list flicker on each update.
 */
class ScoreboardItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
