// The host's media session service, for the start command and the tests: on a device the system's session record stands
// behind each media session, and hands every transport control a controller sends (play, play from a media id, pause,
// stop ...) on to the session's callback, with the caller's package, pid and uid. Robolectric's session binder is a stub
// that records nothing, so no play reached a session (the radio's AudioService).
package ca.talveno.mobile.android.launch

import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Binder
import android.os.Bundle
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaSessionManager
import org.robolectric.util.ReflectionHelpers

@Implements(MediaSessionManager::class)
class MediaSessionService : ShadowMediaSessionManager() {
    /** The session's record: its controller's transport controls reach [callback]; what else it is asked does nothing. */
    @Implementation
    fun createSession(callback: MediaSession.CallbackStub, tag: String, sessionInfo: Bundle?): ISession {
        val controller = proxy(ISessionController::class.java) { method, args ->
            // A control X(package, ...) is the callback's onX(package, pid, uid, ...), as the session record calls it.
            ISessionCallback::class.java.methods
                .find { it.name == "on" + method.name.replaceFirstChar(Char::uppercase) && it.parameterCount == args.size + 2 }
                ?.invoke(callback, args[0], Binder.getCallingPid(), Binder.getCallingUid(), *args.drop(1).toTypedArray())
        }
        return proxy(ISession::class.java) { method, _ -> if (method.name == "getController") controller else null }
    }

    private fun <T> proxy(type: Class<T>, answer: (java.lang.reflect.Method, Array<Any?>) -> Any?): T {
        val stub = ReflectionHelpers.createDeepProxy(type)
        return type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method, args ?: emptyArray()) ?: method.invoke(stub, *(args ?: emptyArray()))
        })
    }
}
