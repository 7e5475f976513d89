/*
 * Attaches a headless fragment to an activity so that the activity's lifecycle is forwarded as
 * Lifecycle events to the activity's LifecycleRegistry. The static a(Activity) adds the fragment
 * once under a fixed tag and runs the transaction at once, so b(Activity) can find it by that tag
 * straight away. The create, start and resume callbacks first notify the optional a_2 listener set
 * through a(a_2), then dispatch the matching event. onDestroy dispatches its event and then drops
 * the listener.
 */
package android.arch.lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

public class n extends Fragment {
    /**
     * Fixed tag used both to add the fragment and to look it up, which keeps one instance per
     * activity's fragment manager.
     */
    private static final String a = "android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag";
    /**
     * Optional listener; when it is null the three helper methods below skip it.
     */
    private a_2 b;

    /**
     * a() runs in onActivityCreated, b() in onStart and c() in onResume, each before the matching
     * event is dispatched.
     */
    interface a_2 {
        void a();

        void c();

        void b();
    }

    public static void a(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag check keeps a repeated call from adding a duplicate fragment.
        if (fragmentManager.findFragmentByTag(a) == null) {
            fragmentManager.beginTransaction().add(new n(), a).commit();
            // Runs the commit synchronously, so the fragment is attached and findable by tag
            // before this method returns.
            fragmentManager.executePendingTransactions();
        }
    }

    static n b(Activity activity) {
        // Returns null when a(Activity) has not added the fragment; the cast assumes that whatever
        // holds the tag is this class.
        return (n) activity.getFragmentManager().findFragmentByTag(a);
    }

    private void b(a_2 callback) {
        if (callback != null) {
            callback.a();
        }
    }

    private void c(a_2 callback) {
        if (callback != null) {
            callback.b();
        }
    }

    private void d(a_2 callback) {
        if (callback != null) {
            callback.c();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        b(this.b);
        a(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        c(this.b);
        a(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        d(this.b);
        a(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        a(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        a(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        a(Lifecycle.Event.ON_DESTROY);
        // Cleared after the last event, so the fragment holds no listener once it is destroyed.
        this.b = null;
    }

    void a(a_2 callback) {
        this.b = callback;
    }

    /**
     * Events reach the activity only through a LifecycleRegistryOwner, or through a LifecycleOwner whose lifecycle is a
     * LifecycleRegistry; otherwise they are dropped.
     */
    private void a(Lifecycle.Event event) {
        Activity activity = getActivity();
        // LifecycleRegistryOwner is checked first, so an activity that implements both interfaces
        // takes this branch.
        if (activity instanceof LifecycleRegistryOwner) {
            ((LifecycleRegistryOwner) activity).getLifecycle().handleLifecycleEvent(event);
        } else if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }
}
