/*
 * Builds and logs one info line reporting which segments were appended to an ad request. The
 * message is built inside the logger's lambda.
 */
package com.welredor.android.logging

private fun buildLogMessage(
    cohortType: CohortType,
    activationType: ActivationType,
    segments: List<String>
): String {
    // The default separator is ", ", so ["a","b"] gives "a, b". An empty list, or one holding only
    // an empty string, gives "reaction segments list is empty".
    val segmentsDescription = segments.joinToString().ifEmpty { "${cohortType.cohortName} list is empty" }
    return "Welredor ${cohortType.cohortName} appended to ${activationType.activationName} Ad request: $segmentsDescription"
}

internal fun logAppendedSegments(
    logger: Logger,
    segments: List<String>,
    cohortType: CohortType,
    activationType: ActivationType
) = logger.i { buildLogMessage(cohortType, activationType, segments) }
