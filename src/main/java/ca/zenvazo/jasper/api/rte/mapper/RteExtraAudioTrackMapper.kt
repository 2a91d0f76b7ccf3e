/*
 * Turns a raw content package into an extra audio track that carries the package's language and
 * described-video flag, with surround sound always set to false.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.rte.model.RteContentPackage
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack

internal object RteExtraAudioTrackMapper : Mapper<RteContentPackage, JasperPlayerTrack.ExtraAudio>() {
    /**
     * A package with a null or empty language produces no track.
     */
    override fun map(model: RteContentPackage?): JasperPlayerTrack.ExtraAudio? = when(model?.language.isNullOrEmpty()) {
        true -> null
        else -> model?.let { mapNotNull(it) }
    }

    /**
     * The English code is used only when mapNotNull is called directly with a null language,
     * because map has already rejected that case.
     */
    override fun mapNotNull(model: RteContentPackage): JasperPlayerTrack.ExtraAudio =
        JasperPlayerTrack.ExtraAudio(
            language = model.language ?: JasperUILanguage.EN.code,
            isDescribedVideo = model.isDescribedVideo ?: false,
            isSurroundSound = false,
        )
}
