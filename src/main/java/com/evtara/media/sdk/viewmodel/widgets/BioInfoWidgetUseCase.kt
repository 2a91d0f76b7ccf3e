/*
 * Binds ListWidgetUseCase to a string-to-string map as its data type.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.usecase.widgets.ListWidgetUseCase

abstract class BioInfoWidgetUseCase : ListWidgetUseCase<Map<String, String>>()
