/*
 * Works out the up-next display type from the brand configuration, with a runtime flag that can
 * force it to DISABLED. The view type is read from the configuration once, when the object is
 * built.
 */
package ca.zenvazo.jasper.player.manager.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerUpNextConfiguration
import ca.zenvazo.jasper.player.manager.UpNextManager
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextViewType

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class UpNextManagerImpl(
    upNextConfiguration: JasperBrandPlayerUpNextConfiguration?,
) : UpNextManager {
    /**
     * Starts false, so the configured display type applies until setUpNextDisabled(true) is
     * called.
     */
    private val upNextDisabled: BehaviorSubject<Boolean> = Publishers.behaviorSubject(value = false)

    override val upNextDisplayType: Publisher<JasperUpNextDisplayType> = upNextDisabled.map { disabled ->
        if (disabled) {
            JasperUpNextDisplayType.DISABLED
        } else {
            // With no configuration, null is passed, and fromConfigValue decides the result.
            JasperUpNextDisplayType.fromConfigValue(upNextConfiguration?.displayType)
        }
    }

    /**
     * Computed once, unlike the display type, so setUpNextDisabled never changes it.
     */
    override val upNextViewType = JasperUpNextViewType.fromConfigValue(upNextConfiguration?.viewType)

    override fun setUpNextDisabled(disabled: Boolean) {
        upNextDisabled.value = disabled
    }
}
