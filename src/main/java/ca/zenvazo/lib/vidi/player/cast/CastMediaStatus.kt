package ca.zenvazo.lib.vidi.player.cast

/**
 * One entry of the status list a cast receiver's media message carries ([CastMediaInfo.status]).
 */
class CastMediaStatus
