package com.welredor.android.engine;

import io.reactivex.Observable;

/**
 * The query script of the workspace; each new version is emitted as it is fetched.
 */
public interface ScriptProvider {
    Observable<String> getScript();
}
