package com.evtara.media.sdk.viewmodel.widgets

/**
 * A widget row whose content is a declarative view model (player props, previous matchups,
 * advanced betting, betting record, most profitable teams, tournament odds, field performance):
 * the row's layout hands [content] to the Compose view that draws it by its type.
 */
interface VMDWidgetViewModel : IWidgetViewModel {
    val content: VMDWidgetContentViewModel
}
