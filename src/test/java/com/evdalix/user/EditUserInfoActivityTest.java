/*
 * Checks the profile edit screen, opened by its route. It covers an avatar upload from a picked
 * picture, the slogan, sex and birthday dialogs, the limit on the birthday date, and the city
 * picker. It also covers how a new member with no sex or city is shown and saved. Each change is
 * confirmed by the save toast, which saved() waits for and then clears. The member is then read
 * back from UserApiService. openEdit waits until the area text shows 北京, so each test starts from
 * a loaded screen.
 */
package com.evdalix.user;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.evdalix.common.model.CityModel;
import com.evdalix.common.model.User;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.BaseConstants;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.special.activity.CityActivity;
import com.evdalix.rsktv.user.UserManager;
import com.evdalix.user.activity.EditUserInfoActivity;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.list.IndexListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditUserInfoActivityTest extends UserScreenTest {

    /**
     * Reads ME's profile from the service, so checks see what was stored rather than what the
     * screen shows.
     */
    private User mine() {
        return RetroAdapter.createService(UserApiService.class).getUserById(ME).blockingFirst().getData();
    }

    private EditUserInfoActivity openEdit() throws InterruptedException {
        // The wait for 北京 in the area field marks that the logged-in member's profile has filled
        // the screen.
        EditUserInfoActivity activity = route(path("/user/activity_setting_edit"), EditUserInfoActivity.class);
        waitFor(() -> "北京".equals(text(activity.getWindow().getDecorView(), R.id.area_text)));
        return activity;
    }

    /** Waits for the "已保存" toast of the next save, then clears it. */
    private static void saved() throws InterruptedException {
        waitFor(() -> "已保存".equals(ShadowToast.getTextOfLatestToast()));
        // The reset makes the next saved() wait for a new toast; otherwise the old one would end
        // that wait at once.
        ShadowToast.reset();
    }

    /**
     * Searches depth-first for the first EditText in the view tree and returns null if there is
     * none. It is used to reach the slogan dialog's input without its id.
     */
    private static EditText editTextIn(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editTextIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void avatarUploadedAndSaved() throws Exception {
        logInAsMe();
        EditUserInfoActivity activity = openEdit();
        // Camera and storage permissions are granted before the avatar tap.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        activity.findViewById(R.id.edit_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery result is handed back by hand with a picture Uri from GalleryProvider, and
        // the screen then uploads and saves it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(GalleryProvider.pickablePicture(app.getCacheDir())));
        saved();
        // The stored picture url must lie under the server's files/ path; on failure the message
        // shows the actual value.
        assertTrue(mine().getPic(), mine().getPic().startsWith(server.url() + "files/"));
    }

    @Test
    public void sloganSexAndBirthdayEachSavedAndReadBack() throws Exception {
        logInAsMe();
        EditUserInfoActivity activity = openEdit();

        activity.findViewById(R.id.slogan_area).performClick();
        AlertDialog slogan = (AlertDialog) ShadowDialog.getLatestDialog();
        // The slogan input is searched for inside the AlertDialog's own decor view.
        editTextIn(slogan.getWindow().getDecorView()).setText("今晚也要唱");
        slogan.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        saved();
        assertEquals("今晚也要唱", mine().getSpecialSign());

        activity.findViewById(R.id.sex_area).performClick();
        Dialog sex = ShadowDialog.getLatestDialog();
        // The sex dialog's views belong to the utils module, hence its R class.
        sex.findViewById(com.evdalix.rsktv.utils.R.id.tv_man).performClick();
        saved();
        assertEquals("男", mine().getSex());

        activity.findViewById(R.id.time_area).performClick();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so 2000, 0, 2 is 2 January 2000, read back below as
        // 2000-01-02.
        birthday.updateDate(2000, 0, 2);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        saved();

        // Opened again, the screen shows what was saved.
        EditUserInfoActivity again = openEdit();
        assertEquals("2000-01-02", text(again.getWindow().getDecorView(), R.id.birthday_text));
        assertEquals("男", text(again.getWindow().getDecorView(), R.id.sex_text));
        assertEquals("今晚也要唱", text(again.getWindow().getDecorView(), R.id.slogan));
    }

    @Test
    public void aNewMembersMissingSexAndCityShowEmptyAndAreNotSavedAsText() throws Exception {
        // Logs in a fresh phone by SMS, so the member has no sex or city on record.
        HomeApiService home = RetroAdapter.createService(HomeApiService.class);
        home.sendSms("13900000081").blockingFirst();
        UserManager.refreshLoginResponse(app, home.loginSms("13900000081", server.lastSmsCode("13900000081")).blockingFirst(),
                BaseConstants.LoginMode.SMS);
        EditUserInfoActivity activity = route(path("/user/activity_setting_edit"), EditUserInfoActivity.class);
        View screen = activity.getWindow().getDecorView();
        // The num field filling in marks a loaded profile; openEdit's wait on the city would never
        // hold for this member.
        waitFor(() -> !text(screen, R.id.num).isEmpty());
        assertEquals("", text(screen, R.id.sex_text));
        assertEquals("", text(screen, R.id.area_text));

        activity.findViewById(R.id.slogan_area).performClick();
        AlertDialog slogan = (AlertDialog) ShadowDialog.getLatestDialog();
        editTextIn(slogan.getWindow().getDecorView()).setText("新来的");
        slogan.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        saved();
        User saved = RetroAdapter.createService(UserApiService.class)
                .getUserById(Integer.parseInt(SharedPreferenceUtils.getUserId(app))).blockingFirst().getData();
        // After an unrelated save, the empty sex and city must not have been stored as the text
        // null.
        assertNotEquals("null", saved.getSex());
        assertNotEquals("null", saved.getCity());
    }

    @Test
    public void yesterdayIsABirthdayButTodayIsNot() throws Exception {
        logInAsMe();
        EditUserInfoActivity activity = openEdit();
        Calendar day = Calendar.getInstance();

        activity.findViewById(R.id.time_area).performClick();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Today's date is refused with the 生日不能大于等于今天 toast, so a birthday must be strictly before
        // today.
        birthday.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "生日不能大于等于今天".equals(ShadowToast.getTextOfLatestToast()));

        // One day back is the latest date accepted. Calendar rolls the month and year over, for
        // example 1 January 2024 becomes 31 December 2023.
        day.add(Calendar.DAY_OF_MONTH, -1);
        activity.findViewById(R.id.time_area).performClick();
        birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birthday.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        saved();
    }

    @Test
    public void cityPickedInTheCityPickerIsSaved() throws Exception {
        logInAsMe();
        EditUserInfoActivity activity = openEdit();

        activity.findViewById(R.id.area_view).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is requested with code 20, the same code the ranking screen's header uses.
        assertEquals(20, request.requestCode);
        CityActivity picker = open(CityActivity.class, request.intent);
        ListView cities = ((IndexListView) picker.findViewById(com.evdalix.rsktv.special.R.id.index_list_view)).getListView();
        for (int i = 0; i < cities.getCount(); i++) {
            // Picks the city by its item name; tapping a city row finishes the picker with its
            // result.
            if ("上海".equals(((CityModel) cities.getItemAtPosition(i)).getItemName())) cities.performItemClick(null, i, i);
        }
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are passed back to the edit screen as the system
        // would pass them on return.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        saved();
        // The screen shows the new city, and the service has stored it.
        assertEquals("上海", text(activity.getWindow().getDecorView(), R.id.area_text));
        assertEquals("上海", mine().getCity());
    }
}
