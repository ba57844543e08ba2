/*
 * Lists the classes directly inside a package by asking the test class loader for every root of
 * the package's path and reading each root as a folder or a jar. Robolectric answers ARouter's
 * ClassUtils call with this method.
 */
package com.evdalix.host;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;

/**
 * Plays the device for ARouter: on a phone, ARouter lists its generated route classes by scanning
 * the APK's dex files; here they are listed from the class path.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        String path = packageName.replace('.', '/');
        Enumeration<URL> roots = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                File[] files = new File(root.getPath()).listFiles();
                // listFiles gives null for an unreadable folder, which counts as empty; subfolders
                // are skipped because their names lack ".class".
                for (File file : files == null ? new File[0] : files) {
                    if (file.getName().endsWith(".class")) {
                        classNames.add(packageName + "." + file.getName().replace(".class", ""));
                    }
                }
            } else if ("jar".equals(root.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) root.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    // Only direct members: for path "a/b", "a/b/C.class" passes but
                    // "a/b/sub/D.class" has another slash and fails.
                    if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('/', path.length() + 1) < 0) {
                        // Drops the six characters of ".class", so "a/b/C.class" becomes "a.b.C".
                        classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        // Roots with other protocols add nothing; the set merges a class found in two roots.
        return classNames;
    }
}
