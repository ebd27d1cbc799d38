/*
 * Routes generic get and put requests by their declared class to typed accessors that subclasses
 * supply. Boolean, Float, Long, Int and String, in boxed or primitive form, go to the matching
 * typed method, and every other class falls through to getOther or putOther. Before a typed call,
 * a value or default whose runtime class does not match the declared type is replaced by false, 0,
 * 0L, 0f or an empty string. Subclasses therefore only see correctly typed values in the typed
 * methods.
 */
package com.android.manicureuser.sp

/**
 * <pre>
 * desc   : 抽象的SP存储器，对外接口统一为SPStorage，对内实现为具体的SP底层暂存器
 *          <p>
 */
internal abstract class BaseSPStorage : SPStorage {

    /**
     * The result starts as the caller's default, so if a typed read throws, that default is
     * returned unchanged. Example: for type Int with the default "5" (a String), tryCase yields 0,
     * so a missing key reads as 0, not "5".
     */
    override fun getObject(key: String, defaultValue: Any?, type: Class<*>): Any? {
        var obj = defaultValue
        try {
            when (type) {
                Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType -> obj = this.getBoolean(key, tryCase(obj, false))
                Float::class.javaObjectType, Float::class.javaPrimitiveType -> obj = this.getFloat(key, tryCase(obj, 0f))
                Long::class.javaObjectType, Long::class.javaPrimitiveType -> obj = this.getLong(key, tryCase(obj, 0L))
                Int::class.javaObjectType, Int::class.javaPrimitiveType -> obj = this.getInt(key, tryCase(obj, 0))
                String::class.java -> obj = this.getString(key, tryCase(obj, ""))
                else -> obj = this.getOther(key, obj, type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return obj
    }

    // 类型一致时返回目标值，否则返回失败值
    private inline fun <reified T : Any> tryCase(target: Any?, failValue: T): T {
        // Compares exact runtime classes, so a null target, or one of any other class, falls back
        // to failValue.
        @Suppress("UNCHECKED_CAST")
        return if (target != null && target.javaClass == T::class.java) (target as T) else failValue
    }

    /**
     * When obj is null or of the wrong class, the type's zero value is written instead. Putting
     * null for an Int key stores 0 rather than removing the key; only the else branch can treat
     * null differently.
     */
    override fun putObject(key: String, obj: Any?, valueType: Class<*>) {
        when (valueType) {
            Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType -> this.putBoolean(key, if (obj != null && obj.javaClass == Boolean::class.javaObjectType) obj as Boolean else false)
            Float::class.javaObjectType, Float::class.javaPrimitiveType -> this.putFloat(key, if (obj != null && obj.javaClass == Float::class.javaObjectType) obj as Float else 0f)
            Long::class.javaObjectType, Long::class.javaPrimitiveType -> this.putLong(key, if (obj != null && obj.javaClass == Long::class.javaObjectType) obj as Long else 0)
            Int::class.javaObjectType, Int::class.javaPrimitiveType -> this.putInt(key, if (obj != null && obj.javaClass == Int::class.javaObjectType) obj as Int else 0)
            String::class.java -> this.putString(key, if (obj != null && obj.javaClass == String::class.java) obj as String else "")
            else -> this.putOther(key, obj, valueType)
        }
    }

    abstract fun putBoolean(key: String, value: Boolean)

    abstract fun getBoolean(key: String, defaultValue: Boolean): Boolean

    abstract fun putInt(key: String, value: Int)

    abstract fun getInt(key: String, defaultValue: Int): Int

    abstract fun putFloat(key: String, value: Float)

    abstract fun getFloat(key: String, defaultValue: Float): Float

    abstract fun putLong(key: String, value: Long)

    abstract fun getLong(key: String, defaultValue: Long): Long

    abstract fun putString(key: String, value: String)

    abstract fun getString(key: String, defaultValue: String): String

    /**
     * Handle every class outside the five typed cases; what null or an unsupported class does is
     * up to the subclass.
     */
    abstract fun putOther(key: String, obj: Any?, valueType: Class<*>)

    abstract fun getOther(key: String, defaultValue: Any?, type: Class<*>): Any?

}
