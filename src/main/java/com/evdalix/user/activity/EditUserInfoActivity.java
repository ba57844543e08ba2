/*
 * Shows the signed-in user's profile (head picture, photo strip, number, sex, birthday, city and
 * signature) and lets the user edit it. On start getData fetches the user by the stored id, fills
 * the views through setUserText and caches the user as JSON through save. Each picker or dialog
 * first writes its value into a TextView, and then setInfo merges those texts into the cached
 * user, saves it and sends it with updateUser. Gallery picks and crop results go through
 * onActivityResult, where the image is rotated, compressed and uploaded. The returned url reaches
 * the same cache-then-send path through updateHeadPic or updatePhotos.
 */
package com.evdalix.user.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.base.TitleActivity;
import com.evdalix.common.model.CityModel;
import com.evdalix.common.model.User;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.logger.Logger;
import com.evdalix.user.R;
import com.evdalix.user.UserApiService;
import com.evdalix.user.adapter.UserInfoImagesAdapter;
import com.evdalix.utils.DateTimeUtils;
import com.evdalix.utils.DateUtil;
import com.evdalix.utils.PermissionConstant;
import com.evdalix.utils.PermissionUtils;
import com.evdalix.utils.PhotoBitmapUtils;
import com.evdalix.utils.PlaySongUtils;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.utils.UserInfoUtil;
import com.evdalix.router.Constants;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@Route(path = "/user/activity_setting_edit")
public class EditUserInfoActivity extends TitleActivity {

    /**
     * 请求相册的requestCode
     */
    private static final int PHOTO_REQUEST_GALLERY = 2;
    /**
     * Request code for picking an image to add to the photo list. PHOTO_REQUEST_GALLERY picks the
     * head picture instead. These codes must stay distinct from 4, 5 and the city picker's REQUEST_CODE_CITY,
     * because onActivityResult tells results apart by code alone.
     */
    private static final int PHOTO_REQUEST_ADD_PIC = 3;

    /**
     * 请求裁剪Code
     */
    private static final int RESIZE_REQUEST_CODE = 4;
    private static final int RESIZE_REQUEST_CODE_TWO = 5;

    private RecyclerView recyclerView;
    /**
     * The text views hold the values on screen, and setInfo reads sex, birthday, city and
     * signature back from them, so their text is what gets saved and sent.
     */
    ImageView head_pic;
    TextView edit_pic;
    TextView num;
    TextView sex_text;
    TextView birthday_text;
    TextView area_text;
    TextView slogan;


    private View sex_area;
    private View time_area;




