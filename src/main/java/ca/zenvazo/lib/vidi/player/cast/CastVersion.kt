package ca.zenvazo.lib.vidi.player.cast

/**
 * The cast receiver's version, which tells the cast manager which player class to use
 * ([CastManagerGuide.setCastVersion]); the v3 receiver's is `cast.v3.CastControllerV3`.
 */
enum class CastVersion {
    V3
}
