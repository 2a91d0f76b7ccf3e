package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.advertising.JasperVideoAdRule

/**
 * Content that carries the rule for video ads (null when the content API gives none).
 */
interface VideoAdRuleProperty {
    val videoAdRule: JasperVideoAdRule?
}
