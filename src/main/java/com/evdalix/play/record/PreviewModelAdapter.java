/*
 * Binds each sound mode to a grid cell with its name, image and a selected background.
 */
package com.evdalix.play.record;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.SoundModeInfo;
import com.evdalix.play.R;

public class PreviewModelAdapter extends BaseQuickAdapter<SoundModeInfo, BaseViewHolder> {
    public PreviewModelAdapter() {
        super(R.layout.item_record_model_pre);
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundModeInfo item) {
        String name = item.getName();
        TextView nameView = helper.getView(R.id.hunyin_tv);
        // Names longer than three characters get a 2-em width, so a four-character name wraps into
        // two lines; shorter or empty names get 3 ems.
        if(!TextUtils.isEmpty(name) && name.length()>3){
            nameView.setEms(2);
        } else {
            nameView.setEms(3);
        }
        nameView.setText(name);
        ImageView vi = helper.getView(R.id.huiyin_iv);
        if (item.getImgId() > 0) {
            Glide.with(mContext).load(item.getImgId()).into(vi);
        } else {
            // Clearing any pending Glide load stops a recycled cell from later showing another
            // item's image.
            Glide.with(mContext).clear(vi);
            vi.setImageResource(R.drawable.shape_background_sound_mode);
        }

        // Selection is redrawn on every bind because recycled cells keep their old background.
        if (item.isSelect()) {
            nameView.setBackgroundResource(R.drawable.shape_background_sound_mode_select);
        } else {
            nameView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
    }

}
