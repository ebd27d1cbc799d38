/*
 * Adds device, version and token headers to every outgoing OkHttp request, then rewrites failure
 * outcomes into JSON bodies with status, message and data fields. Device fields are read once from
 * ManiCommonSp when the interceptor is constructed. The token is read on each request, first from
 * the application instance and, if that is empty, from the shared preferences. A 404 or 500 reply,
 * a connection failure or any other IOException is replaced by a canned JSON body rather than
 * thrown to the caller.
 */
package com.android.manicureuser.http;

import android.text.TextUtils;
import android.util.Log;

import com.android.manicureuser.application.ManicureApplication;
import com.android.manicureuser.sp.ManiCommonSp;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogInterceptor implements Interceptor {
    private String TAG = "okhttp";
    private String deviceInfo = "";
    private String deviceModel;
    private String deviceBrand;

    private String androidVersion;
    private String registrationID;

    /**
     * Values are captured here, so a value saved to the preferences later, such as a new
     * registration id, reaches the headers only through a new interceptor instance.
     */
    public LogInterceptor() {
        deviceModel = ManiCommonSp.INSTANCE.getCommonSp().getDeviceModel();
        deviceBrand = ManiCommonSp.INSTANCE.getCommonSp().getDeviceBrand();
        androidVersion = ManiCommonSp.INSTANCE.getCommonSp().getAndroidVersion();
        registrationID = ManiCommonSp.INSTANCE.getCommonSp().getRegistrationID();
    }


    @Override
    public Response intercept(Chain chain) {
        Request original = chain.request();
        String token = ManicureApplication.Companion.getInstance().getToken();
        // The in-memory application token wins, and the preferences copy is used only when that
        // one is null or empty.
        if (TextUtils.isEmpty(token)) {
            token = ManiCommonSp.INSTANCE.getCommonSp().getToken();
        }
        // header() replaces any existing value with the same name, so these values override
        // headers already set on the request.
        Request request = original.newBuilder()
                .header("platform", "android")            //系统
                .header("model", deviceModel)             //型号
                .header("brand", deviceBrand)             //品牌
                .header("appid", "1.0.1")
                .header("system", androidVersion)         //系统版本
                .header("registrationid", registrationID)
                .header("Access-Token", token)          //token
                .header("Content-Type", "application/json;charset=UTF-8")
                .header("Client-Version", "1.0.1") //版本
                .build();

        try {
            Response proceed = chain.proceed(request);
            // The media type is captured before the body is closed or read, so each replacement
            // body keeps the server's content type.
            MediaType mediaType = proceed.body().contentType();

            // A 404 keeps code 404. A 500 is rewritten to code 200 while the JSON status field
            // still says 500, so error handling has to read the body's status. The original body
            // is closed first because it is dropped.
            if (proceed.code() == 500 || proceed.code() == 404){
                proceed.body().close();
                if (proceed.code() == 404){
                    Log.e(TAG, "网络错误状态码 " + proceed.code() + "        " + request.url());
                    return proceed.newBuilder()
                            .code(404)
                            .body(ResponseBody.create(mediaType,
                                    "{\"status\":404,\"message\":\"网络错误\",\"data\":\"null\"}")).build();
                }
                Log.e(TAG, "网络错误状态码 " + proceed.code() + "        " + request.url());
                return proceed.newBuilder()
                        .code(200)
                        .body(ResponseBody.create(mediaType,
                                "{\"status\":500,\"message\":\"网络错误\",\"data\":\"null\"}")).build();
            }

            // string() reads and consumes the whole body, so a new body with the same text must be
            // attached before returning. Returning proceed as it is would pass on an exhausted
            // stream.
            String content = proceed.body().string();
            Log.e(TAG, "正常返回数据" + proceed.toString());

            return proceed.newBuilder()
                    .body(ResponseBody.create(mediaType, content)).build();

        } catch (ConnectException e) {

            // ConnectException is caught before IOException, which it extends. The synthetic
            // response is built with code 200 and then rebuilt with code 500 and the same
            // no-network body.
            Response proceed = new Response.Builder()
                    .code(200)
                    .request(request)
                    .message("http异常")
                    .protocol(Protocol.HTTP_1_1)
                    .body(ResponseBody.create(MediaType.get("application/json;charset=UTF-8"),
                            "{\"status\":500,\"message\":\"无网络\",\"data\":\"null\"}"))
                    .build();

            Log.e(TAG, "http异常" + proceed.toString());
            return proceed.newBuilder()
                    .code(500)
                    .body(ResponseBody.create(MediaType.get("application/json;charset=UTF-8"),
                            "{\"status\":500,\"message\":\"无网络\",\"data\":\"null\"}")).build();
        } catch (IOException e) {
            // Any other IO failure, including a timeout, yields the non-HTTP code 10010 on the
            // original request without the added headers. Its body still reports status 500.
            Response proceed = new Response.Builder()
                    .code(10010)
                    .request(original)
                    .message("io异常")
                    .protocol(Protocol.HTTP_1_1)
                    .body(ResponseBody.create(MediaType.get("application/json;charset=UTF-8"),
                            "{\"status\":500,\"message\":\"网络错误\",\"data\":\"null\"}"))
                    .build();

            return proceed.newBuilder()
                    .build();
        }
    }
}
