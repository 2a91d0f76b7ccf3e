/*
 * Merges two picture-in-picture configurations field by field and fixes the class name that Java
 * code sees for this extension.
 */
@file:JvmName("JasperBrandPlayerPictureInPictureConfigurationKt")

package ca.zenvazo.jasper.api.config.models

/**
 * Merges [other] into this configuration; non-null values of [other] take precedence.
 */
fun JasperBrandPlayerPictureInPictureConfiguration?.mergeWith(
    other: JasperBrandPlayerPictureInPictureConfiguration,
): JasperBrandPlayerPictureInPictureConfiguration {
    // A null receiver returns the same other instance.
    if (this == null) {
        return other
    }

    // Only null falls back: if this has enabled=true, other's null gives true and other's false
    // gives false.
    return JasperBrandPlayerPictureInPictureConfiguration(
        enabled = other.enabled ?: this.enabled,
        disablePictureInPictureBasedOnAdRule = other.disablePictureInPictureBasedOnAdRule
            ?: this.disablePictureInPictureBasedOnAdRule,
    )
}
