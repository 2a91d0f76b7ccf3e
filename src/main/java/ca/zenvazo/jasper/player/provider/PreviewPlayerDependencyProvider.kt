package ca.zenvazo.jasper.player.provider

import ca.zenvazo.jasper.usecase.PreviewPlayerUseCase

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Kept separate from KorePlayerDependencyProvider, and supplies only the preview player use case.
 */
@Instrumented
interface PreviewPlayerDependencyProvider {
    /**
     * Returns an instance of [PreviewPlayerUseCase] depending on platform implementation
     */
    val previewPlayerUseCase: PreviewPlayerUseCase
}
