/*
 * Checks the city picker from two callers: the profile editor and the sing list's regional tab.
 * pickCity() takes the request the caller started for result, checks its request code is 20 and
 * builds the picker from that intent. It clicks the row with the given name and hands the picker's
 * result code and intent back to the caller. The profile test then expects the area label and the
 * member's city on the server to change. The sing-list test expects the regional tab to reload
 * with only that city's songs.
 */
package com.evdalix.rsktv.special;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.model.CityModel;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.rsktv.special.activity.CityActivity;
import com.evdalix.rsktv.special.activity.SingListActivity;
import com.evdalix.rsktv.special.fragment.SortAreaListFragment;
import com.evdalix.user.UserApiService;
import com.evdalix.user.activity.EditUserInfoActivity;
import com.evdalix.widget.list.IndexListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CityPickerTest extends SpecialTest {

    /** Opens the picker the caller started for result 20, taps the city and hands its result back. */
    private void pickCity(Activity caller, String city) {
        // Starts made for a result are kept on the caller's shadow, so they are read there rather
        // than through started().
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(20, request.requestCode);
        CityActivity picker = started(request.intent, CityActivity.class);
        // IndexListView wraps a plain ListView whose items are CityModel rows.
        ListView cities = ((IndexListView) picker.findViewById(R.id.index_list_view)).getListView();
        // Every row whose name matches is clicked; with distinct city names that is a single
        // click.
        for (int i = 0; i < cities.getCount(); i++) {
            if (city.equals(((CityModel) cities.getItemAtPosition(i)).getItemName())) {
                cities.performItemClick(null, i, i);
            }
        }
        // Robolectric does not deliver the picker's result by itself, so its result code and
        // intent are passed back to the caller here.
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void profileEditingSavesThePickedCity() {
        int me = logIn("13800000001");
        // Opened directly, as the settings screen opens it.
        EditUserInfoActivity profile = started(new Intent(app, EditUserInfoActivity.class), EditUserInfoActivity.class);
        TextView area = profile.findViewById(com.evdalix.user.R.id.area_text);
        // The profile loads the member from the server, and the city shows 北京 before any pick.
        until(() -> "北京".equals(area.getText().toString()));

        profile.findViewById(com.evdalix.user.R.id.area_view).performClick();
        pickCity(profile, "广州");
        // The label changes at once, while the saved city is polled on the server until
        // getUserById returns it.
        assertEquals("广州", area.getText().toString());
        UserApiService users = RetroAdapter.createService(UserApiService.class);
        until(() -> "广州".equals(users.getUserById(me).blockingFirst().getData().getCity()));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void singListHandsThePickedCityToItsRegionalList() {
        ARouter.getInstance().build("/special/activity_singlist").navigation();
        SingListActivity singList = started(SingListActivity.class);
        // The regional tab is found among the child fragments by type, so the order of the tabs
        // does not matter.
        Fragment regional = null;
        for (Fragment tab : children(singList)) {
            if (tab instanceof SortAreaListFragment) regional = tab;
        }
        RecyclerView list = regional.getView().findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<SongInfo, ?> songs = (BaseQuickAdapter<SongInfo, ?>) list.getAdapter();
        // More than one song means the list is still unfiltered before the pick.
        until(() -> songs.getData().size() > 1);

        row(list, 0, R.id.rootLL).performClick();
        pickCity(singList, "上海");
        // Filtered to the picked city, the list holds one song, and its row now shows that city.
        until(() -> songs.getData().size() == 1);
        assertEquals("青石巷", songs.getData().get(0).getTitle());
        assertEquals("上海", ((TextView) row(list, 0, R.id.city_title)).getText().toString());
    }
}
