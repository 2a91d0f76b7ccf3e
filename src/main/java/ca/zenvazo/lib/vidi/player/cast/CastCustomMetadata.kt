package ca.zenvazo.lib.vidi.player.cast

/**
 * The title and subtitle of the content a cast receiver plays ([CastManager.getCustomMetadata]).
 */
class CastCustomMetadata(private val title: String?, private val subTitle: String?) {
    fun getTitle(): String? = title

    fun getSubTitle(): String? = subTitle
}
