package ca.zenvazo.jasper.state

import ca.zenvazo.jasper.api.config.snapshot.JasperInstanceSnapshot

import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

import io.ktor.util.decodeBase64String
import io.ktor.util.encodeBase64

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * An implementation that will have the responsibility of handling of the following:
 *   1. Encode a snapshot into a base64 string
 *   2. Decode that base64 encoded string back into a [JasperInstanceSnapshot]
 *   3. If the version doesn't match, report it as an error
 *   4. Provide the version of the snapshot that this instance works with
 */
@Instrumented
internal class InstanceSnapshotManagementUseCaseImpl(
    override val instanceSnapshotVersion: String
) : JasperInstanceSnapshotManagementUseCase {

    /**
     * prettyPrint only affects generate; load decodes with the default Json.
     */
    private val json = Json(builderAction = ::configureJson)

    private fun configureJson(jsonBuilder: JsonBuilder) {
        jsonBuilder.prettyPrint = true
    }

    /**
     * The output is pretty-printed JSON wrapped in base64, so load must base64-decode before
     * parsing.
     */
    override fun generate(instanceSnapshot: JasperInstanceSnapshot): String {
        return json
            .encodeToString(JasperInstanceSnapshot.serializer(), instanceSnapshot)
            .encodeBase64()
    }

    override fun load(
        encodedInstanceSnapshot: String,
        skipVersionValidation: Boolean
    ): DataState<JasperInstanceSnapshot, Throwable> {
        // Bad base64, malformed JSON and missing fields all come back as an error state. Nothing
        // is thrown to the caller.
        return try {
            val decodedString = encodedInstanceSnapshot.decodeBase64String()

            // Default Json settings reject unknown keys, so a snapshot with extra fields fails
            // here.
            val instanceSnapshot = Json
                .decodeFromString(JasperInstanceSnapshot.serializer(), decodedString)

            // Validate the version of the received instance snapshot
            if (!skipVersionValidation && instanceSnapshot.version != this.instanceSnapshotVersion) {
                DataState.error<JasperInstanceSnapshot, Throwable>(
                    Exception("Unsupported instance snapshot version: ${instanceSnapshot.version}")
                )
            } else {
                DataState.data(instanceSnapshot)
            }
        } catch (exception: Throwable) {
            DataState.error<JasperInstanceSnapshot, Throwable>(exception)
        }
    }
}
