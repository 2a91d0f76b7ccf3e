package com.evtara.media.sdk.viewmodel.components.vmd.sportstable

import com.evtara.media.sdk.resource.ZenvaZoVMDTextStyleResource
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableTextViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.VMDStylizedTextContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** A table of view data as the most profitable teams widget builds it: titles, one cell a column, the team button's tap. */
class SportsTableViewModelImplTest {
    private val scope = CoroutineScope(Dispatchers.Unconfined + Job())

    @After
    fun tearDown() {
        scope.cancel()
    }

    @Test
    fun `the table shows its titles and each row's cells in column order, and the team cell navigates`() {
        val tapped = mutableListOf<String>()
        val table = SportsTableViewModelImpl(
            SportsTableViewData(
                columns = listOf("#", "Team", "Win %"),
                rows = listOf(
                    SportsTableRowViewData(
                        listOf(
                            SportsTableRowViewData.RowElement.Text("1"),
                            SportsTableRowViewData.RowElement.ButtonWithRemoteImage("Toronto", "https://img.example/tor.png") { tapped += "Toronto" },
                            SportsTableRowViewData.RowElement.StylizedText("61%", ZenvaZoVMDTextStyleResource.MOST_PROFITABLE_TEAM_WIN),
                        ),
                        isHighlighted = true
                    ),
                    SportsTableRowViewData(
                        listOf(
                            SportsTableRowViewData.RowElement.Text("2"),
                            SportsTableRowViewData.RowElement.TextWithRemoteImage("Ottawa", null),
                            SportsTableRowViewData.RowElement.StylizedText("48%", ZenvaZoVMDTextStyleResource.MOST_PROFITABLE_TEAM_LOSS),
                        )
                    ),
                ),
                index = 0
            ),
            scope
        )

        assertEquals(listOf("#", "Team", "Win %"), table.columnTitles.elements.map { it.text })
        assertEquals(listOf(true, false), table.tableRows.elements.map { it.selected })

        val first = table.tableRows.elements.first().items.elements
        assertEquals("1", (first[0] as SportsIdentifiableTextViewModel).text)
        assertEquals("Toronto", ((first[1] as SportsIdentifiableButtonViewModel<*>).content as VMDTextImageDescriptorPairContent).text)
        assertEquals(VMDStylizedTextContent("61%", ZenvaZoVMDTextStyleResource.MOST_PROFITABLE_TEAM_WIN), (first[2] as SportsIdentifiableButtonViewModel<*>).content)

        (first[1] as SportsIdentifiableButtonViewModel<*>).actionBlock()
        // The over/under row's team cell is not tappable
        (table.tableRows.elements[1].items.elements[1] as SportsIdentifiableButtonViewModel<*>).actionBlock()
        assertEquals(listOf("Toronto"), tapped)
    }
}
