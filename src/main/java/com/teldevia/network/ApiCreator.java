package com.teldevia.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import cache.CacheStore;
import net.ellazo.UrlConfig;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Builds the Retrofit clients. Every answer is {"code", "msg", "data"}: code 200 gives data as the
 * method's type, any other code makes the Observable fail with a RequestError. The logged-in token
 * goes out in the "token" header of every request.
 */
public final class ApiCreator {

    private static final int CODE_SUCCESS = 200;

    private ApiCreator() {
    }

    /**
     * A null baseUrl means the server root, so the interface's paths are taken from there.
     */
    public static <T> T create(Class<T> api, String baseUrl, CacheStore cacheStore) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor(cacheStore))
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl != null ? baseUrl : UrlConfig.getBaseUrl() + "/")
                .client(client)
                .addConverterFactory(new EnvelopeConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(api);
    }

    /**
     * Adds the stored token, read at request time, so a login or logout applies to the next call.
     */
    private static final class TokenInterceptor implements Interceptor {
        private final CacheStore cacheStore;

        TokenInterceptor(CacheStore cacheStore) {
            this.cacheStore = cacheStore;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = RetrofitRequestTool.getToken(cacheStore);
            if (token != null && !token.isEmpty()) {
                request = request.newBuilder().header("token", token).build();
            }
            return chain.proceed(request);
        }
    }

    private static final class EnvelopeConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return new EnvelopeConverter(type);
        }
    }

    /**
     * Unwraps the envelope with fastjson.
     */
    private static final class EnvelopeConverter implements Converter<ResponseBody, Object> {
        private final Type type;

        EnvelopeConverter(Type type) {
            this.type = type;
        }

        @Override
        public Object convert(ResponseBody body) throws IOException {
            JSONObject envelope;
            try {
                envelope = JSON.parseObject(body.string());
            } finally {
                body.close();
            }
            if (envelope == null) {
                throw new IOException("empty response");
            }
            int code = envelope.getIntValue("code");
            Object data = envelope.get("data");
            if (code != CODE_SUCCESS) {
                throw new RequestError(code, envelope.getString("msg"), data);
            }
            if (data == null) {
                return null;
            }
            if (type == String.class) {
                // A JSON string comes as itself, anything else as its JSON text.
                return data instanceof String ? data : JSON.toJSONString(data);
            }
            if (type == Object.class) {
                return data;
            }
            return JSON.parseObject(JSON.toJSONString(data), type);
        }
    }
}
