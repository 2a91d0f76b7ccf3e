/*
 * Draws a sports table as a horizontal lazy row of columns, one per column title, where each
 * column stacks a title cell, a red underline and one cell per table row. Cells in different
 * columns stay aligned through shared state. One value holds the tallest title height. A list
 * holds the tallest cell height for each row index, and every cell reads it as a minimum height
 * and updates it through a size callback. Column widths split the available width by optional
 * weights, using measured widths recorded per title identifier. Each cell's content is chosen by
 * the type of its view model.
 */
package ca.talveno.mobile.android.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.advancedbetting.AdvancedBettingTile
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.extensions.backgroundColorFromTextStyle
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.components.vmd.ButtonType
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableImageViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableTextViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.VMDStylizedTextPairContent
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableRowViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableViewModel
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BettingTileTextStyle
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.VMDStylizedTextContent
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.VMDStylizedTextWithTextContent
import com.dralanor.coffeeshop.extensions.pxToDp
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.textStyle
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDLazyRowIndexed
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

@Composable
fun SportsTableView(modifier: Modifier = Modifier, sportsTableViewModel: SportsTableViewModel, isLoading: Boolean, columnWeights: Map<Int, Float>? = null) {
    val sportsTableRowsState by sportsTableViewModel.tableRows.observeAsState()
    val sportsTableTitlesState by sportsTableViewModel.columnTitles.observeAsState()

    // Title cell height
    var cellHeight by remember {
        // Shared by every title cell as its minimum height, in px; 0 means no minimum until a
        // title is measured.
        mutableIntStateOf(0)
    }

    // One height per row, not per column: each entry is the tallest cell seen so far for that row
    // index, in px. The list is sized from the row count at first composition and grows when a
    // row added later reports its size, so that row gets a shared height too.
    var columnHeights by remember { mutableStateOf(List(sportsTableRowsState.elements.size) { 0 }) }
    // create a call back that gets called when a cell's size is set
    val onColumnSized = { size: IntSize, colIndex: Int ->
        if (colIndex >= columnHeights.size || columnHeights[colIndex] < size.height) {
            // Copies into a new list instead of mutating in place, so assigning the state triggers
            // recomposition. Example: heights [40, 52] and row 3 reporting 60 become [40, 52, 0,
            // 60], with 0 as the placeholder for row 2.
            columnHeights = columnHeights.toMutableList().apply {
                while (this.size <= colIndex) add(0)
                set(colIndex, size.height)
            }
        }
    }

    // Wraps the table so the incoming maximum width is available for sizing columns.
    BoxWithConstraints(modifier = modifier) {
        val density = LocalDensity.current

        // Measured column widths keyed by title identifier. It is filled as columns report their
        // sizes and is used to choose each column's width modifier.
        val titleWidth = remember {
            mutableStateOf<Map<String, Int>>(emptyMap())
        }

        // Maximum width in px from the parent constraints; each weighted column takes a fraction
        // of it.
        val maxWidth = constraints.maxWidth

        // Clears the collected widths whenever rows or titles change, so widths are collected
        // again for the new content.
        LaunchedEffect(sportsTableRowsState, sportsTableTitlesState) {
            @Suppress("AssignedValueIsNeverRead")
            titleWidth.value = emptyMap()
        }
        VMDLazyRowIndexed(
            modifier = Modifier.fillMaxWidth(),
            vmdList = sportsTableViewModel.columnTitles,
            horizontalArrangement = Arrangement.Center
        ) { index, textViewModel ->

            var width by remember { mutableIntStateOf(0) }

            // Recomputed only when the titles or the collected widths change. When the widths are
            // empty, when not every title has reported yet, or when their sum reaches maxWidth,
            // columns with differing widths fall back to intrinsic max width. Otherwise every
            // column gets a weighted share. With 4 titles and no weights, 1080 px gives each
            // column 270 px, converted with pxToDp.
            val modifier = remember(sportsTableTitlesState, titleWidth.value) {
                val sumValues = titleWidth.value.values.sum()
                if (sumValues >= maxWidth || titleWidth.value.size != sportsTableTitlesState.elements.size || titleWidth.value.isEmpty()) {
                    // Compares every width with the first one; an empty map has no differing
                    // value, so it takes the weighted branch.
                    if (titleWidth.value.values.any { it != titleWidth.value.values.firstOrNull() }) {
                        Modifier.width(IntrinsicSize.Max)
                    } else {
                        // A weights map with no entry for this index gives null, so that column
                        // falls back to an equal share of the width.
                        val columnWeight = columnWeights?.let { it[index] } ?: (1F / sportsTableTitlesState.elements.size)
                        Modifier.width((maxWidth * columnWeight).pxToDp.dp)
                    }
                } else {
                    val columnWeight = columnWeights?.let { it[index] } ?: (1F / sportsTableTitlesState.elements.size)
                    Modifier.width((maxWidth * columnWeight).pxToDp.dp)
                }
            }

            // Records the column's measured width in px. The effect at the end of this column
            // reacts to it.
            Column(modifier = modifier.onSizeChanged { width = it.width }, horizontalAlignment = Alignment.CenterHorizontally) {
                val columnModifier = Modifier
                    .background(SportsTheme.colors.primaryBackgroundColor)
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()

                Box(modifier = columnModifier, contentAlignment = Alignment.Center) {
                    // Title cells share cellHeight as a minimum height. The size is reported after
                    // that minimum is applied, so a measured title is never shorter than the
                    // current value, and all titles grow to the tallest one.
                    VMDText(modifier = Modifier
                        .loadingCellPlaceholder(isLoading)
                        .defaultMinSize(minHeight = with(density) { cellHeight.toDp() }).onSizeChanged {
                            if (it.height != cellHeight) {
                                cellHeight = it.height
                            }
                        },
                        viewModel = textViewModel,
                        color = SportsTheme.colors.primaryTextColor,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        style = SportsTheme.typography.primaryBold
                    )
                }
                // A 2 dp brand-red rule separates the title from the rows.
                Spacer(modifier = Modifier.fillMaxWidth().height(2.dp).background(SportsTheme.colors.brandRedColor))

                // Every column walks all rows and draws only its own cell from each, so row order
                // matches across columns.
                sportsTableRowsState.elements.forEachIndexed { rowIndex, row ->

                    val backgroundColor = if (rowIndex % 2 == 0) SportsTheme.colors.primaryBackgroundColor else SportsTheme.colors.secondaryBackgroundColor
                    Box(modifier = Modifier.background(backgroundColor).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                        // Passes the column index to pick the cell and the row index to look up
                        // and report the shared row height.
                        TableElementView(row, index, isLoading, rowIndex, columnHeights, onColumnSized, Modifier.fillMaxWidth())
                    }
                }
            }

            // Keyed on width, so a new entry is merged after each resize. The same identifier
            // overwrites its previous value, and the first run records 0 before measurement.
            LaunchedEffect(width) {
                titleWidth.value += mapOf(textViewModel.identifier to width.pxToDp)
            }
        }
    }
}

