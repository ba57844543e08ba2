/*
 * Drives the app's own Retrofit services for home, user and play against a StandInServer that is
 * started on a free port before each test and stopped after it, with the stored host URL pointed
 * at that server. Tests that need a member go through logInBySms, which stores the user and token
 * as the SMS login screen does. Each test then checks one round trip: login, search, following,
 * comments or a file upload.
 */
package com.evdalix.common.net;

import android.content.Context;

import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.User;
import com.evdalix.core.BaseConstants;
import com.evdalix.host.HostTest;
import com.evdalix.play.PlayApiService;
import com.evdalix.play.model.CommentBean;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.home.entity.SearchInfo;
import com.evdalix.rsktv.user.UserManager;
import com.evdalix.user.UserApiService;
import com.evdalix.utils.FllowUtil;
import com.evdalix.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Response;
import standin.music.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The app's own Retrofit services against the stand-in music service.
 */
public class MusicServiceTest extends HostTest {

    private static final String PHONE = "13900000042";
    private StandInServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and server.url() then reports the address
        // actually bound.
        server = StandInServer.start(0);
        SharedPreferenceUtils.setHostUrl(context, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private HomeApiService home() {
        return RetroAdapter.createService(HomeApiService.class);
    }

    /**
     * sendSms must succeed first, because the code passed to loginSms is read back from the
     * server's record of the last code sent to this phone.
     */
    private void logInBySms() {
        assertTrue(home().sendSms(PHONE).blockingFirst().isSuccess());
        Response<ModelBase<User>> response = home().loginSms(PHONE, server.lastSmsCode(PHONE)).blockingFirst();
        // Stores the login flag, user id and token that the first test then reads back through
        // SharedPreferenceUtils and UserManager.
        UserManager.refreshLoginResponse(context, response, BaseConstants.LoginMode.SMS);
    }

    @Test
    public void smsCodeLogsInAndAWrongCodeAnswersAsTheLoginScreenExpects() {
        logInBySms();
        assertTrue(SharedPreferenceUtils.getIsLogin(context));
        assertFalse(SharedPreferenceUtils.getServiceToken(context).isEmpty());
        assertEquals(SharedPreferenceUtils.getUserId(context), String.valueOf(UserManager.getUserInfo(context).getId()));

        // A fresh code is requested, and the code tried is whichever of 000000 and 111111 differs
        // from it, so the attempt is always wrong.
        home().sendSms(PHONE).blockingFirst();
        String wrong = server.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        try {
            home().loginSms(PHONE, wrong).blockingFirst();
            fail("a wrong code must not log in");
        } catch (RuntimeException e) {
            // A wrong code must make the call throw with "but was BOOLEAN" in its message; a
            // normal return or any other message fails the test.
            assertTrue(e.getMessage(), e.getMessage().contains("but was BOOLEAN"));
        }
    }

    @Test
    public void searchFindsASeededSongAndNothingForAnUnknownWord() {
        SearchInfo found = home().search("all", "青石巷", 10, 0).blockingFirst().getData();
        assertEquals("青石巷", found.getAccompanimentInfoList().get(0).getTitle());

        SearchInfo none = home().search("all", "zzzqqq", 10, 0).blockingFirst().getData();
        // For an unknown word either null or an empty list is accepted, for songs and for works
        // alike.
        assertTrue(none.getAccompanimentInfoList() == null || none.getAccompanimentInfoList().isEmpty());
        assertTrue(none.getWorkInfoList() == null || none.getWorkInfoList().isEmpty());
    }

    @Test
    public void followThenHasFollowedThenUnfollow() {
        logInBySms();
        int me = Integer.parseInt(SharedPreferenceUtils.getUserId(context));
        // The member followed is user 1, so the logged-in member must have a different id.
        assertNotEquals(1, me);
        UserApiService user = RetroAdapter.createService(UserApiService.class);

        assertTrue(FllowUtil.followUser(me, 1).blockingFirst().isSuccess());
        assertTrue(user.isFollow(me, 1).blockingFirst().getData());
        // The follow must also show in user search: the first result for this name must report
        // isIsfan.
        assertTrue(home().searchUser("林晓雨", 10, 0).blockingFirst().getData().getContent().get(0).isIsfan());

        assertTrue(FllowUtil.unFollowUser(me, 1).blockingFirst().isSuccess());
        assertFalse(user.isFollow(me, 1).blockingFirst().getData());
    }

    @Test
    public void aCommentPostedToASongComesBackInItsCommentPage() {
        logInBySms();
        PlayApiService play = RetroAdapter.createService(PlayApiService.class);
        CommentBean comment = new CommentBean();
        comment.setContent("副歌真好听");
        comment.setSongId(2);
        comment.setPublisherId(Integer.parseInt(SharedPreferenceUtils.getUserId(context)));
        comment.setType("SONG");
        assertTrue(play.addComment(comment).blockingFirst().isSuccess());

        // The new comment must come first on song 2's first page of 10, and song 3's page must not
        // contain it, so comments are kept per song.
        List<CommentBean> page = play.getComments("SONG", 2, 10, 0).blockingFirst().getData().getContent();
        assertEquals("副歌真好听", page.get(0).getContent());
        assertTrue(play.getComments("SONG", 3, 10, 0).blockingFirst().getData().getContent().stream()
                .noneMatch(c -> "副歌真好听".equals(c.getContent())));
    }

    @Test
    public void anUploadedFileComesBackFromTheReturnedUrl() throws Exception {
        byte[] bytes = "a small picture".getBytes(StandardCharsets.UTF_8);
        // Builds a one-part form named "file" and takes that single part, which is what upLoadFile
        // is given.
        MultipartBody.Part part = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "pic.png", RequestBody.create(MediaType.parse("multipart/form-data"), bytes))
                .build().part(0);
        String url = RetroAdapter.createService(UserApiService.class).upLoadFile(part).blockingFirst().getData();

        // Fetches the returned URL with a plain OkHttpClient outside Retrofit and expects exactly
        // the uploaded bytes; try-with-resources closes the response.
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(bytes, response.body().bytes());
        }
    }
}
