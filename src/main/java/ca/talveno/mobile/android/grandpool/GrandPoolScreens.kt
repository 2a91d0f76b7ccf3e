package ca.talveno.mobile.android.grandpool

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDBasicTextField
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDCircularProgressIndicator
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextPairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.zenvazo.grandpool.VMDViewModelWrapper
import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModel
import com.zenvazo.grandpool.viewmodel.common.GPPoolerItemViewModel
import com.zenvazo.grandpool.viewmodel.common.GPSectionViewModel
import com.zenvazo.grandpool.viewmodel.common.GPTabBarButton
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModel
import com.zenvazo.grandpool.viewmodel.createpooler.GPCreatePoolerViewModel
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogButtonContent
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogViewModel
import com.zenvazo.grandpool.viewmodel.draft.GPDraftPerformerItemViewModel
import com.zenvazo.grandpool.viewmodel.draft.GPDraftSelectedPerformerItemViewModel
import com.zenvazo.grandpool.viewmodel.draft.GPDraftSummaryViewModel
import com.zenvazo.grandpool.viewmodel.draft.GPDraftViewModel
import com.zenvazo.grandpool.viewmodel.draftmethod.GPDraftMethodViewModel
import com.zenvazo.grandpool.viewmodel.empty.GPEmptyViewModel
import com.zenvazo.grandpool.viewmodel.group.GPGroupViewModel
import com.zenvazo.grandpool.viewmodel.group.participants.GPGroupPoolerItemViewModel
import com.zenvazo.grandpool.viewmodel.groups.GPCreateGroupViewModel
import com.zenvazo.grandpool.viewmodel.home.GPHomeNavBarContent
import com.zenvazo.grandpool.viewmodel.home.GPHomePoolerViewModel
import com.zenvazo.grandpool.viewmodel.home.GPHomeTabViewModel
import com.zenvazo.grandpool.viewmodel.home.GPPoolerPointsViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListGroupViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListInvitationViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListSearchViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPNoGroupsViewModel
import com.zenvazo.grandpool.viewmodel.injuredplayers.GPInjuredPlayerItemViewModel
import com.zenvazo.grandpool.viewmodel.injuries.GPInjuriesTabViewModel
import com.zenvazo.grandpool.viewmodel.moresection.GPActionableTextItemViewModel
import com.zenvazo.grandpool.viewmodel.moresection.GPMoreSectionViewModel
import com.zenvazo.grandpool.viewmodel.moresection.notifications.GPManageNotificationPreferencesViewModel
import com.zenvazo.grandpool.viewmodel.moresection.notifications.GPNotificationToggleContent
import com.zenvazo.grandpool.viewmodel.moresection.notifications.GPNotificationToggleViewModel
import com.zenvazo.grandpool.viewmodel.moresection.rewards.GPRewardItemViewModel
import com.zenvazo.grandpool.viewmodel.moresection.rewards.GPRewardsViewModel
import com.zenvazo.grandpool.viewmodel.moresection.rulesInfo.GPRulesInfoViewModel
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.zenvazo.grandpool.viewmodel.performers.GPCategoryPerformerItemViewModel
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerItemViewModel
import com.zenvazo.grandpool.viewmodel.poolerprofile.GPPoolerProfileViewModel
import com.zenvazo.grandpool.viewmodel.rostertrade.GPRosterTradeCardViewModel
import com.zenvazo.grandpool.viewmodel.rostertrade.GPRosterTradePerformerItemViewModel
import com.zenvazo.grandpool.viewmodel.rostertrade.GPRosterTradeViewModel
import com.zenvazo.grandpool.viewmodel.standings.GPStandingsTabViewModel
import com.zenvazo.grandpool.viewmodel.trade.GPTradeTabEmptyViewModel
import com.zenvazo.grandpool.viewmodel.trade.GPTradeTabRegularViewModel
import com.zenvazo.grandpool.viewmodel.trade.GPTradeTabViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/*
 * The game's screens, one for each route, in their plainest form: each draws its view model's
 * texts, images, buttons, fields and lists, in its order, and leaves out its ads.
 */

/**
 * A route's view model, as GrandPool's platform module gives it: the VMDViewModelWrapper registered
 * for its type, kept in the route's own store ([owner]) and built with the caller's [values] and the
 * wrapper's scope. A lifecycle view model appears while its screen shows.
 */
