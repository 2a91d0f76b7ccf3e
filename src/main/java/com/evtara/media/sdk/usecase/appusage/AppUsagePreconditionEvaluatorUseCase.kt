package com.evtara.media.sdk.usecase.appusage

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Checks are pure comparisons: counts, install time and last prompt time are all passed in, so
 * callers load the stored values first. Both epoch arguments are compared against the current time
 * in milliseconds, so lastPromptEpoch must be in milliseconds too.
 */
@Instrumented
interface AppUsagePreconditionEvaluatorUseCase {
    /**
     * @param requirement The required number of app launch.
     * @param actual The actual number of app launch.
     * @return `true` if the number of app launch meet the requirement.
     */
    fun meetsAppLaunchRequirement(requirement: Int, actual: Int): Boolean

    /**
     * @param requirement The required number of times a video had to have been successfully played.
     * @param actual The actual number of times a video has been successfully played.
     * @return `true` if the number of times a video has been successfully played meet the
     * requirement.
     */
    fun meetsVideoPlaybackRequirement(requirement: Int, actual: Int): Boolean

    /**
     * @param requirement The required number of articles read.
     * @param actual The actual number of articles read.
     * @return `true` if the number of articles read meet the requirement.
     */
    fun meetsArticlesReadRequirement(requirement: Int, actual: Int): Boolean

    /**
     * @param daysRequirement The required number of days since app install.
     * @param installEpoch The install epoch in milliseconds, or null if unknown.
     * @return `true` if the number of days since app install meet the requirement.
     */
    fun meetsDaysSinceInstallRequirement(daysRequirement: Int, installEpoch: Long?): Boolean

    /**
     * @param daysRequirement The required number of days since the last prompted date.
     * @param lastPromptEpoch The epoch or null if not prompted.
     * @return `true` if there are no previous prompt dates or if the given last prompt date is older
     * than the given daysRequirement parameter.
     */
    fun meetsLastPromptDateRequirement(daysRequirement: Int, lastPromptEpoch: Long?): Boolean
}
