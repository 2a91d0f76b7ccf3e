// Stand-in for the app-rating prompt library (not served by the registry): keeps the settings the
// startup screen gives it; it shows no rating prompt.
package apprating.sdk.core.manager

class AppRatingManager private constructor() {
    private var enabled = false
    private var daysUntilPrompt = 0
    private var launchesUntilPrompt = 0
    private var remindInterval = 0
    private var themeColor = 0

    fun setEnabled(enabled: Boolean) { this.enabled = enabled }
    fun setDaysUntilPrompt(days: Int) { daysUntilPrompt = days }
    fun setLaunchesUntilPrompt(launches: Int) { launchesUntilPrompt = launches }
    fun setRemindInterval(days: Int) { remindInterval = days }
    fun setThemeColor(color: Int) { themeColor = color }
    fun initialize() {}

    companion object {
        private val instance = AppRatingManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
