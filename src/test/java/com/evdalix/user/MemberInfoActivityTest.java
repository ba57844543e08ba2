/*
 * Opens the member profile by route, with an id and an isMe flag. It checks the header, the works
 * and album tabs, and the follow button for ME's own profile, for another member, and while logged
 * out. The album test grants permissions and taps the add tile. It then answers the pick request
 * with GalleryProvider's URI and checks the uploaded photo both on the server and in the stored
 * user.
 */
package com.evdalix.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdalix.common.model.User;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.rsktv.user.UserManager;
import com.evdalix.user.activity.MemberInfoActivity;
import com.evdalix.user.fragment.PhotoAlbumFragment;
import com.evdalix.user.fragment.UserWorksFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemberInfoActivityTest extends UserScreenTest {

    private MemberInfoActivity openProfile(int id, boolean isMe) {
        // As the mine tab's avatar, or a search or player row, asks for it.
        return route(path("/user/activity_memberinfo").withInt("id", id).withBoolean("isMe", isMe), MemberInfoActivity.class);
    }

    /**
     * Returns the list of the first non-Glide fragment of the given class, so tab order does not
     * matter. The fragment's view must already exist. If no such tab is present, it throws
     * AssertionError naming the class.
     */
    private static RecyclerView tabList(MemberInfoActivity activity, Class<? extends Fragment> tab) {
        for (Fragment f : tabs(activity)) if (f.getClass() == tab) return f.getView().findViewById(R.id.recycler_view);
        throw new AssertionError(tab + " not shown");
    }

    @Test
    public void myOwnProfileWithWorksAndAlbumWhereAnAddedPictureIsUploadedAndSaved() throws Exception {
        logInAsMe();
        MemberInfoActivity activity = openProfile(ME, true);
        // The header and tab checks run only once the pager has its adapter, since tabList needs
        // the tab fragments to be present.
        waitFor(() -> ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpager)).getAdapter() != null);
        assertEquals("林晓雨", text(activity.getWindow().getDecorView(), R.id.user_name));
        assertEquals("唱歌是最好的解压方式", text(activity.getWindow().getDecorView(), R.id.user_des));
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.guanzhu_num));
        assertEquals("4", text(activity.getWindow().getDecorView(), R.id.fan_num));
        assertEquals("5", text(activity.getWindow().getDecorView(), R.id.vote_num));
        // On ME's own profile the follow button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.watch_btn).getVisibility());
        RecyclerView works = tabList(activity, UserWorksFragment.class);
        RecyclerView album = tabList(activity, PhotoAlbumFragment.class);
        waitFor(() -> rows(works) == 2);
        assertEquals("晚风的信", text(row(works, 0), R.id.name));
        // The add tile, then my three photos.
        assertEquals(4, rows(album));

        // Granted before the tap so that the tap can start the pick intent checked next.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(album, 0).findViewById(R.id.pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers the pick with RESULT_OK and a content URI whose DATA column points at a PNG in
        // the cache directory.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(GalleryProvider.pickablePicture(app.getCacheDir())));

        waitFor(() -> rows(album) == 5);
        waitFor(() -> "已保存".equals(ShadowToast.getTextOfLatestToast()));
        List<String> saved = RetroAdapter.createService(UserApiService.class).getUserById(ME).blockingFirst().getData().getPhotoes();
        // Three photos before plus the upload make four, which matches the album's five rows minus
        // the add tile.
        assertEquals(4, saved.size());
        // The message argument is the saved URL, shown if it does not start with the server's
        // files/ path.
        assertTrue(saved.get(0), saved.get(0).startsWith(server.url() + "files/"));
        assertEquals(saved, UserManager.getUserInfo(app).getPhotoes());
    }

    @Test
    public void anotherMembersProfileAndFollowingThem() throws Exception {
        logInAsMe();
        MemberInfoActivity activity = openProfile(4, false);
        waitFor(() -> "+关注".equals(text(activity.getWindow().getDecorView(), R.id.watch_btn)));
        assertEquals("苏小满", text(activity.getWindow().getDecorView(), R.id.user_name));

        activity.findViewById(R.id.watch_btn).performClick();
        waitFor(() -> "已关注".equals(text(activity.getWindow().getDecorView(), R.id.watch_btn)));
        assertTrue(RetroAdapter.createService(UserApiService.class).isFollow(ME, 4).blockingFirst().getData());
    }

    @Test
    public void loggedOutAnotherMembersProfileStillOpens() throws Exception {
        // No logInAsMe here, so the screen opens with no stored user.
        MemberInfoActivity activity = openProfile(2, false);
        waitFor(() -> ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpager)).getAdapter() != null);
        assertEquals("周航", text(activity.getWindow().getDecorView(), R.id.user_name));
        assertEquals("+关注", text(activity.getWindow().getDecorView(), R.id.watch_btn));

        activity.findViewById(R.id.watch_btn).performClick();
        // No crash: the service is asked and answers that a login is needed.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
