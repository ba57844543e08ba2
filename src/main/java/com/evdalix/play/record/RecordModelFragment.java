/*
 * Horizontal picker of sound-effect modes for recording. onCreate seeds the mode table through
 * SoundModeHelper when DBHelper returns none, and onResume reloads the list from DBHelper into the
 * adapter. A tap marks exactly one item as selected and stores its mode id in shared preferences
 * as the record mode. The view is built once and kept in mRecyclerView, so later onCreateView
 * calls return the same RecyclerView.
 */
package com.evdalix.play.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.DBHelper;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.SoundModeInfo;
import com.evdalix.core.logger.Logger;
import com.evdalix.play.R;
import com.evdalix.play.model.SoundModeHelper;
import com.evdalix.utils.DisplayUtils;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.LinearItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RecordModelFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private ModelAdapter mModelAdapter;

    public static RecordModelFragment getInstance() {
        return new RecordModelFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeding happens before any view exists, so buildModeList in onResume finds data on the
        // first display.
        initModeData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built only on the first call. Later calls return the cached view with its adapter and
        // click listener still attached.
        if (null == mRecyclerView) {
            mRecyclerView = new RecyclerView(getActivity());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mRecyclerView.setLayoutParams(params);
            mRecyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            int startPadding = DisplayUtils.dp2px(getActivity(), 25);
            int padding = DisplayUtils.dp2px(getActivity(), 15);
            LinearItemDecoration itemDecoration =
                    new LinearItemDecoration(padding, startPadding, padding, 0);
            mRecyclerView.addItemDecoration(itemDecoration);
            mModelAdapter = new ModelAdapter();
            mRecyclerView.setAdapter(mModelAdapter);
            mModelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single selection: every flag is cleared before the tapped one is set, and
                    // the whole list is redrawn so the old highlight disappears.
                    for (int i = 0; i < mModelAdapter.getData().size(); i++) {
                        mModelAdapter.getData().get(i).setSelect(false);
                    }
                    mModelAdapter.getData().get(position).setSelect(true);
                    mModelAdapter.notifyDataSetChanged();
                    Logger.d("record", "onItemClick: " + position);
                    // The mode id is stored as a string, so id 3 becomes "3".
                    SharedPreferenceUtils.setRecordMode(getContext(), mModelAdapter.getData().get(position).getModeId()+"");
                }
            });
        }
        return mRecyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes to the mode table appear when the user returns. This
        // depends on onCreateView having created mModelAdapter first.
        buildModeList();
    }

    //构建音效列表
    private void buildModeList() {
        List<SoundModeInfo> modeList = DBHelper.getSoundModeList();
        // A new ArrayList is handed to the adapter, so the adapter does not hold the list object
        // DBHelper returned.
        List<SoundModeInfo> list = new ArrayList<>(modeList);
        mModelAdapter.setNewData(list);
    }

    //初始化音效数据
    private void initModeData() {
        // Returns early when modes already exist, so seeding only runs on an empty table.
        if (DBHelper.getSoundModeList().size() > 0)
            return;
        SoundModeHelper.initSoundMode();
    }

    private class ModelAdapter extends BaseQuickAdapter<SoundModeInfo, BaseViewHolder> {
        public ModelAdapter() {
            super(R.layout.item_record_model);
        }

        @Override
        protected void convert(BaseViewHolder helper, SoundModeInfo item) {
            String itemName = item.getName();

            TextView huYinTv = helper.getView(R.id.hunyin_tv);
            // Names longer than three characters get a width of 2 ems and shorter ones 3 ems. For
            // example, a four-character name gets 2 and a three-character name gets 3.
            if (!TextUtils.isEmpty(itemName) && itemName.length() > 3) {
                huYinTv.setEms(2);
            } else {
                huYinTv.setEms(3);
            }
            huYinTv.setText(itemName);

            ImageView huiyinIcon = helper.getView(R.id.huiyin_iv);
            // Views are recycled, so when there is no image id the pending Glide load is cleared
            // before the fallback shape is set. Otherwise an earlier item's image could still
            // arrive in this view.
            if (item.getImgId() > 0) {
                Glide.with(mContext).load(item.getImgId()).into(huiyinIcon);
            } else {
                Glide.with(mContext).clear(huiyinIcon);
                huiyinIcon.setImageResource(R.drawable.shape_background_sound_mode);
            }
            // Unselected items must be reset to transparent for the same recycling reason, or a
            // reused view would keep an old highlight.
            if (item.isSelect()) {
                huYinTv.setBackgroundResource(R.drawable.shape_background_sound_mode_select);
            } else {
                huYinTv.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            }
        }
    }

}
