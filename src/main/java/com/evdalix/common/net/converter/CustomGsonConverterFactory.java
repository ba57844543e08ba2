package com.evdalix.common.net.converter;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * JSON bodies both ways with Gson. A reply whose data does not fit the declared type fails with
 * Gson's message (e.g. "Expected BEGIN_OBJECT but was BOOLEAN"), which the login screens read.
 */
public class CustomGsonConverterFactory {

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
