/*
 * Converts a raw content package to the app model by handing it to RteContentPackageMapper, but
 * rejects packages that have no language.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperContentPackage
import ca.zenvazo.jasper.api.rte.model.RteContentPackage

internal object RteAvailableContentPackagesMapper : Mapper<RteContentPackage, JasperContentPackage>() {
    /**
     * A null model or a null or empty language yields null here, while mapNotNull itself never
     * checks the language.
     */
    override fun map(model: RteContentPackage?): JasperContentPackage? = when(model?.language.isNullOrEmpty()) {
        true -> null
        else -> model?.let { mapNotNull(it) }
    }

    override fun mapNotNull(model: RteContentPackage): JasperContentPackage =
        RteContentPackageMapper.mapNotNull(model)
}
