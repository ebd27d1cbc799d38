/*
 * Typed key-value contract that the proxied get and put calls read and write through.
 */
package com.android.manicureuser.sp

interface SPStorage {
    fun getObject(key: String, defaultValue: Any?, type: Class<*>): Any?

    fun putObject(key: String, obj: Any?, valueType: Class<*>)

    fun removeObject(key: String)
}
