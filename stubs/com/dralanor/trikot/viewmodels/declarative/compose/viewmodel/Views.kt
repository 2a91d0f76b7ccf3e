// Stand-in for the maker's trikot declarative view-model library (not served by any registry);
// written from this project's callers, with only the members they use. Compose views that show
// what a declarative view model holds and redraw when it changes.
package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import coil3.compose.AsyncImagePainter
import com.dralanor.pilot.components.ui.coil3.rememberRemoteImage
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.isOverridingAlpha
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.textStyle
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDSpanStyleResourceTransform
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/** Leaves the view model's isHidden out of what redraws when the modifier sets the alpha itself. */
@Composable
internal fun <VM : VMDViewModel> VM.observed(modifier: Modifier): VM {
    val excluded = if (modifier.isOverridingAlpha()) listOf(this::isHidden) else emptyList()
    val state by observeAsState(excluded)
    return state
}

/** The text with each span's style applied; spans outside the text are left out. */
@Composable
internal fun VMDTextViewModel.annotated(): AnnotatedString {
    val builder = AnnotatedString.Builder(text)
    spans.forEach { span ->
        val style = (span.transform as? VMDSpanStyleResourceTransform)?.textStyle?.textStyle()?.toSpanStyle() ?: SpanStyle()
        if (span.range.first >= 0 && span.range.last <= text.length && span.range.first < span.range.last) {
            builder.addStyle(style, span.range.first, span.range.last)
        }
    }
    return builder.toAnnotatedString()
}

@Composable
fun VMDText(
    viewModel: VMDTextViewModel,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) {
    val textViewModel = viewModel.observed(modifier)
    Text(
        text = textViewModel.annotated(),
        modifier = modifier.hidden(textViewModel.isHidden),
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = style,
    )
}

/** The image a descriptor names: a local one, or a remote one's placeholder. */
@Composable
fun LocalImage(
    imageDescriptor: VMDImageDescriptor,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
) {
    val resource = when (imageDescriptor) {
        is VMDImageDescriptor.Local -> imageDescriptor.imageResource
        is VMDImageDescriptor.Remote -> imageDescriptor.placeholderImageResource
    }
    Image(
        painter = resource.painterResource(),
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
    )
}

@Composable
fun VMDImage(
    viewModel: VMDImageViewModel,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
) {
    val imageViewModel = viewModel.observed(modifier)
    val remote = (imageViewModel.image as? VMDImageDescriptor.Remote)?.url?.let { rememberRemoteImage(it) }
    if (remote != null) {
        Image(
            bitmap = remote,
            contentDescription = imageViewModel.contentDescription,
            modifier = modifier.hidden(imageViewModel.isHidden),
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
        )
        return
    }
    LocalImage(
        imageDescriptor = imageViewModel.image,
        modifier = modifier.hidden(imageViewModel.isHidden),
        contentDescription = imageViewModel.contentDescription,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
    )
}

/**
 * The view model's image, telling [onState] how a remote one's load goes; with [clip] it is drawn
 * only within its bounds.
 */
@Composable
fun VMDImage(
    viewModel: VMDImageViewModel,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    onState: ((AsyncImagePainter.State) -> Unit)?,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    clip: Boolean = true,
) {
    val imageViewModel = viewModel.observed(modifier)
    DescriptorImage(
        imageViewModel.image, modifier.hidden(imageViewModel.isHidden), imageViewModel.contentDescription,
        alignment, onState, contentScale, alpha, colorFilter, clip,
    )
}

/** The image a descriptor names: a remote one once loaded (its placeholder until then), or a local one. */
@Composable
fun VMDImage(
    imageDescriptor: VMDImageDescriptor,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    clip: Boolean = true,
) = DescriptorImage(imageDescriptor, modifier, contentDescription, alignment, onState, contentScale, alpha, colorFilter, clip)

@Composable
private fun DescriptorImage(
    descriptor: VMDImageDescriptor,
    modifier: Modifier,
    contentDescription: String?,
    alignment: Alignment,
    onState: ((AsyncImagePainter.State) -> Unit)?,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    clip: Boolean,
) {
    val imageModifier = if (clip) modifier.clipToBounds() else modifier
    val remote = (descriptor as? VMDImageDescriptor.Remote)?.url?.let { rememberRemoteImage(it, onState) }
    if (remote != null) {
        Image(remote, contentDescription, imageModifier, alignment, contentScale, alpha, colorFilter)
        return
    }
    LocalImage(descriptor, imageModifier, contentDescription, alignment, contentScale, alpha, colorFilter)
}

/** A clickable box running the button's action, showing its content through [content]. */
@Composable
fun <C : VMDContent> VMDButton(
    modifier: Modifier = Modifier,
    viewModel: VMDButtonViewModel<C>,
    contentAlignment: Alignment = Alignment.Center,
    content: @Composable BoxScope.(C) -> Unit,
) {
    val buttonViewModel = viewModel.observed(modifier)
    val description = (buttonViewModel.content as? com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent)?.contentDescription
    Box(
        modifier = modifier
            .hidden(buttonViewModel.isHidden)
            .clickable(enabled = buttonViewModel.isEnabled && !buttonViewModel.isHidden, onClick = buttonViewModel.actionBlock)
            .then(if (description != null) Modifier.semantics { contentDescription = description } else Modifier),
        contentAlignment = contentAlignment,
    ) {
        content(buttonViewModel.content)
    }
}

@Composable
fun VMDCircularProgressIndicator(modifier: Modifier = Modifier, viewModel: VMDLoadingViewModel, color: Color = Color.Unspecified) {
    val loadingViewModel = viewModel.observed(modifier)
    if (loadingViewModel.isLoading) {
        CircularProgressIndicator(modifier = modifier.hidden(loadingViewModel.isHidden), color = color)
    }
}

@Composable
fun <E : VMDIdentifiableContent> VMDLazyRow(
    viewModel: VMDListViewModel<E>,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    itemContent: @Composable (E) -> Unit,
) {
    val listViewModel = viewModel.observed(modifier)
    LazyRow(modifier.hidden(listViewModel.isHidden), lazyListState, contentPadding, horizontalArrangement = horizontalArrangement) {
        items(listViewModel.elements, key = { it.identifier }) { itemContent(it) }
    }
}

@Composable
fun <E : VMDIdentifiableContent> VMDLazyRowIndexed(
    vmdList: VMDListViewModel<E>,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    itemContent: @Composable (Int, E) -> Unit,
) {
    val listViewModel = vmdList.observed(modifier)
    LazyRow(modifier.hidden(listViewModel.isHidden), lazyListState, contentPadding, horizontalArrangement = horizontalArrangement) {
        itemsIndexed(listViewModel.elements, key = { _, element -> element.identifier }) { index, element -> itemContent(index, element) }
    }
}

@Composable
fun <E : VMDIdentifiableContent> VMDLazyColumnIndexed(
    columnViewModel: VMDListViewModel<E>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    defaultPadding: PaddingValues = PaddingValues(),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    itemContent: @Composable (Int, E) -> Unit,
) {
    val listViewModel = columnViewModel.observed(modifier)
    LazyColumn(modifier.hidden(listViewModel.isHidden), state, defaultPadding, verticalArrangement = verticalArrangement) {
        itemsIndexed(listViewModel.elements, key = { _, element -> element.identifier }) { index, element -> itemContent(index, element) }
    }
}
