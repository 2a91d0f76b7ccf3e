package ca.zenvazo.jasper.api.config.validation

/**
 * The brand configuration validator under the name the older configuration use case gives it.
 */
typealias JasperBrandConfigurationValidator = JasperCapiBrandConfigurationValidator
