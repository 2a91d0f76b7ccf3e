package ca.zenvazo.jasper.analytics.welredor

import ca.zenvazo.jasper.JasperInternalAPI

/*
 * The parts of a Welredor video view. The telemetry listener builds them with the player's names
 * (providerName, videoTitle, ...); JasperWelredorContent reads them under the names of the keys it
 * sends (originator, show, ...).
 */

@JasperInternalAPI
data class JasperWelredorContentInformation(
    val providerName: String? = null,
    val genre: String? = null,
    val channel: String? = null,
    val language: String? = null,
    val videoType: String? = null,
    val videoTitle: String? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val episodeTitle: String? = null,
) {
    val originator: String? get() = providerName
    val genres: String? get() = genre
    val type: String? get() = videoType
    val videoLanguage: String? get() = language
    val show: String? get() = videoTitle
    val season: Int? get() = seasonNumber
    val episodeName: String? get() = episodeTitle
}

@JasperInternalAPI
data class JasperWelredorMediaInformation(
    val type: String? = null,
    val declaredDestination: String? = null,
    val duration: Int? = null,
    val assetId: String? = null,
) {
    val name: String? get() = assetId
    val destinationCode: String? get() = declaredDestination
    val length: Int? get() = duration
}

@JasperInternalAPI
data class JasperWelredorPlayerInformation(
    val playerName: String? = null,
    val size: String? = null,
    val isExpanded: Boolean? = null,
) {
    val name: String? get() = playerName
    val resolution: String? get() = size
    val multiplex: Boolean? get() = isExpanded
}

@JasperInternalAPI
data class JasperWelredorProductInformation(
    val application: String? = null,
    val brand: String? = null,
    val environment: String? = null,
) {
    val platform: String? get() = application
}

@JasperInternalAPI
data class JasperWelredorUserInformation(
    val id: String? = null,
    val bdu: String? = null,
    val authenticationState: String? = null,
    val memberId: String? = null,
    val memberStatus: String? = null,
    val uiLanguage: String? = null,
    val audioLanguage: String? = null,
) {
    val authenticationID: String? get() = id
    val authenticationBDU: String? get() = bdu
    val authenticationStatus: String? get() = authenticationState
    val profileType: String? get() = memberId
    val subscriptionType: String? get() = memberStatus
    val playbackLanguage: String? get() = audioLanguage
}
