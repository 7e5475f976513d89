/*
 * Turns app bar scroll offsets into three states and reports them to subclasses. Every offset goes
 * to onOffset, while onStateChanged fires only when the derived state differs from the one kept in
 * state.
 */
package app.miteren.cn.view;

import android.support.design.widget.AppBarLayout;



public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts at IDLE, so an app bar first seen part-way scrolled raises no state change.
     */
    private State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        onOffset(appBarLayout, offset);
        // Offsets are zero or negative. With a total scroll range of 300, offset -300 counts as
        // collapsed and -120 as idle.
        if (offset == 0) {
            if (state != AppBarStateListener.State.EXPANDED) {
                onStateChanged(appBarLayout, AppBarStateListener.State.EXPANDED);
            }
            state = AppBarStateListener.State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (state != AppBarStateListener.State.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarStateListener.State.COLLAPSED);
            }
            state = AppBarStateListener.State.COLLAPSED;
        } else {
            if (state != AppBarStateListener.State.IDLE) {
                onStateChanged(appBarLayout, AppBarStateListener.State.IDLE);
            }
            state = AppBarStateListener.State.IDLE;
        }

    }

    public abstract void onOffset(AppBarLayout appBarLayout, int offset);

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }
}
