/*
 * Turns five groups of viewing information into one attribute map per group, with one getter for
 * each group. Each getter keeps only the fields that are present, drops blank strings through
 * nullIfBlank, renames some fields to their output keys, and calls toInt on season, episodeNumber
 * and length. A getter returns null instead of an empty map when no field in its group survives.
 * The companion AttributeKey holds group key strings, and three of them (geo, ISP and video view)
 * have no getter here.
 */
package ca.zenvazo.jasper.analytics.welredor

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperWelredorContent (
    private val contentInformation: JasperWelredorContentInformation,
    private val mediaInformation: JasperWelredorMediaInformation,
    private val playerInformation: JasperWelredorPlayerInformation,
    private val productInformation: JasperWelredorProductInformation,
    private val userInformation: JasperWelredorUserInformation
) {

    /**
     * Treats null, empty and whitespace-only strings alike by turning them all into null, so the
     * following ?.let skips that pair; for example, "  " yields null.
     */
    private fun String?.nullIfBlank() = if (this.isNullOrBlank()) null else this

    fun getFormattedContentInformation(): Map<String, Any>? {
        // listOfNotNull drops each absent pair before toMap, so a key appears only when its value
        // is usable; season and episodeNumber skip the blank check and are kept whenever they are
        // non-null.
        val content = listOfNotNull(
            contentInformation.originator.nullIfBlank()?.let { "originator" to it },
            contentInformation.genres.nullIfBlank()?.let { "genre" to it },
            contentInformation.channel.nullIfBlank()?.let { "channel" to it },
            contentInformation.type.nullIfBlank()?.let { "type" to it },
            contentInformation.videoLanguage.nullIfBlank()?.let { "videoLanguage" to it },
            contentInformation.show.nullIfBlank()?.let { "show" to it },
            contentInformation.season?.let { "season" to it.toInt() },
            contentInformation.episodeNumber?.let { "episodeNumber" to it.toInt() },
            contentInformation.episodeName.nullIfBlank()?.let { "episodeName" to it }
        ).toMap()
        return if (content.isNotEmpty()) { content } else { null }
    }

    fun getFormattedMediaInformation(): Map<String, Any>? {
        val media = listOfNotNull(
            mediaInformation.name.nullIfBlank()?.let { "name" to it },
            mediaInformation.type.nullIfBlank()?.let { "type" to it },
            mediaInformation.destinationCode.nullIfBlank()?.let { "destinationCode" to it },
            mediaInformation.length?.let { "length" to it.toInt() }
        ).toMap()
        return if (media.isNotEmpty()) { media } else { null }
    }

    fun getFormattedPlayerInformation(): Map<String, Any>? {
        val player = listOfNotNull(
            playerInformation.name.nullIfBlank()?.let { "name" to it },
            playerInformation.resolution.nullIfBlank()?.let { "resolution" to it },
            playerInformation.multiplex?.let { "multiplex" to it.toString() }
        ).toMap()
        return if (player.isNotEmpty()) { player } else { null }
    }

    fun getFormattedProductInformation(): Map<String, Any>? {
        val product = listOfNotNull(
            productInformation.platform.nullIfBlank()?.let { "platform" to it },
            productInformation.brand.nullIfBlank()?.let { "productName" to it },
            productInformation.environment.nullIfBlank()?.let { "environment" to it }
        ).toMap()
        return if (product.isNotEmpty()) { product } else { null }
    }

    fun getFormattedUserInformation(): Map<String, Any>? {
        val user = listOfNotNull(
            userInformation.authenticationID.nullIfBlank()?.let { "userId" to it },
            userInformation.authenticationBDU.nullIfBlank()?.let { "authBDU" to it },
            userInformation.authenticationStatus.nullIfBlank()?.let { "authStatus" to it },
            userInformation.profileType.nullIfBlank()?.let { "profileType" to it },
            userInformation.subscriptionType.nullIfBlank()?.let { "subscriptionType" to it },
            userInformation.uiLanguage.nullIfBlank()?.let { "profileLanguage" to it },
            userInformation.playbackLanguage.nullIfBlank()?.let { "playbackLanguage" to it }
        ).toMap()
        return if (user.isNotEmpty()) { user } else { null }
    }

    @JasperInternalAPI
    companion object AttributeKey {
        const val CONTENT: String = "content_info"
        const val GEO: String = "geo_info"
        const val ISP: String = "isp_info"
        const val MEDIA: String = "media_info"
        const val PLAYER: String = "player_info"
        const val PRODUCT: String = "product_info"
        const val USER: String = "user_info"
        const val VIDEO_VIEW: String = "Videoview"
    }
}
