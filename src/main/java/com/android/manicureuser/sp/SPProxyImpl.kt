/*
 * Serves a dynamic proxy of an annotated interface from SPStorage. Each interface method is parsed
 * into an SPMethod once, cached by Method, and then run against the storage. Methods declared by
 * Object run on this handler itself. Unparsable methods, null results and exceptions all fall back
 * to a zero-like value chosen by return type.
 */
package com.android.manicureuser.sp

import com.android.manicureuser.util.Logger
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class SPProxyImpl(private val spStorage: SPStorage) : InvocationHandler {

    private val emptyArgs = arrayOf<Any>()
    private val spMethodCache = mutableMapOf<Method, SPMethod>()

    override fun invoke(proxy: Any?, method: Method, args: Array<out Any>?): Any? {
        if (method.declaringClass == Any::class.java) {
            return method.invoke(this, *(args ?: emptyArgs))
        }
        try {
            // Parsed methods are cached; methods that cannot be parsed are not
            val spMethod = spMethodCache[method]
                ?: SPMethod.parse(method)?.also { spMethodCache[method] = it }
            return spMethod?.invoke(spStorage, args) ?: handleDefaultInvoke(method)
        } catch (e: Exception) {
            Logger.e("SPProxyImpl:  method parse error: ${e.message}")
            e.printStackTrace()
            return handleDefaultInvoke(method)
        }
    }

    /**
     * A proxy must not return null for a primitive return type, so an Int getter whose stored
     * value is missing yields 0 rather than failing when unboxed.
     */
    private fun handleDefaultInvoke(method: Method): Any? {
        return when (method.returnType) {
            Boolean::class.java -> false
            Float::class.java -> 0F
            Long::class.java -> 0L
            Int::class.java -> 0
            String::class.java -> ""
            else -> null
        }
    }
}
