/*
 * Defines what RetroAdapter needs from a service: common parameters, a converter factory and a
 * Cookie-adding interceptor, with subclasses supplying the abstract parts. getBaseCommonParameters
 * builds the shared parameter map anew on every call from device build data, the current time and,
 * when logged in, the member id.
 */
package com.evdalix.common.net;

import android.os.Build;

import com.evdalix.common.net.converter.CustomGsonConverterFactory;
import com.evdalix.core.ApplicationContextHolder;
import com.evdalix.utils.LoginUtil;
import com.evdalix.utils.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

import retrofit2.Converter;

public abstract class ServiceInfo {

    public abstract Map<String, String> getCommonParameters();

    public abstract Map<String, String> getExtraParameters(Request request);

    public abstract String getBaseUrl();

    public Converter.Factory getConverterFactory() {
        return CustomGsonConverterFactory.create();
    }

    public abstract Interceptor getExtraInterceptor();

    /**
     * If reading the cookie or building the header throws, for example because the stored value is
     * null and OkHttp refuses null header values, the error is printed and the request goes out
     * without a Cookie.
     */
    public Interceptor addHostHeader() {
       return    chain -> {
            Request request;
            try {
                request = chain.request().newBuilder()
                        .addHeader("Cookie", SharedPreferenceUtils.getCookie(ApplicationContextHolder.getContext()))
                        .build();
            } catch (Throwable e) {
                e.printStackTrace();
                request = chain.request();
            }
            return chain.proceed(request);
        };
    }

    static Map<String, String> getBaseCommonParameters() {
        HashMap<String, String> baseParams = new HashMap<>();
        baseParams.put("os", Build.DISPLAY);
        baseParams.put("os_ver", String.valueOf(Build.VERSION.SDK_INT));
        baseParams.put("os_type", "Android");
        // Seconds rather than milliseconds, by integer division: 12345678 ms gives "12345".
        baseParams.put("timestmp",String.valueOf(System.currentTimeMillis()/1000));
        // memberId is added only when checkLogin2 returns true; otherwise the key is absent from
        // the map.
        if(LoginUtil.checkLogin2(ApplicationContextHolder.getContext())) {
            baseParams.put("memberId", SharedPreferenceUtils.getUserId(ApplicationContextHolder.getContext()));
        }
        return baseParams;
    }
}
