package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.config.models.JasperApiDataSource

/**
 * A kind of manifest and the file extension the servers give it ("manifest.<extension>").
 */
enum class JasperManifestType(val extension: String) {
    DASH_WIDEVINE("mpd"),
    DASH_PLAY_READY("mpd"),
    HLS_FAIR_PLAY("m3u8"),
    WEB_VTT("vtt");

    /** Each data source names its manifests with the same extensions. */
    @Suppress("UNUSED_PARAMETER")
    fun getExtension(apiDataSource: JasperApiDataSource): String = extension
}
