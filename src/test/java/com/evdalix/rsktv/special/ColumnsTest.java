/*
 * Walks the columns screens in one test. It covers the category list with its banner, a channel's
 * music-book picture and saving it, the channel list of a second category, and one channel's video
 * page. Each screen is opened from the intent the previous tap started. Values are read only after
 * adapters or views have filled from the server's answers. The music-book save is checked by
 * counting files in the app's download folder before and after.
 */
package com.evdalix.rsktv.special;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.model.ColumnChannelListSongs;
import com.evdalix.common.model.ColumnChannelSongs;
import com.evdalix.rsktv.special.activity.ColumnDetailActivity;
import com.evdalix.rsktv.special.activity.ColumnListActivity;
import com.evdalix.rsktv.special.activity.ColumnMoreListActivity;
import com.evdalix.rsktv.special.activity.ColumnMusicBookActivity;
import com.evdalix.rsktv.special.activity.PhotoActivity;
import com.evdalix.router.Constants;
import com.evdalix.widget.dialog.sheetadd.AddToSongListDialog;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import cn.jzvd.JZVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ColumnsTest extends SpecialTest {

    @Test
    public void categoriesChannelsVideoAndMusicBook() {
        logIn("13900000072");
        // The trends tab's shortcut.
        ARouter.getInstance().build("/special/activity_columnlist").navigation();
        ColumnListActivity columns = started(ColumnListActivity.class);
        RecyclerView categories = columns.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) categories.getAdapter();
        Banner banner = columns.findViewById(R.id.home_banner);
        // Categories and banner load separately, so the wait covers both; the banner's first child
        // is its ViewPager, whose adapter exists only once pictures arrive.
        until(() -> adapter.getData().size() == 2 && ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // Row 0 is the banner header.
        assertEquals("声乐课堂", ((TextView) row(categories, 1, R.id.title)).getText().toString());
        // The same category row also shows one of its channel titles in text2.
        assertEquals("高音不破音", ((TextView) row(categories, 1, R.id.text2)).getText().toString());

        // The third channel of the first category has a music-book picture.
        row(categories, 1, R.id.card_view3).performClick();
        ColumnMusicBookActivity book = started(ColumnMusicBookActivity.class);
        // The picture starts the photo viewer as a plain start, read from the application's
        // shadow.
        book.findViewById(R.id.img).performClick();
        Intent photo = shadowOf(app).getNextStartedActivity();
        PhotoActivity photoActivity = started(photo, PhotoActivity.class);
        // The viewer shows exactly the one picture of this book.
        assertEquals(1, ((ViewPager) photoActivity.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The save needs storage permissions; granting them on the shadow lets it go ahead without
        // a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File downloads = new File(Constants.APP_ROOT_PATH + "download");
        // The count taken before saving lets the check pass even if the folder already holds
        // files: exactly one more must appear.
        int saved = downloads.exists() ? downloads.list().length : 0;
        book.findViewById(R.id.subscribe_tv).performClick();
        until(() -> downloads.exists() && downloads.list().length == saved + 1);

        // Row 2 is the second category; its title row opens that category's full channel list,
        // passed as the "data" extra.
        row(categories, 2, R.id.title_ll).performClick();
        ColumnMoreListActivity more = started(ColumnMoreListActivity.class);
        assertEquals("民谣时光", ((ColumnChannelListSongs) more.getIntent().getParcelableExtra("data")).getTitle());
        RecyclerView channels = more.findViewById(R.id.recycler_view);
        until(() -> channels.getAdapter().getItemCount() == 3);
        row(channels, 0, 0).performClick();
        ColumnDetailActivity video = started(ColumnDetailActivity.class);
        assertEquals("民谣吉他入门", ((ColumnChannelSongs) video.getIntent().getParcelableExtra("data")).getTitle());
        assertEquals("民谣吉他入门", ((TextView) video.findViewById(R.id.title_tv)).getText().toString());
        // The player's url is the server's base url plus the channel's media path, so it follows
        // whatever port the server bound.
        assertEquals(server.url() + "media/audio/channel-21.wav",
                ((JZVideoPlayerStandard) video.findViewById(R.id.videoplayer)).getCurrentUrl());
        // On the video page the subscribe button opens the dialog for adding the channel to a song
        // sheet.
        video.findViewById(R.id.subscribe_tv).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddToSongListDialog);
    }
}
