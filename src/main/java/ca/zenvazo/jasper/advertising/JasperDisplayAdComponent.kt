package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.JasperInternalAPI
import org.reactivestreams.Publisher

/**
 * The [JasperDisplayAdComponent] interface represents the minimum
 * set of capabilities a display ad component exposes.
 */
@JasperInternalAPI
interface JasperDisplayAdComponent<T> {
    /**
     * Returns the view model as a strongly-typed entity.
     */
    val viewModel: T

    fun onDisplayAdClick()

    fun setCurrentAdLoadingState(state: JasperDisplayAdLoadingState)

    fun setCurrentAdRequested(isRequested: Boolean)

    /**
     * Code and message are both nullable, so an error can be reported without either.
     */
    fun setCurrentAdError(code: String?, message: String?)

    /** The ad to show, as the display ads use case gives it. */
    val adData: Publisher<JasperDisplayAdData>

    val arePlayerControlsVisible: Publisher<Boolean>
}
