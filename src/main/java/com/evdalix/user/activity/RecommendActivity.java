/*
 * Shows a recommended song with its description, a player fragment and a related sort-list
 * fragment, and starts playback of a song list through MusicService. The list and start index come
 * from the intent extras "data" and "position"; when the list is missing or empty, the screen
 * fetches recommendations from the network and shows the first one. After that, each SongState
 * event with code 1 swaps in the new song and rebuilds both fragments. onPause stores the current
 * song, which is also saved in the instance state, and onResume asks playback to continue from
 * that song's index.
 */
package com.evdalix.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.base.Base2Activity;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.event.SongState;
import com.evdalix.play.MusicService;
import com.evdalix.play.PlayFragment;
import com.evdalix.user.R;
import com.evdalix.user.UserApiService;
import com.evdalix.utils.dialog.ComplainDialog;
import com.evdalix.widget.ExpandableTextView;
import com.evdalix.widget.TitleBar;
import com.evdalix.router.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/activity_recommend")
public class RecommendActivity extends Base2Activity {
    TitleBar titleBar;
    ExpandableTextView expand_des;
    PlayFragment playfragment;
    /**
     * Song from the latest SongState event; it stays null until one arrives, so the complaint
     * button does nothing before then.
     */
    SongInfo songInfo;
    /**
     * Snapshot of songInfo taken in onPause and saved under the bundle key "song"; onResume uses
     * it to find where to resume in songInfoList.
     */
    private SongInfo cacheSongInfo;
    View content_area;
    TextView song_title;
    /**
     * Playlist from the intent or, on the fallback path, from the recommendations request.
     */
    List<SongInfo> songInfoList;
    /**
     * Start index from the intent, 0 when the extra is absent.
     */
    int playPosition;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar =  findViewById(R.id.titlebar);
        titleBar.setLeftBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightBtn1Icon(getDrawable(R.drawable.play_white_more));
        titleBar.setRightBtn1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The complaint dialog needs a song, and songInfo is only set by
                // onEVentMusicChanaged.
                if(songInfo ==null){
                    return;
                }
                ComplainDialog.show(RecommendActivity.this,songInfo);
            }
        });
        expand_des = findViewById(R.id.expand_des);
        content_area = findViewById(R.id.content_area);
        song_title = findViewById(R.id.song_title);
        songInfoList = getIntent().getParcelableArrayListExtra("data");
        playPosition=  getIntent().getIntExtra("position",0);
        if(songInfoList !=null&&!songInfoList.isEmpty()){
            // The player fragment goes into player_area, and the sort list is built through
            // ARouter with the selected song and the recommend type, then placed in
            // main_container.
            playfragment  = PlayFragment.getInstance();
            SongInfo so =songInfoList.get(playPosition);
            updateDesContent(so);
            getSupportFragmentManager().beginTransaction().replace(R.id.player_area,playfragment).commit();
            Fragment fragment =  (Fragment) ARouter.getInstance().build("/special/fragment_sort_list").withParcelable("data",so).withInt("recommend_type",Constants.SORT_KEY_IS_RECOMMENT).navigation();
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container,fragment).commit();
            // Playback begins at the intent's index, so the description and the playing song
            // match.
            MusicService.playMusicList(RecommendActivity.this,songInfoList,playPosition);
        }else {
            // No usable list was passed, so the screen waits for getRecommends to fill it.
            getRecommends();
        }
            }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a pause has cached a song or a restore has supplied one; on the first
        // resume cacheSongInfo is null and nothing is replayed.
        if(cacheSongInfo !=null && songInfoList !=null){
            int position=0;
            // Linear search by id: with cached id 42 at index 3, position becomes 3; if no entry
            // matches, position stays 0 and play starts from the first song.
            for (int i=0;i<songInfoList.size();i++){
                if(cacheSongInfo.getId()== songInfoList.get(i).getId()){
                    position=i;
                    break;
                }
            }
            MusicService.playMusicList(RecommendActivity.this,songInfoList,position);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Copies whatever songInfo holds, so a pause before any SongState event sets the cache to
        // null.
        cacheSongInfo = songInfo;

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("song",cacheSongInfo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs before onResume, so a restored song is ready for the id
        // lookup there; a missing "song" entry leaves the current cache as it is.
        if(savedInstanceState!=null){
            SongInfo  cacheSongInfo = savedInstanceState.getParcelable("song");
            if(cacheSongInfo!=null){
                this.cacheSongInfo = cacheSongInfo;
            }
        }
    }

    /**
     * Null or empty title and description are shown as empty text, and the description is
     * collapsed again each time the song changes.
     */
    private void updateDesContent(SongInfo songInfo){
        content_area.setVisibility(View.VISIBLE);
        this.song_title.setText(TextUtils.isEmpty(songInfo.getTitle())?"":songInfo.getTitle());
        expand_des.setText(TextUtils.isEmpty(songInfo.getDescription())?"":songInfo.getDescription());
        expand_des.setmCollapsed(true);
    }

    private void getRecommends(){
        // Progress is shown only if not already visible, so repeated calls do not stack dialogs.
        if (!progressDialog.isShowing()) progressDialog.show();
             // A null page or an empty content list is filtered out, so the stream completes
             // without emitting and only the completion handler runs, closing the dialog and
             // leaving the screen without fragments.
             RetroAdapter
                .createService(UserApiService.class)
                .recommendeds("SONG",true)
                .subscribeOn(Schedulers.io())
                .map(responseLoader -> responseLoader.getData())
                .filter(pageResult -> pageResult!=null)
                .map(pageResult -> pageResult.getContent())
                .filter(songInfoes -> songInfoes!=null&&songInfoes.size()>0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(songInfoes -> {
                        if(progressDialog.isShowing()) progressDialog.dismiss();
                        SongInfo songInfo = songInfoes.get(0);
                        playfragment  = PlayFragment.getInstance();
                        updateDesContent(songInfo);
                        getSupportFragmentManager().beginTransaction().replace(R.id.player_area,playfragment).commit();
                        Fragment fragment =  (Fragment) ARouter.getInstance().build("/special/fragment_sort_list").withParcelable("data",songInfo).withInt("recommend_type",Constants.SORT_KEY_IS_RECOMMENT).navigation();
                        getSupportFragmentManager().beginTransaction().replace(R.id.main_container,fragment).commit();
                        // Stores the fetched list so onResume can look up the cached song in it;
                        // unlike the intent path, playback is started without an index.
                        songInfoList = songInfoes;
                        MusicService.playMusicList(RecommendActivity.this,songInfoes);
                }, throwable -> progressDialog.dismiss(), () -> {
                        if(progressDialog.isShowing()) progressDialog.dismiss();
                });
    }
    /**
     * Only event code 1 is handled; other SongState events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEVentMusicChanaged(SongState songState){
        if(songState.getEvent() ==1){
            songInfo = songState.getSong();
            titleBar.setTitleText(TextUtils.isEmpty(songInfo.getTitle())?"":songInfo.getTitle());
            updateDesContent(songInfo);
            // commitAllowingStateLoss lets these transactions go through even if the event arrives
            // after the activity state has been saved, where a plain commit would throw.
            getSupportFragmentManager().beginTransaction().replace(R.id.player_area,playfragment).commitAllowingStateLoss();
            Fragment fragment =  (Fragment) ARouter.getInstance().build("/special/fragment_sort_list").withParcelable("data",songInfo).withInt("recommend_type",Constants.SORT_KEY_IS_RECOMMENT).navigation();
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container,fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