@Composable
internal inline fun <reified T : Any> routeViewModel(owner: ViewModelStoreOwner, vararg values: Any?): T {
    val viewModel = koinViewModel<VMDViewModelWrapper<T>>(qualifier = named<T>(), viewModelStoreOwner = owner) {
        parametersOf(*values)
    }.wrapped
    if (viewModel is VMDLifecycleViewModel) {
        DisposableEffect(viewModel) {
            viewModel.onAppear()
            onDispose { viewModel.onDisappear() }
        }
    }
    return viewModel
}

/** Draws [content] while [viewModel] is not hidden. */
@Composable
private fun Shown(viewModel: VMDViewModel, content: @Composable () -> Unit) {
    val isHidden by viewModel.observeAsState(viewModel::isHidden)
    if (!isHidden) content()
}

/** A screen: its nav bar over its content, which scrolls. */
@Composable
private fun Screen(navBar: GPNavBarViewModel?, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        navBar?.let { NavBar(it) }
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(8.dp), content = content)
    }
}

@Composable
internal fun NavBar(viewModel: GPNavBarViewModel) {
    val navBar by viewModel.observeAsState()
    Row(verticalAlignment = Alignment.CenterVertically) {
        Button(navBar.backButton)
        VMDText(navBar.title, modifier = Modifier.weight(1f))
        (navBar.content as? GPHomeNavBarContent)?.let { pooler ->
            VMDText(pooler.thumbnail, modifier = Modifier.padding(4.dp))
            VMDText(pooler.currentRank, modifier = Modifier.padding(4.dp))
        }
        navBar.rightButtons.forEach { Button(it) }
    }
}

/** A button showing its content (an image with its name, as it has no word of its own). */
@Composable
internal fun <C : VMDContent> Button(viewModel: VMDButtonViewModel<C>) {
    VMDButton(viewModel = viewModel, modifier = Modifier.padding(4.dp)) { content ->
        when (content) {
            is VMDTextContent -> Text(content.text)
            is VMDTextPairContent -> Text(content.first)
            is VMDTextImagePairContent -> Text(content.text)
            is VMDImageContent -> ImageWithName(content.image)
            is GPDialogButtonContent -> Text(content.text)
            is GPTabBarButton -> Text(content.title)
        }
    }
}

@Composable
private fun ImageWithName(image: VMDImageResource) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        LocalImage(VMDImageDescriptor.Local(image))
        (image as? Enum<*>)?.let { Text(it.name.lowercase()) }
    }
}

@Composable
private fun Loading(viewModel: VMDLoadingViewModel) = VMDCircularProgressIndicator(viewModel = viewModel)

@Composable
private fun ErrorView(viewModel: GPErrorViewModel) = Shown(viewModel) {
    Column {
        VMDText(viewModel.title)
        VMDText(viewModel.description)
        Button(viewModel.retry)
    }
}

@Composable
private fun Empty(viewModel: GPEmptyViewModel) = Shown(viewModel) {
    Column {
        VMDText(viewModel.title)
        VMDText(viewModel.description)
        Button(viewModel.button)
    }
}

/** A section: its title and right button over its content. */
@Composable
private fun <T : VMDViewModel> Section(viewModel: GPSectionViewModel<T>, content: @Composable (T) -> Unit) = Shown(viewModel) {
    val section by viewModel.observeAsState()
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            VMDText(section.title, modifier = Modifier.weight(1f))
            @Suppress("UNCHECKED_CAST")
            section.rightButton?.let { Button(it as VMDButtonViewModel<VMDContent>) }
        }
        content(section.content)
    }
}

@Composable
private fun Table(viewModel: GPTableListViewModel<VMDListViewModel<*>>) = Shown(viewModel) {
    Row { viewModel.header.columnsLabel.forEach { VMDText(it.label, modifier = Modifier.padding(end = 8.dp)) } }
    Items(viewModel.content)
}

/** A list's rows, one [Item] each. */
@Composable
private fun Items(viewModel: VMDListViewModel<*>) = Shown(viewModel) {
    val elements by viewModel.observeAsState(viewModel::elements)
    Column { elements.forEach { key(it.identifier) { Item(it) } } }
}

