/*
 * Declares an empty view model with no members of its own, used as the placeholder season label
 * container.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

internal class NoopCurrentSeasonLabelContainerViewModel : MutableViewModel(), ViewModel
