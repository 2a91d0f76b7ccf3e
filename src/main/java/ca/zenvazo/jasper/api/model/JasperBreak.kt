package ca.zenvazo.jasper.api.model

/**
 * A skippable break of a content, from [start] to [end] in seconds.
 */
data class JasperBreak(
    val type: Type,
    val start: Long,
    val end: Long,
) {
    enum class Type(val capiValue: String) {
        INTRO("intro"),
        RECAP("recap");

        companion object {
            /** Null for a null or unknown value; case is ignored. */
            fun fromCapiTypeValue(value: String?): Type? =
                entries.firstOrNull { it.capiValue.equals(value, ignoreCase = true) }
        }
    }

    companion object {
        /** No break: what a break with missing times maps to. */
        val inactive = JasperBreak(Type.INTRO, -1, -1)
    }
}
