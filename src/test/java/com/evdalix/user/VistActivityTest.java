package com.evdalix.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.User;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.BaseConstants;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.user.UserManager;
import com.evdalix.user.activity.VistActivity;

import org.junit.Test;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VistActivityTest extends UserScreenTest {

    @Test
    public void aVisitorIFollowFromTheListStaysMarkedFollowed() throws Exception {
        // 苏小满 (member 4, SMS login) looks at my profile, which leaves a visit.
        HomeApiService home = RetroAdapter.createService(HomeApiService.class);
        home.sendSms("13800000004").blockingFirst();
        Response<ModelBase<User>> visitor = home.loginSms("13800000004", server.lastSmsCode("13800000004")).blockingFirst();
        UserManager.refreshLoginResponse(app, visitor, BaseConstants.LoginMode.SMS);
        RetroAdapter.createService(UserApiService.class).getMemberInfo(ME).blockingFirst();

        logInAsMe();
        VistActivity activity = route(path("/user/activity_visthistory"), VistActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 1);
        View row = row(list, 0);
        assertEquals("苏小满", text(row, R.id.name));
        assertEquals("+关注", text(row, R.id.watch_btn));

        row.findViewById(R.id.watch_btn).performClick();
        waitFor(() -> "已关注".equals(text(row(list, 0), R.id.watch_btn)));
        assertTrue(RetroAdapter.createService(UserApiService.class).isFollow(ME, 4).blockingFirst().getData());
    }
}
