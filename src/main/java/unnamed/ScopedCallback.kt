package unnamed

import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionNavigationDelegate
import com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionItemFactoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The compiled click callbacks of the settings' rows, run with the navigation delegate and named by
 * number (ManageButtonCollector's 16: the subscription button). The work is launched in [scope], so
 * the click returns at once and the work ends with that scope.
 */
class ScopedCallback(
    private val id: Int,
    private val scope: CoroutineScope,
    private val impl: SettingsSectionItemFactoryImpl,
) : (SettingsSectionNavigationDelegate) -> Unit {
    override fun invoke(navigationDelegate: SettingsSectionNavigationDelegate) {
        when (id) {
            16 -> scope.launch { impl.onSubscriptionActionTapped(navigationDelegate, scope) }
            else -> throw IllegalArgumentException("No settings callback $id")
        }
    }
}