    private UserInfoImagesAdapter adapter;
    ImageView add_img;
    /**
     * Backing list handed to the adapter at creation; setUserText later replaces the adapter's
     * data with the server's photo list through setNewData.
     */
    private List<String> photos = new ArrayList<>();
    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setBarTitle("编辑资料");
        recyclerView = findViewById(R.id.recycler_view);
        time_area = findViewById(R.id.time_area);
        sex_area = findViewById(R.id.sex_area);
        head_pic = findViewById(R.id.head_pic);
        add_img = findViewById(R.id.add_img);
        edit_pic = findViewById(R.id.edit_pic);
        // Opens the gallery for a new head picture; the result arrives in onActivityResult under
        // PHOTO_REQUEST_GALLERY. When applyPermission returns false, only a toast is shown.
        edit_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionUtils.applyPermission(EditUserInfoActivity.this, PermissionConstant.CAMERA_PERMISSIONS)) {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                } else {
                    Toast.makeText(EditUserInfoActivity.this, "请开启存储权限", Toast.LENGTH_SHORT).show();
                }

            }
        });
        num = findViewById(R.id.num);
        sex_text = findViewById(R.id.sex_text);
        birthday_text = findViewById(R.id.birthday_text);


        // Same gallery pick, but under PHOTO_REQUEST_ADD_PIC, so the uploaded url is put at the
        // front of the photo strip instead of replacing the head picture.
        add_img.setOnClickListener(v -> {
            if (PermissionUtils.applyPermission(EditUserInfoActivity.this, PermissionConstant.CAMERA_PERMISSIONS)) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, PHOTO_REQUEST_ADD_PIC);
            } else {
                Toast.makeText(EditUserInfoActivity.this, "请开启存储权限", Toast.LENGTH_SHORT).show();
            }

        });
        area_text = findViewById(R.id.area_text);
        View area_view = findViewById(R.id.area_view);
        area_view.setOnClickListener(v -> {
            // REQUEST_CODE_CITY is the request code onActivityResult matches for the city picker's result.
            ARouter.getInstance().build("/special/activity_city").navigation(this,Constants.REQUEST_CODE_CITY);
        });

        slogan = findViewById(R.id.slogan);
        View slogan_area = findViewById(R.id.slogan_area);
        // The dialog's input starts with the current signature. Only the confirm button copies the
        // input back into the slogan view and calls setInfo; cancel leaves both unchanged.
        slogan_area.setOnClickListener(v -> {
            final EditText editText = new EditText(EditUserInfoActivity.this);
            editText.setText(slogan.getText());
            AlertDialog.Builder inputDialog =
                    new AlertDialog.Builder(EditUserInfoActivity.this);
            inputDialog.setTitle("签名").setView(editText);
            inputDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            slogan.setText(editText.getText());
                            setInfo();
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            inputDialog.show();
        });
        sex_area.setOnClickListener(v -> setSex());

        time_area.setOnClickListener(v -> {
            DateUtil dateUtil = new DateUtil(EditUserInfoActivity.this);
            dateUtil.showDateDialog((view, year, month, dayOfMonth) -> {
                Calendar cal = Calendar.getInstance();
                // Builds midnight of the chosen day. Calendar.set takes a zero-based month, so the
                // month value from the callback is used as given.
                cal.set(year, month, dayOfMonth, 0, 0, 0);
                cal.set(Calendar.MILLISECOND, 0);
                // The next day's midnight lies after now only when the chosen day is today or later.
                cal.add(Calendar.DAY_OF_MONTH, 1);
                long selectTime =  cal.getTimeInMillis();
                // Example: at 10:00 on some day, choosing that same day gives the next midnight,
                // which is later than now, so the choice is rejected. Choosing the day before
                // gives today's midnight, which has passed, so it is accepted.
                if (selectTime >= System.currentTimeMillis()) {
                    //选中的时间大于等于当前时间
                    Toast.makeText(EditUserInfoActivity.this, "生日不能大于等于今天", Toast.LENGTH_SHORT).show();
                } else {
                    //选中时间小于当前时间
                    String   birthday = dateUtil.getFormatDate2(year, month, dayOfMonth);

                    // setInfo stores and sends this day as the timestamp the user data holds.
                    birthday_text.setText("" +birthday);
                    setInfo();
                }
            }).show();
        });

        // Horizontal strip of photo urls drawn by UserInfoImagesAdapter.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        adapter = new UserInfoImagesAdapter(photos);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Loads the profile from the server and fills the views built above.
        getData();
    }

    /**
     * UserInfoUtil's picker calls back with an int: 1 shows 男, and any other value shows 女.
     * setInfo then saves and sends the new text.
     */
    private void setSex() {

        new UserInfoUtil.Builder(this)
                .setCallBack(i -> {
                    if (i == 1) {
                        sex_text.setText("男");
                    } else {
                        sex_text.setText("女");
                    }
                    setInfo();
                }).build().show();



    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    /**
     * Returns null when nothing is cached. Otherwise it returns a new User parsed from the stored
     * JSON, so changing it affects nothing until save is called.
     */
    private User getUserInfo() {
        User user = null;
        String info = SharedPreferenceUtils.getUserInfo(this);
        if (!TextUtils.isEmpty(info)) {
            Gson gson = new Gson();
            user = gson.fromJson(info, User.class);
        }
        return user;
    }
    /**
     * A null user only logs and leaves the fields as they are. A null sex, sign or city shows as
     * empty text.
     */
    private void setUserText(User user) {
        if (user == null) {
            Log.e("sub", "null");
            return;
        }
        if (!TextUtils.isEmpty(user.getPic())) {
            Glide.with(this)
                    .load(user.getPic())
                    .into(head_pic);
        }

        num.setText("" + user.getNum());
        if (!TextUtils.isEmpty(user.getBirthday())) {
            // The birthday is kept as a timestamp string, and timeStamp2Date turns it back into
            // display text.
            birthday_text.setText(DateUtil.timeStamp2Date(""+user.getBirthday()));
        } else {
            birthday_text.setText("");
        }
        sex_text.setText(user.getSex() == null ? "" : "" + user.getSex());
        slogan.setText(user.getSpecialSign() == null ? "" : "" +  user.getSpecialSign());
        area_text.setText(user.getCity() == null ? "" : "" + user.getCity());
        // A null photo list leaves the adapter's current data in place.
        if (user.getPhotoes() != null) {
            adapter.setNewData(user.getPhotoes());
        }

    }

    /**
     * Reads the cached user, sets the uploaded url as its picture, stores it locally and then
     * sends the whole user. A cached user must already exist, which getData's save normally
     * provides.
     */
    private void updateHeadPic(String data) {
        User user_ = getUserInfo();
        user_.setPic(data);
        save(user_);
        updateUser(user_);
    }
    /**
     * Appends the uploaded url to the stored user's photo list, starting one when there is none.
     */
    private void updatePhotos(String data) {
        User user_ = getUserInfo();
        if (user_.getPhotoes() == null) user_.setPhotoes(new ArrayList<>());
        user_.getPhotoes().add(data);
        save(user_);
        updateUser(user_);
    }

    /**
     * Builds the update from the cached user, so the picture and photo list come from the cache
     * and the four text fields come from the screen. The whole user is saved locally first and
     * then sent, and every edit sends all of these fields together.
     */
    final void setInfo() {
            User local  = getUserInfo();

            // Kept as a timestamp, the form setUserText reads back with timeStamp2Date.
            String birthday = birthday_text.getText().toString();
            // An empty birthday is stored as an empty string; otherwise the text is parsed and the
            // number parseTime returns is stored as a string.
            local.setBirthday(TextUtils.isEmpty(birthday) ? "" : String.valueOf(DateTimeUtils.parseTime(birthday, DateTimeUtils.DateFormat_yMd)));
            local.setSpecialSign(slogan.getText().toString());
            local.setSex(sex_text.getText().toString());
            local.setCity(area_text.getText().toString());

            save(local);
            updateUser(local);

    }

    /**
     * With no stored user id, -1 is sent; a stored id that is not numeric makes parseInt throw
     * before any request is made.
     */
    private void getData() {


        String user_id = SharedPreferenceUtils.getUserId(this);
        int user_id_int = -1;
        if (!TextUtils.isEmpty(user_id)) {
            user_id_int = Integer.parseInt(user_id);
        }
        // The progress dialog comes from the base class; it is shown only if it is not already up,
        // and both callbacks dismiss it.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        RetroAdapter.createService(UserApiService.class).getUserById(user_id_int)
                .subscribeOn(Schedulers.io())
                .map(userModel -> userModel.getData())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    setUserText(user);
                    save(user);
                },e-> {
                    progressDialog.dismiss();
                    e.printStackTrace();
                });
    }





    /**
     * Hands the picture to the system crop activity with a 3:4 frame and a 200 by 200 output, and
     * asks for the cropped bitmap back in the result's "data" extra. PHOTO_REQUEST_GALLERY maps to
     * RESIZE_REQUEST_CODE (head picture), and any other code maps to RESIZE_REQUEST_CODE_TWO
     * (photo strip).
     */
    public void cropImage(Uri uri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例，3：4
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 4);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            startActivityForResult(intent, RESIZE_REQUEST_CODE);
        } else {
            startActivityForResult(intent, RESIZE_REQUEST_CODE_TWO);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three blocks below are separate ifs, each keyed on the request code. The city block
        // does not check resultCode; it relies on a null intent or missing extra when nothing was
        // picked.
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == Constants.REQUEST_CODE_CITY ) {

            if (data != null) {
                CityModel model =  data.getParcelableExtra("data");
                if (model != null) {
                    if (!TextUtils.isEmpty(model.itemName)) {
                        this.area_text.setText(model.itemName);
                        setInfo();
                    }

                }
            }
        }
        // Handles a finished crop; the cropped bitmap itself travels in the "data" extra.
        if ((resultCode == Activity.RESULT_OK && requestCode == RESIZE_REQUEST_CODE) ||
                (resultCode == Activity.RESULT_OK && requestCode == RESIZE_REQUEST_CODE_TWO)) {
//裁剪成功
            Bundle extras = data.getExtras();
            if (extras != null) {

                Bitmap bmp = (Bitmap) extras.getParcelable("data");
                // The bitmap is first written to a cache file named after the current millisecond
                // time, so the rotation can be read from that file before compressing.
                File file = PlaySongUtils.saveBitmapFile(bmp, getCacheDir() + "/" + System.currentTimeMillis() + ".png");
                String filePath = file.getAbsolutePath();
                int angle = PhotoBitmapUtils.readPictureDegree(filePath);
                Logger.e("sub", "showImageForChoose: degree=" + angle);
                bmp = PhotoBitmapUtils.rotaingImageView(angle, filePath);
                // qualityCompressAndSave returns the path of the compressed copy, and that file is
                // the one uploaded.
                String path = PhotoBitmapUtils.qualityCompressAndSave(this, bmp,  300);
                file = new File(path);
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("file", file.getName(), photoRequestBody);
                // Only the head picture is previewed before the upload; photo-strip images appear
                // once the url comes back.
                if (requestCode == RESIZE_REQUEST_CODE) {
                    head_pic.setImageBitmap(bmp);
                }

                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                // The body has one part, so part(0) is the "file" part built above.
                RetroAdapter.createService(UserApiService.class).upLoadFile(builder.build().part(0))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(a -> {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // An empty url counts as a failed upload and changes nothing.
                            // Otherwise the head picture is replaced, or the url is shown first in
                            // the strip and added to the cached user's photo list.
                            if (!TextUtils.isEmpty(a.getData())) {
                                if (requestCode == RESIZE_REQUEST_CODE) {
                                    updateHeadPic(a.getData());

                                } else {
                                    adapter.getData().add(0, a.getData());
                                    adapter.notifyDataSetChanged();
                                    updatePhotos(a.getData());
                                }

                            }
                        }, error -> progressDialog.dismiss());
            }
        }


        // Handles a plain gallery pick. The MediaStore DATA column gives a file path, and the
        // image is read from that path.
        if ((resultCode == Activity.RESULT_OK && requestCode == PHOTO_REQUEST_GALLERY) ||
                (resultCode == Activity.RESULT_OK && requestCode == PHOTO_REQUEST_ADD_PIC)) {
            if (data != null) {
                Uri photoUri = data.getData();

                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(photoUri, filePathColumn, null, null, null);
                // The cursor is closed in both branches. A null cursor, or one with no rows, ends
                // the handling with no message.
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                    String picPath = cursor.getString(columnIndex);
                    cursor.close();
                    // A row without a path stops here with a toast, before any decoding or upload.
                    if (picPath == null) {
                        Toast.makeText(this, "无法读取该图片", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    File file = new File(picPath);
                    String filePath = file.getAbsolutePath();
                    // readPictureDegree gives the stored rotation, and rotaingImageView returns
                    // the bitmap turned upright, which is then compressed.
                    int angle = PhotoBitmapUtils.readPictureDegree(filePath);
                    Logger.e("sub", "showImageForChoose: degree=" + angle);
                    Bitmap bmp = PhotoBitmapUtils.rotaingImageView(angle, filePath);
                    Log.e("sub", "压缩前" +bmp.getByteCount() / 1024);
                    String path = PhotoBitmapUtils.qualityCompressAndSave(this, bmp,  300);
                    file = new File(path);
                    Log.e("sub", "压缩后" +file.length() / 1024);
                    // The head preview is decoded from the compressed file, so it shows what will
                    // be uploaded.
                    if (requestCode == PHOTO_REQUEST_GALLERY) {
                        head_pic.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    }
                    MultipartBody.Builder multipartBodybuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    multipartBodybuilder.addFormDataPart("file", file.getName(), photoRequestBody);
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    Log.e("sub", "开始:-------");
                    // Start time, used only to log how long the upload takes.
                    long start = System.currentTimeMillis();
                    RetroAdapter.createService(UserApiService.class).upLoadFile(multipartBodybuilder.build().part(0))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(a -> {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                if (!TextUtils.isEmpty(a.getData())) {
                                    long end = System.currentTimeMillis();
                                    Log.e("sub", "结束:-------");
                                    Log.e("sub", "size"+bmp.getByteCount() / 1024 + "耗时:-------" +(end -start));


                                    // Same split as the crop branch: the head picture for
                                    // PHOTO_REQUEST_GALLERY, otherwise the front of the photo
                                    // strip plus updatePhotos.
                                    if (requestCode == PHOTO_REQUEST_GALLERY) {
                                        updateHeadPic(a.getData());

                                    } else {
                                        adapter.getData().add(0, a.getData());
                                        adapter.notifyDataSetChanged();
                                        updatePhotos(a.getData());
                                    }
                                }
                            }, error -> progressDialog.dismiss());

                } else if (cursor != null) {
                    cursor.close();
                }


            }
        }
    }

    /**
     * Sends the whole user object. A toast confirms only when the response reports success; a
     * failed response is silent and errors are only printed.
     */
    private void updateUser(User user) {
        RetroAdapter.createService(UserApiService.class).updateUser(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(u -> {
                    if (u.isSuccess()) {
                        //更新成功
                        Toast.makeText(EditUserInfoActivity.this, "已保存", Toast.LENGTH_SHORT).show();
                    }
                }, Throwable::printStackTrace);

    }

    /**
     * A null user is skipped. Otherwise the whole user is written as JSON over the stored copy,
     * which getUserInfo reads back.
     */
    private void save(User user) {
        if (user != null) {
            Gson gson = new Gson();
            String str =  gson.toJson(user);
            SharedPreferenceUtils.setUserInfo(this, str);
        }
    }

}
