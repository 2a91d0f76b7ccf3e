/*
 * Marker list item type adding no members beyond ListItemViewModel.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.dralanor.trikot.viewmodels.ListItemViewModel

public interface ScoreboardBlankGameViewModel : ListItemViewModel
