/*
 * Holds named string constants for user interaction context entries, where each value is exactly
 * its own camelCase text.
 */
package ca.zenvazo.jasper.player.userinteraction

internal object JasperUserInteractionContextKeys {
    /**
     * Identity extension that returns the receiver unchanged, so each key equals its literal.
     */
    private fun String.key() = this
    val TIMESTAMP = "timestamp".key()
    val START_TIMESTAMP = "startTimestamp".key()
    val END_TIMESTAMP = "endTimestamp".key()
    val CURRENT_CONTENT_ID = "currentContentId".key()
    val NEXT_CONTENT_ID = "nextContentId".key()
    val SEASON_NUMBER = "seasonNumber".key()
    val OPTION = "option".key()
    val VALUE = "value".key()
    val TRACK = "track".key()
    val POSITION_LEFT = "positionLeft".key()
    val POSITION_RIGHT = "positionRight".key()
    val POSITION_TOP = "positionTop".key()
    val POSITION_BOTTOM = "positionBottom".key()
    val ERROR_CODE = "errorCode".key()
}
