package com.evtara.media.articles.factories

/**
 * Interface that all Article Body widget should implement.
 */
interface AcBodyWidgetViewModel
