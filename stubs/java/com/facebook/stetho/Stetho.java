// Stand-in for Stetho (not served by any registry): only the members this app calls.
package com.facebook.stetho;

import android.content.Context;

/** The debugging bridge is not part of this build; initialising it does nothing. */
public final class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}
