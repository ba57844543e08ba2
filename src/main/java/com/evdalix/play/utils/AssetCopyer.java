package com.evdalix.play.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the app's asset files into its external files directory, and files from one path to
 * another.
 */
public class AssetCopyer {

    private final Context mContext;

    public AssetCopyer(Context context) {
        mContext = context;
    }

    /**
     * Copies every top-level asset file into getExternalFilesDir(null), replacing files of the same
     * name.
     */
    public void copy() throws IOException {
        AssetManager assets = mContext.getAssets();
        File dir = mContext.getExternalFilesDir(null);
        if (dir == null) {
            throw new IOException("no external files directory");
        }
        String[] names = assets.list("");
        if (names == null) {
            return;
        }
        for (String name : names) {
            InputStream in;
            try {
                in = assets.open(name);
            } catch (IOException e) {
                // a folder, not a file
                continue;
            }
            write(in, new File(dir, name));
        }
    }

    public void copyFile(String sourcePath, String targetPath) throws IOException {
        write(new FileInputStream(sourcePath), new File(targetPath));
    }

    private void write(InputStream in, File target) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
