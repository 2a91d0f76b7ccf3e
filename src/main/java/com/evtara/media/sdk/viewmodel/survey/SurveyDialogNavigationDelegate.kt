/*
 * Joins the survey dialog callbacks with the shared navigation contract, so one delegate handles
 * both.
 */
package com.evtara.media.sdk.viewmodel.survey

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate

interface SurveyDialogNavigationDelegate : SurveyDialogListener, BaseNavigationDelegate
