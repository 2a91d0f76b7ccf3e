/*
 * Declares the commands for showing and hiding the player's overlays: side panels, TV-specific
 * panels, caption styling views, banner and pause ads, a toast, and a confirmation popup. Most
 * close and hide methods take an optional callback whose parameter name ties it to the end of the
 * animation. closePauseAd and hideConfirmationPopup take no callback. Ads follow a prepare step
 * that takes display ad data rather than a plain open call.
 */
package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.advertising.JasperDisplayAdData
import ca.zenvazo.jasper.viewmodels.player.popup.JasperPopUpType
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab

@JasperInternalAPI
interface JasperOverlayActions {
    fun closeSettingsPanel(onAnimationEnd: (() -> Unit)? = null)
    /**
     * Both parameters have defaults, so openSettingsPanel() alone passes a null tab and
     * automaticallyOpenSubMenu set to true.
     */
    fun openSettingsPanel(tab: JasperSettingsTab? = null, automaticallyOpenSubMenu: Boolean = true)
    fun closeContentSwitcherPanel(onAnimationEnd: (() -> Unit)? = null)
    fun openContentSwitcherPanel()
    fun closeInfoPanel(onAnimationEnd: (() -> Unit)? = null)
    fun openInfoPanel()
    fun closeLanguagePanel(onAnimationEnd: (() -> Unit)? = null)
    fun openLanguagePanel()
    fun closeClosedCaptionsTvPanel(onAnimationEnd: (() -> Unit)? = null)
    fun openClosedCaptionsTvPanel()
    fun closeAudioTvPanel(onAnimationEnd: (() -> Unit)? = null)
    fun openAudioTvPanel()
    fun closePlaybackSpeedTvPanel(onAnimationEnd: (() -> Unit)? = null)
    fun openPlaybackSpeedTvPanel()
    fun closeClosedCaptionsStylingModal(onAnimationEnd: (() -> Unit)? = null)
    fun openClosedCaptionsStylingModal()
    fun closeTvCaptionsStyler(onAnimationEnd: (() -> Unit)? = null)
    fun openTvCaptionsStyler()
    /**
     * Takes the ad's display data up front, unlike the panel openers, which take no arguments.
     */
    fun prepareBannerAd(adData: JasperDisplayAdData)
    fun closeBannerAd(onAnimationEnd: (() -> Unit)? = null)
    fun preparePauseAd(adData: JasperDisplayAdData)
    fun closePauseAd()
    /**
     * Takes no content, so anything the toast shows must come from elsewhere.
     */
    fun showToast()
    fun hideToast(onAnimationEnd: (() -> Unit)? = null)
    /**
     * Both blocks are nullable, so a caller may supply an accept action, a decline action, both or
     * neither.
     */
    fun showConfirmationPopup(type: JasperPopUpType, acceptBlock: (() -> Unit)?, declineBlock: (() -> Unit)?)
    fun hideConfirmationPopup()
    fun navigateToWifiOnlySetting()
}
