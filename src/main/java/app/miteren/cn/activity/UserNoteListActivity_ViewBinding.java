/*
 * Assigns the swipe layout and the notes RecyclerView of UserNoteListActivity from the inflated
 * layout when ButterKnife.bind runs, and sets them back to null on unbind. A missing id makes the
 * constructor throw, and a second unbind throws IllegalStateException.
 */
package app.miteren.cn.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class UserNoteListActivity_ViewBinding<T extends UserNoteListActivity> implements Unbinder {
    protected T target;

    public UserNoteListActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.user_notes_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.user_notes_recycler = Utils.findRequiredViewAsType(source, R.id.user_notes_recycler, "field 'user_notes_recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.swipeRefreshLayout = null;
        target.user_notes_recycler = null;

        this.target = null;
    }
}
