package com.zenvazo.grandpool.usecase.viewdata

/**
 * A notification preference: the pooler's email newsletter, or a push topic.
 */
sealed class GPNotificationItemViewData {
    abstract val title: String
    abstract val description: String

    data class Email(
        override val title: String,
        override val description: String,
        val emailNewsletter: Boolean,
        val id: Int,
    ) : GPNotificationItemViewData()

    data class Push(
        override val title: String,
        override val description: String,
        val pushTopicSubscribed: Boolean,
        val alertTopic: String,
    ) : GPNotificationItemViewData()
}
