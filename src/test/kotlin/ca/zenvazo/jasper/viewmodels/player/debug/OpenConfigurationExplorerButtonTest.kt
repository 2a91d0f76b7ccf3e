package ca.zenvazo.jasper.viewmodels.player.debug

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.configexplorer.ConfigurationExplorerUseCase
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.viewmodels.player.debug.impl.JasperOpenConfigurationExplorerButtonViewModelImpl
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.reactivestreams.Publisher

/** The debug overlay's button that opens the configuration explorer on the player's backend configuration. */
class OpenConfigurationExplorerButtonTest {
    private class Toasts : ToastUseCase {
        val shown = mutableListOf<JasperToast>()
        override val currentToast: Publisher<JasperToast> = Publishers.never()
        override fun displayToast(toast: JasperToast) {
            shown += toast
        }
        override fun clearToast() = Unit
    }

    @Test
    fun opensTheExplorerOnThePlayersConfigurationAndToastsAFailureUntilClosed() {
        val configuration = JasperBackendConfiguration.CAPI(destinationCode = "ctv", brand = JasperBrand.AWE)
        val asked = mutableListOf<JasperBackendConfiguration>()
        val explorer = object : ConfigurationExplorerUseCase {
            override fun navigateTo(backendConfiguration: JasperBackendConfiguration): Promise<Unit> {
                asked += backendConfiguration
                return Promise.reject(IllegalStateException("no browser"))
            }
        }
        val toasts = Toasts()
        val i18n = DefaultI18N().apply { changeLocaleStrings(mapOf("debug_overlay_browser_error" to "Cannot open: {message}")) }
        val button = JasperOpenConfigurationExplorerButtonViewModelImpl(i18n, "Configuration".just(), explorer, toasts, configuration)

        button.button.action.subscribe(CancellableManager()) { it.execute() }

        assertEquals(listOf(configuration), asked)
        val toast = toasts.shown.single() as JasperToast.Value
        assertEquals("Cannot open: no browser", toast.message)
        assertEquals(JasperToastAutoHide.Disabled, toast.autoHide)
    }
}
