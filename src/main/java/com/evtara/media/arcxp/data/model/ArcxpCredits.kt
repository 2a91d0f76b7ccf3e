package com.evtara.media.arcxp.data.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Represents the credits of an article.
 *
 * This data class encapsulates the author of an article.
 *
 * @property by List of authors of the article. It's a list as there can be multiple authors for an article.
 * @see [ArcxpAuthor] For detailed information about the author representation.
 */

@Instrumented
@Serializable
data class ArcxpCredits(
    val by: List<ArcxpAuthor> = emptyList(),
)
