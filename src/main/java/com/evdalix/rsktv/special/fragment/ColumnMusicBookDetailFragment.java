/*
 * Shows one ColumnChannelSongs item as a title and an image; the screen is reachable at
 * /special/fragment_column_music_detail. onCreateView binds the views, injects the data argument
 * and then fills the views. Clicks reach onViewClicked through the view binding. A click on the
 * image opens a photo viewer with the same item. A click on the subscribe view saves the item's
 * picture through savaImage, once storage permission is granted.
 */
package com.evdalix.rsktv.special.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.Target;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.ColumnChannelSongs;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.R2;
import com.evdalix.utils.PermissionConstant;
import com.evdalix.utils.PermissionUtils;
import com.evdalix.utils.SavePhotoTransform;
import com.evdalix.widget.glide.GlideApp;

@Route(path = "/special/fragment_column_music_detail")
public class ColumnMusicBookDetailFragment extends BaseFragment {

  @BindView(R2.id.img)
  ImageView img;

  @BindView(R2.id.title_tv)
  TextView title_tv;

  @BindView(R2.id.subscribe_tv)
  TextView subscribeTv;

  @Autowired(name = "data")
  ColumnChannelSongs data;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_column_music_book_detail, container, false);
    ButterKnife.bind(this, view);
    // Injection runs after bind so that the title and image views exist when data is applied; if
    // data stays null, the views keep their layout defaults.
    ARouter.getInstance().inject(this);
    if( data != null){
      title_tv.setText(data.getTitle());
      GlideApp.with(getContext()).load(data.getLrcPic()).into(img);
    }
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

  }

  /**
   * Loads the URL as a bitmap at its full source size and passes the context and URL to
   * SavePhotoTransform; the load is not shown in any view.
   */
  public static void savaImage(Context context, String imgUrl){

    GlideApp.with(context)
            .asBitmap()
            .load(imgUrl)
            .transform(new SavePhotoTransform(context, imgUrl))
            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

  }

  @OnClick({R2.id.img, R2.id.subscribe_tv})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.img) {
      if( data != null) {
        // The whole item is passed to the photo screen under "data", so that screen gets the same
        // model this fragment shows.
        ARouter.getInstance()
              .build("/special/activity_photo_view")
              .withParcelable("data",data)
              .navigation();
      }
    } else if (id == R.id.subscribe_tv) {
      if( data != null) {
        // The image is loaded only when applyPermission reports the storage permission as
        // available; otherwise a short toast is shown and nothing is loaded.
        if (PermissionUtils.applyPermission(getActivity(), PermissionConstant.EXTERNAL_STORAGE_PERMISSION)) {
          savaImage(getContext(), data.getLrcPic());
        } else {
          Toast.makeText(getContext(), "请开启存储权限", Toast.LENGTH_SHORT).show();
        }
      }
    }
  }
}
