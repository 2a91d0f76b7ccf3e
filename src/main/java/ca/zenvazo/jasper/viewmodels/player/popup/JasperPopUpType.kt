package ca.zenvazo.jasper.viewmodels.player.popup

import ca.zenvazo.jasper.localization.JasperKWordTranslation

/**
 * The confirmation pop-ups the player shows, with the translation keys of their texts.
 */
enum class JasperPopUpType(
    val titleKey: JasperKWordTranslation,
    val descriptionKey: JasperKWordTranslation,
    val acceptButtonKey: JasperKWordTranslation,
    val declineButtonKey: JasperKWordTranslation,
) {
    /**
     * Asked when the connection leaves Wi-Fi while the user allows playback on Wi-Fi only: finish
     * the content anyway, or stop.
     */
    WIFI_ONLY_FINISH_CONTENT(
        titleKey = JasperKWordTranslation.WIFI_ONLY_ERROR_MESSAGE_TITLE,
        descriptionKey = JasperKWordTranslation(translationKey = "wifi_only_finish_content_description"),
        acceptButtonKey = JasperKWordTranslation.WIFI_ONLY_ERROR_FINISH_VIDEO_BUTTON,
        declineButtonKey = JasperKWordTranslation.WIFI_ONLY_ERROR_CHANGE_SETTINGS_BUTTON,
    ),
}