/** One row of a list, as its view model's type draws it (an ad row draws nothing). */
@Composable
private fun Item(item: Any) {
    when (item) {
        is GPPoolerItemViewModel -> Row(modifier = Modifier.clickable(onClick = item.actionBlock)) {
            listOf(item.rank, item.thumbnail, item.name, item.pointsYesterday, item.pointsTotal).forEach {
                VMDText(it, modifier = Modifier.padding(end = 8.dp))
            }
            (item as? GPGroupPoolerItemViewModel)?.let { Button(it.removePooler) }
        }
        is GPPerformerItemViewModel -> Row(verticalAlignment = Alignment.CenterVertically) {
            VMDImage(item.performerHeadshot.mainImage)
            Column(modifier = Modifier.weight(1f)) {
                VMDText(item.topLabel)
                VMDText(item.mainLabel)
                VMDText(item.bottomLabel)
            }
            VMDText(item.totalStats)
            Button(item.tradeButton)
        }
        is GPCategoryPerformerItemViewModel -> Column {
            Shown(item.header) { Row { VMDText(item.header.categoryNumber); VMDText(item.header.categoryName) } }
            Item(item.performer)
        }
        is GPDraftPerformerItemViewModel -> SelectablePerformer(item.radioButton, item.topLabel, item.mainLabel, item.bottomLabel, item.statsLabel)
        is GPRosterTradePerformerItemViewModel -> SelectablePerformer(item.radioButton, item.topLabel, item.mainLabel, item.bottomLabel, item.statsLabel)
        is GPDraftSelectedPerformerItemViewModel -> Column {
            Row { VMDText(item.categoryNumber); VMDText(item.categoryName) }
            Item(item.performer)
        }
        is GPInjuredPlayerItemViewModel -> Column {
            VMDText(item.name)
            VMDText(item.status)
            VMDText(item.description)
            VMDText(item.date)
        }
        is GPGroupListInvitationViewModel -> Shown(item) {
            Column {
                VMDText(item.groupName)
                VMDText(item.requestType)
                VMDText(item.poolerFullName)
                Row { Button(item.acceptButton); Button(item.rejectButton) }
            }
        }
        is GPGroupListGroupViewModel -> Row(modifier = Modifier.clickable(onClick = item.actionBlock)) {
            VMDText(item.groupName, modifier = Modifier.weight(1f))
            VMDText(item.adminText)
            VMDText(item.rank)
            VMDText(item.rankTotal)
        }
        is GPGroupListSearchViewModel -> Row(modifier = Modifier.clickable(onClick = item.actionBlock)) { Image(item.searchIcon) }
        is GPActionableTextItemViewModel -> VMDButton(viewModel = item.button) { VMDText(item.title) }
        is GPNotificationToggleViewModel<*> -> Toggle(item)
        is GPRewardItemViewModel -> Column {
            VMDImage(item.image)
            VMDText(item.title)
            VMDText(item.description)
        }
        is GPPoolerPointsViewModel -> Column(modifier = Modifier.padding(end = 8.dp)) {
            Row { VMDText(item.value); VMDText(item.unit) }
            VMDText(item.title)
        }
    }
}

/** An image with its name, where it stands for a button's word. */
@Composable
private fun Image(viewModel: VMDImageViewModel) {
    val image = (viewModel.image as? VMDImageDescriptor.Local)?.imageResource
    if (image != null) ImageWithName(image) else VMDImage(viewModel)
}

@Composable
private fun Toggle(item: GPNotificationToggleViewModel<*>) {
    val toggle by item.observeAsState()
    Row(verticalAlignment = Alignment.CenterVertically) {
        (toggle.label as? GPNotificationToggleContent)?.let {
            Column(modifier = Modifier.weight(1f)) {
                Text(it.title)
                Text(it.description)
            }
        }
        Switch(checked = toggle.isOn, onCheckedChange = toggle::onValueChange, enabled = toggle.isEnabled)
    }
}

@Composable
private fun SelectablePerformer(
    radioButton: VMDButtonViewModel<VMDImageContent>,
    vararg labels: com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel,
) {
    val button by radioButton.observeAsState()
    Row(modifier = Modifier.clickable(enabled = button.isEnabled, onClick = button.actionBlock), verticalAlignment = Alignment.CenterVertically) {
        Button(radioButton)
        labels.forEach { VMDText(it, modifier = Modifier.padding(end = 8.dp)) }
    }
}

/** The signed-in pooler's card: name, rank and points. */
@Composable
private fun PoolerCard(viewModel: GPHomePoolerViewModel) = Shown(viewModel) {
    Column {
        VMDText(viewModel.personViewModel.name)
        Row {
            listOf(viewModel.ranking, viewModel.currentRank, viewModel.totalRank, viewModel.changingRank).forEach {
                VMDText(it, modifier = Modifier.padding(end = 4.dp))
            }
        }
        Row { Items(viewModel.points) }
    }
}

