package ca.zenvazo.lib.vidi.reco.model

import java.io.Serializable

/**
 * Where a user is in a content, as the recommendation service (Reco) stores it: the content, its
 * media and package, its length and the position reached (offset), in seconds.
 */
class Bookmark : Serializable {
    var contentId: String? = null
    var mediaId: String? = null
    var mediaType: String? = null
    var contentPackageId: String? = null
    var duration: Int = 0
    var episode: String? = null
    var season: String? = null
    var offset: Int = 0
    var title: String? = null
    var destination: String? = null
    var playbackLanguage: String? = null
}
