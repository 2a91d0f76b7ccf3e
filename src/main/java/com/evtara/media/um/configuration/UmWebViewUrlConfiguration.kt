package com.evtara.media.um.configuration

/** The web pages the user-management screens open: the account page (optional), terms and privacy. */
data class UmWebViewUrlConfiguration(
    val zenvazoAccount: UmLocalizedText?,
    val termsAndConditions: UmLocalizedText,
    val privacyPolicy: UmLocalizedText,
)
