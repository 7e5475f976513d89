/*
 * Binds the content-row views of the frequency list to the fields of a FrequencyContext holder,
 * and later clears them. The constructor looks up each view by its layout ID inside the inflated
 * row and assigns it to the matching holder field. ButterKnife's required lookup throws if an ID
 * is absent or the view has another type. unbind nulls every field and then the stored target, so
 * the binding can be cleared only once.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class FrequencyAdapter$FrequencyContext_ViewBinding<T extends FrequencyAdapter.FrequencyContext> implements Unbinder {
    /**
     * Holder being filled; it stays non-null until unbind, and null afterwards marks the binding
     * as cleared.
     */
    protected T target;

    public FrequencyAdapter$FrequencyContext_ViewBinding(T target, View source) {
        this.target = target;

        target.kaodianSignGaop = Utils.findRequiredViewAsType(source, R.id.kaodian_sign_gaop, "field 'kaodianSignGaop'", TextView.class);
        target.chapterTestGaop = Utils.findRequiredViewAsType(source, R.id.chapter_test_gaop, "field 'chapterTestGaop'", ImageView.class);
        target.testpointCountGaop = Utils.findRequiredViewAsType(source, R.id.testpoint_count_gaop, "field 'testpointCountGaop'", TextView.class);
        target.testpointPbGaopZhuce = Utils.findRequiredViewAsType(source, R.id.testpoint_pb_gaop_zhuce, "field 'testpointPbGaopZhuce'", ProgressBar.class);
        // The field and the ID are spelled differently here (Huice and huise), so a rename of
        // either must keep this pair matched.
        target.testpointPbGaopHuice = Utils.findRequiredViewAsType(source, R.id.testpoint_pb_gaop_huise, "field 'testpointPbGaopHuice'", ProgressBar.class);
        target.gaopImg = Utils.findRequiredViewAsType(source, R.id.gaop_img, "field 'gaopImg'", ImageView.class);
        target.gaopRl = Utils.findRequiredViewAsType(source, R.id.gaop_rl, "field 'gaopRl'", RelativeLayout.class);
        target.progressNum = Utils.findRequiredViewAsType(source, R.id.progress_num, "field 'progressNum'", TextView.class);
        // Bound as a plain View with no type check, because the holder uses it only for
        // visibility.
        target.gaoView = Utils.findRequiredView(source, R.id.gao_view, "field 'gaoView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind lands here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.kaodianSignGaop = null;
        target.chapterTestGaop = null;
        target.testpointCountGaop = null;
        target.testpointPbGaopZhuce = null;
        target.testpointPbGaopHuice = null;
        target.gaopImg = null;
        target.gaopRl = null;
        target.progressNum = null;
        target.gaoView = null;

        this.target = null;
    }
}
