/*
 * Declares the performance overlay as a list view model whose rows are typed as generic list item
 * view models.
 */
package ca.zenvazo.jasper.viewmodels.player.performance

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

@JasperInternalAPI
public interface JasperPerformanceOverlayViewModel : ListViewModel<ListItemViewModel>
