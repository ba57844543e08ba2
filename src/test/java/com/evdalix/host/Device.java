package com.evdalix.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.BaseConstants;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.user.UserManager;
import com.evdalix.user.GalleryProvider;
import com.evdalix.utils.SharedPreferenceUtils;
import com.neo.audiokit.WavFile;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import standin.music.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the device: runs the stand-in music service, points the app at it, and keeps the stack of
 * activities the app starts (startActivity, ARouter navigation, startActivityForResult with its
 * result on finish), so that the top one is the foreground screen; a covered screen is stopped.
 * It runs the services the app starts, plays media for the length their files give, answers a
 * permission request as a user tapping Allow and a gallery pick with a picture; other intents that
 * leave the app are only printed. Taps, typing, back and list rows act on what is shown, as a
 * finger would; {@link #settle()} lets pending work finish.
 */
public class Device {

    public final StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Screen> stack = new ArrayList<>();
    /** Rx tasks scheduled and not yet run (requests in flight, results not yet delivered). */
    private final AtomicInteger pending = new AtomicInteger();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int shots;
    private int serviceStarts;
    private Toast lastToast;
    /** What the phone answered for the app since the last description (permissions, gallery, outside intents). */
    private final List<String> notes = new ArrayList<>();

    private static class Screen {
        ActivityController<? extends Activity> controller;
        Activity caller;
        Intent intent;
        int requestCode;
        boolean resumed;
        boolean stopped;
    }

    private Device() throws IOException {
        RxJavaPlugins.setScheduleHandler(task -> {
            pending.incrementAndGet();
            AtomicBoolean ran = new AtomicBoolean();
            return () -> {
                try {
                    task.run();
                } finally {
                    if (ran.compareAndSet(false, true)) pending.decrementAndGet();
                }
            };
        });
        server = StandInServer.start(0);
        SharedPreferenceUtils.setHostUrl(app, server.url());
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            int millis = mediaMillis(HostTest.field(source, "dataSource"));
            return millis < 0 ? null : new ShadowMediaPlayer.MediaInfo(millis, 0);
        });
    }

    /** The stand-in service is running and the app points at it; no screen is open yet. */
    public static Device begin() throws IOException {
        return new Device();
    }

    /** As the launcher does: opens the activity the manifest names for MAIN/LAUNCHER. */
    public Device launch() {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
        return settle();
    }

    /** Opens this activity over the foreground one, as the app's startActivity does. */
    public Device show(Intent intent) {
        open(intent, top(), -1);
        return settle();
    }

    /** Logs this phone's member in as the SMS login screen does: code from the stand-in, user and token stored. */
    public Device loginBySms(String phone) {
        HomeApiService service = RetroAdapter.createService(HomeApiService.class);
        service.sendSms(phone).blockingFirst();
        UserManager.refreshLoginResponse(app, service.loginSms(phone, server.lastSmsCode(phone)).blockingFirst(),
                BaseConstants.LoginMode.SMS);
        return this;
    }

    public void stop() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.resumed) screen.controller.pause();
            if (!screen.stopped) screen.controller.stop();
            screen.controller.destroy();
        }
        stack.clear();
        for (ServiceController<? extends Service> service : services.values()) service.destroy();
        server.stop();
        RxJavaPlugins.setScheduleHandler(null);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    public List<Activity> activities() {
        List<Activity> list = new ArrayList<>();
        for (Screen screen : stack) list.add(screen.controller.get());
        return list;
    }

    /** Runs main-thread work and waits (bounded) until no Rx work is pending and no screen changes. */
    public Device settle() {
        long end = System.currentTimeMillis() + 8000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            if (frame() | transitions() || pending.get() > 0) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 150) {
                break;
            }
            sleep(5);
        }
        return this;
    }

    /** Lets the clock run for the given time, as waiting on a device does. */
    public Device waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            frame();
            transitions();
            sleep(5);
        }
        return settle();
    }

    /** What a frame does besides drawing: scrolls in progress (a ViewPager's slide) move on; true while one does. */
    private boolean frame() {
        boolean moved = false;
        for (View view : shown()) {
            int x = view.getScrollX(), y = view.getScrollY();
            view.computeScroll();
            moved |= x != view.getScrollX() || y != view.getScrollY();
        }
        return moved;
    }

    /** A finger on the middle of the Nth (from 1) shown view with this id or text. */
    public Device tap(String idOrText, int nth) {
        return press(idOrText, nth, false);
    }

    public Device tap(String idOrText) {
        return tap(idOrText, 1);
    }

    /** A finger held on the view: the innermost long-clickable view under it takes the press. */
    public Device longTap(String idOrText, int nth) {
        return press(idOrText, nth, true);
    }

    private Device press(String idOrText, int nth, boolean longPress) {
        View target = under(idOrText, nth, longPress);
        if (target instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target;
            View row = rowUnder(list, find(idOrText, nth));
            int position = list.getFirstVisiblePosition() + list.indexOfChild(row);
            if (longPress) list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
            else list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else if (longPress) {
            target.performLongClick();
        } else {
            target.performClick();
        }
        return settle();
    }

    /**
     * The view that a finger on the middle of the found view reaches: what is shown on top there
     * (a dialog covers the screen), the innermost view that takes the touch, enabled.
     */
    private View under(String idOrText, int nth, boolean longPress) {
        View view = find(idOrText, nth);
        if (view == null) throw new AssertionError("no view shown with id or text '" + idOrText + "'" + (nth > 1 ? " #" + nth : ""));
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        Dialog dialog = topDialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        if (view.getRootView() != root) throw new AssertionError("'" + idOrText + "' is covered by a dialog");
        View target = touchedAt(root, rect.centerX(), rect.centerY(), longPress);
        if (target == null) throw new AssertionError("nothing to " + (longPress ? "hold" : "tap") + " at '" + idOrText + "'");
        if (!target.isEnabled()) throw new AssertionError("'" + idOrText + "' is disabled");
        return target;
    }

    private static View touchedAt(View view, int x, int y, boolean longPress) {
        Rect rect = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View inner = touchedAt(group.getChildAt(i), x, y, longPress);
                if (inner != null) return inner;
            }
        }
        // A list of plain rows (ListView) takes the touch itself and clicks the row under it.
        if (view instanceof AbsListView) return view;
        return (longPress ? view.isLongClickable() : view.isClickable()) ? view : null;
    }

    private static View rowUnder(AdapterView<?> list, View view) {
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    /** The keyboard's action key (search, done, ...) on this field. */
    public Device enter(String idOrText) {
        View view = find(idOrText);
        if (!(view instanceof EditText)) throw new AssertionError("no text field '" + idOrText + "'");
        int action = ((EditText) view).getImeOptions() & EditorInfo.IME_MASK_ACTION;
        ((EditText) view).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        return settle();
    }

    /** A swipe on the outermost shown view that can still scroll that way, by most of its height. */
    public Device scroll(boolean down) {
        int direction = down ? 1 : -1;
        for (View view : shown()) {
            if (view.canScrollVertically(direction)) {
                int by = direction * view.getHeight() * 4 / 5;
                if (view instanceof AbsListView) ((AbsListView) view).scrollListBy(by);
                else view.scrollBy(0, by);
                return settle();
            }
        }
        throw new AssertionError("nothing shown scrolls " + (down ? "down" : "up"));
    }

    /** Drags the seek bar's thumb to this percent of its track. */
    public Device seek(String idOrText, int percent) {
        View view = find(idOrText);
        if (!(view instanceof SeekBar)) throw new AssertionError("no seek bar '" + idOrText + "'");
        SeekBar bar = (SeekBar) view;
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float from = bar.getPaddingLeft() + track * bar.getProgress() / Math.max(1, bar.getMax());
        float to = bar.getPaddingLeft() + track * percent / 100f;
        drag(bar, from, bar.getHeight() / 2f, to - from, 0);
        return settle();
    }

    /** Drags the shown list down (pull to refresh) or up (load more). */
    public Device pull(boolean down) {
        for (View view : shown()) {
            if (view instanceof RefreshLayout) {
                // The finger first scrolls the list to its top (or bottom), where the drag begins.
                for (View inner : shown()) {
                    if (inner instanceof RecyclerView && inner.getParent() == view) {
                        RecyclerView list = (RecyclerView) inner;
                        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
                        settle();
                    }
                }
                drag(view, view.getWidth() / 2f, view.getHeight() / 2f, 0, (down ? 1 : -1) * view.getHeight() * 0.4f);
                return settle();
            }
        }
        throw new AssertionError("no pull-to-refresh list shown");
    }

    private static void drag(View target, float x, float y, float dragX, float dragY) {
        long time = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            target.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x + dragX * i / 10, y + dragY * i / 10, 0));
        }
        target.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x + dragX, y + dragY, 0));
    }

    /** Types the text; "sms:PHONE" types the last code the stand-in service sent to that phone. */
    public Device type(String idOrText, String text) {
        View view = find(idOrText);
        if (!(view instanceof EditText)) throw new AssertionError("no text field '" + idOrText + "'");
        ((EditText) view).setText(text.startsWith("sms:") ? server.lastSmsCode(text.substring(4)) : text);
        return settle();
    }

    /** Taps the row at this adapter position of the shown list (the one with this id, if given). */
    public Device row(String listId, int position) {
        RecyclerView list = null;
        for (View view : shown()) {
            if (view instanceof RecyclerView && (listId == null || listId.equals(idName(view)))) {
                list = (RecyclerView) view;
                break;
            }
        }
        if (list == null) throw new AssertionError("no list shown" + (listId == null ? "" : " with id " + listId));
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position + " in " + idName(list));
        holder.itemView.performClick();
        return settle();
    }

    /** The back key: to the top dialog when one is shown, else to the top activity. */
    public Device back() {
        Dialog dialog = topDialog();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) dialog.dispatchKeyEvent(event);
            else top().dispatchKeyEvent(event);
        }
        return settle();
    }

    /** The shown view with this id name, or else with this text; null if none. */
    public View find(String idOrText) {
        return find(idOrText, 1);
    }

    /** The Nth (from 1) shown view with this id name, or else with this text; null if none. */
    public View find(String idOrText, int nth) {
        List<View> views = shown();
        List<View> found = new ArrayList<>();
        for (View view : views) {
            if (idOrText.equals(idName(view))) found.add(view);
        }
        if (found.isEmpty()) {
            for (View view : views) {
                if (view instanceof TextView && idOrText.equals(((TextView) view).getText().toString())) found.add(view);
            }
        }
        return found.size() < nth ? null : found.get(nth - 1);
    }

    public String text(String idName) {
        View view = find(idName);
        if (!(view instanceof TextView)) throw new AssertionError("no text view '" + idName + "'");
        return ((TextView) view).getText().toString();
    }

    public String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The foreground activity and its shown views, one a line: id name, class, text, checked. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        out.append("== ").append(top() == null ? "(no activity)" : top().getClass().getName());
        out.append("   stack:");
        for (Activity activity : activities()) out.append(' ').append(activity.getClass().getSimpleName());
        out.append('\n');
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            // A toast with its own view (the app's CustomToast) is named by that view and its text.
            View own = toast.getView();
            out.append("  toast: ").append(own == null ? ShadowToast.getTextOfLatestToast()
                    : "view " + idName(own) + " \"" + (own instanceof TextView ? ((TextView) own).getText() : "") + "\"").append('\n');
        }
        lastToast = toast;
        for (String note : notes) out.append("  ").append(note).append('\n');
        notes.clear();
        if (topDialog() != null) out.append("  (a dialog is shown over it; its views come first)\n");
        for (View view : shown()) {
            String id = idName(view);
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
            boolean row = view.getParent() instanceof RecyclerView;
            if (id == null && (text == null || text.length() == 0) && !(view instanceof Checkable) && !row) continue;
            out.append("  ");
            if (row) out.append("[row ").append(((RecyclerView) view.getParent()).getChildAdapterPosition(view)).append("] ");
            out.append(id == null ? "-" : id).append("  ").append(view.getClass().getSimpleName());
            if (text != null && text.length() > 0) out.append("  \"").append(text).append('"');
            if (view instanceof Checkable) out.append("  checked=").append(((Checkable) view).isChecked());
            if (view instanceof SeekBar) out.append("  at ").append(((SeekBar) view).getProgress()).append(" of ").append(((SeekBar) view).getMax());
            out.append('\n');
        }
        return out.toString();
    }

    /**
     * Writes the foreground screen as target/screens/NN-Activity.png when Robolectric draws
     * natively here; returns the file, or null (with the reason on stderr) when it can't.
     */
    public File screenshot() {
        Activity activity = top();
        if (activity == null) return null;
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return null;
        }
        try {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (Throwable e) {
            System.err.println("(no PNG: " + e + ")");
            return null;
        }
    }

    // ------------------------------------------------------------------ the activity stack

    /** Opens what the app started and closes what it finished; true if anything changed. */
    private boolean transitions() {
        boolean changed = false;
        ShadowActivity.IntentForResult started;
        while (top() != null && (started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            if (!inApp(started.intent)) answerOutside(top(), started);
            else open(started.intent, top(), started.requestCode);
            changed = true;
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            startService(service);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i < stack.size() && stack.get(i).controller.get().isFinishing()) {
                close(i);
                changed = true;
            }
        }
        if (!stack.isEmpty() && !stack.get(stack.size() - 1).resumed) {
            Screen top = stack.get(stack.size() - 1);
            if (top.stopped) top.controller.restart();
            top.stopped = false;
            top.controller.resume();
            top.resumed = true;
            changed = true;
        }
        return changed;
    }

    private void open(Intent intent, Activity caller, int requestCode) {
        String name = intent.getComponent().getClassName();
        int found = -1;
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).controller.get().getClass().getName().equals(name)) found = i;
        }
        if (found >= 0 && launchMode(intent) == ActivityInfo.LAUNCH_SINGLE_TASK) {
            // As on a device: the activities above the existing instance are closed, and it gets the intent.
            while (stack.size() > found + 1) {
                stack.get(stack.size() - 1).controller.get().finish();
                close(stack.size() - 1);
            }
            Screen screen = stack.get(found);
            if (screen.resumed) screen.controller.pause();
            screen.controller.newIntent(intent);
            if (screen.stopped) screen.controller.restart();
            screen.controller.resume();
            screen.resumed = true;
            screen.stopped = false;
            return;
        }
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            if (below.resumed) below.controller.pause();
            below.resumed = false;
        }
        Screen screen = new Screen();
        screen.caller = caller;
        screen.intent = intent;
        screen.requestCode = requestCode;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            screen.controller = Robolectric.buildActivity(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the app started " + name + ", which is not in the build", e);
        }
        stack.add(screen);
        screen.controller.setup();
        screen.resumed = true;
        // The new screen covers the one below, which stops.
        if (below != null && !below.stopped && stack.contains(below)) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    /** Whether the intent names, or resolves to, an activity of this app. */
    private boolean inApp(Intent intent) {
        if (intent.getComponent() != null) return true;
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null || !app.getPackageName().equals(info.activityInfo.packageName)) return false;
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return true;
    }

    /**
     * What the phone does with an intent that leaves the app: a permission request is answered as
     * a user tapping Allow, a gallery pick with a picture; anything else is only printed, and a
     * caller waiting for a result gets none (as after back in the other app).
     */
    private void answerOutside(Activity caller, ShadowActivity.IntentForResult started) {
        Intent intent = started.intent;
        Intent result = new Intent();
        int code = Activity.RESULT_OK;
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            int[] granted = new int[names.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            shadowOf(app).grantPermissions(names);
            result.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names);
            result.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", granted);
            notes.add("(permission allowed: " + String.join(", ", names) + ")");
        } else if ((Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction()))
                && intent.getType() != null && intent.getType().startsWith("image/")) {
            try {
                result.setData(GalleryProvider.pickablePicture(app.getCacheDir()));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            notes.add("(the gallery: a picture picked)");
        } else {
            notes.add("(outside the app: " + intent.getAction() + ")");
            code = Activity.RESULT_CANCELED;
            result = null;
        }
        if (started.requestCode >= 0) shadowOf(caller).receiveResult(intent, code, result);
    }

    /** As the system does: the service is created once, then gets each start command. */
    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = services.get(name);
        if (service == null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                service = Robolectric.buildService(type, intent).create();
            } catch (ClassNotFoundException e) {
                throw new AssertionError("the app started " + name + ", which is not in the build", e);
            }
            services.put(name, service);
        }
        service.withIntent(intent).startCommand(0, ++serviceStarts);
    }

    /** The length of a 16-bit PCM WAV (a file path or URL), as a media player reads it; -1 if none. */
    private static int mediaMillis(String source) {
        try (InputStream in = source.startsWith("http") ? new URL(source).openStream() : new FileInputStream(source.replaceFirst("^file://", ""))) {
            return (int) WavFile.read(in, source).durationMs();
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    private void close(int index) {
        Screen screen = stack.remove(index);
        if (screen.resumed) screen.controller.pause();
        Activity activity = screen.controller.get();
        if (screen.requestCode >= 0 && screen.caller != null && stack.contains(screenOf(screen.caller))) {
            ShadowActivity shadow = shadowOf(activity);
            shadowOf(screen.caller).receiveResult(screen.intent, shadow.getResultCode(), shadow.getResultIntent());
        }
        if (!screen.stopped) screen.controller.stop();
        screen.controller.destroy();
    }

    private Screen screenOf(Activity activity) {
        for (Screen screen : stack) {
            if (screen.controller.get() == activity) return screen;
        }
        return null;
    }

    private int launchMode(Intent intent) {
        try {
            return app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (Exception e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    // ------------------------------------------------------------------ views

    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == top())) return dialog;
        }
        return null;
    }

    /** The views on screen: those of the top dialog, then those of the top activity. */
    private List<View> shown() {
        List<View> views = new ArrayList<>();
        Dialog dialog = topDialog();
        if (dialog != null) collect(dialog.getWindow().getDecorView(), views);
        if (top() != null) collect(top().getWindow().getDecorView(), views);
        return views;
    }

    private void collect(View view, List<View> views) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), views);
        }
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            if ("android".equals(view.getResources().getResourcePackageName(view.getId()))) return null;
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
