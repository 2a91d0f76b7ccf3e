/*
 * Loads an asset file by its path as a reactive Publisher of strings.
 */
package com.zenvazo.grandpool.datasource

import org.reactivestreams.Publisher

interface GPAssetDataSource {

    fun loadAssetFile(path: String): Publisher<String>

}
