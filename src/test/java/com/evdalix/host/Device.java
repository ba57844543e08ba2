package com.evdalix.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.BaseConstants;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.user.UserManager;
import com.evdalix.utils.SharedPreferenceUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import standin.music.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the device: runs the stand-in music service, points the app at it, and keeps the stack of
 * activities the app starts (startActivity, ARouter navigation, startActivityForResult with its
 * result on finish), so that the top one is the foreground screen. Taps, typing, back and list
 * rows act on what is shown; {@link #settle()} lets pending work finish.
 */
public class Device {

    public final StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Screen> stack = new ArrayList<>();
    /** Rx tasks scheduled and not yet run (requests in flight, results not yet delivered). */
    private final AtomicInteger pending = new AtomicInteger();
    private int shots;
    private String lastToast;

    private static class Screen {
        ActivityController<? extends Activity> controller;
        Activity caller;
        Intent intent;
        int requestCode;
        boolean resumed;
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
            screen.controller.stop().destroy();
        }
        stack.clear();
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
            if (transitions() || pending.get() > 0) {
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
            transitions();
            sleep(5);
        }
        return settle();
    }

    public Device tap(String idOrText) {
        View view = find(idOrText);
        if (view == null) throw new AssertionError("no view shown with id or text '" + idOrText + "'");
        // A finger on the middle of the view: the innermost clickable view under it takes the tap.
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        View target = clickableAt(view, rect.centerX(), rect.centerY());
        if (target == null) throw new AssertionError("nothing to tap at '" + idOrText + "'");
        target.performClick();
        return settle();
    }

    private static View clickableAt(View view, int x, int y) {
        Rect rect = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View inner = clickableAt(group.getChildAt(i), x, y);
                if (inner != null) return inner;
            }
        }
        return view.isClickable() ? view : null;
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
                drag(view, view.getWidth() / 2f, view.getHeight() / 2f, (down ? 1 : -1) * view.getHeight() * 0.4f);
                return settle();
            }
        }
        throw new AssertionError("no pull-to-refresh list shown");
    }

    private static void drag(View target, float x, float y, float dragY) {
        long time = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            target.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y + dragY * i / 10, 0));
        }
        target.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, y + dragY, 0));
    }

    public Device type(String idOrText, String text) {
        View view = find(idOrText);
        if (!(view instanceof EditText)) throw new AssertionError("no text field '" + idOrText + "'");
        ((EditText) view).setText(text);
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
        List<View> views = shown();
        for (View view : views) {
            if (idOrText.equals(idName(view))) return view;
        }
        for (View view : views) {
            if (view instanceof TextView && idOrText.equals(((TextView) view).getText().toString())) return view;
        }
        return null;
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
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) out.append("  toast: ").append(toast).append('\n');
        lastToast = toast;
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
            open(started.intent, top(), started.requestCode);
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
            screen.controller.newIntent(intent).resume();
            screen.resumed = true;
            return;
        }
        if (!stack.isEmpty()) {
            Screen below = stack.get(stack.size() - 1);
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
    }

    private void close(int index) {
        Screen screen = stack.remove(index);
        if (screen.resumed) screen.controller.pause();
        Activity activity = screen.controller.get();
        if (screen.requestCode >= 0 && screen.caller != null && stack.contains(screenOf(screen.caller))) {
            ShadowActivity shadow = shadowOf(activity);
            shadowOf(screen.caller).receiveResult(screen.intent, shadow.getResultCode(), shadow.getResultIntent());
        }
        screen.controller.stop().destroy();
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
