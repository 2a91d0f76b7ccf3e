/*
 * Exposes privacy notice content as a list of section view data.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.usecase.impl.PrivacyNoticeSectionViewData

interface PrivacyNoticeUseCase {
    val privacyNotice: List<PrivacyNoticeSectionViewData>
}
