package com.welredor.android.common

import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The keys under which the SDK keeps its state. A key with a fixed type names it here; the others
 * take the type their provider declares.
 */
sealed class RepositoryKey(val key: String) {

    sealed class Typed<T>(key: String, private val type: Type) : RepositoryKey(key) {
        fun repository(factory: RepositoryAdapterFactory): NamedRepositoryAdapter<T> = factory.named(key, type)
    }

    sealed class Declared(key: String) : RepositoryKey(key) {
        @OptIn(ExperimentalStdlibApi::class)
        inline fun <reified T> repository(factory: RepositoryAdapterFactory): NamedRepositoryAdapter<T> =
            factory.named(key, typeOf<T>().javaType)
    }

    object UserId : Typed<String>("userId", String::class.java)
    object DeviceId : Typed<String>("deviceId", String::class.java)
    object SessionId : Typed<String>("sessionId", String::class.java)
    object LastActivityTimestamp : Typed<String>("lastActivityTimestamp", String::class.java)
    object ExternalQueryStates : Typed<Pair<String, String>>(
        "externalQueryStates",
        com.squareup.moshi.Types.newParameterizedType(Pair::class.java, String::class.java, String::class.java)
    )

    object StateSyncScript : Declared("stateSyncScript")
    object InternalQueryStates : Declared("internalQueryStates")
    object LookalikeData : Declared("lookalikeData")
    object LastSentState : Declared("lastSentState")
    object MigratedLegacyQueryStates : Declared("migratedLegacyQueryStates")
    object ThirdPartyData : Declared("thirdPartyData")
    object UserIdToMetricChance : Declared("userIdToMetricChance")
}
