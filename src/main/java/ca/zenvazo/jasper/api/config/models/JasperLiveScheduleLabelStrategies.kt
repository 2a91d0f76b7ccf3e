/*
 * Turns config strings into the title and description label choices for a live schedule, both
 * offered as picker values. Matching ignores case, and null or unknown input gets a default.
 */
package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.api.config.JasperPickerValue

object JasperLiveScheduleLabelStrategies {

    enum class Title(
        val value: String
    ) : JasperPickerValue {
        NAME("name"),
        TITLE("title");

        override fun displayName(): String = value

        /**
         * Keys use the constant name, such as "NAME", while the display name is the lowercase
         * value "name".
         */
        override fun key(): String = name

        companion object {
            /**
             * "Title" gives TITLE; null or "foo" falls back to NAME.
             */
            fun fromConfigValue(configValue: String?): Title =
                configValue?.let { value ->
                    entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
                } ?: NAME
        }
    }

    enum class Description(
        val value: String
    ) : JasperPickerValue {
        LONG("long"),
        SHORT("short");

        override fun displayName(): String = value

        override fun key(): String = name

        companion object {
            /**
             * "LONG" gives LONG; null or "medium" falls back to SHORT.
             */
            fun fromConfigValue(configValue: String?): Description =
                configValue?.let { value ->
                    entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
                } ?: SHORT
        }
    }
}
