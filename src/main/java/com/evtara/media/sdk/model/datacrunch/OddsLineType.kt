package com.evtara.media.sdk.model.datacrunch

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal enum class OddsLineType {
    OPENING,
    CURRENT,
    CLOSING,
    PRE_TOURNEY, // Pre-Tournament
    FIRST_HALF,
    SECOND_HALF,
    Q1, // First Quarter
    Q2, // Second Quarter
    Q3, // Third Quarter
    Q4, // Fourth Quarter
    P1, // Period One
    P2, // Period Two
    P3, // Period Three
    FIRST_5_INNINGS,
    LIVE;
}
