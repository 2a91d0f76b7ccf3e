/*
 * Names each kind of segment list that gets appended to requests.
 */
package com.welredor.android.logging

internal enum class CohortType(val cohortName: String) {
    REACTION_SEGMENTS("reaction segments"),
    CONTEXTUAL_COHORTS("contextual cohorts")
}
