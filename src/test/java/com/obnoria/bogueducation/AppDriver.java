/*
 * Keeps its own stack of activity controllers in start order, the last being the screen on top.
 * Every public action ends in settle, which idles the main looper and lets follow open one newly
 * started activity or close one finishing activity per round. open pauses the old top before
 * setting up the new one; close tears a screen down, hands its result to the screen below when it
 * was started for a result, and resumes that screen. find and screen both walk the shown dialog,
 * then the popup, then the top activity's views. The constructor resets process-wide state, so a
 * driver is made before launch in each test.
 */
package com.obnoria.bogueducation;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.myapplibrary.utils.FastDoubleClick;
import com.obnoria.bogueducation.activity.LogoActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the phone's part for the app under Robolectric: starts it from its launcher, follows every
 * activity it starts (handing results back on finish), carries out typed steps and prints the
 * screen. Used by {@link Start} and by the job tests.
 */
public class AppDriver {

    /** One started screen: its controller and, when started for a result, the request. */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        /**
         * Kept so close can pass the same intent to receiveResult, which matches it to the request
         * that started this screen.
         */
        final Intent intent;
        /**
         * Set only when the request code was zero or more; decides whether close delivers a result
         * to the screen below.
         */
        final boolean forResult;

        Screen(ActivityController<? extends Activity> controller, Intent intent, boolean forResult) {
            this.controller = controller;
            this.intent = intent;
            this.forResult = forResult;
        }
    }

    /**
     * Last element is the screen on top; open appends and close may remove from any position.
     */
    private final List<Screen> stack = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Notes on starts that could not be followed, printed at the head of the next screen() and
     * then emptied.
     */
    private final StringBuilder log = new StringBuilder();
    /**
     * The toast last printed, so screen() reports each toast once however often it is called.
     */
    private Toast shownToast;

    /**
     * Changes process-wide state: the IO scheduler handler and two static fields stay changed
     * after this driver is gone.
     */
    public AppDriver() {
        // Requests run where they are made, so a step ends with its answers shown.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The double-click guard's last tap outlives a test, whose clock starts again,
        try {
            Field lastClick = FastDoubleClick.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            // Half of Long.MIN_VALUE lets a current time minus this value stay positive without
            // wrapping, while Long.MIN_VALUE itself would wrap to a negative difference.
            lastClick.setLong(null, Long.MIN_VALUE / 2);
            // and screens of an earlier test must not get this test's events
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // With the default instance cleared, the next EventBus.getDefault() builds a new bus
            // with no subscribers.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test at construction rather than leaving the state half
            // reset.
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app as the launcher does: the splash, whose countdown then leads on. */
    public AppDriver launch() {
        // The splash is not started for a result, so its eventual finish hands nothing back.
        open(new Intent(app, LogoActivity.class), false);
        settle();
        return this;
    }

    public Activity top() {
        // Null when no screen is open, for example after the last one finished.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Runs one typed step, e.g. "click btnLogin", "type etPhone 138...", "row recyclerView 1". */
    public void step(String line) {
        // a person's taps are more than the double-click guard's half second apart
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The limit of three keeps everything after the second word together, so "type etName Li
        // Lei" types "Li Lei".
        String[] words = line.trim().split("\\s+", 3);
        switch (words[0]) {
            case "click":
                // The optional third word picks which match counts, from 1; "click btnOk 2"
                // presses the second shown btnOk.
                View view = find(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                view.performClick();
                break;
            // With no text given, the field is cleared.
            case "type":
                ((TextView) find(words[1], 1)).setText(words.length > 2 ? words[2] : "");
                break;
            // Fires the keyboard's search action on the field, as the search key would.
            case "search":
                ((TextView) find(words[1], 1)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                break;
            case "row":
                pickRow(find(words[1], 1), Integer.parseInt(words[2]));
                break;
            case "back":
                // As on a phone, back first closes a showing dialog and only otherwise reaches the
                // activity.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                } else {
                    top().onBackPressed();
                }
                break;
            case "wait":
                waitFor(Long.parseLong(words[1]));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        // Settling after every step means the next step and screen() see what the step led to.
        settle();
    }

    public void waitFor(long millis) {
        // Time moves in 100 ms slices with a settle after each, so screens started mid-wait are
        // followed; 250 runs three slices, 300 ms, and 0 runs none.
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    /** A finger drawn up over the (first shown) view from its middle, as to load more. */
    public void pullUp(String idName) {
        View view = find(idName, 1);
        // Event coordinates are relative to the view, since the events go to it directly.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 60 px each, 10 ms apart, carry the finger 600 px up; the lift comes at 110
        // ms at that height.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x, y - 600, 0));
        settle();
    }

    /** Runs what is due on the main thread and follows started and finished screens. */
    public void settle() {
        // At most 100 rounds, so screens that keep starting one another cannot hold a step
        // forever; after that it returns quietly.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!follow()) {
                return;
            }
        }
    }

    private boolean follow() {
        Activity top = top();
        // Starts recorded on the top activity are checked first, since only they carry a request
        // code.
        ShadowActivity.IntentForResult started = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
        Intent plain = shadowOf(app).getNextStartedActivity();
        if (started != null) {
            // A negative request code marks a plain start, as Activity.startActivity passes -1.
            open(started.intent, started.requestCode >= 0);
            return true;
        }
        if (plain != null) {
            open(plain, false);
            return true;
        }
        // Searched from the top down, and only one screen closes per round; settle keeps calling
        // until nothing is left to do.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).controller.get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                close(i);
                return true;
            }
        }
        return false;
    }

    private void open(Intent intent, boolean forResult) {
        // A start without a component cannot be built here, so it is only noted for the next
        // screen().
        if (intent.getComponent() == null) {
            log.append("started outside the app: ").append(intent).append('\n');
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!stack.isEmpty()) {
            // The old top is only paused, not stopped, while another screen covers it.
            stack.get(stack.size() - 1).controller.pause();
        }
        Screen screen = new Screen(Robolectric.buildActivity(type, intent), intent, forResult);
        stack.add(screen);
        // setup takes the new activity through create, start and resume and makes it visible.
        screen.controller.setup();
    }

    private void close(int index) {
        Screen screen = stack.remove(index);
        Activity activity = screen.controller.get();
        // Measured after the removal, so the index equals the new size only when the screen was
        // the last one.
        boolean wasTop = index == stack.size();
        // An activity already destroyed is not taken through the lifecycle a second time.
        if (!activity.isDestroyed()) {
            screen.controller.pause().stop().destroy();
        }
        if (wasTop && !stack.isEmpty()) {
            Screen below = stack.get(stack.size() - 1);
            if (screen.forResult) {
                // The result code and data are read from the finished activity and delivered
                // against the intent that started it.
                shadowOf(below.controller.get()).receiveResult(screen.intent,
                        shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            // Only a removed top resumes the screen below; a finishing screen lower down leaves
            // the top as it was.
            below.controller.resume();
        }
    }

    /** The n-th shown view with that id name: in the dialog or popup first, then the screen. */
    public View find(String idName, int n) {
        // Views are gathered depth first across the roots in order, so a dialog's match comes
        // before a screen's with the same id.
        List<View> found = new ArrayList<>();
        for (View root : roots()) {
            collect(root, idName, found);
        }
        if (found.size() < n) {
            // The error adds "#n" only when a later match was asked for.
            throw new IllegalArgumentException("no shown view " + idName + (n > 1 ? " #" + n : ""));
        }
        return found.get(n - 1);
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    private void collect(View view, String idName, List<View> found) {
        // A hidden or gone view ends the walk for its whole subtree, so nothing under it is ever
        // found or printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (idName.equals(idName(view))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), idName, found);
            }
        }
    }

    /** Row n (from 1) of a list, or the n-th child of another container (tabs, tags). */
    private void pickRow(View list, int n) {
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            // Checked against the adapter's count, not the rows on screen, so a row below the fold
            // can still be picked.
            if (recycler.getAdapter() == null || recycler.getAdapter().getItemCount() < n) {
                throw new IllegalArgumentException("the list has no row " + n);
            }
            // After scrolling, the list is measured and laid out again at its current size so the
            // holder for that position is bound.
            recycler.scrollToPosition(n - 1);
            settle();
            recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(recycler.getHeight(), View.MeasureSpec.EXACTLY));
            recycler.layout(recycler.getLeft(), recycler.getTop(), recycler.getRight(), recycler.getBottom());
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(n - 1);
            // If no holder is bound at that position, the (n-1)-th child shown is used instead.
            clickable(holder != null ? holder.itemView : recycler.getChildAt(n - 1)).performClick();
        } else if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            // Children of an AdapterView are indexed from the first visible row: row 5 with first
            // visible position 2 is child 5 - 1 - 2 = 2.
            adapterView.performItemClick(adapterView.getChildAt(n - 1 - adapterView.getFirstVisiblePosition()),
                    n - 1, adapterView.getItemIdAtPosition(n - 1));
        } else {
            List<View> clickables = new ArrayList<>();
            clickables(list, clickables);
            // For tabs and tags, the n-th clickable view in walking order is pressed.
            clickables.get(n - 1).performClick();
        }
    }

    private static View clickable(View view) {
        // An item view with its own listener is pressed; otherwise its first clickable descendant;
        // failing both, the item view itself.
        if (view.hasOnClickListeners()) {
            return view;
        }
        List<View> inside = new ArrayList<>();
        clickables(view, inside);
        return inside.isEmpty() ? view : inside.get(0);
    }

    private static void clickables(View view, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The walk stops at a clickable view, so clickables nested inside it are not counted
        // separately.
        if (view.hasOnClickListeners()) {
            found.add(view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clickables(group.getChildAt(i), found);
            }
        }
    }

    private String idName(View view) {
        // Views with no id, or ids below 0x7f000000, get no name and print as "-" when they have
        // text.
        if (view.getId() == View.NO_ID || view.getId() < 0x7f000000) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The screen as text: activity, shown fragments, shown views, dialog, new toast. */
    public String screen() {
        // Pending notes come first and are then cleared, so each appears in one screen() only.
        StringBuilder out = new StringBuilder(log);
        log.setLength(0);
        Activity top = top();
        out.append("[").append(top == null ? "no screen" : top.getClass().getSimpleName());
        if (top instanceof FragmentActivity) {
            fragments(((FragmentActivity) top).getSupportFragmentManager().getFragments(), out);
        }
        out.append("]\n");
        Dialog dialog = ShadowDialog.getLatestDialog();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog:\n");
            views(dialog.getWindow().getDecorView(), 1, out);
        }
        if (popup != null && popup.isShowing()) {
            out.append("popup:\n");
            views(popup.getContentView(), 1, out);
        }
        if (top != null) {
            views(top.getWindow().getDecorView(), 0, out);
        }
        Toast toast = ShadowToast.getLatestToast();
        // Compared by instance, so a new toast with the same text is still reported.
        if (toast != null && toast != shownToast) {
            shownToast = toast;
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void fragments(List<Fragment> fragments, StringBuilder out) {
        for (Fragment fragment : fragments) {
            // Only fragments both visible and marked user-visible are named, and nested fragments
            // are followed only under them, giving e.g. "[MainActivity > HomeFragment]".
            if (fragment.isVisible() && fragment.getUserVisibleHint()) {
                out.append(" > ").append(fragment.getClass().getSimpleName());
                fragments(fragment.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    private void views(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        String text = null;
        // CompoundButton and EditText are tested before TextView because both are TextViews and
        // would otherwise print as plain text.
        if (view instanceof CompoundButton) {
            text = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + ((CompoundButton) view).getText();
        } else if (view instanceof EditText) {
            EditText edit = (EditText) view;
            text = "\"" + edit.getText() + "\"" + (edit.getHint() != null ? " (" + edit.getHint() + ")" : "");
        } else if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            // Empty text counts as none, and line breaks become spaces so each view stays on one
            // line.
            text = shown.length() == 0 ? null : shown.toString().replace('\n', ' ');
        }
        boolean list = view instanceof RecyclerView || view instanceof AdapterView;
        // A view with neither id nor text prints nothing and keeps the depth, so its children
        // appear at its own level.
        if (id != null || text != null) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                line.append("  ");
            }
            line.append(id != null ? id : "-");
            if (text != null) {
                line.append(": ").append(text);
            }
            if (list) {
                line.append(" (list)");
            }
            out.append(line).append('\n');
            depth++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (list) {
                    // Each child of a list gets a "row k:" heading counting shown children from 1;
                    // a named list at depth 1 puts headings at 2 and row contents at 3.
                    out.append(indent(depth)).append("row ").append(i + 1).append(":\n");
                    views(group.getChildAt(i), depth + 1, out);
                } else {
                    views(group.getChildAt(i), depth, out);
                }
            }
        }
    }

    /**
     * Two spaces per level, the same indent views builds inline for its own lines.
     */
    private static String indent(int depth) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        return line.toString();
    }
}
