/*
 * Orders seasons by ascending season number.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.api.model.JasperSeason

internal class SeasonNumberComparator : Comparator<JasperSeason> {
    override fun compare(seasonA: JasperSeason, seasonB: JasperSeason): Int {
        // compareValues gives a negative result when A's number is lower, so season 1 sorts before
        // season 3.
        return compareValues(seasonA.number, seasonB.number)
    }
}
