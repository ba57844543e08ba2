/*
 * Screen that collects a phone number and an SMS code, verifies the code with the server, and then
 * registers the phone for the activity whose id arrives through routing. Tapping the get-code view
 * validates the number, starts its countdown and requests an SMS. Tapping OK validates number and
 * code, then chains a code check and a check-in request, posting an update event and closing on
 * success. The validation helpers store phone and code in fields that the request methods read
 * later, so validation must run before each request. Every request's disposable goes into one
 * CompositeDisposable that onDestroy clears.
 */
package com.evdalix.rsktv.special.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.evdalix.common.base.BaseActivity;
import com.evdalix.common.model.ActivityInfoModel;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;
import com.evdalix.event.Events;
import com.evdalix.rsktv.special.R;
import com.evdalix.utils.CommonUtil;
import com.evdalix.widget.CountDownTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/special/activity_phone_register")
public class PhoneRegisterInfoActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.getcode_tv)
    TextView getcodeTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.ok_tv)
    TextView okTv;
    private String phone, code;
    private CountDownTextView countDownTextView;
    private SVProgressHUD progressDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Clearing cancels in-flight requests so their callbacks don't touch the views of a
        // destroyed screen. Unlike dispose, clear leaves the container usable.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void setContentView() {
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(R.layout.activity_phone_register_info);
        ButterKnife.bind(this);
        progressDialog = new SVProgressHUD(this);
        // This is the same view as getcodeTv. Setting this listener after bind replaces the one
        // bind installed, so get-code clicks run this lambda and not onViewClicked.
        countDownTextView = findViewById(R.id.getcode_tv);
        countDownTextView.setOnClickListener(v -> {
            // The countdown starts only for a number that passes validation, and sendSms stops it
            // again if the request fails.
            if (checkPhone()) {
                countDownTextView.startCountDown();
                sendSms();
            }
        });
    }

    /**
     * Filled from the intent extra "id" when ARouter injection runs, otherwise it keeps Java's
     * default of 0. commit sends it as the activity id.
     */
    @Autowired(name = "id")
    int id;

    private boolean checkPhone() {
        // Stores the trimmed number in phone as a side effect. sendSms and commit send this stored
        // value rather than rereading the input.
        phone = getInputPhone();
        if (!CommonUtil.isPhoneValid(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean checkPhoneAndCode() {
        // The phone is checked first, so an invalid number shows only the phone message and the
        // code is never read.
        if (!checkPhone()) return false;
        code = getInputCode();
        // The code must pass CommonUtil.isNumeric; no other check on it is made here.
        if (!CommonUtil.isNumeric(code)) {
            Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private String getInputPhone() {
        return etPhone.getText().toString().trim();
    }

    private String getInputCode() {
        return etCode.getText().toString().trim();
    }

    @OnClick({R.id.getcode_tv, R.id.cancel_tv, R.id.ok_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Left empty because clicks on this view reach the listener set in setContentView
            // instead.
            case R.id.getcode_tv:

                break;
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.ok_tv:
                // commit reads phone and code from fields, so it runs only right after
                // checkPhoneAndCode has refreshed both.
                if (!checkPhoneAndCode()) return;
                commit();
                break;
        }
    }

    //发送验证码
    private void sendSms() {
        // The isShowing check keeps a request from reopening a HUD that is already up.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where toasts, the HUD and the countdown view may be touched.
        disposables.add(RetroAdapter.createService(RetroApiService.class).sendSms(phone).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(base -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (base != null && base.isSuccess()) {
                        Toast.makeText(PhoneRegisterInfoActivity.this, "短信发送成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // On an unsuccessful reply the countdown started on tap is stopped, just
                        // as in the error path below.
                        Toast.makeText(PhoneRegisterInfoActivity.this, base.getMessage(), Toast.LENGTH_SHORT).show();
                        countDownTextView.stopCountDown();
                    }
                }, e -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                    Toast.makeText(PhoneRegisterInfoActivity.this, R.string.error_networt, Toast.LENGTH_SHORT).show();
                    countDownTextView.stopCountDown();
                }));
    }

    //提交
    private void commit() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        // Built before the chain, so the check-in carries the id and the phone validated for this
        // tap.
        ActivityInfoModel infoModel = new ActivityInfoModel();
        infoModel.setActivityId(id);
        infoModel.setPhone(phone);

        // The code check runs first. After the filter, the chain switches back to io so the
        // check-in request is started off the main thread, then returns to the main thread for the
        // handlers.
        disposables.add(RetroAdapter.createService(RetroApiService.class).checkSms(phone, code).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                filter(base -> {
                    // An unsuccessful code check is dropped here after the HUD is dismissed and
                    // the server message is shown, so flatMap never issues the check-in and the
                    // success handler below does not run.
                    if (base != null && base.isSuccess()) {
                        return true;
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(PhoneRegisterInfoActivity.this, base.getMessage(), Toast.LENGTH_SHORT).show();
                    return false;
                }).
                observeOn(Schedulers.io()).
                flatMap(base -> RetroAdapter.createService(RetroApiService.class).sentActivityCheckIn(infoModel)).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(base -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (base != null && base.isSuccess()) {
                        // Posts an update with the value 1 for listeners of competition changes,
                        // then closes this screen.
                        EventBus.getDefault().post(new Events.OnSingCompetitonUpdated(1));
                        finish();
                    } else {
                        Toast.makeText(PhoneRegisterInfoActivity.this, base.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                    // Errors from either request end here: the HUD is dismissed and the network
                    // error string is shown.
                    Toast.makeText(PhoneRegisterInfoActivity.this, R.string.error_networt, Toast.LENGTH_SHORT).show();
                }));
    }
}
