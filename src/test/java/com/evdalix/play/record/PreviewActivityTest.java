/*
 * Records a take on RecordActivity and finishes it through the confirm dialog and the score
 * dialog. PreviewActivity is built from the start-for-result intent the record screen then issues.
 * The tests check that an effect and a tuning chosen while recording carry into the preview. They
 * also cover playback progress, saving to local music, a named custom effect joining the effect
 * grid, publishing with uploaded files and the return to recording. Screens started later are read
 * through clearStarted and startedIntent, so each check sees only the start its own click caused.
 */
package com.evdalix.play.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.DBHelper;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.SoundModeInfo;
import com.evdalix.play.R;
import com.evdalix.play.dialog.InputDialog;
import com.evdalix.play.dialog.PromptDialog;
import com.evdalix.user.activity.LocalMusicActivity;
import com.evdalix.user.activity.MemberInfoActivity;
import com.neo.audiokit.ReverbBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PreviewActivityTest extends RecordTestBase {

    /**
     * The record screen of the current test, kept so that a result can later be delivered back to
     * it.
     */
    private RecordActivity record;
    /**
     * The preview's start-for-result record; its intent is handed back with receiveResult so the
     * record screen sees a result for that request.
     */
    private ShadowActivity.IntentForResult previewStart;

    /** Records a take of the song and opens the preview as the score dialog's button does. */
    private ActivityController<PreviewActivity> preview(int songId) throws InterruptedException {
        record = recording(song(songId));
        click(record, "完成");
        click(dialog(), "确定");
        // The score dialog appears only after the take is scored in the background, hence the wait
        // before its button is clicked.
        waitUntil("score", () -> dialog() instanceof RecordScoreDialog);
        click(dialog(), "确定");
        previewStart = shadowOf(record).getNextStartedActivityForResult();
        return Robolectric.buildActivity(PreviewActivity.class, previewStart.intent).setup();
    }

    @Test
    public void previewPlaysTheTakeWithTheRecordingSettingsSavesLocallyAndGoesBackToRecord() throws Exception {
        record = recording(song(1));
        click(record, "音效");
        RecyclerView strip = (RecyclerView) RecordActivityTest.container(record).getView();
        runUntil("strip laid out", () -> strip.getChildCount() > 2);
        strip.getChildAt(1).performClick(); // 嘻哈: 20, 89, 23, 69, 0, ...
        click(record, "调音");
        // The tuning seek is dragged to 80 here, and the preview must show the same 80.
        drag(RecordActivityTest.container(record).getView().findViewById(R.id.ars_seek), 80);
        click(record, "完成");
        click(dialog(), "确定");
        waitUntil("score", () -> dialog() instanceof RecordScoreDialog);
        click(dialog(), "确定");
        previewStart = shadowOf(record).getNextStartedActivityForResult();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, previewStart.intent).setup().get();

        assertEquals(80, ((SeekBar) preview.findViewById(R.id.ars_seek)).getProgress());
        ReverbBean reverb = field(preview, "reverbBean");
        // The preset's percentages arrive as fractions: 20 becomes 0.20, 89 becomes 0.89 and 23
        // becomes 0.23.
        assertEquals(0.20f, reverb.reverbLevel, 1e-6);
        assertEquals(0.89f, reverb.roomLevel, 1e-6);
        assertEquals(0.23f, reverb.roomHFLevel, 1e-6);

        click(preview, "播放");
        SeekBar bar = preview.findViewById(R.id.play_seek);
        runUntil("playing", () -> bar.getProgress() >= 1000);
        assertEquals(2000, bar.getMax());
        // Progress of 1000 on a bar whose max is 2000 shows as "00:01/00:02", so the bar counts
        // the take in milliseconds.
        assertEquals("00:01/00:02", ((TextView) preview.findViewById(R.id.play_time_tv)).getText().toString());

        RecyclerView grid = preview.findViewById(R.id.model_list);
        List<SoundModeInfo> tiles = adapterData(grid);
        // Seven tiles before any custom effect; the custom-effect test finds eight after saving
        // one.
        assertEquals(7, tiles.size());
        tile(grid, 0).performClick(); // 流行: 44, 0, 30, ...
        // Tapping tile 0 replaces the reverb at once: its 44 becomes 0.44.
        assertEquals(0.44f, ((ReverbBean) field(preview, "reverbBean")).reverbLevel, 1e-6);

        click(preview, "保存本地");
        // Saving is done once the prompt dialog is showing and member "1" has exactly one local
        // row.
        waitUntil("saved", () -> dialog() instanceof PromptDialog && dialog().isShowing() && DBHelper.getLocalMusic("1").size() == 1);
        SongInfo row = DBHelper.getLocalMusic("1").get(0);
        assertEquals("SONG_REPRODUCE", row.getType());
        assertEquals(1, row.getSongId());
        assertTrue(new File(row.getLocalSource()).length() > 44);
        // Earlier starts are cleared so that startedIntent returns the screen opened by "去看看".
        clearStarted();
        click(dialog(), "去看看");
        Intent local = startedIntent();
        assertEquals(LocalMusicActivity.class.getName(), local.getComponent().getClassName());
        RecyclerView rows = Robolectric.buildActivity(LocalMusicActivity.class, local).setup().get().findViewById(R.id.recycler_view);
        waitUntil("local music", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        assertEquals("晚风的信", ((SongInfo) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0)).getTitle());

        click(preview, "重录");
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // Delivering RESULT_OK for the preview's request makes the record screen show its timer
        // dialog again.
        shadowOf(record).receiveResult(previewStart.intent, Activity.RESULT_OK, null);
        assertTrue(dialog() instanceof RecordTimerDialog);
    }

    @Test
    public void customEffectIsNamedWithinThreeCharactersAndJoinsThePreviewGrid() throws Exception {
        ActivityController<PreviewActivity> controller = preview(2);
        PreviewActivity preview = controller.get();
        RecyclerView grid = preview.findViewById(R.id.model_list);
        clearStarted();
        // Tile 6, the last of the seven, opens CustomSoundActivity and not a preset.
        tile(grid, 6).performClick();
        Intent intent = startedIntent();
        assertEquals(CustomSoundActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CustomSoundActivity> custom = Robolectric.buildActivity(CustomSoundActivity.class, intent).setup();
        assertNotNull(shadowOf((SeekBar) custom.get().findViewById(R.id.song_seek)).getOnSeekBarChangeListener());
        drag(custom.get().findViewById(R.id.ahxdx_seek), 70);

        click(custom.get(), "保存");
        InputDialog input = (InputDialog) dialog();
        click(input, "确定");
        // The name is checked in order: empty gives "名称不能为空", four characters give "不能大于3个字", and
        // two characters are accepted.
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_name)).setText("四个字的");
        click(input, "确定");
        assertEquals("不能大于3个字", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_name)).setText("我的");
        click(input, "确定");
        waitUntil("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        custom.pause().stop().destroy();

        // Pausing and resuming the preview makes it reload its grid, which then holds the new
        // effect at index 6 with modeId 106 and the dragged value of 70.
        controller.pause().resume();
        List<SoundModeInfo> tiles = adapterData(grid);
        assertEquals(8, tiles.size());
        assertEquals("我的", tiles.get(6).getName());
        assertEquals(106, tiles.get(6).getModeId());
        assertEquals(70, tiles.get(6).getAhxdx());
    }

    @Test
    public void publishUploadsTheCoverAndMixAndOpensMyProfile() throws Exception {
        PreviewActivity preview = preview(3).get();
        click(preview, "发布");
        // The latest start comes first; until the mix is written it is an earlier one.
        waitUntil("publish screen", () -> shadowOf(preview).peekNextStartedActivityForResult() != null
                && PublishActivity.class.getName().equals(shadowOf(preview).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        // This takes the publish start that the wait above matched, leaving any earlier start
        // unread.
        Intent intent = shadowOf(preview).getNextStartedActivityForResult().intent;
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        ImageView cover = publish.findViewById(R.id.publish_cover_iv);
        // The cover is loaded into the image in the background, so the test waits for a bitmap.
        waitUntil("cover", () -> cover.getDrawable() instanceof BitmapDrawable);

        ((EditText) publish.findViewById(R.id.desc)).setText("第一次录");
        click(publish, "发布");
        click(dialog(), "确定");
        waitUntil("published", () -> dialog() instanceof PromptDialog && dialog().isShowing()
                && ((TextView) dialog().findViewById(R.id.prompt_content)).getText().toString().startsWith("歌曲等待审核"));
        List<SongInfo> mine = api().getSongReproduce("under_review", 1, 20, 0).blockingFirst().getData().getContent();
        SongInfo work = mine.get(0);
        assertEquals("第一次录", work.getDescription());
        assertEquals(60, work.getScore());
        // The cover and the audio must both point to files uploaded to the server under its files/
        // path.
        assertTrue(work.getCover(), work.getCover().startsWith(server.url() + "files/"));
        assertTrue(work.getSource(), work.getSource().startsWith(server.url() + "files/"));

        clearStarted();
        click(dialog(), "去看看");
        assertEquals(513, shadowOf(publish).getResultCode());
        Intent profile = startedIntent();
        assertEquals(MemberInfoActivity.class.getName(), profile.getComponent().getClassName());
        // "去看看" opens member 1's own profile, with id 1 and isMe set.
        assertEquals(1, profile.getIntExtra("id", -1));
        assertTrue(profile.getBooleanExtra("isMe", false));
    }

    @SuppressWarnings("unchecked")
    static List<SoundModeInfo> adapterData(RecyclerView list) {
        return ((BaseQuickAdapter<SoundModeInfo, ?>) list.getAdapter()).getData();
    }

    /** The grid's tile at the position, scrolled to and laid out. */
    android.view.View tile(RecyclerView grid, int position) throws InterruptedException {
        // Scrolling once and then running until the holder exists; the holder is looked up again
        // because runUntil only reports that the condition held.
        grid.scrollToPosition(position);
        runUntil("tile " + position, () -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }
}
