/*
 * Binds messages to item_message rows, showing the content and the publish time formatted with
 * DateTimeUtils.DateFormat_Hm.
 */
package com.evdalix.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.Message;
import com.evdalix.user.R;
import com.evdalix.utils.DateTimeUtils;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<Message,BaseViewHolder>{

    public MessageAdapter(@Nullable List<Message> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
       if (item!=null){
           helper.setText(R.id.des,item.getContent());
           // The publish time is turned into a string before formatting, whatever its stored type.
           helper.setText(R.id.time, DateTimeUtils.formatTime(item.getPublishTime()+"",DateTimeUtils.DateFormat_Hm));
       }
    }
}
