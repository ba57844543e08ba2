/*
 * Final publish screen for a recorded song. It receives the mixed audio path, the SongInfo and the
 * score through the launching Intent. The user can pick a cover image from the gallery and set a
 * description and a public flag. After a confirm dialog, publish() uploads the cover bitmap and
 * the audio file in parallel, writes the returned server paths back into mSongInfo, and only when
 * both succeed sends a PublishInfo to addSongReproduce. The progress HUD and the stored Disposable
 * are shared state that onDestroy tears down. On success a follow-up dialog finishes the screen
 * with RESULT_FINISH and can route to the user's member page.
 */
package com.evdalix.play.record;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.evdalix.common.base.BaseActivity;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.PublishInfo;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.logger.Logger;
import com.evdalix.play.PlayApiService;
import com.evdalix.play.R;
import com.evdalix.play.databinding.ActivityPublishBinding;
import com.evdalix.play.dialog.PromptDialog;
import com.evdalix.utils.DisplayUtils;
import com.evdalix.utils.PermissionHandler;
import com.evdalix.utils.PhotoBitmapUtils;
import com.evdalix.utils.PlaySongUtils;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.StatusBarUtil;
import com.evdalix.widget.TitleBar;
import com.evdalix.router.Constants;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Opened through ARouter by this path, and the caller must supply the "audio", "data" and "score"
 * extras that setContentView reads.
 */
@Route(path = "/play/activity_publish")
public class PublishActivity extends BaseActivity {

    private static final String TAG = "PublishActivity";
    /**
     * Serves as the gallery-pick request code in onActivityResult and as the permission request
     * code in onCoverClicked and onRequestPermissionsResult. These are separate callbacks, so
     * sharing the value does not mix them up.
     */
    private static final int IMAGE_REQUEST_CODE = 1;
    /**
     * Request code for the crop activity started by cropImage, whose result goes to showImage.
     */
    private static final int RESIZE_REQUEST_CODE = 2;

    private ActivityPublishBinding mPublishBinding;

    private Context mContext;
    /**
     * Local path of the mixed recording from the "audio" extra. publish() builds the music upload
     * part from it, and onPublishClicked stops while it is empty.
     */
    private String composePath;
    /**
     * Both values are copied from the switch and the text field in onPublishClicked, so publish()
     * sends them as they were when the button was pressed.
     */
    private boolean publishOpen = false;
    private String publishDesc = "";
    private SVProgressHUD progressDialog;
    private SongInfo mSongInfo;
    /**
     * Arrives as a string extra and is only parsed with Integer.parseInt when PublishInfo is
     * built. A missing or non-numeric value throws inside the Rx chain and so ends in its error
     * handler.
     */
    private String score;
    /**
     * Held so onDestroy can cancel an in-flight publish chain before its callbacks touch a
     * destroyed activity.
     */
    private Disposable publishDisposable;

