package ca.talveno.mobile.android.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.details.LeagueDetailsFragment
import ca.talveno.mobile.android.waitFor
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The leagues sheet (the floating league bar's drawer) of a returning user's running app: a row for each league of
 * the start data's `sports` list (the leagues the sheet offers, each found among the configured leagues); a tap on
 * one opens that league's details, the pages of its style's league template; a tap on a group shows the group's
 * details, its title, icon and a back button to the leagues.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LeaguesSheetTest {
    @get:Rule
    val start = AppStartRule()

    @Test
    fun theLeaguesSheetShowsTheConfiguredLeaguesAndGroupsAndATapOpensThem() {
        // The group's icon, a one-pixel PNG in a data url (coil decodes a downloaded image from its disk cache with the
        // platform's ImageDecoder, which Robolectric's legacy graphics can't run).
        val icon = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
        // The hockey league's page template: its style names it, its stats id makes its identifier.
        start.configure(
            """"navigation":""" to """"templates": [{"id": "league-page", "pages": [{"type": "Unknown", "title": "Standings"}]}], "navigation":""",
            """{"id": "league-hockey", """ to
                """{"id": "league-hockey", "cmsId": {"datacrunch": "nhk"}, "style": {"logo": {"url": ""}, "leagueTemplateId": "league-page"}, """,
            """{"type": "league", "id": "league-soccer"}]""" to
                """{"type": "league", "id": "league-soccer"}, {"type": "group", "title": "Winter", "imageUrl": "$icon", "items": [{"type": "league", "id": "league-hockey"}, {"type": "league", "id": "league-soccer"}]}]""",
        )
        val main = start.startReturningUser()

        main.navigateToLeagueDrawer()
        val list = main.findViewById<RecyclerView>(R.id.leaguesRecyclerView)
        val rows = waitFor {
            (0 until list.childCount).map { list.getChildAt(it) }
                .filter { list.getChildViewHolder(it).itemViewType == R.layout.view_league_item }.takeIf { it.size == 3 }
        }
        assertEquals(listOf("Northern Hockey", "Coastal Soccer", "Winter"), rows.map { it.findViewById<TextView>(R.id.title).text.toString() })

        rows[2].performClick()
        val group = main.findViewById<View>(R.id.groupDetailsContainer)
        assertEquals("Winter", waitFor { group.findViewById<TextView>(R.id.groupName).text.toString().takeIf { it.isNotEmpty() } })
        // Its header shows the group's icon.
        waitFor { group.findViewById<ImageView>(R.id.icon).takeIf { it.isShown && it.drawable != null } }
        group.findViewById<View>(R.id.back).performClick()
        waitFor { group.takeIf { it.visibility == View.INVISIBLE && list.isShown } }

        rows[0].performClick()
        val league = waitFor { main.navigator.current as? LeagueDetailsFragment }
        assertEquals(LeagueIdentifier("league-hockey", "nhk"), league.sportIdentifier)
    }
}
