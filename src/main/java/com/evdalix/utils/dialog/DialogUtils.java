/*
 * Static entry point that builds the vote dialog and shows it on the given activity.
 */
package com.evdalix.utils.dialog;

import android.support.v4.app.FragmentActivity;

/**
 * @describe dialog 统一管理工具类
 */

public class DialogUtils {

    public static void showVoteDialog(FragmentActivity activity) {
        VoteDialogFragment.newInstance(activity)
                .show(activity);
    }


}
