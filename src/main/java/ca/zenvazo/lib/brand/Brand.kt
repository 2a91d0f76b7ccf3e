/*
 * Lists the supported brands; each carries a display name, a key used for remote configuration,
 * and a separate channel key from getChannel.
 */
package ca.zenvazo.lib.brand

@Suppress("SpellCheckingInspection")
enum class Brand(val brandName: String, val remoteConfigName: String = brandName.lowercase()) {
    BNN("BNN"),
    DISCOVERY_GO("Discovery", "dgo"),
    CP24("CP24"),
    CTV_HUB("CTV Hub", "ctvhub"),
    CTV_NEWS("CTVNews", "ctv_news"),
    CRAVE("Crave"),
    CRAVE_TV("CraveTV", "crave"),
    E_BRAND("ETVE", "e_brand"),
    NOOVO("Noovo", "noovo"),
    TSN("TSN"),
    RDS("RDS"),
    VIDI_QA("VidiQA");

    /**
     * The when has no else branch, so adding a brand fails to compile until it gets a channel;
     * CRAVE and CRAVE_TV share one channel.
     */
    fun getChannel(): String {
        return when (this) {
            BNN -> "bnn"
            DISCOVERY_GO -> "dgo"
            CP24 -> "cp24"
            CTV_HUB -> "ctv"
            CTV_NEWS -> "ctv_news"
            CRAVE, CRAVE_TV -> "crave_plus"
            NOOVO -> "noovo"
            E_BRAND -> "enetwork"
            TSN -> "tsn"
            RDS -> "rds"
            VIDI_QA -> ""
        }
    }

}
