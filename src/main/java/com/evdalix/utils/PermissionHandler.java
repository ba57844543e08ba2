package com.evdalix.utils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请, with the outcome delivered to a callback instead of the activity's
 * onRequestPermissionsResult.
 */
public class PermissionHandler {

    private static final String FRAGMENT_TAG = "PermissionHandler";
    private static final int REQUEST_CODE = 101;

    public interface PermissionRequestCallback {
        /**
         * Called instead of requesting when the system advises explaining one of the missing
         * permissions first. The request goes on only if the callback calls
         * {@link PermissionRequestInterface#continueRequest()}.
         */
        void showPermissionRationale(PermissionRequestInterface permissionRequestInterface);

        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }

    public interface PermissionRequestInterface {
        /**
         * 继续申请 the missing permissions after the rationale was shown.
         */
        void continueRequest();
    }

    /**
     * Calls onPermissionGranted at once when every permission is granted. Otherwise shows the
     * rationale or requests the missing permissions, and later calls onPermissionGranted or
     * onPermissionDenied with the ones still refused.
     */
    public static void requestPermissionsIfNeed(Activity activity, PermissionRequestCallback callback,
                                                String... permissions) {
        String[] denied = getDenied(activity, permissions);
        if (denied.length == 0) {
            callback.onPermissionGranted();
            return;
        }
        PermissionRequestInterface request = () -> request(activity, callback, denied);
        for (String permission : denied) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                callback.showPermissionRationale(request);
                return;
            }
        }
        request.continueRequest();
    }

    private static String[] getDenied(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    private static void request(Activity activity, PermissionRequestCallback callback, String[] permissions) {
        // Before Android 6 permissions cannot be granted at run time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onPermissionDenied(permissions);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    /**
     * Headless fragment that receives the system's answer and removes itself.
     */
    public static class RequestFragment extends Fragment {
        PermissionRequestCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                // Recreated by the system: the callback did not survive.
                return;
            }
            if (denied.isEmpty()) {
                callback.onPermissionGranted();
            } else {
                callback.onPermissionDenied(denied.toArray(new String[0]));
            }
        }
    }
}
