package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.advertising.JasperDisplayAdRule

/**
 * Content that carries the rule for display ads (banner and pause ads; null when none is given).
 */
interface DisplayAdRuleProperty {
    val displayAdRule: JasperDisplayAdRule?
}
