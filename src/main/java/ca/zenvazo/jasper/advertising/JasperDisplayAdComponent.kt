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

    /**
     * Item type is nullable, so collectors must handle a null ad-data emission.
     */
    fun getAdData(): Publisher<JasperDisplayAdData?>

    fun getArePlayerControlsVisible(): Publisher<Boolean?>
}
