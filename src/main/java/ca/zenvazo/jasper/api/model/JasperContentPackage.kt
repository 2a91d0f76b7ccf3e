package ca.zenvazo.jasper.api.model


/**
 * One playable package (language version) of a content.
 */
data class JasperContentPackage(
    val id: String,
    val name: String? = null,
    val description: String? = null,
    val durationInSeconds: Float? = null,
    val constraints: JasperConstraints? = null,
    val language: String = "EN",
    val manifestHost: String? = null,
    val upNextOffsetInSeconds: Int? = null,
    val breaks: List<JasperBreak> = emptyList(),
    val scheduleStartDateTime: String? = null,
    val scheduleEndDateTime: String? = null,
    val isDescribedVideo: Boolean? = null,
    val destinationId: Int? = null,
)
