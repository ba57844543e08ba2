/*
 * Renders each column category as a titled block holding up to six channel cards, filled from the
 * first six entries of its channel list. Each bind first hides all six cards and the second card
 * row, then reveals and fills only as many cards as the list has entries. Click registration for
 * the title bar and all six cards runs on every bind after the item check, and the host tells the
 * taps apart by view id.
 */
package com.evdalix.rsktv.special.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.ColumnChannelListSongs;
import com.evdalix.common.model.ColumnChannelSongs;
import com.evdalix.rsktv.special.R;
import com.evdalix.widget.glide.GlideApp;

import java.util.List;

public class ColumnListAdapter extends BaseQuickAdapter<ColumnChannelListSongs, BaseViewHolder> {

    public ColumnListAdapter() {
        super(R.layout.item_vo_column);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColumnChannelListSongs item) {
        if (item != null) {
            helper.setText(R.id.title, item.getTitle());
            // May be null; entries past the sixth are never shown.
            List<ColumnChannelSongs> columnChannelSongsList = item.getCategoryChannels();
            // Hiding everything before filling keeps reuse correct: a row last bound to six
            // channels and now bound to two would otherwise keep cards three to six on screen.
            helper.setVisible(R.id.card_view1, false);
            helper.setVisible(R.id.card_view2, false);
            helper.setVisible(R.id.card_view3, false);
            helper.setVisible(R.id.column_ll2, false);
            helper.setVisible(R.id.card_view4, false);
            helper.setVisible(R.id.card_view5, false);
            helper.setVisible(R.id.card_view6, false);
            // A null or empty channel list leaves only the title showing.
            if (columnChannelSongsList != null && !columnChannelSongsList.isEmpty()) {
                // Card n is shown when the size exceeds n - 1, and it is filled from index n - 1
                // with cover, title and description; for example, a four-entry list shows cards
                // one to four and the second row, while cards five and six stay hidden.
                if (columnChannelSongsList.size() > 0) {
                    helper.setVisible(R.id.card_view1, true);
                    GlideApp.with(mContext).load(columnChannelSongsList.get(0).getCover()).placeholder(R.drawable.ic_common_song_cover).centerCrop().into((ImageView) helper.getView(R.id.img1));
                    helper.setText(R.id.text1, columnChannelSongsList.get(0).getTitle());
                    helper.setText(R.id.desc1, columnChannelSongsList.get(0).getDescription());
                }

                if (columnChannelSongsList.size() > 1) {
                    helper.setVisible(R.id.card_view2, true);
                    GlideApp.with(mContext).load(columnChannelSongsList.get(1).getCover()).placeholder(R.drawable.ic_common_song_cover).centerCrop().into((ImageView) helper.getView(R.id.img2));
                    helper.setText(R.id.text2, columnChannelSongsList.get(1).getTitle());
                    helper.setText(R.id.desc2, columnChannelSongsList.get(1).getDescription());
                }

                if (columnChannelSongsList.size() > 2) {
                    helper.setVisible(R.id.card_view3, true);
                    GlideApp.with(mContext).load(columnChannelSongsList.get(2).getCover()).placeholder(R.drawable.ic_common_song_cover).centerCrop().into((ImageView) helper.getView(R.id.img3));
                    helper.setText(R.id.text3, columnChannelSongsList.get(2).getTitle());
                    helper.setText(R.id.desc3, columnChannelSongsList.get(2).getDescription());
                }

                // The second card row holds cards four to six, so it appears once a fourth entry
                // exists.
                if (columnChannelSongsList.size() > 3) {
                    helper.setVisible(R.id.column_ll2, true);
                }

                if (columnChannelSongsList.size() > 3) {
                    helper.setVisible(R.id.card_view4, true);
                    GlideApp.with(mContext).load(columnChannelSongsList.get(3).getCover()).placeholder(R.drawable.ic_common_song_cover).centerCrop().into((ImageView) helper.getView(R.id.img4));
                    helper.setText(R.id.text4, columnChannelSongsList.get(3).getTitle());
                    helper.setText(R.id.desc4, columnChannelSongsList.get(3).getDescription());
                }

                if (columnChannelSongsList.size() > 4) {
                    helper.setVisible(R.id.card_view5, true);
                    GlideApp.with(mContext).load(columnChannelSongsList.get(4).getCover()).placeholder(R.drawable.ic_common_song_cover).centerCrop().into((ImageView) helper.getView(R.id.img5));
                    helper.setText(R.id.text5, columnChannelSongsList.get(4).getTitle());
                    helper.setText(R.id.desc5, columnChannelSongsList.get(4).getDescription());
                }

                if (columnChannelSongsList.size() > 5) {
                    helper.setVisible(R.id.card_view6, true);
                    GlideApp.with(mContext).load(columnChannelSongsList.get(5).getCover()).placeholder(R.drawable.ic_common_song_cover).centerCrop().into((ImageView) helper.getView(R.id.img6));
                    helper.setText(R.id.text6, columnChannelSongsList.get(5).getTitle());
                    helper.setText(R.id.desc6, columnChannelSongsList.get(5).getDescription());
                }
            }
        }
        // Registered for every row, including one whose item is null; the child-click listener
        // receives the tapped view and the row position.
        helper.addOnClickListener(R.id.title_ll)
                .addOnClickListener(R.id.card_view1)
                .addOnClickListener(R.id.card_view2)
                .addOnClickListener(R.id.card_view3)
                .addOnClickListener(R.id.card_view4)
                .addOnClickListener(R.id.card_view5)
                .addOnClickListener(R.id.card_view6);
    }

}
