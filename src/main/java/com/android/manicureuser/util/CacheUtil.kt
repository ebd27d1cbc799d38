package com.android.manicureuser.util

import android.content.Context
import java.io.File
import java.text.DecimalFormat

/** 应用缓存（内部与外部 cache 目录） */
object CacheUtil {

    fun getTotalCacheSize(context: Context): String {
        var size = dirs(context).sumOf { sizeOf(it) } / 1024.0
        val units = arrayOf("kB", "MB", "GB")
        var i = 0
        while (size >= 1024 && i < units.size - 1) {
            size /= 1024
            i++
        }
        return DecimalFormat("0.##").format(size) + units[i]
    }

    fun clearAllCache(context: Context) {
        dirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun dirs(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
}
