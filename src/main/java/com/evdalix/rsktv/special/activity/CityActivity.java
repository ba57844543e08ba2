/*
 * Builds a letter-indexed city list from a raw text resource, shows it in an IndexListView and
 * finishes with the tapped city. setContentView binds the views. initView then reads the file,
 * fills the adapter and installs the click handler that sets the result.
 */
package com.evdalix.rsktv.special.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evdalix.common.base.BaseActivity;
import com.evdalix.common.model.CityModel;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.R2;
import com.evdalix.rsktv.special.adapter.CityListAdapter;
import com.evdalix.widget.TitleBar;
import com.evdalix.widget.list.IndexListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * City picker, started for a result. Lists the cities of res/raw/special_cities (one line per
 * letter: the letter, then its cities) under their letters, and returns the picked city as the
 * CityModel extra "data".
 */
@Route(path = "/special/activity_city")
public class CityActivity extends BaseActivity {

    @BindView(R2.id.titlebar)
    TitleBar titleBar;
    @BindView(R2.id.index_list_view)
    IndexListView mBrandListView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_city);
        // Must follow setContentView so that the bound views exist, and must precede initView,
        // which uses titleBar and mBrandListView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.ic_common_back));
        titleBar.setLeftBtnClick(v -> finish());
        titleBar.setTitleText("选择城市");

        List<String> letters = new ArrayList<>();
        List<CityModel> cities = new ArrayList<>();
        // try-with-resources closes the reader even when reading fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getResources().openRawResource(R.raw.special_cities), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] words = line.trim().split("\\s+");
                // Skips blank lines and letters with no cities. A blank or one-word line splits
                // into a single word, so its length is 1.
                if (words.length < 2) continue;
                letters.add(words[0]);
                // Example: the line "K k1 k2" adds K to letters and three rows: a type 1 header
                // (K, null), then type 0 rows for k1 and k2.
                cities.add(new CityModel(1, words[0], null));
                for (int i = 1; i < words.length; i++) {
                    cities.add(new CityModel(0, words[0], words[i]));
                }
            }
        } catch (IOException e) {
            // On a read error, the list shows the lines read before the error.
            e.printStackTrace();
        }

        CityListAdapter adapter = new CityListAdapter(this, letters.toArray(new String[0]), false);
        adapter.setList(cities);
        mBrandListView.setAdapter(adapter);
        mBrandListView.getListView().setOnItemClickListener((parent, view, position, id) -> {
            CityModel city = (CityModel) parent.getItemAtPosition(position);
            // Header rows cannot be picked; only a type 0 row sets a result and ends the activity.
            if (city.type == 1) return;
            Intent intent = new Intent();
            intent.putExtra("data", city);
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
