/*
 * Creates interface proxies whose calls all go through one shared SPProxyImpl, which is built
 * around a ManiSpHandlerImpl on first use and reused for every later proxy.
 */
package com.android.manicureuser.sp

import java.lang.reflect.Proxy

/**
 * 描述：App内部获取SP的配置类，请在需要获得SP进行内部持久化的地方使用
 **/
object ManiSpConfig {
    private lateinit var spProxy: SPProxyImpl

    @Suppress("UNCHECKED_CAST")
    fun <T> getProxy(clazz: Class<T>): T {
        return Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf<Class<*>>(clazz), if (!ManiSpConfig::spProxy.isInitialized) {
                SPProxyImpl(ManiSpHandlerImpl()).apply {
                    spProxy = this
                }
            } else spProxy
        ) as T
    }
}
