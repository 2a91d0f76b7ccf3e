/*
 * Supplies two fixed privacy notice sections for previews. The getter builds a new list on every
 * read, so reads do not share one instance.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.usecase.PrivacyNoticeUseCase
import com.evtara.media.sdk.usecase.impl.PrivacyNoticeSectionViewData

class PrivacyNoticeUseCasePreview() : PrivacyNoticeUseCase {
    override val privacyNotice: List<PrivacyNoticeSectionViewData>
        get() {
            return listOf(
                PrivacyNoticeSectionViewData("Privacy Notice", "This is the privacy notice content"),
                PrivacyNoticeSectionViewData("Privacy Notice section 2", "This is the privacy notice content section 2")
            )
        }
}
