package ca.zenvazo.lib.vidi.video

import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata

/**
 * What fetching a content's metadata gives: the metadata to play, or the error code and message
 * the content API answered with.
 */
sealed class MetadataResult

class MetadataSuccess(val videoMetadata: VideoMetadata) : MetadataResult()

class MetadataFailure(val errorCode: Double, val errorMessage: String) : MetadataResult()
