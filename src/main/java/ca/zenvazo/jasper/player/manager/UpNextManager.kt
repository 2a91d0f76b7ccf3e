/*
 * Declares up-next controls: a stream of display types, a view type read as a plain value rather
 * than as a stream, and a setter that disables up-next.
 */
package ca.zenvazo.jasper.player.manager

import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextViewType
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
public interface UpNextManager {
    public val upNextDisplayType: Publisher<JasperUpNextDisplayType>

    public val upNextViewType: JasperUpNextViewType

    public fun setUpNextDisabled(disabled: Boolean)
}
