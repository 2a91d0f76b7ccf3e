/*
 * Fixes ListWidgetUseCase's data type to NextGenSubstitutionsResponse; concrete subclasses supply
 * the remaining behaviour.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.model.nextgensports.response.NextGenSubstitutionsResponse
import com.evtara.media.sdk.usecase.widgets.ListWidgetUseCase

abstract class SubstitutionsWidgetUseCase : ListWidgetUseCase<NextGenSubstitutionsResponse>()
