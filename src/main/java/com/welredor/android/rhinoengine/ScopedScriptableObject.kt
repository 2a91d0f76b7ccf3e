package com.welredor.android.rhinoengine

import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject

/**
 * Written from its callers (`OptimisedRhinoEngineImplementation.kt`'s conversions): a plain JavaScript
 * object of the given scope (its parent scope, and `Object.prototype` as its prototype), whose
 * properties the conversions define one by one.
 */
internal class ScopedScriptableObject(scope: Scriptable) :
    ScriptableObject(scope, getObjectPrototype(scope)) {
    override fun getClassName(): String = "Object"
}
