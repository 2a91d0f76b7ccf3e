/*
 * URL provider without a URL: url is null.
 */
package ca.zenvazo.jasper.url

internal class NoJasperUrlProvider : JasperUrlProvider {
    override val url: String? = null
}
