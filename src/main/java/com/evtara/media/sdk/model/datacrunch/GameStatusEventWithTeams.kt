/*
 * Models one game event's status snapshot as an immutable data class that can be converted by
 * kotlinx.serialization and also marked java.io.Serializable. Only eventId is required. Every
 * other property has a default, so sparse input still decodes. The internal constructor keeps
 * construction outside the module to decoding, copy and the generated serializer.
 */
package com.evtara.media.sdk.model.datacrunch

import korlibs.time.DateTimeTz
import kotlinx.serialization.Serializable

/**
 * Because the generated serializer treats defaulted properties as optional, a missing key becomes
 * null, zero or an empty list. The team, period, stat, leader, broadcast and link lists may hold
 * null entries, but related may not. Related events use this same type, so they can nest to any
 * depth. Start and end times go through NullableTimeStampSerializer instead of a default
 * serializer.
 */
@Serializable
public data class GameStatusEvent internal constructor(
    public val eventId: String,
    public val eventName: String? = null,
    public val eventShortName: String? = null,
    public val eventUrl: String? = null,
    public val league: String? = null,
    public val venue: String? = null,
    public val status: String? = null,
    public val clock: String? = null,
    public val period: String? = null,
    public val sequence: Int = 0,
    public val teams: List<SealedTeam?> = emptyList(),
    public val awayResult: SealedResult.Result? = null,
    public val homeResult: SealedResult.Result? = null,
    @Serializable(with = NullableTimeStampSerializer::class)
    public val startTime: DateTimeTz? = null,
    @Serializable(with = NullableTimeStampSerializer::class)
    public val endTime: DateTimeTz? = null,
    public val specificData: SpecificData? = null,
    public val location: String? = null,
    public val note: String? = null,
    public val sortOrder: Int = 0,
    public val periods: List<SealedPeriodScore?> = emptyList(),
    public val situation: String? = null,
    public val score: Int? = null,
    public val odds: SealedEventOdds.EventOddsValue? = null,
    public val homeTennisResult: SealedTennisPlayerResult.TennisPlayerResult? = null,
    public val awayTennisResult: SealedTennisPlayerResult.TennisPlayerResult? = null,
    public val isLive: Boolean? = null,
    public val isFinal: Boolean? = null,
    public val stats: List<SealedGameStat?> = emptyList(),
    public val leaders: List<SealedTeamLeaders?> = emptyList(),
    public val isCancelled: Boolean? = null,
    public val isPostponed: Boolean? = null,
    public val hasOdds: Boolean? = null,
    public val isNeutralSite: Boolean? = null,
    public val attendanceCount: Int? = null,
    public val broadcasts: List<SealedEventBroadcast?> = emptyList(),
    public val links: List<SealedEventLink?> = emptyList(),
    public val headline: String? = null,
    public val seasonType: String? = null,
    public val related: List<GameStatusEvent> = emptyList()
) : java.io.Serializable
