package ca.zenvazo.jasper.api.capi.models

import ca.zenvazo.jasper.player.models.JasperUILanguage

/**
 * The content API's language is the player's UI language, FR or EN, under the API's name.
 */
typealias JasperLanguage = JasperUILanguage
