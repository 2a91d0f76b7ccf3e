package com.newrelic.agent.android.sessionReplay.internal

import android.util.Log

import java.lang.reflect.Field

/**
 * Base class for reflection-based property getters with error handling.
 *
 * Features:
 * - Safe class loading with error handling
 * - Consistent error handling and logging
 * - Null safety throughout
 */
internal open class ReflectionBaseGetter(private val targetClassName: String) {

    /**
     * Resolved once at construction. A null here makes every field lookup return null and
     * isAvailable false, so callers deal with absent classes through nulls rather than exceptions.
     */
    private val targetClass: Class<*>? = loadClass(targetClassName)

    /**
     * Safely loads a class by name.
     */
    private fun loadClass(className: String): Class<*>? {
        // A missing class is expected and logged only at debug level. Any other Exception is
        // logged as a warning. Both paths return null.
        return try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            Log.d(LOG_TAG, "Class not found: $className (may not be available in this Compose version)")
            null
        } catch (e: Exception) {
            Log.w(LOG_TAG, "Error loading class: $className", e)
            null
        }
    }

    /**
     * Gets a Field lookup with field name.
     */
    protected fun getField(fieldName: String): Field? {
        val clazz = targetClass ?: return null

        return try {
            // getDeclaredField finds only fields declared on this exact class, not inherited ones.
            // Making the field accessible lets getFieldValue read private fields.
            clazz.getDeclaredField(fieldName).apply {
                isAccessible = true
            }
        } catch (e: NoSuchFieldException) {
            Log.d(LOG_TAG, "Field '$fieldName' not found in ${clazz.simpleName} (may have been renamed/removed)")
            null
        } catch (e: SecurityException) {
            Log.w(LOG_TAG, "Security exception accessing field '$fieldName' in ${clazz.simpleName}", e)
            null
        } catch (e: Exception) {
            Log.w(LOG_TAG, "Error getting field '$fieldName' from ${clazz.simpleName}", e)
            null
        }
    }

    /**
     * Safely gets field value from an object instance.
     */
    protected fun Field.getFieldValue(instance: Any?): Any? {
        // A null instance gives null without touching the field. Callers therefore cannot tell a
        // null field value from a failed read.
        if (instance == null) return null

        return try {
            get(instance)
        } catch (e: IllegalAccessException) {
            Log.w(LOG_TAG, "Cannot access field '$name'", e)
            null
        } catch (e: IllegalArgumentException) {
            Log.w(LOG_TAG, "Invalid argument for field '$name'", e)
            null
        } catch (e: Exception) {
            Log.w(LOG_TAG, "Error getting field value '$name'", e)
            null
        }
    }

    /**
     * Gets the target class for this object.
     */
    protected fun getTargetClass(): Class<*>? = targetClass

    companion object {
        private const val LOG_TAG = "ReflectionBaseGetter"
    }

    /**
     * Gets the simple name of the target class, or "Unknown" if it is not loaded.
     */
    fun getTargetClassName(): String = targetClass?.simpleName ?: "Unknown"

    /**
     * Checks if the target class is available and loaded.
     */
    val isAvailable: Boolean
        get() = targetClass != null

    /**
     * Checks if an object is an instance of the target class.
     * This is safe because it handles null objects and missing classes.
     */
    fun isInstance(obj: Any?): Boolean {
        // targetClass is a val, so the smart cast after the null check holds.
        return obj != null && targetClass != null && targetClass.isInstance(obj)
    }
}
