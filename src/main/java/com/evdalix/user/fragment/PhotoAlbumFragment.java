/*
 * Shows a two-column grid of the photo URLs passed in the arguments and, when isMe is set, lets
 * the user add photos from the gallery. In that case the first cell is a marker item (isMe true,
 * no picture). A tap on it, when PermissionUtils.applyPermission returns true for the camera
 * permissions, opens the image picker. onActivityResult resolves the picked URI to a file path,
 * uploads the file and inserts the returned picture URL into the grid. After each upload, the URLs
 * of all non-marker cells are written into the User cached as JSON in shared preferences and sent
 * to the server with updateUser.
 */
package com.evdalix.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.User;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.user.R;
import com.evdalix.user.UserApiService;
import com.evdalix.user.adapter.PhotoAlbumAdapter;
import com.evdalix.user.entity.PhotoAlbum;
import com.evdalix.utils.PermissionConstant;
import com.evdalix.utils.PermissionUtils;
import com.evdalix.utils.SharedPreferenceUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PhotoAlbumFragment extends BaseFragment {
    /**
     * Request code that onActivityResult matches to recognise the gallery picker's result.
     */
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private RecyclerView recyclerView;
    private PhotoAlbumAdapter adapter;
    /**
     * URL list from the "photos" argument; null when absent.
     */
    private List<String> photos;
    private List<PhotoAlbum> photoAlbumList;
    /**
     * When true, onCreateView puts the add-photo marker cell at index 0.
     */
    private boolean isMe = false;
    private String imgPath = "";

    public PhotoAlbumFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            photos = getArguments().getStringArrayList("photos");
            isMe = getArguments().getBoolean("isMe", false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results that carry an Intent are handled; a cancelled pick is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PHOTO_REQUEST_GALLERY) {
                if (data != null) {
                    Uri uri = data.getData();

                    // Looks up the picked URI's file path through the media DATA column. A null
                    // path means no readable local file, so a toast is shown and the method
                    // returns after closing the cursor.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
                    if (cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        imgPath = cursor.getString(column_index);
                        if (imgPath == null) {
                            cursor.close();
                            Toast.makeText(getContext(), "无法读取该图片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //把图片上传到服务器保存起来
                        File file = new File(imgPath);
                        // Wraps the file as a multipart form part named "file" under its own file
                        // name. part(0) is that single part, which is passed to upLoadFile.
                        MultipartBody.Builder builder = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        builder.addFormDataPart("file", file.getName(), requestBody);
                        RetroAdapter.createService(UserApiService.class)
                                .upLoadFile(builder.build().part(0))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(stringModelBase -> {
                                    // The response data holds the stored picture's URL. The new
                                    // cell is a normal photo, not a marker.
                                    PhotoAlbum photoAlbum = new PhotoAlbum();
                                    photoAlbum.setPic(stringModelBase.getData());
                                    photoAlbum.setMe(false);
                                    // For the owner the marker stays at index 0, so the new photo
                                    // goes to index 1 and becomes the first real photo; otherwise
                                    // it goes to index 0. For example, marker,a,b becomes
                                    // marker,new,a,b.
                                    if (isMe) {
                                        adapter.getData().add(1, photoAlbum);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        adapter.getData().add(0, photoAlbum);
                                        adapter.notifyDataSetChanged();
                                    }
                                    // Runs after the insertion so the persisted list includes the
                                    // new photo.
                                    updatePhotos(adapter.getData());
                                }, Throwable::printStackTrace);
                    }
                    // Closes the cursor both when a row was read and when the query returned no
                    // row; the null-path branch closed it before returning.
                    cursor.close();
                }
            }
        }
    }

    /**
     * Collects the pictures of non-marker cells in grid order and replaces the cached User's photo
     * list with them. The user is then saved locally and sent to the server. With no cached user,
     * nothing is saved or sent, though the grid still shows the new photo.
     */
    private void updatePhotos(List<PhotoAlbum> list) {
        List<String> photos = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isMe())
                photos.add(list.get(i).getPic());
        }
        User user = getUserInfo();
        if (user == null)
            return;
        user.setPhotoes(photos);
        save(user);
        updateUser(user);
    }

    /**
     * Parses the cached user JSON with Gson; returns null when that preference is empty.
     */
    private User getUserInfo() {
        User user = null;
        String userInfo = SharedPreferenceUtils.getUserInfo(getActivity());
        if (!TextUtils.isEmpty(userInfo)) {
            Gson gson = new Gson();
            user = gson.fromJson(userInfo, User.class);
        }
        return user;
    }

    /**
     * Sends the updated user and shows a confirmation toast only when the response reports
     * success; errors are only printed.
     */
    private void updateUser(User user) {
        RetroAdapter.createService(UserApiService.class)
                .updateUser(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userModelBase -> {
                    if (userModelBase.isSuccess()) {
                        Toast.makeText(getContext(), "已保存", Toast.LENGTH_SHORT).show();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Writes to the same preference getUserInfo reads, so later reads see the new photo list.
     */
    private void save(User user) {
        if (user != null) {
            Gson gson = new Gson();
            String userString = gson.toJson(user);
            SharedPreferenceUtils.setUserInfo(getContext(), userString);
        }
    }

    /**
     * Only a tap on the pic view of the marker cell opens the picker. The permission check runs
     * before the marker test, so it is applied on every pic tap, including taps on real photos.
     */
    BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = (adapter, view, position) -> {
        if (view.getId() == R.id.pic) {
            List<PhotoAlbum> data = adapter.getData();
            if (data != null
                    && PermissionUtils.applyPermission(getActivity(), PermissionConstant.CAMERA_PERMISSIONS)
                    && ((PhotoAlbum) adapter.getData().get(position)).isMe()) {
                Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                intent1.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intent1, PHOTO_REQUEST_GALLERY);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photoalbum, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        photoAlbumList = new ArrayList<>();
        // Added before the photos so the marker always sits at index 0, which the upload insertion
        // relies on.
        if (isMe) {
            PhotoAlbum photoAlbum = new PhotoAlbum();
            photoAlbum.setMe(true);
            photoAlbumList.add(photoAlbum);
        }
        if (photos != null) {
            for (int i = 0; i < photos.size(); i++) {
                PhotoAlbum photoAlbum = new PhotoAlbum();
                photoAlbum.setPic(photos.get(i));
                photoAlbum.setMe(false);
                photoAlbumList.add(photoAlbum);
            }
        }
        adapter = new PhotoAlbumAdapter(photoAlbumList);
        adapter.setOnItemChildClickListener(itemChildClickListener);
        recyclerView.setAdapter(adapter);

        // The grid is empty only when isMe is false and no photos were passed; the loading layout
        // then becomes the empty view.
        if (adapter.getData().size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.item_loading_view, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(emptyView);
        }
        return view;
    }

}
