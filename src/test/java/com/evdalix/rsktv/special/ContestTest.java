package com.evdalix.rsktv.special;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.model.ActivitySongInfo;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;
import com.evdalix.play.playing.PlayActivity;
import com.evdalix.rsktv.special.activity.CompetitionActivity;
import com.evdalix.rsktv.special.activity.PhoneRegisterInfoActivity;
import com.evdalix.rsktv.special.activity.SingCompetitionDetailActivity;
import com.evdalix.rsktv.special.activity.SingSelectActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ContestTest extends SpecialTest {

    private static final String PHONE = "13900000073";

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    @SuppressWarnings("unchecked")
    private static List<ActivitySongInfo> entries(Fragment fragment) {
        return ((BaseQuickAdapter<ActivitySongInfo, ?>) list(fragment).getAdapter()).getData();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void summaryRankingsVoteSignUpAndSongPicker() throws Exception {
        logIn(PHONE);
        // The trends tab's shortcut.
        ARouter.getInstance().build("/special/activity_competitionist").navigation();
        CompetitionActivity contest = started(CompetitionActivity.class);
        until(() -> text(contest, R.id.content).startsWith("翻唱《晚风的信》"));
        assertTrue(text(contest, R.id.content_time_tv).matches("(39|40)天"));

        List<Fragment> rankings = children(contest);
        Fragment month = rankings.get(0), season = rankings.get(1);
        assertEquals("season", season.getArguments().getString("type"));
        until(() -> entries(month).size() == 3 && entries(season).size() == 3);
        ActivitySongInfo first = entries(season).get(0);
        assertEquals(101, first.getSongReproduceVo().getId());

        // A vote the service takes answers with no error message: the row shows it as voted.
        TextView vote = (TextView) row(list(season), 0, R.id.item_trends_btn_sing);
        vote.performClick();
        until(() -> first.getSongReproduceVo().isIsvote() && "已投".equals(vote.getText().toString()));
        assertNotEquals("投票失败", ShadowToast.getTextOfLatestToast());
        // The same cover voted again from the other list: the service answers "重复投票".
        ActivitySongInfo again = entries(month).get(0);
        assertEquals(101, again.getSongReproduceVo().getId());
        row(list(month), 0, R.id.item_trends_btn_sing).performClick();
        until(() -> again.getSongReproduceVo().isIsvote());
        assertEquals(37, RetroAdapter.createService(RetroApiService.class).getActivitySortList("1", "season")
                .blockingFirst().getData().get(0).getSongReproduceVo().getVoted());

        // An entry plays on the song page, with the ranking and the row's position.
        row(list(season), 1, R.id.ll).performClick();
        Intent play = startedIntent(PlayActivity.class);
        assertEquals(1, play.getIntExtra("position", -1));
        assertEquals(103, ((SongInfo) play.getParcelableArrayListExtra("data").get(1)).getId());

        // Not signed up yet: join opens the phone sign-up.
        contest.findViewById(R.id.content_join_tv).performClick();
        PhoneRegisterInfoActivity signUp = started(PhoneRegisterInfoActivity.class);
        assertEquals(1, signUp.getIntent().getIntExtra("id", 0));
        ((EditText) signUp.findViewById(R.id.et_phone)).setText(PHONE);
        signUp.findViewById(R.id.getcode_tv).performClick();
        until(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) signUp.findViewById(R.id.et_code)).setText(server.lastSmsCode(PHONE));
        signUp.findViewById(R.id.ok_tv).performClick();
        until(signUp::isFinishing);
        until(() -> "立即参赛".equals(text(contest, R.id.content_join_tv)));

        contest.findViewById(R.id.content_join_tv).performClick();
        SingSelectActivity picker = started(SingSelectActivity.class);
        RecyclerView songs = picker.findViewById(R.id.recycler_view);
        assertEquals(3, songs.getAdapter().getItemCount());
        // "sing" goes to the recording screen.
        row(songs, 2, R.id.item_trends_btn_sing).performClick();
        assertTrue(askedFor("/play/activity_record"));
        row(songs, 2, R.id.ll).performClick();
        SingCompetitionDetailActivity entrants = started(SingCompetitionDetailActivity.class);
        SongInfo song = entrants.getIntent().getParcelableExtra("song");
        assertEquals("星河", song.getTitle());
        // Both entrant rankings get the song.
        for (Fragment ranking : children(entrants)) {
            Field data = ranking.getClass().getDeclaredField("data");
            data.setAccessible(true);
            assertEquals(song.getId(), ((SongInfo) data.get(ranking)).getId());
        }
        until(() -> entries(children(entrants).get(0)).size() == 3);
        entrants.findViewById(R.id.content_join_tv).performClick();
        assertTrue(askedFor("/play/activity_record"));
    }
}
