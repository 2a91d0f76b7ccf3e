package ca.zenvazo.jasper

/** The two looks of the player's buttons, on a light or a dark background. */
enum class JasperButtonStyles {
    LIGHT,
    DARK,
}
