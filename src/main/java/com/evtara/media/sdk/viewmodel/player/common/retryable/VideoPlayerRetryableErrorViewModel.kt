/*
 * Describes a retryable player error overlay as view models: title, description and error code
 * labels, plus a learn-more button and a close button.
 */
package com.evtara.media.sdk.viewmodel.player.common.retryable

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface VideoPlayerRetryableErrorViewModel : ViewModel {

    val titleLabel: LabelViewModel

    val descriptionLabel: LabelViewModel

    val errorCodeLabel: LabelViewModel

    val learnMoreButton: ButtonViewModel

    val closeButton: ButtonViewModel
}
