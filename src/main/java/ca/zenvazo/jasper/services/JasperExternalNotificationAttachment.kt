/*
 * Attachment family for notifications; the private constructor lets only the nested Text and File
 * subtypes extend it, each carrying string content.
 */
package ca.zenvazo.jasper.services

abstract class JasperExternalNotificationAttachment private constructor(open val content: String) {
    data class Text(val title: String, override val content: String) : JasperExternalNotificationAttachment(content)
    data class File(val filename: String, override val content: String) : JasperExternalNotificationAttachment(content)
}
