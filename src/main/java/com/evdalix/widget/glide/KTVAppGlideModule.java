/*
 * Empty AppGlideModule subclass that adds no registry or option changes.
 */
package com.evdalix.widget.glide;

import com.bumptech.glide.module.AppGlideModule;

public class KTVAppGlideModule extends AppGlideModule {

}
