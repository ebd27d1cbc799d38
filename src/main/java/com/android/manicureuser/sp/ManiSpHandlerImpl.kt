/*
 * Backs the abstract storage with an SPHandle named by SP_EXPRESS_NAME, created lazily. Only
 * putObject, getObject and removeObject call checkInit, so a typed method called before any of
 * them finds no handle. In that case it drops the write or returns the default. While no context
 * exists the handle stays null, and each later generic call tries to create it again.
 */
package com.android.manicureuser.sp

import android.content.Context

import java.io.Serializable

/**
 * <pre>
 * desc   : Mani Android 提供的默认SP存储器
 *          <p>
 */
internal class ManiSpHandlerImpl : BaseSPStorage() {

    private var spHandler: SPHandle? = null

    private fun checkInit(context: Context? = null) {
        // The handle is checked before locking, so once it exists calls skip the lock.
        if (spHandler == null) {
            synchronized(this) {
                // An explicit context takes precedence, but every call shown passes none, so
                // ManiAppContext.context is the one used.
                if (null != (context ?: ManiAppContext.context)) {
                    spHandler = SPHandle.newInstance(context ?: ManiAppContext.context!!,
                        SP_EXPRESS_NAME
                    )
                }
            }
        }
    }

    override fun putObject(key: String, obj: Any?, valueType: Class<*>) {
        checkInit()
        super.putObject(key, obj, valueType)
    }

    override fun getObject(key: String, defaultValue: Any?, type: Class<*>): Any? {
        checkInit()
        return super.getObject(key, defaultValue, type)
    }

    override fun removeObject(key: String) {
        checkInit()
        spHandler?.remove(key)
    }

    override fun putBoolean(key: String, value: Boolean) {
        spHandler?.putBoolean(key, value)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return spHandler?.getBoolean(key, defaultValue) ?: defaultValue
    }

    override fun putInt(key: String, value: Int) {
        spHandler?.putInt(key, value)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return spHandler?.getInt(key, defaultValue) ?: defaultValue
    }

    override fun putFloat(key: String, value: Float) {
        spHandler?.putFloat(key, value)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return spHandler?.getFloat(key, defaultValue) ?: defaultValue
    }

    override fun putLong(key: String, value: Long) {
        spHandler?.putLong(key, value)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return spHandler?.getLong(key, defaultValue) ?: defaultValue
    }

    override fun putString(key: String, value: String) {
        spHandler?.putString(key, value)
    }

    override fun getString(key: String, defaultValue: String): String {
        return spHandler?.getString(key, defaultValue) ?: defaultValue
    }

    /**
     * A null value removes the key; a non-Serializable value is ignored and any old value remains.
     */
    override fun putOther(key: String, obj: Any?, valueType: Class<*>) {
        if (obj != null && obj is Serializable) {
            spHandler?.putSerializable(key, obj)
        } else if (obj == null) {
            spHandler?.remove(key)
        }
    }

    /**
     * Reads back only when the requested type is Serializable or a Serializable class. Any other
     * class returns null.
     */
    override fun getOther(key: String, defaultValue: Any?, type: Class<*>): Any? {
        // isAssignableFrom accepts Serializable itself or any implementing class. defaultValue is
        // never consulted, so a missing key returns whatever getSerializable gives.
        if (Serializable::class.java.isAssignableFrom(type)) return spHandler?.getSerializable(key)
        return null
    }

    companion object {

        /**
         * Storage name handed to SPHandle; values written under another name are not read here.
         */
        internal const val SP_EXPRESS_NAME = "Mani_Android"

    }

}
