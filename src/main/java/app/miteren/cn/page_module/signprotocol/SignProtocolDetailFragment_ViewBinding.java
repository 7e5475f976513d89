/*
 * Wires the detail fragment's four views from the inflated layout and sends taps on the one-key
 * button to oneKeySign through a debouncing listener. unbind reverses this by clearing the fields
 * and the listener. It must be called only once, because a second call finds target null and
 * throws.
 */
package app.miteren.cn.page_module.signprotocol;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class SignProtocolDetailFragment_ViewBinding<T extends SignProtocolDetailFragment> implements Unbinder {
    protected T target;

    private View oneKeySignView;

    public SignProtocolDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.sign_protocol_detail_recycleview = Utils.findRequiredViewAsType(source, R.id.sign_protocol_detail_recycleview,"field 'sign_protocol_detail_recycleview'", RecyclerView.class);
        // findRequiredView throws when the id is missing from the layout, so a renamed id fails at
        // bind time rather than later.
        View view = Utils.findRequiredView(source,R.id.onekey_sign_detail,"field 'onekey_sign_detail' and method 'oneKeySign'");
        target.onekey_sign_detail = Utils.castView(view,R.id.onekey_sign_detail,"field 'onekey_sign_detail'",TextView.class);
        // Kept so unbind can detach the listener.
        oneKeySignView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // does not send two sign requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.oneKeySign(clickedView);
            }
        });
        target.sign_detail_nodata = Utils.findRequiredViewAsType(source, R.id.sign_detail_nodata,"field 'sign_detail_nodata'", TextView.class);
        target.sign_detail_ll = Utils.findRequiredViewAsType(source, R.id.sign_detail_ll,"field 'sign_detail_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sign_protocol_detail_recycleview = null;
        target.onekey_sign_detail = null;
        target.sign_detail_nodata = null;
        target.sign_detail_ll = null;

        oneKeySignView.setOnClickListener(null);
        oneKeySignView = null;
        this.target = null;
    }
}
