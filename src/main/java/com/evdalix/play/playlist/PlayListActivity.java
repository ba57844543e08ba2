/*
 * Hosts the play-list screen: a three-tab pager with a line indicator, and a play-controls
 * fragment below it. A user who is not logged in is sent to the login screen, and the activity
 * ends before any view is built. The controls fragment starts hidden. It is shown or hidden only
 * in response to OnPlayBarUpdated events, such as those the tab pages post on the default bus.
 */
package com.evdalix.play.playlist;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.base.BaseActivity;
import com.evdalix.core.logger.Logger;
import com.evdalix.event.Events;
import com.evdalix.play.MusicService;
import com.evdalix.play.PlayActionFragment;
import com.evdalix.play.R;
import com.evdalix.play.databinding.ActivityPlayListBinding;
import com.evdalix.play.playlist.adapter.PlayListPagerAdapter;
import com.evdalix.utils.DisplayUtils;
import com.evdalix.utils.LoginUtil;
import com.evdalix.widget.StatusBarUtil;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @功能描述 <h1>播放列表的主Activity</h1>
 */
@Route(path = "/play/activity_list")
public class PlayListActivity extends BaseActivity {
    /**
     * Tab titles in display order. Title i selects pager item i, so this order must match the page
     * order of the pager adapter.
     */
    static final String[] TABS = new String[]{"当前", "历史", "我的"};
    PlayActionFragment actionFragment;


    ActivityPlayListBinding mPlayListBinding;


    @Override
    protected void setContentView() {
        // Returning here leaves mPlayListBinding null and skips the bus registration, so nothing
        // else in this method runs for a user who is not logged in.
        if (!LoginUtil.checkLogin(this)) {
            ARouter.getInstance().build("/home/activity_login_sms").navigation();
            finish();
            return;
        }
        mPlayListBinding = DataBindingUtil.setContentView(this, R.layout.activity_play_list);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_red));
        // Registers for OnPlayBarUpdated; onDestroy unregisters, so events stop reaching the
        // activity after it is destroyed.
        EventBus.getDefault().register(this);

        MusicService.prepare(this);
        initTabs();

        actionFragment = PlayActionFragment.getInstance();
        // Must follow getInstance, because addPlayAction puts actionFragment into the layout.
        addPlayAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void addPlayAction() {
        // Adds the controls hidden. A plain commit is used because this runs during creation,
        // before any state is saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.play_ctrl_layout, actionFragment)
                .hide(actionFragment)
                .commit();
    }

    private void showPlayAction() {
        // Uses commitAllowingStateLoss because bus events can arrive after the activity has saved
        // its state, where a plain commit would throw IllegalStateException.
        getSupportFragmentManager().beginTransaction()
                .show(actionFragment)
                .commitAllowingStateLoss();
    }

    private void hidePlayAction() {
        getSupportFragmentManager().beginTransaction()
                .hide(actionFragment)
                .commitAllowingStateLoss();
    }

    private void initTabs() {
        // setup view pager
        PlayListPagerAdapter adapter = new PlayListPagerAdapter(this);
        mPlayListBinding.viewPager.setAdapter(adapter);

        // setup magic indicator
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TABS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(PlayListActivity.this);
                // Selected and normal colors are both white, so only the indicator line marks the
                // current tab.
                titleView.setSelectedColor(Color.WHITE);
                titleView.setNormalColor(Color.WHITE);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setText(TABS[index]);
                titleView.setOnClickListener(v -> mPlayListBinding.viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.WHITE);
                indicator.setLineHeight(DisplayUtils.dp2px(context, 3));
                indicator.setLineWidth(DisplayUtils.dp2px(context, 45));
                // With MODE_EXACTLY the line keeps the fixed 45 dp width set above instead of
                // following the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The two edges of the line use different interpolators, so they move at different
                // rates during a swipe.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setYOffset(DisplayUtils.dp2px(context, 4));
                return indicator;
            }
        });
        mPlayListBinding.indicator.setNavigator(navigator);
        // Links page scroll and selection to the indicator, so the line follows the pager.
        ViewPagerHelper.bind(mPlayListBinding.indicator, mPlayListBinding.viewPager);
    }

    public void onBackClicked(View view) {
        finish();
    }


    /**
     * @param showPlay
     * @说明 <h2>显示或隐藏播放action</h2>
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayBarUpdatedEvent(Events.OnPlayBarUpdated showPlay) {
        Logger.e("test", "onPlayBarUpdatedEvent: " + showPlay.show);
        // ThreadMode.MAIN delivers this on the main thread, where the fragment transactions below
        // must run.
        if (showPlay.show) {
            showPlayAction();
        } else {
            hidePlayAction();
        }
    }
}
