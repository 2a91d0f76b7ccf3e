package com.evtara.media.sdk.datasource

import org.reactivestreams.Publisher

/**
 * This class handles loading an asset
 */
public interface AssetDataSource {
    /**
     * Publishes the text content of the asset found at the given path.
     */
    public fun loadAssetFile(path: String): Publisher<String>
}
