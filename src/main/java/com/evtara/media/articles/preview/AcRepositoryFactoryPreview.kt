/*
 * Holds one shared preview configuration repository for preview code in this module.
 */
package com.evtara.media.articles.preview

object AcRepositoryFactoryPreview {
    internal val configurationRepositoryPreview = AcConfigurationRepositoryPreview()
}
