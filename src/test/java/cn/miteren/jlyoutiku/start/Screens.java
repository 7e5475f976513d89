package cn.miteren.jlyoutiku.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.miteren.jlyoutiku.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Small steps the start part's tests share: open the screen an intent names, follow the next one, tap views. */
final class Screens {
    private Screens() {
    }

    /** Builds, starts and resumes the activity the intent names; the controller drives its later life. */
    static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        c.setup();
        AppHost.idle(600);
        return c;
    }

    /** The next screen the app started; fails unless it is of the given class. */
    static Intent next(Class<? extends Activity> expected) {
        Intent i = AppHost.nextStarted();
        assertNotNull("a screen was started, expected " + expected.getSimpleName(), i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Skips started screens until one of the given class, or fails. */
    static Intent nextOf(Class<? extends Activity> expected) {
        for (Intent i = AppHost.nextStarted(); i != null; i = AppHost.nextStarted()) {
            if (expected.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError("no screen " + expected.getSimpleName() + " was started");
    }

    /** Taps a view; waits out the app's 500 ms double-tap guard first. */
    static void tap(View v) {
        AppHost.idle(550);
        v.performClick();
        AppHost.idle(600);
    }

    static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("view " + a.getResources().getResourceEntryName(id), v);
        tap(v);
    }

    static void tap(Dialog d, int id) {
        tap(d.findViewById(id));
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The item view an adapter view shows at position (laid out child, else the adapter's own view). */
    static View item(AdapterView<?> list, int position) {
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        return child != null ? child : list.getAdapter().getView(position, null, list);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Text of the last toast shown, or null. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ShadowToast.getTextOfLatestToast();
    }

    /** Waits (running the main looper) until the condition holds, at most about ms. */
    static void until(java.util.function.BooleanSupplier condition, long ms) {
        for (long waited = 0; waited < ms && !condition.getAsBoolean(); waited += 100) {
            AppHost.idle(100);
        }
    }
}
