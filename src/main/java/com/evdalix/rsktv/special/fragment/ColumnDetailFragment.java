/*
 * Shows one column item received as the data argument: its title, description, cover image and a
 * video player set up with its media URL. onCreateView binds the views, injects the argument and
 * fills the views only when data is present. Tapping the cover hands the media URL to another app.
 * Tapping subscribe, once logged in, copies the item into a SongInfo and opens the
 * add-to-song-list dialog. onDestroyView releases the view bindings.
 */
package com.evdalix.rsktv.special.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.ColumnChannelSongs;
import com.evdalix.common.model.SongInfo;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.R2;
import com.evdalix.utils.LoginUtil;
import com.evdalix.widget.dialog.sheetadd.AddToSongListDialog;

@Route(path = "/special/fragment_column_detail")
public class ColumnDetailFragment extends BaseFragment {


    @BindView(R2.id.img)
    ImageView img;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.subscribe_tv)
    TextView subscribeTv;
    @BindView(R2.id.jz_video_player_standard)
    JZVideoPlayerStandard jzVideoPlayerStandard;
    @BindView(R2.id.desc_tv)
    TextView descTv;
    @BindView(R2.id.title_tv)
    TextView title_tv;

    /**
     * Filled by inject in onCreateView; when it is null, the views keep their layout content and
     * both click branches do nothing.
     */
    @Autowired(name = "data")
    ColumnChannelSongs data;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_column_detail, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Must come after bind and before the data check, since the fields read below are set
        // here.
        ARouter.getInstance().inject(this);
        if (data != null) {
            title.setText(data.getTitle());
            title_tv.setText(data.getTitle());
            descTv.setText(data.getDescription());
            Glide.with(getContext()).load(data.getCover())
                    .into(img);

            jzVideoPlayerStandard.setUp(data.getMedia(), 0, "");
            Glide.with(getContext())
                    .load(R.drawable.ic_special_play)
                    .into(jzVideoPlayerStandard.backButton);
            Glide.with(getContext())
                    .load(data.getCover())
                    .into(jzVideoPlayerStandard.thumbImageView);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R2.id.img, R2.id.subscribe_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.img) {
            if (data != null) {
                try {
                    String url = data.getMedia();

                    // The MIME type comes from the URL's file extension; an unknown extension
                    // gives a null type.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(url), mimeType);
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        } else if (id == R.id.subscribe_tv) {
            if (data != null) {
                // Adding to a list needs a login; without one, the login screen opens and nothing
                // is added.
                if (!LoginUtil.checkLogin(getContext())) {
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();
                    return;
                }


                // The column id fills both id and songId, and the media URL becomes the source.
                SongInfo songInfo = new SongInfo();
                songInfo.setCover(data.getCover());
                songInfo.setDescription(data.getDescription());
                songInfo.setId(data.getId());
                songInfo.setSongId(data.getId());
                songInfo.setSource(data.getMedia());
                songInfo.setPlayed(data.getPlayed());
                AddToSongListDialog dialog = new AddToSongListDialog(getContext(),
                        songInfo);
                dialog.show();

            }
        }

    }
}
