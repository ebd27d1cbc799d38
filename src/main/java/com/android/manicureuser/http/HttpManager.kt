/*
 * Builds the HTTP stack once, when the object is first accessed. It consists of an OkHttp client
 * with timeouts, logging and a small connection pool, a default Gson, and a Retrofit instance
 * whose Api implementation is exposed as service.
 */
package com.android.manicureuser.http

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.ConnectionPool
import okhttp3.EventListener
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpManager {

    /**
     * Up to 5 idle connections are kept, each for only 1 second, so a request after a longer pause
     * opens a new connection. Connection failures may be retried by OkHttp.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .eventListener(object :
            EventListener() {
            override fun callStart(call: Call) {
                super.callStart(call)
            }

            override fun callEnd(call: Call) {
                super.callEnd(call)
            }
        })
        .readTimeout(30, TimeUnit.SECONDS)//设置读取超时时间
        .connectTimeout(60, TimeUnit.SECONDS)//设置连接超时时间
        .writeTimeout(30, TimeUnit.SECONDS)//设置写的超时时间
        .addInterceptor(LogInterceptor())
        .connectionPool(ConnectionPool(5, 1, TimeUnit.SECONDS))
        .retryOnConnectionFailure(true)
        .build()

    private val gson: Gson = GsonBuilder()
        .create()

    /**
     * The base URL is resolved in order: system property manicure.baseUrl, then environment
     * variable MANICURE_BASE_URL, then the literal default. Retrofit rejects a base URL whose path
     * does not end in '/', so any override must end with one.
     */
    private val retrofit = Retrofit.Builder()
        // 默认地址，可用系统属性 manicure.baseUrl 或环境变量 MANICURE_BASE_URL 覆盖（如测试时指向本机服务）
        .baseUrl(System.getProperty("manicure.baseUrl") ?: System.getenv("MANICURE_BASE_URL") ?: "http://203.0.113.10/")
        .addConverterFactory(GsonConverterFactory.create(gson))//添加gson转换器
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(okHttpClient)
        .build()
    /**
     * Creates the Api proxy, so each suspend method call becomes a request sent through
     * okHttpClient, with bodies and replies converted by gson.
     */
    val service: Api = retrofit.create(Api::class.java)

}
