package com.welredor.android.context

import com.welredor.android.common.UserAgentProvider
import com.welredor.android.event.api.model.ClientInfo
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ClientContextProviderImpl @Inject constructor(
    private val userAgentProvider: UserAgentProvider,
    private val platformProvider: PlatformProvider,
) : ClientContextProvider, ClientContextRecorder {
    @Volatile override var viewId: String? = null
    @Volatile override var title: String? = null
    @Volatile override var url: String? = null
    @Volatile override var referrer: String? = null

    override fun clientInfo(): ClientInfo = ClientInfo(
        userAgent = userAgentProvider.getUserAgent(),
        platform = platformProvider.getPlatform().nameString,
        url = url,
        title = title,
        referrer = referrer,
    )

    override fun viewId(): String? = viewId
}
