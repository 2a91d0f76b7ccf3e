/*
 * Builds one favourite row from a team or league entity, deriving most text from a shared
 * expanded-state stream. When expanded, the title shows the long name and the move actions use
 * up/down wording. When collapsed, it shows the abbreviation and left/right wording. The two index
 * flags, fixed at construction, decide whether the move labels and the "draggable" hint appear at
 * all, while the delete label appears only while expanded. haveTheSameContent compares rows by
 * entity, league and those flags.
 */
package com.evtara.media.sdk.viewmodel.favourites.components

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.labelHiddenWhenEmpty
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class DraggableFavouriteItemViewModelImpl(
    private val teamOrLeague: TeamEntity,
    teamEntityLogoUrl: String,
    private val league: TeamEntity.League?,
    isExpanded: Publisher<Boolean>,
    i18N: I18N,
    private val canIncreaseIndex: Boolean,
    private val canDecreaseIndex: Boolean,
) : MutableListItemViewModel(), DraggableFavouriteItemViewModel {

    /**
     * The logo comes straight from the URL passed in and does not follow the expanded state.
     */
    override val icon: ImageViewModel = MutableRawValueImageViewModel(teamEntityLogoUrl)

    /**
     * Inside the label builder `this` is the label, so the outer instance is passed explicitly to
     * bindTitle.
     */
    override val title = label {
        bindTitle(isExpanded, this@DraggableFavouriteItemViewModelImpl, this)
    }

    /**
     * Falls back to an empty string when league or its abbreviation is null; the value never
     * changes for this row.
     */
    override val extraInfo = labelHiddenWhenEmpty(just(league?.abbreviation.orEmpty()))

    /**
     * Row identity is taken from the entity id alone.
     */
    override var comparableId: String = teamOrLeague.id

    override val dragIcon = MutableImageViewModel(simpleImageFlowProvider(imageResource = ZenvaZoImageResources.SCOREBOARD_REORDER_DRAG_ICON))

    /**
     * Null parts are dropped before joining, e.g. a team "A" in league "L" that can move yields
     * "A, L, <draggable text>". A NoTeamEntity with no league and neither flag set yields an empty
     * string. Unlike the title, this label ignores the expanded state.
     */
    override var accessibilityLabel: Publisher<String> = run {
        val fullName = when (val team = teamOrLeague) {
            is TeamEntity.NoTeamEntity -> null
            is TeamEntity.League -> team.shortName
            is TeamEntity.Team -> team.fullName
        }

        just(
            listOf(
                fullName,
                league?.abbreviation,
                i18N.get(KWordTranslation.ACCESSIBILITY_DRAGGABLE).takeIf { canIncreaseIndex || canDecreaseIndex },
            ).filterNotNull().joinToString(separator = ", "),
        )
    }

    /**
     * Re-emits on each expanded-state change; `this` here is the view model, since the lambda
     * takes the value as `it`.
     */
    override val increaseIndexAccessibilityAction = isExpanded.map {
        createIncreaseIndexAccessibility(i18N, this, it)
    }

    override val decreaseIndexAccessibilityAction = isExpanded.map {
        createDecreaseIndexAccessibility(i18N, this, it)
    }

    override val deleteAccessibilityAction = isExpanded.map {
        createDeleteAccessibility(i18N, it)
    }

    /**
     * The label is null whenever canDecreaseIndex is false, whatever the expanded state, so a row
     * already first offers no move text.
     */
    private fun createDecreaseIndexAccessibility(
        n: I18N,
        impl: DraggableFavouriteItemViewModelImpl,
        z: Boolean,
    ): AccessibilityViewData {
        // Expanded: vertical wording, collapsed: horizontal wording
        val text = n.get(
            if (z) {
                KWordTranslation.ACCESSIBILITY_REORDER_MOVE_UP
            } else {
                KWordTranslation.ACCESSIBILITY_REORDER_MOVE_LEFT
            },

        ).takeIf { impl.canDecreaseIndex }

        return AccessibilityViewData(label = text)
    }

    /**
     * Removal is only announced while expanded (z true); when collapsed the label is null.
     */
    private fun createDeleteAccessibility(n: I18N, z: Boolean): AccessibilityViewData {
        val text = n.get(KWordTranslation.ACCESSIBILITY_REMOVE).takeIf { z }
        return AccessibilityViewData(label = text)
    }

    /**
     * Mirrors createDecreaseIndexAccessibility: down or right wording, and a null label when
     * canIncreaseIndex is false.
     */
    private fun createIncreaseIndexAccessibility(
        n: I18N,
        impl: DraggableFavouriteItemViewModelImpl,
        z: Boolean,
    ): AccessibilityViewData {
        // Expanded: vertical wording, collapsed: horizontal wording
        val text = n.get(
            if (z) {
                KWordTranslation.ACCESSIBILITY_REORDER_MOVE_DOWN
            } else {
                KWordTranslation.ACCESSIBILITY_REORDER_MOVE_RIGHT
            }

        ).takeIf { impl.canIncreaseIndex }

        return AccessibilityViewData(label = text)
    }

    /**
     * Replaces the label's text with a stream mapped from the expanded state, so the title is
     * recomputed on each toggle.
     */
    private fun bindTitle(
        publisher: Publisher<Boolean>,
        impl: DraggableFavouriteItemViewModelImpl,
        titleLabel: MutableLabelViewModel,
    ) {
        titleLabel.text = publisher.map {
            resolveTitleText(impl, it)
        }
    }

    /**
     * Example: a Team gives fullName when z is true and abbreviation when false. A League gives
     * shortName or abbreviation the same way. NoTeamEntity gives "" in both states.
     */
    private fun resolveTitleText(
        impl: DraggableFavouriteItemViewModelImpl,
        z: Boolean,
    ) = when (val currentTeam = impl.teamOrLeague) {
        is TeamEntity.League -> {
            if (z) {
                currentTeam.shortName
            } else {
                currentTeam.abbreviation
            }
        }

        is TeamEntity.NoTeamEntity -> ""
        is TeamEntity.Team -> {
            if (z) {
                currentTeam.fullName
            } else {
                currentTeam.abbreviation
            }
        }
    }

    /**
     * The entity, its league and the index flags are compared; the logo URL and expanded state
     * are not part of this check.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        // Rows of any other ListItemViewModel type never match, even for the same entity.
        if (other !is DraggableFavouriteItemViewModelImpl) return false

        // Relies on equality of TeamEntity and League. Logo URL and expanded state are left out,
        // so changing only those is not treated as a content change.
        return teamOrLeague == other.teamOrLeague && league == other.league &&
            canIncreaseIndex == other.canIncreaseIndex && canDecreaseIndex == other.canDecreaseIndex
    }
}
