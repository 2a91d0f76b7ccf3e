package ca.talveno.mobile.android.common.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

/**
 * The elements of [model], one [content] each, stacked top to bottom all at once (not lazily: for
 * the few elements of a row's stats). Each element keeps its composition by its identifier, and
 * the column hides with the list.
 */
@Composable
fun <E : VMDIdentifiableContent> VMDColumn(
    model: VMDListViewModel<E>,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable (E) -> Unit,
) {
    val listViewModel by model.observeAsState()
    Column(
        modifier = modifier.hidden(listViewModel.isHidden),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
    ) {
        listViewModel.elements.forEach { element ->
            key(element.identifier) { content(element) }
        }
    }
}

/**
 * The elements of [model], one [content] each, side by side all at once; as [VMDColumn], in a row.
 */
@Composable
fun <E : VMDIdentifiableContent> VMDRow(
    model: VMDListViewModel<E>,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable (E) -> Unit,
) {
    val listViewModel by model.observeAsState()
    Row(
        modifier = modifier.hidden(listViewModel.isHidden),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
    ) {
        listViewModel.elements.forEach { element ->
            key(element.identifier) { content(element) }
        }
    }
}
