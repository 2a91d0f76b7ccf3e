/*
 * Holds one privacy notice section as its translated title and body text.
 */
package com.evtara.media.sdk.usecase.impl

data class PrivacyNoticeSectionViewData(val title: String, val content: String)
