package ca.talveno.mobile.android.scoreboard

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Утилита для построения box score url из template
 *
 * Template может содержать плейсхолдеры:
 * - {league} - league code
 * - {gameCode} - game code
 * - {eventId} - event id
 */
@Instrumented
object ScoreboardBoxScoreUrlBuilder {

    /**
     * Построить box score url из template
     *
     * @param urlTemplate шаблон url
     * @param league league code
     * @param gameCode game code
     * @param eventId event id (опционально)
     * @return url с подставленными значениями
     */
    @JvmStatic
    @JvmOverloads
    fun buildUrl(
        urlTemplate: String,
        league: String,
        gameCode: String,
        eventId: String = ""
    ): String {
        // Each placeholder is replaced at every occurrence, in the order league, gameCode,
        // eventId. For example, "/{league}/{gameCode}" with "nhl" and "123" gives "/nhl/123".
        var result = urlTemplate

        // Заменяем плейсхолдеры
        if (result.contains("{league}")) {
            result = result.replace("{league}", league)
        }

        if (result.contains("{gameCode}")) {
            result = result.replace("{gameCode}", gameCode)
        }

        // With the default eventId, the placeholder is removed and no id is left in the url.
        if (result.contains("{eventId}")) {
            result = result.replace("{eventId}", eventId)
        }

        return result
    }
}
