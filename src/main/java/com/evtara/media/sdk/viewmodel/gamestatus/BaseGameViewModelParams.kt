/*
 * Construction parameters shared by every game view model. BaseGameViewModelImpl copies them into
 * its own fields and reads leagueDatacrunchId and titlePrefix directly. The highlight list
 * defaults to a hidden list. With no titlePrefix, event titles have no prefix and comparableId has
 * no suffix.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.viewmodel.highlights.list.HiddenHorizontalHighlightListViewModel
import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightListViewModel
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class BaseGameViewModelParams(
    val eventId: String,
    val leagueDatacrunchId: String,
    val brand: Brand,
    val supportLightContrast: Boolean,
    val userPreferencesUseCase: UserPreferencesUseCase,
    val timezoneOffsetProvider: TimezoneOffsetProvider,
    val i18N: I18N,
    val horizontalHighlightList: HorizontalHighlightListViewModel = HiddenHorizontalHighlightListViewModel(),
    val titlePrefix: String? = null,
    val notablePlayerIds: List<String> = emptyList(),
)
