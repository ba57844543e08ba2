/*
 * Shows the third-party login buttons and hands QQ login to a LoginThirdController, which is
 * created once the view exists. When the controller reports success, the fragment routes to the
 * main activity route, marks its host activity RESULT_OK and finishes it. The caller that started
 * that activity for a result therefore learns that login succeeded.
 */
package com.evdalix.rsktv.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.rsktv.home.R;
import com.evdalix.rsktv.home.R2;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginThirdFragment extends BaseFragment {

    private LoginThirdController loginThirdController;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_login_third, container, false);
        // Binding here wires up the two click handlers below; without it neither button responds.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller takes the host activity as its context, and the QQ click handler relies
        // on this field being set.
        loginThirdController = new LoginThirdController(getActivity());
        loginThirdController.setOnThirdLoginListener(new LoginThirdController.OnThirdLoginListener() {
            @Override
            public void onLoginSuccess(SHARE_MEDIA platform) {
                ARouter.getInstance().build("/main/activity_main").navigation();
                // The result has to be set before finish() so that it reaches the caller.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }

            @Override
            public void onLoginFail(String platform) {

            }
        });
    }

    @OnClick(R2.id.login_third_wechat)
    public void onWeChatLoginClick(View view) {
        Toast.makeText(getContext(), "暂未开通", Toast.LENGTH_LONG).show();
    }

    @OnClick(R2.id.login_third_qq)
    public void onQQLoginClick(View view) {
        loginThirdController.loginQQ();
    }

}
