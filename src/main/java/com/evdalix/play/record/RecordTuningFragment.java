/*
 * Hosts three seek bars for recording volumes and mirrors their values into shared preferences as
 * strings, through the source, accompaniment and tuning setters. Each time the view is created,
 * the values reset to 50, 50 and 0 and are written out. Stored settings therefore always start
 * from those defaults rather than from earlier saves. Progress changes only update the in-memory
 * fields. All three preferences are rewritten together when the user lifts a finger off any bar.
 */
package com.evdalix.play.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.evdalix.common.base.BaseFragment;
import com.evdalix.core.logger.Logger;
import com.evdalix.play.R;
import com.evdalix.play.databinding.FragmentRecordTuningBinding;
import com.evdalix.utils.SharedPreferenceUtils;

public class RecordTuningFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "RecordTuningFragment";
    private FragmentRecordTuningBinding mTuningBinding;
    private SeekBar arsSeek;
    private SeekBar bjzSeek;
    private SeekBar cbdSeek;
    private int arsProgress;
    private int bjzProgress;
    private int cbdProgress;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view recreation, so returning to this fragment reuses the
        // same inflated layout.
        if (mTuningBinding == null) {
            mTuningBinding = FragmentRecordTuningBinding.inflate(inflater, container, false);
        }
        View view = mTuningBinding.getRoot();
        arsSeek = view.findViewById(R.id.ars_seek);
        bjzSeek = view.findViewById(R.id.bjz_seek);
        cbdSeek = view.findViewById(R.id.cbd_seek);

        // This fragment handles all three bars itself and tells them apart by view id in
        // onProgressChanged.
        arsSeek.setOnSeekBarChangeListener(this);
        bjzSeek.setOnSeekBarChangeListener(this);
        cbdSeek.setOnSeekBarChangeListener(this);

        arsProgress = 50;
        bjzProgress = 50;
        cbdProgress = 0;

        // Written before any user interaction so the defaults are stored even if no bar is ever
        // touched.
        SharedPreferenceUtils.setRecordVolumeSource(getContext(), arsProgress + "");
        SharedPreferenceUtils.setRecordVolumeAccom(getContext(), bjzProgress + "");
        SharedPreferenceUtils.setRecordVolumeTuning(getContext(), cbdProgress + "");

        // Listeners are already attached, so these calls may pass through onProgressChanged, which
        // stores the same values in the fields.
        arsSeek.setProgress(arsProgress);
        bjzSeek.setProgress(bjzProgress);
        cbdSeek.setProgress(cbdProgress);

        return view;
    }

    public static RecordTuningFragment getInstance() {
        return new RecordTuningFragment();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // i is the new progress; b, the from-user flag, is ignored, so programmatic changes update
        // the fields too, and bars with other ids change nothing.
        if (seekBar.getId() == R.id.ars_seek) {
            arsProgress = i;
        } else if (seekBar.getId() == R.id.bjz_seek) {
            bjzProgress = i;
        } else if (seekBar.getId() == R.id.cbd_seek) {
            cbdProgress = i;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saving all three on release of any bar keeps stored values in step with the fields and
        // avoids a write for every step of a drag.
        Logger.e(TAG, "onStopTrackingTouch: " + arsProgress);
        SharedPreferenceUtils.setRecordVolumeSource(getContext(), arsProgress + "");
        SharedPreferenceUtils.setRecordVolumeAccom(getContext(), bjzProgress + "");
        SharedPreferenceUtils.setRecordVolumeTuning(getContext(), cbdProgress + "");
    }
}
