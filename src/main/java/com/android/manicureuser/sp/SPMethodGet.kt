/*
 * Reads one stored value for a proxied getter, resolving the key from the arguments and typing the
 * result by the method's return type.
 */
package com.android.manicureuser.sp

/**
 * 获取
 */
internal class SPMethodGet(
    spKey: SpKey,
    spParamMap: Map<String, Int>,
    private val spDefault: Pair<SpDefault, Int>? = null,
    private val returnType: Class<*>
) : SPMethod(spKey, spParamMap) {
    override fun invoke(spStorage: SPStorage, args: Array<out Any?>?): Any? {
        // If no parameter is marked as the default, the index is -1, so getOrNull returns null and
        // null is passed as the default.
        return spStorage.getObject(getSPKey(args), args?.getOrNull(spDefault?.second ?: -1), returnType)
    }
}
