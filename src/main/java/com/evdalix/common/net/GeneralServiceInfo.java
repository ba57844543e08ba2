/*
 * Supplies the ServiceInfo that RetroAdapter uses: its common parameters come straight from the
 * base set built in ServiceInfo, and it supplies no extra parameters and no extra interceptor.
 */
package com.evdalix.common.net;

import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

public class GeneralServiceInfo extends ServiceInfo {

    public static final String BASE_URL = "";

    /**
     * A fresh map is built on each call, so each request gets its own timestamp.
     */
    @Override
    public Map<String, String> getCommonParameters() {
        return getBaseCommonParameters();
    }

    @Override
    public Map<String, String> getExtraParameters(Request request) {
        if (request == null) {
            return null;
        }
        return null;
    }

    @Override
    public String getBaseUrl() {
        return BASE_URL;
    }


    @Override
    public Interceptor getExtraInterceptor() {
        return null;
    }
}
