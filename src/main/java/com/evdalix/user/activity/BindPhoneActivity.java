/*
 * Lets the user bind a phone number. A click on the next button first checks the agreement box and
 * the number's format, then calls UserApiService.bindPhone. The request runs on an io thread, and
 * its result returns on the main thread to one of two consumer fields, which both dismiss the
 * progress dialog that bindPhone showed. Only a successful response whose data is true finishes
 * the activity.
 */
package com.evdalix.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evdalix.common.base.Base2Activity;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.user.R;
import com.evdalix.user.UserApiService;
import com.evdalix.utils.CommonUtil;
import com.evdalix.widget.TitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BindPhoneActivity extends Base2Activity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();

        TextView bind = findViewById(R.id.bind_phone_next);
        final EditText etPhone = findViewById(R.id.phone_num);
        final CheckBox cbRead = findViewById(R.id.read_ck);
        // The box starts checked, so the user passes the agreement check unless they untick it.
        cbRead.setChecked(true);
        bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cbRead.isChecked()) {
                    Toast.makeText(BindPhoneActivity.this, "请阅读并同意服务声明", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The input is trimmed first so surrounding spaces do not fail
                // CommonUtil.isPhoneValid.
                String phone = etPhone.getText().toString().trim();
                if (!CommonUtil.isPhoneValid(phone)) {
                    Toast.makeText(BindPhoneActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                bindPhone(phone);
            }
        });
    }

    private void initTitleBar() {
        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.user_back));
        titleBar.setLeftBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitleText("关联手机号");
    }

    private void bindPhone(String phone) {
        // Shown before subscribing; every path through nextConsumer and errorConsumer dismisses
        // it.
        progressDialog.show();
        // Network work runs on Schedulers.io(), and results are delivered on the Android main
        // thread so the consumers can touch views and show toasts.
        RetroAdapter.createService(UserApiService.class).bindPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nextConsumer, errorConsumer);
    }

    /**
     * This field is initialised with the instance, so it already exists when bindPhone subscribes.
     * A success with data true shows the bound toast and closes the screen. A success with false
     * shows a failure toast and stays open. An unsuccessful response shows the server's error
     * message.
     */
    Consumer<? super ModelBase<Boolean>> nextConsumer = new Consumer<ModelBase<Boolean>>() {
        @Override
        public void accept(ModelBase<Boolean> base) throws Exception {
            progressDialog.dismiss();
            if (base != null && base.isSuccess()) {
                if (base.getData()) {
                    Toast.makeText(BindPhoneActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(BindPhoneActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(BindPhoneActivity.this, base.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Receives transport or parsing errors. It logs the stack trace and shows the generic failure
     * toast, leaving the screen open for a retry.
     */
    Consumer<? super Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable e) throws Exception {
            progressDialog.dismiss();
            e.printStackTrace();
            Toast.makeText(BindPhoneActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
        }
    };
}
