package ca.zenvazo.jasper.viewmodels.cast

/**
 * The language button's hidden flag ([LanguageButtonSetup]) from (hasMultipleLanguages,
 * adSessionActive, playerState), in that order: hidden with a single language, during an ad
 * session or once playback has ended.
 */
internal object NoPanelVisibleCheck : (Triple<Boolean, Boolean, Boolean>) -> Boolean {
    override fun invoke(triple: Triple<Boolean, Boolean, Boolean>): Boolean {
        val (hasMultipleLanguages, adSessionActive, playerState) = triple
        return !hasMultipleLanguages || adSessionActive || playerState
    }
}
