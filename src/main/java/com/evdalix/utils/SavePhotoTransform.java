/*
 * Saves the bitmap Glide passes in to a file under the app's download folder and returns the
 * bitmap unchanged. transform creates the folder if needed and names the file with the current
 * time. It picks the extension and compress format from the URL given at construction, writes the
 * file, asks the media scanner to index it, and posts a success or failure toast on the main
 * thread. The isSaved flag means each instance tries to save only once.
 */
package com.evdalix.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.evdalix.router.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;

/**
 * @description 保存图片
 */
public class SavePhotoTransform implements Transformation<Bitmap> {
    /**
     * Used only for the media-scanner broadcast; the toasts use the context Glide passes to
     * transform.
     */
    private Context mContext;
    /**
     * Only substring checks on this URL pick the file extension and compress format; nothing is
     * downloaded here.
     */
    private String imgUrl;
    private boolean isSaved;

    public SavePhotoTransform(Context mContext,String url) {
        this.mContext = mContext;
        this.imgUrl = url;
    }

    private String getSaveDir() {
        return Constants.APP_ROOT_PATH + "download"+File.separator;
    }

    /**
     * The name is the current time in milliseconds plus an extension, checked in the order gif,
     * webp, png. For example "a/b.png?x=1" gives "<millis>.png" and "a/b.webp" gives
     * "<millis>.jpg". Returns null for a null or empty URL.
     */
    private String getSaveName(String url){
        if(TextUtils.isEmpty(url)){
            return null;
        }
        StringBuilder builder=new StringBuilder();
        builder.append(String.valueOf(System.currentTimeMillis()));
        if(url.contains(".gif")){
            builder.append(".gif");
        }else if(url.contains(".webp")){
            builder.append(".jpg");
        }else if(url.contains(".png")){
            builder.append(".png");
        }else{
            builder.append(".jpg");
        }
        return builder.toString();
    }

    @NonNull
    private Bitmap.CompressFormat getCompressFormat(String url){
        if(TextUtils.isEmpty(url)){
            return Bitmap.CompressFormat.JPEG;
        }
        Bitmap.CompressFormat format= Bitmap.CompressFormat.JPEG;
        if(url.contains(".gif")){
            format= Bitmap.CompressFormat.JPEG;
        }else if(url.contains(".webp")){
            format= Bitmap.CompressFormat.JPEG;
        }else if(url.contains(".png")){
            format= Bitmap.CompressFormat.PNG;
        }
        return format;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        try {
            // Later calls on the same instance return the bitmap unchanged without writing,
            // whether the first attempt succeeded or failed.
            if (isSaved) {
                return resource;
            }
            isSaved = true;
            Bitmap bitmap = resource.get();
            if (bitmap != null) {
                String saveDir = getSaveDir();
                File dir = new File(saveDir);
                if(!dir.exists()){
                    dir.mkdirs();
                }
                String filePath = saveDir + getSaveName(imgUrl);
                File saveFile = new File(filePath);
                // If a file with this name already exists, the write is skipped, but the broadcast
                // and success toast below still run.
                if(!saveFile.exists()){
                    saveFile.createNewFile();
                    FileOutputStream out = new FileOutputStream(filePath);
                    // Quality 100 is the highest the API accepts; PNG output ignores the quality
                    // value.
                    boolean result = bitmap.compress(getCompressFormat(imgUrl), 100, out);
                    out.close();
                    if (!result) {
                        // Toasts must be shown on the main thread and Glide may run transform off
                        // it, so each toast is scheduled on the RxAndroid main-thread worker.
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show());
                        // Removes the empty or partial file created above after a failed compress.
                        saveFile.delete();
                        return resource;
                    }
                }
                // Asks the media scanner to index the new file so gallery apps can list it.
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveFile)));
                AndroidSchedulers.mainThread().createWorker().schedule(() -> Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show());
            }else{
                AndroidSchedulers.mainThread().createWorker().schedule(() -> Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show());
            }
        } catch (Exception e) {
            e.printStackTrace();
            AndroidSchedulers.mainThread().createWorker().schedule(() -> Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show());
        }
        // Glide needs a resource back; saving does not change the bitmap.
        return resource;
    }
}
