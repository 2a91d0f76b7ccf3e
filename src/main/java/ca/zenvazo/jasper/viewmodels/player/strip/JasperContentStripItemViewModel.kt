/*
 * Defines the read-only contract for one entry in a content strip: a thumbnail image plus title
 * and duration labels, on top of list-item behaviour.
 */
package ca.zenvazo.jasper.viewmodels.player.strip

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

@JasperInternalAPI
interface JasperContentStripItemViewModel : ListItemViewModel {

    val thumbnailImage: ImageViewModel

    val title: LabelViewModel

    val duration: LabelViewModel
}
