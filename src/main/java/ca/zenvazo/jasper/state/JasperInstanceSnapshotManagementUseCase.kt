package ca.zenvazo.jasper.state

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.snapshot.JasperInstanceSnapshot

import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Responsible to handle everything related to the state of an instance snapshot management.
 */
@JasperInternalAPI @Instrumented
interface JasperInstanceSnapshotManagementUseCase {

    /**
     * The instance snapshot version that this use case supports.
     * This version is used when loading to validate that we
     * can use a given instance snapshot.
     */
    val instanceSnapshotVersion: String

    /**
     * Generates the [instanceSnapshot] in a String format
     */
    fun generate(instanceSnapshot: JasperInstanceSnapshot): String

    /**
     * Parses the [encodedInstanceSnapshot] and loads the snapshot if possible.
     */
    fun load(
        encodedInstanceSnapshot: String,
        skipVersionValidation: Boolean = false
    ): DataState<JasperInstanceSnapshot, Throwable>
}
