/*
 * Builds Retrofit service proxies, creating a new OkHttpClient on each call to createService.
 * Requests pass through the interceptors in the order they are added: query parameters for GET,
 * merged form fields, the unauthorized-response check, the token header, logging, then the Cookie
 * header from ServiceInfo. Responses return through the same chain in reverse order. The base URL
 * comes from stored settings at creation time, and bodies use the custom Gson converter with
 * RxJava2 Observables.
 */
package com.evdalix.common.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.net.converter.CustomGsonConverterFactory;
import com.evdalix.core.ApplicationContextHolder;
import com.evdalix.utils.LoginUtil;
import com.evdalix.utils.SharedPreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetroAdapter {
    public static final int CONNECT_TIMEOUT_SECONDS = 30 * 3;
    public static final int READ_TIMEOUT_SECONDS = 15 * 3;

    private static String HOST = "https://music-service.example/";

    /**
     * Builds a new client, interceptor chain and Retrofit instance on each call, so services do
     * not share connections. A host changed in settings applies only to services created after the
     * change.
     */
    public static synchronized <T> T createService(Class<T> service) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        final ServiceInfo info = new GeneralServiceInfo();

        // interceptor commom params to url
        builder.addInterceptor(chain -> proceedRequest(chain, commonInterceptorFunction -> {
            // Starts from the current URL, so existing query parameters are kept;
            // addQueryParameter appends, so a key already in the URL is sent twice rather than
            // replaced.
            HttpUrl.Builder httpUrlBuilder = commonInterceptorFunction.request().url().newBuilder();

            /*add common params to get request*/
            Map<String, String> commonParams = info.getCommonParameters();
            // Only GET requests get URL parameters; form bodies are handled by the next
            // interceptor, and other bodies get none.
            if (commonInterceptorFunction.request().method().equals("GET")) {
                if (commonParams != null) {
                    for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                        httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
            }

            /*rebuild url*/
            return httpUrlBuilder.build();
        }));


        // interceptor commom params to post form   //拦截器    添加   通用    参数
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            /*add public params for post*/
            Map<String, String> commonParams = info.getCommonParameters();
            // Only form bodies are rewritten; JSON body requests and GET requests pass through
            // unchanged.
            if ((commonParams != null) && (request.body() instanceof FormBody)) {
                FormBody oldFormBody = (FormBody) request.body();
                FormBody.Builder formBuilder = new FormBody.Builder();
                List<String> uploadParamsList = new ArrayList<>();
                // Copies each field as already encoded and records the names that have a value, so
                // the loop below skips those keys and the caller's value wins; for example, a form
                // with memberId=5 keeps 5.
                for (int i = 0; i < oldFormBody.size(); i++) {
                    formBuilder.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                    if (oldFormBody.encodedValue(i) != null) {
                        uploadParamsList.add(oldFormBody.encodedName(i));
                    }
                }
                if (commonParams != null) {
                    for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                        if (uploadParamsList.contains(entry.getKey())) {
                            continue;
                        }
                        formBuilder.addEncoded(entry.getKey(), entry.getValue());
                    }
                }
                // Rebuilds the request as a POST with the merged form, keeping its URL and
                // headers.
                request = request.newBuilder().post(formBuilder.build()).build();
            }

            return chain.proceed(request);
        });

        // log out and go to login when the server reports the token as unauthorized
        builder.addInterceptor(chain -> {
            // Proceeds first, so the check below sees the server's response; the response is
            // returned unchanged either way.
            Response response = chain.proceed(chain.request());
            String authorized = response.headers().get("authorized");
            // Fires only when a token is stored and the header is exactly "false"; a missing
            // header or any other value leaves the session alone.
            if(!TextUtils.isEmpty(SharedPreferenceUtils.getServiceToken())&&authorized!=null&&(authorized.equals("false"))){
                Log.d("RetroAdapter",authorized);
                // LoginUtil.clean and the navigation to the SMS login route run on the main thread
                // 500 ms later, while this interceptor returns at once.
                AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                    LoginUtil.clean();
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();
                }, 500, TimeUnit.MILLISECONDS);
            }
            return response;
        });

        // interceptor add token
        builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().addHeader("token", SharedPreferenceUtils.getServiceToken()).build()));

        //log http
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Debuggable builds log full bodies; other builds, or a null context, log only the request
        // and response lines.
        loggingInterceptor.setLevel(isDebuggable() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(loggingInterceptor);

        // Added last, so the Cookie header is set after logging has run and does not appear in the
        // logged request headers.
        Interceptor extraInterceptor = info.addHostHeader();
        if (extraInterceptor != null) {
            builder.addInterceptor(extraInterceptor);
        }

        Retrofit.Builder retroBuilder = new Retrofit.Builder().client(builder.build())
                .baseUrl(getBaseHost())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        // With the default ServiceInfo this is a second custom Gson factory; Retrofit uses the
        // first factory that handles a type, so this one is reached only when the first declines.
        Converter.Factory extraConverterFactory = info.getConverterFactory();
        if (extraConverterFactory != null) {
            retroBuilder.addConverterFactory(extraConverterFactory);
        }

        Retrofit retrofit = retroBuilder.build();
        return retrofit.create(service);
    }



    /**
     * Lets a URL-building function act as an interceptor: it applies the function, puts the
     * resulting URL into the request and proceeds. Interceptors may throw only IOException, so
     * anything else thrown, including from proceed, is wrapped in one.
     */
    private static Response proceedRequest(Interceptor.Chain chain, Function<Interceptor.Chain, HttpUrl> factory) throws IOException {
        try {
            HttpUrl url = factory.apply(chain);
            Request request = chain.request();
            Request newRequest = request.newBuilder().url(url).build();
            return chain.proceed(newRequest);
        } catch (Throwable e) {
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    /**
     * The host URL stored in the settings when one is set, else HOST.
     */
    public static String getBaseHost() {
        // A stored host must be a full URL ending in /, or Retrofit's baseUrl rejects it; an empty
        // or null value selects HOST.
        String hostUrl = SharedPreferenceUtils.getHostUrl(ApplicationContextHolder.getContext());
        return TextUtils.isEmpty(hostUrl) ? HOST : hostUrl;
    }

    private static boolean isDebuggable() {
        Context context = ApplicationContextHolder.getContext();
        return context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
