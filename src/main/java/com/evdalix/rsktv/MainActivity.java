/*
 * Deprecated screen where a bottom navigation bar swaps the text in one TextView. Tapping that
 * text fetches weather data for a fixed city and shows the reply's message in a toast.
 */
package com.evdalix.rsktv;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Deprecated
public class MainActivity extends AppCompatActivity {

    private TextView mTextMessage;
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning true marks the tapped item as selected. Ids not listed return false and
            // leave the selection unchanged.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    mTextMessage.setText(R.string.title_home);
                    return true;
                case R.id.navigation_dashboard:
                    mTextMessage.setText(R.string.title_dashboard);

                    return true;
                case R.id.navigation_notifications:
                    mTextMessage.setText(R.string.title_notifications);
                    return true;
            }
            return false;
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // mTextMessage must be set before any navigation tap, because the listener writes to it.
        mTextMessage = findViewById(R.id.message);
        mTextMessage.setOnClickListener(v -> {
            // The request runs on an IO thread and its result arrives on the main thread, where
            // the Toast has to be shown. Errors are only printed.
            RetroAdapter.createService(RetroApiService.class)
                    .getWeather("北京")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(base -> {
                        Toast.makeText(MainActivity.this, base.getMessage(), Toast.LENGTH_SHORT).show();
                    }, Throwable::printStackTrace);
        });
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

    }

}
