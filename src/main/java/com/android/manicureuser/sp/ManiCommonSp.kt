/*
 * Lazily builds, once, the shared proxy for the common preference keys.
 */
package com.android.manicureuser.sp

/**
 * 描述：Mani Common sp
 **/
object ManiCommonSp {
    val commonSp by lazy {
        ManiSpConfig.getProxy(ManiCommonSpInterface::class.java)
    }
}
