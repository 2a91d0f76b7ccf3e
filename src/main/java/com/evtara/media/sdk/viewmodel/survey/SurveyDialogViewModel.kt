/*
 * Describes what a survey dialog exposes to its view: a logo, two text labels, and buttons to
 * start, snooze or dismiss the survey, each as its own view model.
 */
package com.evtara.media.sdk.viewmodel.survey

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface SurveyDialogViewModel : ViewModel {
    val logo: ImageViewModel
    val description: LabelViewModel
    val subDescription: LabelViewModel
    val startButton: ButtonViewModel
    val snoozeButton: ButtonViewModel
    val dismissButton: ButtonViewModel
}
