package ca.zenvazo.jasper.api.papi.models

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * PAPI API model representing genres available
 * at the response object level.
 * @property en The English label for the genre
 * @property fr The French label for the genre
 */
@Instrumented
@Serializable
data class JasperPapiGenres(
    @SerialName("name")
    val en: String? = null,
    @SerialName("frenchGenre")
    val fr: String? = null
)
