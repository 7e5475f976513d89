/*
 * Binds LiveNewFragment's views by id and routes clicks on the consult button, the three tab
 * labels and the title back button to its onClick. Each clickable view is also kept in its own
 * field, so unbind can detach the listener before forgetting the view. The constructor fills the
 * target's fields from source, and unbind may run once, after which the target holds no views.
 */
package app.miteren.cn.page_module.live;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.page_module.live.view.AnimationViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class LiveNewFragment_ViewBinding<T extends LiveNewFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners; the back button has no field on the
     * target but still needs one here.
     */
    private View ivZiXunView;
    private View text1View;
    private View text2View;
    private View text3View;
    private View backView;

    public LiveNewFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has a different class;
        // the quoted text names the field in that error.
        target.live_new_tablayout = Utils.findRequiredViewAsType(source, R.id.live_new_tablayout, "field 'live_new_tablayout'", TabLayout.class);
        target.live_new_viewpager = Utils.findRequiredViewAsType(source, R.id.live_new_viewpager, "field 'live_new_viewpager'", AnimationViewPager.class);
        // Looked up once as a plain View, so the same object both fills the field after the cast
        // and receives the listener.
        View view = Utils.findRequiredView(source, R.id.ivZiXun_liv, "field 'ivZiXun' and method 'onClick'");
        target.ivZiXun = Utils.castView(view, R.id.ivZiXun_liv, "field 'ivZiXun'", ImageView.class);
        ivZiXunView = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
        // double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });

        // The local view is reused for each clickable view in turn; its previous value is already
        // saved in ivZiXunView.
        view = Utils.findRequiredView(source, R.id.live_new_text1, "field 'live_new_text1' and method 'onClick'");
        target.live_new_text1 = Utils.castView(view, R.id.live_new_text1, "field 'live_new_text1'", TextView.class);
        text1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });

        view = Utils.findRequiredView(source, R.id.live_new_text2, "field 'live_new_text2' and method 'onClick'");
        target.live_new_text2 = Utils.castView(view, R.id.live_new_text2, "field 'live_new_text2'", TextView.class);
        text2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });

        view = Utils.findRequiredView(source, R.id.live_new_text3, "field 'live_new_text3' and method 'onClick'");
        target.live_new_text3 = Utils.castView(view, R.id.live_new_text3, "field 'live_new_text3'", TextView.class);
        text3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });

        // The underline views need no listener, so they are stored only on the target.
        target.live_new_view1 = Utils.findRequiredView(source, R.id.live_new_view1, "field 'live_new_view1'");
        target.live_new_view2 = Utils.findRequiredView(source, R.id.live_new_view2, "field 'live_new_view2'");
        target.live_new_view3 = Utils.findRequiredView(source, R.id.live_new_view3, "field 'live_new_view3'");

        // The back button is looked up only for its click and gets no target field.
        view = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.live_new_tablayout = null;
        target.live_new_viewpager = null;
        target.ivZiXun = null;
        target.live_new_text1 = null;
        target.live_new_text2 = null;
        target.live_new_text3 = null;
        target.live_new_view1 = null;
        target.live_new_view2 = null;
        target.live_new_view3 = null;

        // After the target fields are cleared, each kept view loses its listener, so it no longer
        // references the target.
        ivZiXunView.setOnClickListener(null);
        ivZiXunView = null;
        text1View.setOnClickListener(null);
        text1View = null;
        text2View.setOnClickListener(null);
        text2View = null;
        text3View.setOnClickListener(null);
        text3View = null;
        backView.setOnClickListener(null);
        backView = null;
        this.target = null;
    }
}
