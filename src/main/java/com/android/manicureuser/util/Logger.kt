package com.android.manicureuser.util

import android.util.Log

object Logger {
    private const val TAG = "Manicure"

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
