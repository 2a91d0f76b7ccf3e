package ca.zenvazo.jasper.settings

/** The viewer's stored player settings, kept in memory: all unset at first. */
class StoredUserSettings : JasperInternalUserSettings {
    override var playbackSpeed: Float? = null
    override var volume: Int? = null
    override var muted: Boolean? = null
    override var qualityLevel: String? = null
    override var closedCaptionsActive: Boolean? = null
    override var closedCaptionsStyle: String? = null
    override var closedCaptionsCoordinates: String? = null
    override var describedVideoActive: Boolean? = null
    override var surroundSoundActive: Boolean? = null
    override var audioLanguage: String? = null
    override var textLanguage: String? = null
    override var tvClosedCaptionsStyle: String? = null
    override var wifiOnly: Boolean? = null
}
