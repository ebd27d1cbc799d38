/*
 * Declares a one-method callback that receives a single string.
 */
package com.android.manicureuser.interfaces

interface NormalCallBack {
    fun callBack(info: String)
}
