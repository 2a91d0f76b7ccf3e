package ca.talveno.mobile.android.details.gamestatus

/** The side of the game status banner that an [AngledTeamShape] stands on; END mirrors START. */
enum class AngledTeamShapeSide {
    START,
    END,
}
