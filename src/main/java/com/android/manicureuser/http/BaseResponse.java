package com.android.manicureuser.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 接口统一返回 {"status":…, "message":…, "data":…}。Java 写法，Kotlin 里 isSuccess / isSuccess() 两种都能用。
 */
public class BaseResponse<T> {
    private Integer status;
    private String message;
    @JsonAdapter(NullString.class)
    private T data;

    public Integer getStatus() { return status; }

    public String getMessage() { return message; }

    public T getData() { return data; }

    public boolean isSuccess() {
        return status != null && status == ResponseCode.SUCCESS;
    }

    public boolean isTokenError() {
        return status != null && (status == ResponseCode.TOKEN_EXPIR || status == ResponseCode.TOKEN_EXPIRE);
    }

    /** LogInterceptor 的错误体里 data 是字符串 "null"，按 null 读。 */
    static final class NullString implements TypeAdapterFactory {
        @Override
        public <X> TypeAdapter<X> create(Gson gson, TypeToken<X> type) {
            TypeAdapter<X> d = gson.getAdapter(type);
            TypeAdapter<JsonElement> e = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<X>() {
                @Override
                public void write(JsonWriter out, X value) throws IOException { d.write(out, value); }

                @Override
                public X read(JsonReader in) throws IOException {
                    JsonElement el = e.read(in);
                    boolean isNull = el.isJsonPrimitive() && "null".equals(el.getAsString()) && type.getRawType() != String.class;
                    return isNull ? null : d.fromJsonTree(el);
                }
            };
        }
    }
}