@Composable
internal fun HomeTab(viewModel: GPHomeTabViewModel) {
    Loading(viewModel.loading)
    ErrorView(viewModel.error)
    PoolerCard(viewModel.pooler)
    Shown(viewModel.tradeAvailableBanner) {
        Row {
            VMDText(viewModel.tradeAvailableBanner.message, modifier = Modifier.weight(1f))
            Button(viewModel.tradeAvailableBanner.closeButton)
        }
    }
    Section(viewModel.groupsSection) { Groups(it) }
    Section(viewModel.hotSection) { Table(it) }
    Section(viewModel.coldSection) { Table(it) }
    Section(viewModel.injuriesSection) { Table(it) }
}

@Composable
private fun Groups(viewModel: VMDViewModel) {
    when (viewModel) {
        is GPNoGroupsViewModel -> Row { Button(viewModel.createGroupButton); Button(viewModel.searchGroupButton) }
        is GPGroupListViewModel -> Items(viewModel)
    }
}

@Composable
internal fun StandingsTab(viewModel: GPStandingsTabViewModel) {
    Loading(viewModel.loading)
    ErrorView(viewModel.error)
    Section(viewModel.groupsSection) { Groups(it) }
    Section(viewModel.standingsSection) { Table(it) }
    Section(viewModel.expertsSection) { Table(it) }
}

@Composable
internal fun TradeTab(viewModel: GPTradeTabViewModel) {
    ErrorView(viewModel.error)
    val content by viewModel.observeAsState(viewModel::content)
    when (val tradeContent = content) {
        is GPTradeTabEmptyViewModel -> Column {
            VMDText(tradeContent.nextTradePeriod)
            VMDText(tradeContent.notificationMessage)
            Button(tradeContent.notificationButton)
        }
        is GPTradeTabRegularViewModel -> Column {
            Section(tradeContent.injuriesSection) { Table(it) }
            Section(tradeContent.coldSection) { Table(it) }
            Section(tradeContent.othersSection) { Table(it) }
        }
    }
}

@Composable
internal fun InjuriesTab(viewModel: GPInjuriesTabViewModel) {
    Loading(viewModel.loading)
    ErrorView(viewModel.error)
    Empty(viewModel.empty)
    Section(viewModel.injuredPlayersSection) { Table(it) }
}

/** A pooler's page (and the my team tab): his card and his roster's categories. */
@Composable
internal fun PoolerProfile(viewModel: GPPoolerProfileViewModel) {
    Loading(viewModel.loading)
    ErrorView(viewModel.error)
    PoolerCard(viewModel.pooler)
    Table(viewModel.categories)
}

@Composable
internal fun PoolerProfileScreen(viewModel: GPPoolerProfileViewModel) = Screen(viewModel.navBar) { PoolerProfile(viewModel) }

@Composable
internal fun GroupScreen(viewModel: GPGroupViewModel) = Screen(viewModel.navBar) {
    Loading(viewModel.loading)
    ErrorView(viewModel.error)
    val header = viewModel.header
    Shown(header) {
        Column {
            VMDText(header.name)
            VMDText(header.participants)
            Row { VMDText(header.ranking); VMDText(header.currentRank); VMDText(header.totalRank) }
            Row { Button(header.joinGroup); Button(header.leaveGroup); Button(header.deleteGroup) }
        }
    }
    Section(viewModel.adminInvitationsSection) { Items(it) }
    Section(viewModel.poolersSection) { Table(it) }
}

@Composable
internal fun CreateGroupScreen(viewModel: GPCreateGroupViewModel) = Screen(viewModel.navBar) {
    VMDText(viewModel.thumbnail)
    VMDBasicTextField(viewModel.nameField, modifier = Modifier.fillMaxWidth())
    val toggle by viewModel.publicToggle.observeAsState()
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(toggle.content.first, modifier = Modifier.weight(1f))
        Switch(checked = toggle.isOn, onCheckedChange = toggle::onValueChange, enabled = toggle.isEnabled)
    }
    Button(viewModel.createButton)
}

@Composable
internal fun MoreSectionScreen(viewModel: GPMoreSectionViewModel) = Screen(viewModel.navBar) {
    VMDText(viewModel.person.name)
    VMDText(viewModel.person.id)
    Items(viewModel.items)
}

