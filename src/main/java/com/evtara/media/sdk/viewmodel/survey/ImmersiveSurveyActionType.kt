/*
 * Identifies which immersive survey dialog button was tapped, for analytics.
 */
package com.evtara.media.sdk.viewmodel.survey

enum class ImmersiveSurveyActionType {
  START,
  SNOOZE,
  DISMISS
}