    @Override
    protected void setContentView() {
        mContext = this;
        mPublishBinding = DataBindingUtil.setContentView(this, R.layout.activity_publish);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_red));
        mPublishBinding.setPresenter(this);

        // Outline clipping needs API 21, so on older devices the cover keeps square corners.
        if (Build.VERSION.SDK_INT >= 21) {
            mPublishBinding.coverLayout.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Computed inside getOutline, which runs with the view's current size, so the
                    // 10dp rounded rectangle follows the laid-out bounds.
                    int dp10 = DisplayUtils.dp2px(PublishActivity.this, 10);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), dp10);
                }
            });
            mPublishBinding.coverLayout.setClipToOutline(true);
        }

        progressDialog = new SVProgressHUD(this);
        Intent intent = getIntent();
        if (null != intent) {
            composePath = intent.getStringExtra("audio");
            mSongInfo = intent.getParcelableExtra("data");
            score = intent.getStringExtra("score");

            ((TitleBar) findViewById(R.id.title_bar_layout)).setTitleText(mSongInfo.getTitle());
            // The preview starts as the song's own cover URL. publish() later uploads whatever
            // bitmap the view holds at that moment, either this one or a gallery pick.
            Glide.with(mContext).load(mSongInfo.getCover()).into(mPublishBinding.publishCoverIv);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick or crop leaves the current cover as it
        // is.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case IMAGE_REQUEST_CODE:
                        showImageForChoose(data); //处理选中的相册照片
                        break;
                    case RESIZE_REQUEST_CODE:
                        showImage(data);//相册最终显示
                        break;
                }
                break;
        }
    }

    /**
     * 处理选中的相册照片
     *
     * @param data returnData
     */
    private void showImageForChoose(Intent data) {
        // ACTION_PICK returns the chosen image as a Uri. The helper resolves it to a file path so
        // the rotation can be read from the file.
        Uri selectedImage = data.getData();
        if (selectedImage != null) {
            //拿到图片路径,角度处理
            String path = PhotoBitmapUtils.getRealPathFromUri(mContext, selectedImage);
            if (path == null) {
                Toast.makeText(mContext, "无法读取该图片", Toast.LENGTH_SHORT).show();
                return;
            }
            // The bitmap is rebuilt turned by the degree read for the file before Glide loads it.
            // For example, a degree of 90 gives a bitmap rotated by 90.
            int degree = PhotoBitmapUtils.readPictureDegree(path);
            Logger.e(TAG, "showImageForChoose: degree=" + degree);
            Bitmap bitmap = PhotoBitmapUtils.rotaingImageView(degree, path);
            Glide.with(this).load(bitmap).into(mPublishBinding.publishCoverIv);
        }
    }

    //相册最终显示
    private void showImage(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // Because cropImage sets return-data, the cropped 300x300 result comes back as a
            // Bitmap under the "data" extra rather than as a Uri.
            Bitmap bitmap = extras.getParcelable("data");
            Glide.with(this).load(bitmap).into(mPublishBinding.publishCoverIv);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the publish callbacks from showing toasts or dialogs on this destroyed
        // activity.
        if (publishDisposable != null)
            publishDisposable.dispose();
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    public void onBackClicked(View view) {
        // Result code RESULT_FINISH is returned both on back and after publishing, so the caller cannot tell
        // the two apart.
        setResult(Constants.RESULT_FINISH);
        finish();
    }

    public void onPublishClicked(View view) {
        // Without a mixed file there is nothing to upload, so the flow stops before the confirm
        // dialog appears.
        if (TextUtils.isEmpty(composePath)) {
            Toast.makeText(mContext, "合成文件错误", Toast.LENGTH_SHORT).show();
            return;
        }
        publishOpen = mPublishBinding.publishPublicSw.isChecked();
        publishDesc = mPublishBinding.desc.getText().toString();
        // An empty description is replaced by the field's hint text before it is sent.
        if (TextUtils.isEmpty(publishDesc))
            publishDesc = mPublishBinding.desc.getHint().toString();

        showPublishDialog();
    }

    public void onCoverClicked2() {
        PermissionHandler.requestPermissionsIfNeed(this, new PermissionHandler.PermissionRequestCallback() {

            @Override
            public void showPermissionRationale(PermissionHandler.PermissionRequestInterface permissionRequestInterface) {
                Logger.e(TAG, "showPermissionRationale: ");
            }

            @Override
            public void onPermissionGranted() {
                Logger.e(TAG, "onPermissionGranted: ");
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                Logger.e(TAG, "onPermissionDenied: " + Arrays.toString(deniedPermissions));
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void onCoverClicked() {
        // The gallery opens only when all three permissions are held. Otherwise they are requested
        // together, and onRequestPermissionsResult calls this method again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, IMAGE_REQUEST_CODE);
        } else {
            //申请权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, IMAGE_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Continues only when at least three results came back and the first three, in the order
        // requested, are all granted. The repeated onCoverClicked call then passes its check and
        // opens the picker.
        if (requestCode == IMAGE_REQUEST_CODE &&
                grantResults.length >= 3 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            onCoverClicked();
        } else {
            Toast.makeText(this, "用户拒绝了权限,无法选择照片", Toast.LENGTH_SHORT).show();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showPublishDialog2() {
        PromptDialog.show(this, "是否发起发布歌曲", v -> {
            progressDialog.showWithStatus("正在上传录音");
            File saveBitmapFile = PlaySongUtils.saveBitmapFile(((BitmapDrawable) mPublishBinding.publishCoverIv.getDrawable()).getBitmap(), getCacheDir() + File.separator + System.currentTimeMillis() + ".png");
            RequestBody bitmapFilePart = RequestBody.create(MediaType.parse("multipart/form-data"), saveBitmapFile);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", saveBitmapFile.getName(), bitmapFilePart);

            PlayApiService playApiService = RetroAdapter.createService(PlayApiService.class);
            playApiService.upload(part).subscribeOn(Schedulers.io()).flatMap(response -> {
                String path = response.getData().toString();
                Logger.d(TAG, "onPublishClicked: upload image=" + path);
                mSongInfo.setCover(path);
                File file = new File(composePath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                return playApiService.upload(body);
            }).observeOn(Schedulers.io()).flatMap(response -> {
                String path = response.getData().toString();
                Logger.d(TAG, "onPublishClicked: upload music=" + path);
                mSongInfo.setSource(path);
                PublishInfo publishInfo = new PublishInfo();
                publishInfo.setCover(mSongInfo.getCover());
                publishInfo.setDescription(publishDesc);
                publishInfo.setLrc(mSongInfo.getLrc());
                publishInfo.setOpen(publishOpen);
                publishInfo.setScore(Integer.parseInt(score));
                publishInfo.setSingerId(Integer.parseInt(SharedPreferenceUtils.getUserId(mContext)));
                publishInfo.setSongId(mSongInfo.getId());
                publishInfo.setSource(mSongInfo.getSource());
                return playApiService.addSongReproduce(publishInfo);
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                progressDialog.dismiss();
                if (response.isSuccess()) {
                    if (!TextUtils.isEmpty(response.getMessage()))
                        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    publishComplete();
                } else {
                    Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }, throwable -> {
                Toast.makeText(this, R.string.error_networt, Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            });
        }, null);
    }

    private void showPublishDialog() {
        // Nothing is uploaded until the user confirms. The cancel callback is null, so cancelling
        // only closes the dialog.
        PromptDialog.show(this, "是否发起发布歌曲", v -> publish(), null);
    }

    @SuppressLint("CheckResult")
    private void publish() {
        // The cover is read back from the ImageView and cast to BitmapDrawable. Any other
        // drawable, such as one still loading, stops here with a toast instead of failing the
        // cast.
        if (!(mPublishBinding.publishCoverIv.getDrawable() instanceof BitmapDrawable)) {
            Toast.makeText(mContext, "封面图片尚未加载完成", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.showWithStatus("正在上传录音");
        PlayApiService playApiService = RetroAdapter.createService(PlayApiService.class);

        // The current cover bitmap is written to a new cache file named by the current millisecond
        // time, as in <cacheDir>/<millis>.png.
        File saveBitmapFile = PlaySongUtils.saveBitmapFile(((BitmapDrawable) mPublishBinding.publishCoverIv.getDrawable()).getBitmap(), getCacheDir() + File.separator + System.currentTimeMillis() + ".png");
        RequestBody bitmapFilePart = RequestBody.create(MediaType.parse("multipart/form-data"), saveBitmapFile);
        MultipartBody.Part coverPart = MultipartBody.Part.createFormData("file", saveBitmapFile.getName(), bitmapFilePart);

        File file = new File(composePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Both parts use the form field "file" but go out as two separate upload calls, and each
        // response carries its own server path.
        MultipartBody.Part musicPart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // zip subscribes to both uploads on the io scheduler so they run in parallel, and it emits
        // once both have returned. If either upload fails, the zipped stream fails and the error
        // handler below runs.
        publishDisposable = Observable.zip(playApiService.upload(coverPart).subscribeOn(Schedulers.io())
                , playApiService.upload(musicPart).subscribeOn(Schedulers.io()), (ModelBase response, ModelBase response2) -> {
            // The server paths replace the cover and source in mSongInfo. The returned "upload"
            // string is only a signal for the next flatMap.
            String imgPath = response.getData().toString();
            Logger.d(TAG, "onPublishClicked: upload image=" + imgPath);
            mSongInfo.setCover(imgPath);

            String mp3Path = response2.getData().toString();
            Logger.d(TAG, "onPublishClicked: upload music=" + mp3Path);
            mSongInfo.setSource(mp3Path);
            return "upload";
        }).subscribeOn(Schedulers.io()).flatMap(s -> {
            // This runs only after both uploads, so PublishInfo is built from the server paths
            // just stored rather than from local files.
            PublishInfo publishInfo = new PublishInfo();
            publishInfo.setCover(mSongInfo.getCover());
            publishInfo.setDescription(publishDesc);
            publishInfo.setLrc(mSongInfo.getLrc());
            publishInfo.setOpen(publishOpen);
            publishInfo.setScore(Integer.parseInt(score));
            // The user id comes from shared preferences and is parsed like score. A parse failure
            // here also reaches the error handler.
            publishInfo.setSingerId(Integer.parseInt(SharedPreferenceUtils.getUserId(mContext)));
            publishInfo.setSongId(mSongInfo.getId());
            publishInfo.setSource(mSongInfo.getSource());
            publishInfo.setType("SONG_REPRODUCE");
            return playApiService.addSongReproduce(publishInfo);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            progressDialog.dismiss();
            // On success the server message is shown only if there is one, and then the completion
            // dialog opens. On failure the message is shown and the screen stays open, so the user
            // can try again.
            if (response.isSuccess()) {
                if (!TextUtils.isEmpty(response.getMessage()))
                    Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                publishComplete();
            } else {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, throwable -> {
            // Network failures, parse failures and other exceptions in the chain all end here with
            // a generic error toast, leaving the screen open.
            Toast.makeText(this, R.string.error_networt, Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        });
    }

    /**
     * Both buttons finish this screen with result RESULT_FINISH. "去看看" also opens the user's member page.
     */
    private void publishComplete() {
        // For "去看看", onBackClicked runs first to set the result and finish, and then the member
        // page is opened. An empty user id is passed as -1, while "42" becomes 42.
        PromptDialog.show(this, "歌曲等待审核\n审核结果在我的作品中查询", "去看看", v -> {
            onBackClicked(null);
            String userId = SharedPreferenceUtils.getUserId(mContext);
            int id = -1;
            if (!TextUtils.isEmpty(userId)) {
                id = Integer.parseInt(userId);
            }
            ARouter.getInstance()
                    .build("/user/activity_memberinfo")
                    .withBoolean("isMe", true)
                    .withInt("id", id)
                    .navigation();
        }, "好的", v -> onBackClicked(null)).setContentLineSpacing(1.5f);
    }

    /**
     * Starts the system crop action with a 1:1 frame and a 300x300 output returned inline.
     * onActivityResult sends the result to showImage through RESIZE_REQUEST_CODE.
     */
    public void cropImage(Uri uri) {
        //调用系统裁剪 com.android.camera.action.CROP
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        //裁剪结果不是保存在URI，而是放在 Bitmap 里(只能存放传小的图)
        intent.putExtra("return-data", true);
        //resize标识，跳转到showImage里处理图片
        startActivityForResult(intent, RESIZE_REQUEST_CODE);
    }

    public void onPublicSwitchClicked(boolean checked) {

    }
}
