/*
 * Turns a reflected interface method into a storage read or write and builds the key for each
 * call. parse reads the method's SpKey and parameter annotations and picks a put or get variant.
 * getSPKey fills placeholders from the call arguments and, for user keys, appends the current
 * token. Subclasses then perform the access in invoke against an SPStorage.
 */
package com.android.manicureuser.sp

import com.android.manicureuser.application.ManicureApplication

import java.lang.reflect.Method

@Suppress("UNCHECKED_CAST")
internal abstract class SPMethod protected constructor(
    private val spKey: SpKey,
    private val spParamMap: Map<String, Int>
) {

    /**
     * Example: the key "order_{id}" with SpParam "id" at index 0 and args [42] gives "order_42",
     * and a null or absent argument leaves the placeholder in place. With isUserKey and the token
     * "abc", the result becomes "order_42_abc".
     */
    protected fun getSPKey(args: Array<out Any?>?): String {
        var key = spKey.key
        if (spParamMap.isNotEmpty()) {
            spParamMap.entries.forEach { entry ->
                args?.getOrNull(entry.value)?.let {
                    key = key.replace("{${entry.key}}", it.toString())
                }
            }
        }
        if (spKey.isUserKey) {
            //用户唯一
            key = key + "_" + ManicureApplication.getInstance().token
        }
        return key
    }

    abstract operator fun invoke(spStorage: SPStorage, args: Array<out Any?>?): Any?

    companion object {

        fun parse(method: Method): SPMethod? {
            val spKey = method.annotations.firstOrNull { it is SpKey } as? SpKey
                ?: return null

            val spParams = mutableMapOf<String, Int>()
            var spValue: Pair<Annotation, Int>? = null
            var spDefault: Pair<SpDefault, Int>? = null
            // Only the first recognised annotation on each parameter counts: return@run leaves
            // that parameter after a match, while unrelated annotations are skipped.
            method.parameterAnnotations.forEachIndexed { index, annotations ->
                kotlin.run {
                    annotations.forEach { annotation ->
                        when (annotation) {
                            is SpValue -> spValue = Pair(annotation, index)
                            is SpDefault -> spDefault = Pair(annotation, index)
                            is SpParam -> spParams[annotation.name] = index
                            else -> return@forEach
                        }
                        return@run
                    }
                }
            }

            // Order matters. An SpValue parameter wins, then any non-void return becomes a get,
            // then a one-argument set method or void one-argument method writes argument 0.
            // Anything else yields null.
            return when {
                spValue != null -> {
                    val index = spValue!!.second
                    val type = method.parameterTypes[index]
                    SPMethodPut(spKey, spParams, index, type)
                }
                method.returnType != Void.TYPE -> {
                    val type = method.returnType
                    SPMethodGet(spKey, spParams, spDefault, type)
                }
                method.name.startsWith("set") && method.parameterTypes.size == 1 -> {
                    val type = method.parameterTypes[0]
                    SPMethodPut(spKey, spParams, 0, type)
                }
                method.parameterTypes.size == 1 && method.returnType == Void.TYPE -> {
                    val type = method.parameterTypes[0]
                    SPMethodPut(spKey, spParams, 0, type)
                }
                else -> null
            }
        }
    }

}
