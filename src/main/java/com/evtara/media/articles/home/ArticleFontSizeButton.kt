/*
 * Renders a 48dp font-size button whose tap opens a drop-down menu of font sizes from the
 * navigation bar view model. One remembered Boolean state decides whether the menu is shown. The
 * click, the menu's dismiss request and an accessibility custom action all flip that flag through
 * small extension helpers. Each picker entry is a row with its label and a square slot that shows
 * a check only for the picker's selected index. The density read where the button is composed is
 * provided again around each entry's content.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.CompositionLocalProvider

import com.evtara.media.articles.android.R
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.main.AcNavigationBarViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDDropDownMenu
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDDropDownMenuItem
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

/**
 * The whole box is the tap target, so a tap anywhere in the 48dp area toggles the menu, whether it
 * is open or closed.
 */
@Composable
fun ArticleFontSizeButton(viewModel: AcNavigationBarViewModel, modifier: Modifier = Modifier) {
    // Held with remember, so the flag survives recomposition but starts closed each time the
    // button enters composition.
    val menuExpanded = remember { mutableStateOf(false) }
    // Captured here and passed to every menu entry, where it is provided again so the entry
    // content is laid out with this density.
    val density = LocalDensity.current
    Box(
        modifier = modifier
            .size(48.dp)
            .clickable(role = Role.Button) { menuExpanded.toggleMenuExpanded() },
        contentAlignment = Alignment.TopStart
    ) {
        VMDImage(
            viewModel = viewModel.fontSizeImage,
            modifier = Modifier.align(Alignment.Center),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(LocalContentColor.current)
        )

        // Whether the menu shows comes only from the flag. The picker view model supplies the
        // items, and composeFontSizeMenuItem draws each item with its index.
        VMDDropDownMenu(
            viewModel = viewModel.fontSizePicker,
            expanded = menuExpanded.isMenuExpanded(),
            onDismissRequest = { menuExpanded.onFontSizePickerToggle() },
            modifier = Modifier
                .background(ArticleTheme.colors.secondaryBackground)
                .semantics { setCloseActionSemantics(viewModel, menuExpanded) }
        ) { fontItem, i ->
            composeFontSizeMenuItem(viewModel, density, this, fontItem, i)
        }
    }
}

private fun MutableState<Boolean>.isMenuExpanded() = value

private fun MutableState<Boolean>.setMenuExpanded(expanded: Boolean) {
    value = expanded
}

private fun MutableState<Boolean>.toggleMenuExpanded() {
    setMenuExpanded(!isMenuExpanded())
}

private fun SemanticsPropertyReceiver.setCloseActionSemantics(
    viewModel: AcNavigationBarViewModel,
    menuExpanded: MutableState<Boolean>
) {
    // Assigning replaces any earlier custom actions with this single close action, labelled by the
    // view model's text.
    customActions = listOf(
        CustomAccessibilityAction(viewModel.closeFontSizeAccessibilityText) {
            menuExpanded.onCloseActionToggle()
        }
    )
}

/**
 * Returning true reports the action as handled. Because the flag is flipped, invoking the action
 * while the menu is open closes it.
 */
private fun MutableState<Boolean>.onCloseActionToggle(): Boolean {
    setMenuExpanded(!isMenuExpanded())
    return true
}

private fun MutableState<Boolean>.onFontSizePickerToggle() {
    setMenuExpanded(expanded = !isMenuExpanded())
}

@Composable
private fun composeFontSizeMenuItem(
    viewModel: AcNavigationBarViewModel,
    density: Density,
    rowScope: ColumnScope,
    fontItem: VMDContentPickerItemViewModelImpl<VMDTextContent>,
    i: Int
) {
    // The parameter named rowScope holds the menu's ColumnScope, and run makes it the receiver
    // that VMDDropDownMenuItem is called in.
    rowScope.run {
        // Intrinsic minimum height gives the entry a definite height from its content. The check
        // slot's fillMaxHeight and 1:1 aspect ratio need that height to size a square.
        VMDDropDownMenuItem(
            viewModel = viewModel.fontSizePicker,
            item = fontItem,
            index = i,
            modifier = Modifier.height(IntrinsicSize.Min)
        ) {
            // The menu item's text slot is not a row, so the label and check are laid out in one.
            Row(verticalAlignment = Alignment.CenterVertically) {
                composeFontSizeMenuItemContent(
                    density,
                    viewModel,
                    this,
                    fontItem,
                    i
                )
            }
        }
    }
}

@Composable
private fun composeFontSizeMenuItemContent(
    density: Density,
    viewModel: AcNavigationBarViewModel,
    chromecastItemRowScope: RowScope,
    chromecastItemViewModel: VMDContentPickerItemViewModelImpl<VMDTextContent>,
    chromecastItemIndex: Int
) {
    CompositionLocalProvider(
        LocalDensity provides density
    ) {
        composeFontSizeItemRow(
            chromecastItemRowScope,
            chromecastItemViewModel,
            chromecastItemIndex,
            viewModel
        )
    }
}

@Composable
private fun composeFontSizeItemRow(
    chromecastItemRowScope: RowScope,
    chromecastItemViewModel: VMDContentPickerItemViewModelImpl<VMDTextContent>,
    chromecastItemIndex: Int,
    viewModel: AcNavigationBarViewModel
) {
    chromecastItemRowScope.run {
        // Weight 1f lets the label take all the width the check slot leaves, so the checks line up
        // at the end of each row.
        Text(
            text = (chromecastItemViewModel.content as VMDTextContent).text,
            modifier = Modifier.weight(1f),
            color = LocalContentColor.current,
            fontSize = 14.sp,
            style = ArticleTheme.typography.primary
        )
        // Padding comes before fillMaxHeight, so the square fills the height left after 24dp of
        // vertical padding. For a 44dp-tall entry the check is 20dp by 20dp.
        Box(
            modifier = Modifier
                .padding(start = 12.dp, top = 12.dp, bottom = 12.dp)
                .fillMaxHeight()
                .aspectRatio(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Every entry keeps the slot and only the selected one draws the check, so labels have
            // the same width across rows.
            if (chromecastItemIndex == viewModel.fontSizePicker.selectedIndex) {
                Image(
                    painter = painterResource(R.drawable.ac_ic_check),
                    contentDescription = viewModel.selectedFontSizeItemAccessibilityText,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(LocalContentColor.current)
                )
            }
        }
    }
}
