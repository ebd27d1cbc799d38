/*
 * Integer status-code constants. 200 and 500 match the status values the interceptor writes into
 * its error bodies.
 */
package com.android.manicureuser.http;

/**
 * 返回状态码
 */
public class ResponseCode {
    public static final int SUCCESS = 200;
    public static final int SYS_ERROR = 500;
    public static final int TOKEN_EXPIR = 40301;    //token失效
    public static final int PARAM_EXPIRE = 30101;
    public static final int TOKEN_EXPIRE = 401;    //鉴权失败
}
