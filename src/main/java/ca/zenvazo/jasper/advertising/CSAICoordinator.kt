/*
 * Starts CSAI ad handling for one piece of content metadata.
 */
package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.player.models.JasperContentMetadata

interface CSAICoordinator {
    fun start(contentMetadata: JasperContentMetadata)
}
