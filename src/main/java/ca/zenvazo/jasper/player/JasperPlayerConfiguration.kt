package ca.zenvazo.jasper.player

/**
 * The player's backend configuration (destination, brand, environment) under the name the debug overlay and the older
 * data layer give it.
 */
typealias JasperPlayerConfiguration = JasperBackendConfiguration