/**
 * Draws the cell at column index of one row, chosen by the cell view model's type. Text is bold
 * when the row is selected. Image, text and button cells join the shared row height through
 * matchRowHeight.
 */
@Composable
private fun TableElementView(row: SportsTableRowViewModel, index: Int, isLoading: Boolean, rowRowIndex: Int, columnSize: List<Int>, onColumnSized: (size: IntSize, colIndex: Int) -> Unit, modifier: Modifier = Modifier) {

    // Observes the row's items, so the cell recomposes when that row's content changes.
    val rowState by row.items.observeAsState()
    // Every row needs an item at every column index, since the list is indexed directly without a
    // bounds check.
    val content = rowState.elements[index]

    when (content) {
        is SportsIdentifiableImageViewModel -> {
            val cellModifier = modifier.loadingCellPlaceholder(isLoading)
            VMDImage(content, cellModifier.matchRowHeight(rowRowIndex, columnSize, onColumnSized))
        }
        is SportsIdentifiableTextViewModel -> {
            val cellModifier = modifier.loadingCellPlaceholder(isLoading)
            Box(cellModifier.matchRowHeight(rowRowIndex, columnSize, onColumnSized), contentAlignment = Alignment.Center) {
                VMDText(viewModel = content, color = SportsTheme.colors.primaryTextColor, fontSize = 12.sp, style = SportsTheme.typography.primary, fontWeight = if (row.selected) FontWeight.Bold else null)
            }
        }
        is SportsIdentifiableButtonViewModel<*> -> {
            val buttonModifier = modifier.loadingCellPlaceholder(isLoading).matchRowHeight(rowRowIndex, columnSize, onColumnSized)
            // The cast fixes the content type so the content lambda below can branch on concrete
            // content classes.
            VMDButton(modifier = buttonModifier, viewModel = content as SportsIdentifiableButtonViewModel<VMDContent>) { viewModel ->
                when (viewModel) {
                    is VMDStylizedTextContent -> {
                        // Draws a rounded badge whose background color and text style come from
                        // the content's style, falling back to the surrounding text style when
                        // none is given.
                        val background = viewModel.style.backgroundColorFromTextStyle()
                        val type = viewModel.style.textStyle() ?: LocalTextStyle.current

                        Text(
                            text = viewModel.text,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(background, RoundedCornerShape(8.dp))
                                .padding(horizontal = 2.dp, vertical = 4.dp),
                            style = type,
                            fontWeight = if (row.selected) FontWeight.Bold else null
                        )
                    }

                    is VMDStylizedTextWithTextContent -> {
                        // A circular badge, at least 24 dp wide, followed by a plain label 16 dp
                        // to its right.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = viewModel.stylizedTextContent.text,
                                modifier = Modifier
                                    .background(viewModel.stylizedTextContent.style.backgroundColorFromTextStyle(), CircleShape)
                                    .defaultMinSize(minWidth = 24.dp)
                                    .padding(horizontal = 4.dp, vertical = 2.dp),
                                textAlign = TextAlign.Center,
                                style = viewModel.stylizedTextContent.style.textStyle() ?: LocalTextStyle.current
                            )
                            Spacer(Modifier.width(16.dp))
                            Text(
                                text = viewModel.text,
                                color = SportsTheme.colors.primaryTextColor,
                                fontSize = 12.sp,
                                style = SportsTheme.typography.primary,
                                fontWeight = if (row.selected) FontWeight.Bold else null
                            )
                        }
                    }

                    is VMDTextImageDescriptorPairContent -> {
                        // A 26 dp image followed by its text, inset 12 dp from the start.
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start)
                        ) {
                            VMDImage(viewModel.image, Modifier.size(26.dp))
                            Text(
                                text = viewModel.text,
                                color = SportsTheme.colors.primaryTextColor,
                                fontSize = 12.sp,
                                style = SportsTheme.typography.primary,
                                fontWeight = if (row.selected) FontWeight.Bold else null
                            )
                        }
                    }
                    is VMDTextImagePairContent -> {
                        Row(horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
                            // The image here is a local resource, wrapped in a local image
                            // descriptor.
                            LocalImage(VMDImageDescriptor.Local(viewModel.image))
                            Text(
                                text = viewModel.text,
                                color = SportsTheme.colors.primaryTextColor,
                                fontSize = 12.sp,
                                style = SportsTheme.typography.primary
                            )
                        }
                    }
                    is VMDStylizedTextPairContent<*> -> {
                        // Branches on the outer button's type, not on the inner content.
                        when (content.buttonType) {
                            ButtonType.AdvancedBetting -> {
                                // Inside run, identifier, coroutineScope, buttonType and the state
                                // flags refer to the original button, so the rebuilt model keeps
                                // its identity, its action and its enabled, selected and hidden
                                // state.
                                content.run {
                                    // Rebuild the button around a betting tile text style
                                    val newContent = VMDStylizedTextPairContent(viewModel.textPair, viewModel.style as BettingTileTextStyle)
                                    val newModel = SportsIdentifiableButtonViewModel(newContent, identifier, coroutineScope, buttonType)
                                    newModel.isEnabled = isEnabled
                                    newModel.isSelected = isSelected
                                    newModel.isHidden = isHidden
                                    newModel.actionBlock = actionBlock
                                    AdvancedBettingTile(newModel, isLoading, modifier = modifier.loadingCellPlaceholder(isLoading).wrapContentWidth())
                                }
                            }
                            // Default buttons with stylized text pair content draw nothing inside
                            // the button.
                            ButtonType.Default -> {

                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Makes a cell at least as tall as the tallest cell seen so far for its row, and reports its own
 * size back so the other columns can match it.
 */
@Composable
private fun Modifier.matchRowHeight(index: Int, columnSize: List<Int>, onColumnSized: (size: IntSize, colIndex: Int) -> Unit): Modifier {
    // A row with no recorded height yet gets an unspecified minimum, so the cell measures freely.
    // Its first size report then grows the list.
    val minHeight: Dp? = if (index >= columnSize.size) {
        null
    } else {
        val density = LocalDensity.current
        with(density) { columnSize[index].toDp() }
    }

    // The size callback comes after the minimum height, so it reports the final height. A shorter
    // cell therefore never lowers the stored value.
    return this.then(Modifier.defaultMinSize(minHeight = minHeight ?: Dp.Unspecified))
        .onSizeChanged { onColumnSized.invoke(it, index) }
}

// Vertical cell padding with a loading placeholder
private fun Modifier.loadingCellPlaceholder(isLoading: Boolean): Modifier =
    this.then(Modifier.padding(vertical = 6.dp).loadingPlaceholder(isLoading))