@Composable
internal fun RewardsScreen(viewModel: GPRewardsViewModel) = Screen(viewModel.navBar) { Items(viewModel.rewards) }

@Composable
internal fun RulesInfoScreen(viewModel: GPRulesInfoViewModel) = Screen(viewModel.navBar) { Items(viewModel.items) }

@Composable
internal fun NotificationPreferencesScreen(viewModel: GPManageNotificationPreferencesViewModel) =
    Screen(viewModel.navBar) { Items(viewModel.toggles) }

@Composable
internal fun CreatePoolerScreen(viewModel: GPCreatePoolerViewModel) = Screen(viewModel.navBar) {
    VMDText(viewModel.titleLabel)
    VMDText(viewModel.emailLabel)
    VMDBasicTextField(viewModel.emailInput, modifier = Modifier.fillMaxWidth())
    VMDText(viewModel.ageGroupLabel)
    val picker by viewModel.ageGroupPicker.observeAsState()
    Row {
        picker.elements.forEachIndexed { index, element ->
            Text(element.content.text, modifier = Modifier.padding(end = 8.dp).clickable { picker.selectedIndex = index })
        }
    }
    VMDText(viewModel.ageGroupValue)
    VMDText(viewModel.firstNameLabel)
    VMDBasicTextField(viewModel.firstNameInput, modifier = Modifier.fillMaxWidth())
    VMDText(viewModel.lastNameLabel)
    VMDBasicTextField(viewModel.lastNameInput, modifier = Modifier.fillMaxWidth())
    VMDText(viewModel.phoneNumberLabel)
    VMDBasicTextField(viewModel.phoneNumberInput, modifier = Modifier.fillMaxWidth())
    val toggle by viewModel.notificationsToggle.observeAsState()
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(toggle.content.text, modifier = Modifier.weight(1f))
        Switch(checked = toggle.isOn, onCheckedChange = toggle::onValueChange, enabled = toggle.isEnabled)
    }
    VMDText(viewModel.rulesLabel1)
    Button(viewModel.rulesLabel2)
    Button(viewModel.submitButton)
}

@Composable
internal fun DraftMethodScreen(viewModel: GPDraftMethodViewModel) = Screen(null) {
    val options by viewModel.options.observeAsState(viewModel.options::elements)
    options.forEach { option ->
        Column(modifier = Modifier.padding(vertical = 8.dp)) {
            VMDText(option.title)
            VMDText(option.description)
            option.buttons.forEach { Button(it) }
        }
    }
}

/** The draft: the card shown (a category's performers to pick from), the moves between cards and the confirmation. */
@Composable
internal fun DraftScreen(viewModel: GPDraftViewModel) = Screen(viewModel.navBar) {
    Loading(viewModel)
    ErrorView(viewModel.error)
    Shown(viewModel.processing) {
        Column {
            VMDText(viewModel.processing.title)
            VMDText(viewModel.processing.subtitle)
        }
    }
    val draft by viewModel.observeAsState()
    val cards by viewModel.cards.observeAsState(viewModel.cards::elements)
    cards.getOrNull(draft.index)?.let { card ->
        key(card.identifier) {
            VMDText(card.title)
            Table(card.table)
        }
    }
    Row {
        Button(viewModel.previousButton)
        Button(viewModel.nextButton)
    }
    Button(viewModel.confirmButton)
}

@Composable
internal fun DraftSummaryScreen(viewModel: GPDraftSummaryViewModel) = Screen(viewModel.navBar) {
    VMDText(viewModel.title)
    Items(viewModel.table)
    Button(viewModel.submitButton)
}

@Composable
internal fun RosterTradeScreen(viewModel: GPRosterTradeViewModel) = Screen(viewModel.navBar) {
    val content by viewModel.observeAsState(viewModel::content)
    (content as? GPRosterTradeCardViewModel)?.let { card ->
        VMDText(card.title)
        Table(card.table)
    }
    (content as? GPErrorViewModel)?.let { ErrorView(it) }
    Button(viewModel.submitButton)
}

/** A dialog's title, subtitle and answers. */
@Composable
internal fun DialogContent(viewModel: GPDialogViewModel) {
    VMDText(viewModel.title)
    VMDText(viewModel.subtitle)
    viewModel.buttons.forEach { Button(it) }
}
