package com.evtara.media.um.configuration

/** The legal footer under the user-management screens: its texts, logo and two link buttons. */
data class UmLegalFooterConfiguration(
    val leftText: String,
    val rightText: UmLocalizedText,
    val logoImageUrl: String,
    val leftButtonText: UmLocalizedText,
    val rightButtonText: UmLocalizedText,
)
