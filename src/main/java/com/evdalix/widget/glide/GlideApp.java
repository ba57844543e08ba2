package com.evdalix.widget.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

/**
 * The app's Glide entry point (what Glide's annotation processor generates for KTVAppGlideModule):
 * its requests are GlideRequests.
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
