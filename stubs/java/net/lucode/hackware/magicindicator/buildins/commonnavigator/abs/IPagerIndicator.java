// Stand-in for MagicIndicator (not served by any registry): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** Drawn under the titles; gets the titles' bounds and the pager's scroll position. */
public interface IPagerIndicator {
    void onTitleBounds(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset);
}
