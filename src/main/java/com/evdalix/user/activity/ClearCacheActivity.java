/*
 * Offers a list of cache categories, each row toggling its own checkbox, and a delete button. On
 * delete, clearCache removes the music cache directory when checkbox1 is ticked. When checkbox2 is
 * ticked, it removes the recording directory plus the stored song records. A toast then confirms,
 * and it appears whatever the outcome, because clearCache catches and logs every exception.
 */
package com.evdalix.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.evdalix.DBHelper;
import com.evdalix.common.base.Base2Activity;
import com.evdalix.user.R;
import com.evdalix.utils.FileUtil;
import com.evdalix.utils.PlaySongUtils;
import com.evdalix.widget.TitleBar;

import java.io.File;

public class ClearCacheActivity extends Base2Activity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_clear_cache;
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();

        findViewById(R.id.banzou_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the checkbox and runs any listener on it, so tapping
                // anywhere on the row acts like tapping the box.
                findViewById(R.id.checkbox1).performClick();
            }
        });

        findViewById(R.id.bendiluyin_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.checkbox2).performClick();
            }
        });

        findViewById(R.id.work_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.checkbox3).performClick();
            }
        });

        findViewById(R.id.duanpian_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.checkbox4).performClick();
            }
        });

        findViewById(R.id.qita_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.checkbox5).performClick();
            }
        });

        findViewById(R.id.del_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCache();
                Toast.makeText(ClearCacheActivity.this, "已清除缓存", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checked state is read at click time, so only the boxes ticked when delete is pressed count.
     */
    private void clearCache() {
        if (((CheckBox) findViewById(R.id.checkbox1)).isChecked()) {
            // The music and recording folders are located by name through
            // PlaySongUtils.getDiskCacheDir.
            File musicCache = PlaySongUtils.getDiskCacheDir(this, "music");
            // Each category has its own try block, so a failure deleting music files does not stop
            // the recording cleanup.
            try {
                FileUtil.deleteDir(musicCache);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (((CheckBox) findViewById(R.id.checkbox2)).isChecked()) {
            File recording = PlaySongUtils.getDiskCacheDir(this, "recording");
            try {
                FileUtil.deleteDir(recording);
                // Runs only after deleteDir returns normally; if the directory deletion throws,
                // the song records stay stored.
                DBHelper.delSongInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The back button finishes the activity, and the title reads 清除缓存 (clear cache).
     */
    private void initTitleBar() {
        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.user_back));
        titleBar.setLeftBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitleText("清除缓存");
    }
}
