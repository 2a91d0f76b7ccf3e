/*
 * Baseball contract on top of the generic team one: center text as rich text, a base color picked
 * from whether a player is on that base, and whether diamonds are shown.
 */
package com.evtara.media.sdk.usecase.gamestatus

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.dralanor.trikot.viewmodels.text.RichText
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BaseballGameStatusUseCase : GenericTeamGameStatusUseCase {
    fun getCenterText(gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus): RichText
    fun getBaseColor(hasPlayerOnBase: Boolean): ZenvaZoColorResource
    fun shouldDisplayDiamonds(gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus): Boolean
}
