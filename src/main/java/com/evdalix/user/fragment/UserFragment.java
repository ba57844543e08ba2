/*
 * Shows the logged-in user's profile screen, with name, avatar and four song counts by review
 * state, and routes taps on it to other screens. Every clickable area goes through checkLogin,
 * which treats a non-empty stored user id as logged in and otherwise shows a toast and opens the
 * SMS login route. getData fetches the profile on an io thread and fills the views on the main
 * thread. It runs when the view is created, on every resume, and when a login-success event
 * arrives. The event bus registration and the request subscriptions last only as long as the view
 * and are released in onDestroyView.
 */
package com.evdalix.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.event.Events;
import com.evdalix.user.R;
import com.evdalix.user.UserApiService;
import com.evdalix.user.activity.VoteActivity;
import com.evdalix.user.util.SongStatus;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.TitleBar;
import com.evdalix.widget.glide.GlideApp;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment {

    /**
     * Count labels filled by getData from the profile response, or set to "0" when no user id is
     * stored. Each sits inside a tappable area that opens the works list for the matching status.
     */
    public TextView published_num;
    public TextView auditpass_num;
    public TextView wait_pass_num;
    public TextView no_pass_num;

    public RoundedImageView head_pic;
    public TextView user_name;
    private View setting;
    private View myfans;
    public TextView follow;
    public TextView mycomment;

    TextView vistText;

    public TextView collect_btn;
    /**
     * One progress HUD shared by every getData call. It is created in onCreateView, so getData and
     * onDestroyView must not run before the view exists.
     */
    private SVProgressHUD progressDialog;
    /**
     * Holds every profile request so onDestroyView can cancel them in one call. clear() leaves the
     * container usable, so a recreated view can add new requests to it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        // Registered here and unregistered in onDestroyView, so the subscription follows the
        // view's lifetime. EventBus throws if the same object registers twice, and this pairing
        // avoids that when the view is recreated.
        EventBus.getDefault().register(this);
        initTitleBar(view);
        // Built before any getData call can use it, since onViewCreated runs only after this
        // method returns.
        progressDialog = new com.bigkoo.svprogresshud.SVProgressHUD(getContext());
        user_name = view.findViewById(R.id.user_name);
        published_num = view.findViewById(R.id.published_num);
        auditpass_num = view.findViewById(R.id.auditpass_num);
        wait_pass_num = view.findViewById(R.id.wait_pass_num);
        no_pass_num = view.findViewById(R.id.no_pass_num);
        head_pic = view.findViewById(R.id.head_pic);
        // Default avatar until getData loads the user's picture.
        head_pic.setImageResource(R.drawable.head_icon);
        head_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLogin has just confirmed the id is non-empty, so the -1 fallback is only
                // reached if the id is cleared in between. The stored id must be numeric text, as
                // parseInt throws otherwise.
                if (checkLogin()) {
                    String uid = SharedPreferenceUtils.getUserId(getActivity());
                    int user_id = -1;
                    if (!TextUtils.isEmpty(uid)) {
                        user_id = Integer.parseInt(uid);
                    }
                    ARouter.getInstance().build("/user/activity_memberinfo").withBoolean("isMe", true).withInt("id", user_id).navigation();
                } else {
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();
                }

            }
        });
        setting = view.findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkLogin()) {
                    ARouter.getInstance().build("/user/activity_setting").navigation();
                } else {
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();

                }
            }
        });
        myfans = view.findViewById(R.id.myfans);
        myfans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkLogin()) {
                    ARouter.getInstance().build("/user/activity_fans").navigation();
                } else {
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();

                }
            }
        });

        follow = view.findViewById(R.id.follow);
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkLogin()) {
                    ARouter.getInstance().build("/user/activity_follow").navigation();
                } else {
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();

                }
            }
        });
        mycomment = view.findViewById(R.id.mycomment);
        mycomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkLogin()) {
                    ARouter.getInstance().build("/user/activity_mycomment").navigation();
                } else {
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();

                }
            }
        });

        vistText = view.findViewById(R.id.vist);
        vistText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    ARouter.getInstance().build("/user/activity_visthistory").navigation();
                } else {
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();

                }
            }
        });

        // Kept in a local because its listener is attached further down, together with the other
        // status areas.
        View publishedArea = view.findViewById(R.id.published_area);

        view.findViewById(R.id.local_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    ARouter.getInstance().build("/user/activity_localmusic").navigation();
                } else {
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();

                }
            }
        });

        collect_btn = view.findViewById(R.id.collect_btn);
        collect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    ARouter.getInstance().build("/user/activity_mycollect").navigation();
                } else {
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();
                }
            }
        });

        view.findViewById(R.id.myworks_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.vote_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                // Unlike the other entries, this opens VoteActivity with an explicit Intent rather
                // than through a route path.
                Intent intent = new Intent(getContext(), VoteActivity.class);
                startActivity(intent);
                } else {
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();
                }
            }
        });

        // The four status areas open the same audit-works route and differ only in the SongStatus
        // value passed as "type", matching the four count labels.
        publishedArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    ARouter.getInstance().build("/user/activity_audit_works").withString("type", SongStatus.PUBLISHED).navigation();
                } else {
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();
                }

            }
        });

        view.findViewById(R.id.auditpass_works_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    ARouter.getInstance().build("/user/activity_audit_works").withString("type", SongStatus.PASSED).navigation();
                } else {
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();
                }
            }
        });
        view.findViewById(R.id.wait_pass_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    ARouter.getInstance().build("/user/activity_audit_works").withString("type", SongStatus.UNDER_REVIEW).navigation();
                } else {
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();
                }
            }
        });
        view.findViewById(R.id.no_pass_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    ARouter.getInstance().build("/user/activity_audit_works").withString("type", SongStatus.REJECTED).navigation();
                } else {
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();
                }
            }
        });


        return view;
    }

    // A stored user id means the user is logged in; otherwise a hint is shown.
    private boolean checkLogin() {
        if (!TextUtils.isEmpty(SharedPreferenceUtils.getUserId(getContext()))) {
            return true;
        } else {
            // The toast is shown here, so every caller that falls back to the login route shows
            // this hint before navigating.
            Toast.makeText(getContext(), "登录之后才能操作!", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On first display this method and onResume both call getData. Only this branch also opens
        // the login screen when no id is stored.
        if (!TextUtils.isEmpty(SharedPreferenceUtils.getUserId(getContext()))) {
            getData();
        } else {
            Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
            ARouter.getInstance().build("/home/activity_login_sms").navigation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both branches call getData. With no stored id, getData only resets the views to the
        // default avatar, an empty name and zero counts, so a logout is reflected when the screen
        // comes back.
        if (!TextUtils.isEmpty(SharedPreferenceUtils.getUserId(getContext()))) {
            getData();
        } else {
            getData();
            Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Delivered on the main thread because getData touches views and shows the HUD.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLoginSuccessUpdated(Events.OnLoginSuccessUpdated onLoginSuccessUpdated) {
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops login events from calling getData on released views. Clearing the
        // disposables drops in-flight requests so their callbacks never touch the old views.
        EventBus.getDefault().unregister(this);
        disposables.clear();
        // A request cancelled by clear() will not run its callback, so a HUD it left showing is
        // dismissed here instead.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    private void initTitleBar(View view) {
        TitleBar titleBar = view.findViewById(R.id.titlebar);
        // getActivity() is non-null here because this runs from onCreateView while the fragment is
        // attached.
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(getActivity(), R.drawable.my_message));
        titleBar.setLeftBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkLogin()) {
                    ARouter.getInstance().build("/user/activity_message").navigation();
                } else {
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();

                }
            }
        });

        titleBar.setRightBtn1Icon(ContextCompat.getDrawable(getActivity(), R.drawable.my_music));
        titleBar.setRightBtn1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkLogin()) {
                    ARouter.getInstance().build("/play/activity_list").navigation();
                } else {
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();

                }

            }
        });
    }

    // Loads the logged-in user's profile, or resets the views when nobody is logged in.
    private void getData() {
        String uid = SharedPreferenceUtils.getUserId(getContext());
        if (!TextUtils.isEmpty(uid)) {
            // Showing the HUD only when hidden lets overlapping calls, such as those from
            // onViewCreated and onResume, share one HUD. The first response to arrive dismisses
            // it.
            if (!progressDialog.isShowing())
                progressDialog.show();
            // The request runs on an io thread, where the response is unwrapped to its data.
            // Results are delivered on the main thread, where the views can be set. Adding the
            // request to disposables lets onDestroyView cancel it.
            disposables.add(RetroAdapter.createService(UserApiService.class).getMe(Integer.parseInt(uid)).subscribeOn(Schedulers.io())
                    .map(base -> base.getData())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userInfo -> {
                                if (progressDialog.isShowing()) progressDialog.dismiss();
                                // An empty or null name clears the label instead of leaving the
                                // previous text.
                                if (!TextUtils.isEmpty(userInfo.getName())) {
                                    user_name.setText(userInfo.getName());
                                } else {
                                    user_name.setText("");
                                }
                                if (!TextUtils.isEmpty(userInfo.getPic())) {
                                    // The placeholder shows the default avatar while Glide loads
                                    // the picture.
                                    GlideApp.with(getContext()).load(userInfo.getPic()).placeholder(R.drawable.head_icon).into(head_pic);
                                } else {
                                    head_pic.setImageResource(R.drawable.head_icon);
                                }
                                // Concatenating with "" converts each count to a String, so
                                // setText shows the value as text.
                                auditpass_num.setText("" + userInfo.getPassed());
                                published_num.setText("" + userInfo.getPublished());
                                wait_pass_num.setText("" + userInfo.getUnder_review());
                                no_pass_num.setText("" + userInfo.getRejected());
                            }
                            , e -> {
                                // Any failure only logs and hides the HUD. The labels keep
                                // whatever they showed before.
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }));
        } else {
            // With no stored id nothing is requested, and the views are reset so a previous user's
            // details don't remain.
            head_pic.setImageResource(R.drawable.head_icon);
            user_name.setText("");
            auditpass_num.setText("0");
            published_num.setText("0");
            wait_pass_num.setText("0");
            no_pass_num.setText("0");
        }
    }
}
