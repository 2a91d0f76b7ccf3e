package unnamed

import com.evtara.media.sdk.model.configuration.AlertTopicConfiguration
import com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionItemFactoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The compiled toggle callbacks of the settings' item rows, named by number
 * (PushTopicsTogglesCollector's 0: an alert topic's switch, whose flips set the topic). The work is
 * launched in [scope], so the toggle returns at once and the work ends with that scope.
 */
class ScopedItemCallback(
    private val scope: CoroutineScope,
    private val impl: SettingsSectionItemFactoryImpl,
    private val id: Int,
    private val item: AlertTopicConfiguration,
) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        when (id) {
            0 -> scope.launch { impl.onPushTopicToggled(item, isEnabled, scope) }
            else -> throw IllegalArgumentException("No settings item callback $id")
        }
    }
}
