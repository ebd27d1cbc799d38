/*
 * Exception carrying the HTTP response code that made a request fail.
 */
package com.android.manicureuser.ui.exception

class ResponseCodeException(val responseCode: Int) : RuntimeException("Http request failed with response code $responseCode")
