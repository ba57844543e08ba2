/*
 * Shows the About screen. It has a title bar whose back button closes the activity, the app's
 * version name read through CommonUtil, and eight rows that each answer a click with the same
 * short toast saying the feature is not open yet. initData does nothing, and all setup happens in
 * initView.
 */
package com.evdalix.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evdalix.common.base.Base2Activity;
import com.evdalix.user.R;
import com.evdalix.utils.CommonUtil;
import com.evdalix.widget.TitleBar;

public class AboutActivity extends Base2Activity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    /**
     * Reads nothing from the launching Intent, so the screen can be started without extras.
     */
    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();

        // The label is the fixed prefix 版本号 (version number) followed directly by the version
        // name, with no separator.
        TextView versionText = findViewById(R.id.version_name);
        versionText.setText("版本号" + CommonUtil.getVerName(this));

        // Each row has its own anonymous listener with identical behaviour, so changing what one
        // row does will not affect the others.
        findViewById(R.id.new_module).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AboutActivity.this, "该功能尚未开放", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.guanwang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AboutActivity.this, "该功能尚未开放", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.fuwutiaokuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AboutActivity.this, "该功能尚未开放", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.yonghuxieyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AboutActivity.this, "该功能尚未开放", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.zhengce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AboutActivity.this, "该功能尚未开放", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.shengming).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AboutActivity.this, "该功能尚未开放", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.wenyiwang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AboutActivity.this, "该功能尚未开放", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.banquan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AboutActivity.this, "该功能尚未开放", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Configures the TitleBar with a back icon on the left, finish() on its click, and the About
     * title text.
     */
    private void initTitleBar() {
        TitleBar titleBar = findViewById(R.id.titlebar);
        // ContextCompat.getDrawable works on older API levels where Context.getDrawable is
        // missing.
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.user_back));
        titleBar.setLeftBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing pops this activity and returns to whichever screen started it.
                finish();
            }
        });
        titleBar.setTitleText("关于艺起唱");
    }
}
