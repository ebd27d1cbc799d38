package com.android.manicureuser.sp

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * SharedPreferences 的薄封装；对象以 Base64 的序列化字节存为字符串。
 */
internal class SPHandle private constructor(private val sp: SharedPreferences) {

    private fun edit(block: SharedPreferences.Editor.() -> Unit) = sp.edit().apply(block).apply()

    fun remove(key: String) = edit { remove(key) }
    fun putBoolean(key: String, v: Boolean) = edit { putBoolean(key, v) }
    fun getBoolean(key: String, def: Boolean) = sp.getBoolean(key, def)
    fun putInt(key: String, v: Int) = edit { putInt(key, v) }
    fun getInt(key: String, def: Int) = sp.getInt(key, def)
    fun putFloat(key: String, v: Float) = edit { putFloat(key, v) }
    fun getFloat(key: String, def: Float) = sp.getFloat(key, def)
    fun putLong(key: String, v: Long) = edit { putLong(key, v) }
    fun getLong(key: String, def: Long) = sp.getLong(key, def)
    fun putString(key: String, v: String) = edit { putString(key, v) }
    fun getString(key: String, def: String): String = sp.getString(key, def) ?: def

    fun putSerializable(key: String, obj: Serializable) {
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { o -> o.writeObject(obj) } }.toByteArray()
        putString(key, Base64.encodeToString(bytes, Base64.DEFAULT))
    }

    fun getSerializable(key: String): Any? = try {
        sp.getString(key, null)?.let { ObjectInputStream(ByteArrayInputStream(Base64.decode(it, Base64.DEFAULT))).use { o -> o.readObject() } }
    } catch (e: Exception) {
        null
    }

    companion object {
        fun newInstance(context: Context, name: String) = SPHandle(context.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
