/*
 * Main screen with a tab group and a separate sing button, each showing one of three fragments in
 * home_frame. initContentView builds the fragments once and wires the listeners. switchFragment
 * keeps added fragments, hiding the current one and showing the target. The first launch opens SMS
 * login once, the right bar button opens the play list, and a second back press within two seconds
 * closes the screen.
 */
package com.evdalix.rsktv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.base.TitleActivity;
import com.evdalix.rsktv.home.TrendsFragment;
import com.evdalix.rsktv.special.fragment.SingRedSortFragment;
import com.evdalix.user.fragment.UserFragment;
import com.evdalix.utils.AppUtils;

@Route(path = "/main/activity_main")
public class HomeActivity extends TitleActivity {

    @Autowired(name = "id")
    String id;

    private RadioGroup tabGroup;
    private ImageView singTab;

    private FragmentManager fragmentManager;
    private TrendsFragment trendsFragment;
    private UserFragment userFragment;
    private SingRedSortFragment mSingRedSortFragment;

    private Fragment currentFragment;

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show it.
     */
    private long lastTime=0;

    /**
     * Does nothing for null or for the fragment already shown. Fragments are hidden, never
     * removed, so each stays added and is only shown again later.
     */
    private void switchFragment(Fragment targetFragment) {
        if (targetFragment == null) {
            return;
        }
        if (targetFragment == currentFragment) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        // A fragment is added only on its first display, because adding it again would throw.
        if (!targetFragment.isAdded()) {
            ft.add(R.id.home_frame, targetFragment);
        }
        ft.show(targetFragment);
        ft.commit();
        currentFragment = targetFragment;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_home;
    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        //第一次打开需要登录
        if (AppUtils.isFirstOpen()) {
            ARouter.getInstance().build("/home/activity_login_sms").navigation();
            // Clearing the flag right after navigating means the login screen opens only on the
            // first launch.
            AppUtils.setFirstOpen(false);
        }
        tabGroup = findViewById(R.id.home_tab_group);
        singTab = findViewById(R.id.home_tab_sing);
        fragmentManager = getSupportFragmentManager();

        trendsFragment = new TrendsFragment();
        mSingRedSortFragment = new SingRedSortFragment();
        userFragment = new UserFragment();

        singTab.setOnClickListener(v -> {
            // clearCheck fires the group listener with -1. That sets the small mic icon and
            // matches no case, so the large icon set next is the one that stays.
            tabGroup.clearCheck();
            singTab.setBackgroundResource(R.mipmap.ic_mic_90);
            setBarRight(false, null);
            setBarVisible(false);
            switchFragment(mSingRedSortFragment);
        });

        tabGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            singTab.setBackgroundResource(R.mipmap.ic_mic_45);
            switch (i) {
                case R.id.home_tab_trends:
                    setBarVisible(true);
                    setBarRight(true, R.drawable.ic_common_music);
                    switchFragment(trendsFragment);
                    break;
                case R.id.home_tab_mine:
                    switchFragment(userFragment);
                    setBarVisible(false);
                    break;
            }
        });

        // Checking trends runs the listener set above, so trends is the first fragment shown. The
        // listener must be set before this call.
        tabGroup.check(R.id.home_tab_trends);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        setBarTitle(getString(R.string.app_name));
        setBarLeftVisible(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results go on to the sing fragment, which is null only before initContentView runs.
        if (mSingRedSortFragment != null) {
            mSingRedSortFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBarRightClick(View view) {
        super.onBarRightClick(view);
        // Only the trends tab turns the right bar button on, so this route opens from that tab.
        ARouter.getInstance().build("/play/activity_list").navigation();
    }


    /**
     * Example: a back press at 10,000 ms shows the toast and stores 10,000. A second press at
     * 11,500 is 1,500 ms later, within 2,000, so the activity finishes. A press at 12,500 instead
     * shows the toast again and restarts the window.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //回退键点击事件监听
        //当点击的是回退键并且按下的是down事件
        if (keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN) {
            //距上一次点击已超过2000ms
            if(System.currentTimeMillis()-lastTime>2000){
                Toast.makeText(getApplicationContext(),"再按一次退出程序",Toast.LENGTH_SHORT).show();
                //多次点击回退键记录上次点击的时间
                lastTime=System.currentTimeMillis();
            }else{
                //如果是在2秒内点击第二次，则直接关闭当前页面
                finish();
            }
            //消耗点击事件，不再向下传递
            return true;
        }
        //非回退键点击事件继续向下传递
        return super.onKeyDown(keyCode, event);
    }
}
