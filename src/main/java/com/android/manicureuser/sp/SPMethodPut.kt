/*
 * Writes the argument at valueIndex under the resolved key for a proxied setter call.
 */
package com.android.manicureuser.sp

/**
 * 存放
 */
internal class SPMethodPut(
    spKey: SpKey,
    spParamMap: Map<String, Int>,
    private val valueIndex: Int,
    private val valueType: Class<*>
) : SPMethod(spKey, spParamMap) {
    override fun invoke(spStorage: SPStorage, args: Array<out Any?>?): Any? {
        spStorage.putObject(getSPKey(args), args?.getOrNull(valueIndex), valueType)
        // A null result makes the proxy call handleDefaultInvoke, which also yields null for
        // Unit-returning setters.
        return null
    }

}
