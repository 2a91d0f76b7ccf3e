/*
 * Five share actions: copy link, copy embed, or three social networks.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
public enum class ShareOption {
    LINK,
    EMBED,
    FACEBOOK,
    LINKEDIN,
    TWITTER
}
