/*
 * Callbacks a survey dialog fires when it closes or opens a survey URL.
 */
package com.evtara.media.sdk.viewmodel.survey

interface SurveyDialogListener {
    fun onDismiss()
    fun startSurvey(url: String)
}
