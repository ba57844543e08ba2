/*
 * Picks a cache folder and builds every path on it: external cache when the card is mounted or not
 * removable, internal cache otherwise. Recordings go in one subfolder, and downloaded lyrics,
 * accompaniment, MIDI and song bodies go in per-kind folders under the music subfolder. saveFile
 * streams an OkHttp body to disk with Okio and closes the body whether or not the write succeeds,
 * so callers must not read the body afterwards. The class also formats playback milliseconds as
 * minutes and seconds and writes bitmaps as PNG.
 */
package com.evdalix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * 歌曲文件和播放时间工具
 */
public class PlaySongUtils {

    private static final String DIR_MUSIC = "music";
    private static final String DIR_RECORDING = "recording";

    /**
     * 缓存目录下的子目录, created when missing. The external cache is used when the card is
     * mounted or built in, the internal cache otherwise.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        File dir = new File(cachePath + File.separator + uniqueName);
        if (!dir.exists()) {
            // Existing folders are left as they are, so files saved earlier stay in place.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 录音目录
     */
    public static String getRecordPath(Context context) {
        return getDiskCacheDir(context, DIR_RECORDING).getAbsolutePath();
    }

    /**
     * 毫秒数格式化为 "mm:ss"
     */
    public static String getTimeString(long millis) {
        // Integer division drops the remainder, so 125999 ms is 125 s and shows 02:05. Minutes
        // never wrap into hours: 3725000 ms shows 62:05.
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The four save methods below write the body into their own folder under the "music" cache
     * directory and return the file's path, or null when writing fails.
     */
    public static String saveLrc(Context context, ResponseBody body, String fileName) {
        return saveFile(context, body, "lrc", fileName);
    }

    public static String saveAccom(Context context, ResponseBody body, String fileName) {
        return saveFile(context, body, "accom", fileName);
    }

    public static String saveMidi(Context context, ResponseBody body, String fileName) {
        return saveFile(context, body, "midi", fileName);
    }

    public static String saveSong(Context context, ResponseBody body, String fileName) {
        return saveFile(context, body, "song", fileName);
    }

    private static String saveFile(Context context, ResponseBody body, String dirName, String fileName) {
        // The kind folder sits under music, for example <cache>/music/lrc/<fileName>, and a file
        // with the same name is overwritten.
        File dir = new File(getDiskCacheDir(context, DIR_MUSIC), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(body.source());
            // The path is returned only when both writeAll and the sink's close succeed; an
            // IOException from either leads to the catch and a null result.
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure, so the network body is always released here.
            body.close();
        }
        return null;
    }

    /**
     * 保存Bitmap为PNG文件. The file is returned even when writing fails.
     */
    public static File saveBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
