package ca.zenvazo.jasper.api.adapter

/**
 * Implement this to supply the DataAdapterProvider from which every adapter is obtained.
 */
interface DataAdapterProviderFactory {
    /**
     * Creates a data adapter provider that will provide the different adapters.
     */
    fun create(): DataAdapterProvider
}
