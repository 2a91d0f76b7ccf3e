package com.evtara.media.um.configuration

/** The texts of the create-account page. */
data class UmCreateAccountConfiguration(
    val title: UmLocalizedText,
    val descriptionForBDULinking: UmLocalizedText,
    val description: UmLocalizedText,
    val linkText: UmLocalizedText,
)
