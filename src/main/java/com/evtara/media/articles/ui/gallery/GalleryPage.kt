/*
 * Renders the gallery screen as a Compose scaffold driven by an AcGalleryPageViewModel.
 * GalleryPage hosts the scaffold inside PilotLifecycleView. The scaffold pairs a centered top bar,
 * showing the model's title and navigate-up button, with a body that observes the model's content
 * flow. The body crossfades between content, error and loading views, and image selection changes
 * flow back to the model.
 */
package com.evtara.media.articles.ui.gallery

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.ui.components.AcNavigateUpButton
import com.evtara.media.articles.ui.components.AcStateCrossfade
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageContent
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageViewModel
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun GalleryPage(
    viewModel: AcGalleryPageViewModel,
    modifier: Modifier = Modifier,
) {
    PilotLifecycleView(viewModel) { GalleryScaffold(modifier, viewModel) }
}

@Composable
private fun Content(
    model: AcGalleryPageViewModel,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
) {

    // The modifier passed in sizes the crossfade container, while each branch builds its own
    // fillMaxSize modifier. Content receives the scaffold padding as a parameter; Error and
    // Loading apply it as a padding modifier instead.
    AcStateCrossfade(
        state = model.content.collectAsState().unwrapContent(),
        modifier = modifier,
    ) { content ->
        when (content) {
            is AcGalleryPageContent.Content ->
                GalleryPageContent(
                    pageContent = content,
                    onSelectedImageChanged = { model.setSelectedImageIndex(it) },
                    modifier = Modifier.fillMaxSize(),
                    paddingValues = values,
                )

            is AcGalleryPageContent.Error ->
                GalleryPageError(
                    pageContent = content,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(values),
                )

            // Loading is matched by equality rather than an is check, so it is a single value
            // rather than a class with instances.
            AcGalleryPageContent.Loading ->
                GalleryPageLoading(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(values),
                )
        }
    }
}

/**
 * Reading value here, during composition, is what makes the content recompose when the collected
 * state changes.
 */
private fun State<AcGalleryPageContent>.unwrapContent() = value

@Composable
private fun GalleryScaffold(modifier: Modifier, model: AcGalleryPageViewModel) =
    Scaffold(
        modifier = modifier,
        topBar = { TopAppBar(model) },
    ) { contentPadding -> BodyContent(model, contentPadding) }

@Composable
private fun TopAppBar(model: AcGalleryPageViewModel) =
    CenterAlignedTopAppBar(
        title = { AppBarTitle(model) },
        navigationIcon = { AppBarNavigation(model) },
        colors = ArticleTheme.colors.topAppBarColors(),
    )

/**
 * Long titles are cut to one line with an ellipsis so they cannot push the navigation icon or grow
 * the bar.
 */
@Composable
private fun AppBarTitle(model: AcGalleryPageViewModel) =
    Text(
        text = model.title,
        color = ArticleTheme.colors.appBarText,
        fontSize = 16.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = ArticleTheme.typography.alternateBold,
    )

@Composable
private fun AppBarNavigation(model: AcGalleryPageViewModel) =
    AcNavigateUpButton(model.navigateUpButton)

/**
 * contentPadding is the scaffold's inner padding that keeps the body clear of the top bar.
 */
@Composable
private fun BodyContent(
    model: AcGalleryPageViewModel,
    contentPadding: PaddingValues
) =
    Content(
        model = model,
        modifier = Modifier.fillMaxSize(),
        values = contentPadding,
    )
