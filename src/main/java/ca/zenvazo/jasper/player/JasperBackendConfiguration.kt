/*
 * Models how a player is pointed at a backend as a closed, serializable hierarchy. Each subclass
 * fixes its own apiDataSource and passes the base constructor only the identifiers it takes, so
 * any it omits keep the base defaults. A top-level extension then groups the cases by license
 * server.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationEnvironment
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
sealed class JasperBackendConfiguration(
    open val destinationCode: String = "",
    open val destinationId: String = "",
    open val brand: JasperBrand,
    open val brandConfigurationEnvironment: JasperBrandConfigurationEnvironment
) {
    /**
     * Takes no destinationId, so the inherited value stays at the base default.
     */
    @Instrumented
    data class CAPI(
        override val destinationCode: String,
        override val brand: JasperBrand,
        override val brandConfigurationEnvironment: JasperBrandConfigurationEnvironment = JasperBrandConfigurationEnvironment.PRODUCTION
    ) : JasperBackendConfiguration(
        destinationCode = destinationCode,
        brand = brand,
        brandConfigurationEnvironment = brandConfigurationEnvironment
    ) {
        override val apiDataSource: JasperApiDataSource = JasperApiDataSource.CAPI
    }

    @Instrumented
    data class CapiWithFlexmonSecurity(
        override val destinationCode: String,
        override val destinationId: String,
        override val brand: JasperBrand,
        override val brandConfigurationEnvironment: JasperBrandConfigurationEnvironment = JasperBrandConfigurationEnvironment.PRODUCTION
    ) : JasperBackendConfiguration(
        destinationCode = destinationCode,
        destinationId = destinationId,
        brand = brand,
        brandConfigurationEnvironment = brandConfigurationEnvironment
    ) {
        override val apiDataSource: JasperApiDataSource = JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY
    }

    /**
     * Passes neither destinationCode nor destinationId, so both keep the base defaults.
     */
    @Instrumented
    data class Flexmon(
        override val brand: JasperBrand,
        override val brandConfigurationEnvironment: JasperBrandConfigurationEnvironment = JasperBrandConfigurationEnvironment.PRODUCTION
    ) : JasperBackendConfiguration(
        brand = brand,
        brandConfigurationEnvironment = brandConfigurationEnvironment
    ) {
        override val apiDataSource: JasperApiDataSource = JasperApiDataSource.FLEXMON
    }

    /**
     * Each subclass shown overrides this with a fixed constant, so the value follows the subclass
     * type and not any constructor argument.
     */
    abstract val apiDataSource: JasperApiDataSource
}

/**
 * Returns true for Flexmon and CapiWithFlexmonSecurity and false for plain CAPI, which also reads
 * from CAPI but without the Flexmon security variant.
 */
fun JasperBackendConfiguration.shouldUseFlexmonLicenseServer(): Boolean =
    this is JasperBackendConfiguration.Flexmon || this is JasperBackendConfiguration.CapiWithFlexmonSecurity
