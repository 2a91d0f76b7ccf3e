/*
 * The two layout states that the orientation listener records and switches between.
 */
package ca.zenvazo.jasper.common.player

enum class PlayerViewOrientation {
    LANDSCAPE,
    PORTRAIT,
}
