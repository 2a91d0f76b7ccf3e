// Stand-in for the maker's trikot declarative view-model library (not served by any registry);
// written from this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.declarative.compose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDTextStyleResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.merge
import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1

/**
 * The view model, handed again each time one of its properties changes, so that what reads it
 * redraws; changes of [excludedProperties] are left out.
 */
@Composable
fun <VM : VMDViewModel> VM.observeAsState(excludedProperties: List<KProperty0<*>> = emptyList()): State<VM> {
    val viewModel = this
    val excluded = excludedProperties.map { it.name }.toSet()
    val state = remember(viewModel) { mutableStateOf(viewModel, neverEqualPolicy()) }
    // The values drawn first: a change made before the effect starts still redraws.
    val drawn = remember(viewModel) { viewModel.propertyMapping.mapValues { it.value.flow.value } }
    LaunchedEffect(viewModel, excluded) {
        viewModel.propertyMapping.filterKeys { it !in excluded }
            .map { (name, property) -> property.flow.dropWhile { it === drawn[name] } }
            .merge()
            .collect { state.value = viewModel }
    }
    return state
}

/** One property of the view model, as it changes. */
@Composable
fun <VM : VMDViewModel, T> VM.observeAsState(property: KProperty1<VM, T>, sampleMillis: Long = 0): State<T> {
    val viewModel = this
    val state = remember(viewModel, property) { mutableStateOf(property.get(viewModel), neverEqualPolicy()) }
    val drawn = remember(viewModel, property) { viewModel.propertyMapping[property.name]?.flow?.value }
    LaunchedEffect(viewModel, property) {
        viewModel.propertyMapping[property.name]?.flow?.dropWhile { it === drawn }?.collect { state.value = property.get(viewModel) }
    }
    return state
}

@Composable
fun <T> VMDViewModel.observeAsState(property: KProperty0<T>): State<T> {
    val viewModel = this
    val state = remember(viewModel, property.name) { mutableStateOf(property.get(), neverEqualPolicy()) }
    val drawn = remember(viewModel, property.name) { viewModel.propertyMapping[property.name]?.flow?.value }
    LaunchedEffect(viewModel, property.name) {
        viewModel.propertyMapping[property.name]?.flow?.dropWhile { it === drawn }?.collect { state.value = property.get() }
    }
    return state
}

private class AlphaOverride(val alpha: Float) : Modifier.Element

/** Sets the alpha the view shows with, whether the view model is hidden or not. */
fun Modifier.alphaOverride(alpha: Float): Modifier = this.then(AlphaOverride(alpha)).alpha(alpha)

fun Modifier.isOverridingAlpha(): Boolean = any { it is AlphaOverride }

/** A hidden view keeps its place but shows nothing and reads nothing to accessibility. */
fun Modifier.hidden(isHidden: Boolean): Modifier =
    if (isHidden && !isOverridingAlpha()) this.alpha(0f).clearAndSetSemantics { } else this

/** The drawable the app's image provider gives, or a transparent painter when it gives none. */
@Composable
fun VMDImageResource.painterResource(): Painter {
    val id = TrikotViewModelDeclarative.imageProvider.resourceIdForResource(this, LocalContext.current)
    return if (id != null) androidx.compose.ui.res.painterResource(id) else ColorPainter(androidx.compose.ui.graphics.Color.Transparent)
}

@Composable
@JvmName("painterResourceOf")
fun painterResource(resource: VMDImageResource): Painter = resource.painterResource()

/**
 * The resource's painter drawn at [width] by [height] (its intrinsic size), whatever the drawable's
 * own size; an unspecified side keeps the drawable's.
 */
@Composable
fun painterResource(id: VMDImageResource, width: Dp = Dp.Unspecified, height: Dp = Dp.Unspecified): Painter {
    val painter = id.painterResource()
    val density = LocalDensity.current
    return remember(painter, width, height, density) {
        val own = painter.intrinsicSize
        val size = with(density) {
            Size(
                if (width != Dp.Unspecified) width.toPx() else own.width,
                if (height != Dp.Unspecified) height.toPx() else own.height,
            )
        }
        SizedPainter(painter, size)
    }
}

private class SizedPainter(private val painter: Painter, override val intrinsicSize: Size) : Painter() {
    override fun DrawScope.onDraw() {
        with(painter) { draw(size) }
    }
}

/** The Compose style the app's text-style provider gives. */
@Composable
fun VMDTextStyleResource.textStyle(): TextStyle? = TrikotViewModelDeclarative.textStyleProvider.textStyleForResource(this)
