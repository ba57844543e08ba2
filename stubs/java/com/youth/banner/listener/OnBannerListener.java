// Stand-in for Banner (not served by any registry): only the members this app calls.
package com.youth.banner.listener;

/** Told which image (index into the list given to setImages) was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
