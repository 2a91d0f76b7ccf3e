/*
 * Models the states a game status widget can show: Loading, Empty, Error, RetryableError and
 * Content. Each is an immutable data class that carries the shared updateIntervalInSeconds.
 * Content holds a list of Event rows, each with optional teams, scores, metadata and
 * sport-specific SportData. Empty and the two error states also fill in members of NWEmptyViewData
 * or NWErrorViewData.
 */
package com.evtara.media.widgets.usecase.viewdata

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public interface NWGameStatusViewData {
    public val updateIntervalInSeconds: Int

    @Instrumented
    public data class Loading(
        override val updateIntervalInSeconds: Int,
    ) : NWGameStatusViewData

    @Instrumented
    public data class Empty(
        override val updateIntervalInSeconds: Int,
        override val title: String,
        override val subtitle: String,
        public val image: NWImageViewData?,
        public val deeplink: String,
        public val refreshButtonAccessibilityLabel: String,
        public val accessibilityLabel: String,
        public val lastUpdated: String? = null,
    ) : NWGameStatusViewData,
        NWEmptyViewData

    @Instrumented
    public data class Error(
        override val updateIntervalInSeconds: Int,
        override val title: String,
        override val subtitle: String,
    ) : NWGameStatusViewData,
        NWErrorViewData.Error

    @Instrumented
    public data class RetryableError(
        override val updateIntervalInSeconds: Int,
        override val title: String,
        override val subtitle: String,
        override val retryButtonText: String,
    ) : NWGameStatusViewData,
        NWErrorViewData.RetryableError

    @Instrumented
    public data class Content(
        override val updateIntervalInSeconds: Int,
        public val refreshButtonAccessibilityLabel: String,
        public val events: List<Event>,
        public val isPending: Boolean,
        public val lastUpdated: String? = null,
    ) : NWGameStatusViewData {

        @Instrumented
        public data class Event(
            public val deeplink: String,
            public val metaData: MetaData,
            public val eventTitle: String?,
            public val seriesStatus: String?,
            public val gameStatus: String?,
            public val firstScore: String?,
            public val middleScore: String?,
            public val secondScore: String?,
            public val firstTeam: Team?,
            public val secondTeam: Team?,
            public val button: String?,
            public val accessibilityLabel: String,
            public val sportData: SportData?,
        ) {
            @Instrumented
            public data class Team(
                public val image: NWImageViewData?,
                public val name: String?,
                public val record: String?,
            )

            @Instrumented
            public data class MetaData(
                public val isLive: Boolean,
                public val smallText: String?,
                public val text: String?,
            )
        }
    }

    @Instrumented
    public sealed interface SportData {
        @Instrumented
        public data class Baseball(
            public val baseOccupiedIndexes: List<Int>,
        ) : SportData
    }
}
