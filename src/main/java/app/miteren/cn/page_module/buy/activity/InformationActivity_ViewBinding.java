/*
 * Wires the views of InformationActivity's layout into the activity's fields and sends taps on two
 * of them to its click method, as a ButterKnife Unbinder. The constructor looks up every view with
 * a required lookup, so it fails with an error when an id is missing under source or a view has
 * another type. unbind undoes the work: it nulls each field it set, removes both listeners and
 * drops target, so a second call throws.
 */
package app.miteren.cn.page_module.buy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * The type parameter lets this binding serve InformationActivity or any subclass of it. target is
 * kept only so that unbind can clear it later.
 */
public class InformationActivity_ViewBinding<T extends InformationActivity> implements Unbinder {

    protected T target;

    /**
     * These two views are kept as fields only because unbind must later remove their click
     * listeners. The other views need no handle here once they are assigned.
     */
    private View selectZoneView;
    private View finishView;

    public InformationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the id under source and casts the view in one step. The
        // quoted text names the field in the error raised when the view is absent or has the wrong
        // type.
        target.oppo_text1 = Utils.findRequiredViewAsType(source, R.id.oppo_text1, "field 'oppo_text1'", TextView.class);
        target.oppo_text2 = Utils.findRequiredViewAsType(source, R.id.oppo_text2, "field 'oppo_text2'", TextView.class);
        target.oppo_text3 = Utils.findRequiredViewAsType(source, R.id.oppo_text3, "field 'oppo_text3'", TextView.class);
        target.oppo_text4 = Utils.findRequiredViewAsType(source, R.id.oppo_text4, "field 'oppo_text4'", TextView.class);
        target.oppo_text5 = Utils.findRequiredViewAsType(source, R.id.oppo_text5, "field 'oppo_text5'", TextView.class);
        target.oppo_text6 = Utils.findRequiredViewAsType(source, R.id.oppo_text6, "field 'oppo_text6'", TextView.class);
        target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tvInvoiceTitle_informationActivity, "field 'tvInvoiceTitle'", TextView.class);
        target.commitOppoLl = Utils.findRequiredViewAsType(source, R.id.commit_oppo_ll, "field 'commitOppoLl'", LinearLayout.class);
        target.commit_invoice_ll = Utils.findRequiredViewAsType(source, R.id.commit_invoice_ll, "field 'commit_invoice_ll'", LinearLayout.class);
        target.user_address_rootview = Utils.findRequiredViewAsType(source, R.id.user_address_rootview, "field 'user_address_rootview'", LinearLayout.class);
        // rbInvoiceType and rbInvoiceType2 are bound from two different ids, so they are two
        // distinct groups and not two handles on one view.
        target.rbInvoiceType = Utils.findRequiredViewAsType(source, R.id.rgInvoiceType_informationActivity, "field 'rbInvoiceType'", RadioGroup.class);
        target.rbInvoiceType2 = Utils.findRequiredViewAsType(source, R.id.commitinfo_invoice_rg, "field 'rbInvoiceType2'", RadioGroup.class);
        target.tvInvoicePrice = Utils.findRequiredViewAsType(source, R.id.invoice_price, "field 'tvInvoicePrice'", TextView.class);
        target.linearEmailParent = Utils.findRequiredViewAsType(source, R.id.linearEmailParent_informationActivity, "field 'linearEmailParent'", LinearLayout.class);
        target.editEmail = Utils.findRequiredViewAsType(source, R.id.email_input_et, "field 'editEmail'", EditText.class);
        target.linearShuiHaoParent = Utils.findRequiredViewAsType(source, R.id.linearShuiHaoParent_informationActivity, "field 'linearShuiHaoParent'", LinearLayout.class);
        target.editInvoiceShuiHao = Utils.findRequiredViewAsType(source, R.id.commitInfo_editText_taxid, "field 'editInvoiceShuiHao'", EditText.class);
        target.editInvoice = Utils.findRequiredViewAsType(source, R.id.invoice_input_et, "field 'editInvoice'", EditText.class);
        // The view is fetched untyped first so that one lookup can both fill the field through
        // castView and receive the click listener. That is why the description names both the
        // field and the method.
        selectZoneView = Utils.findRequiredView(source, R.id.select_zone_tv, "field 'tvSelectZone' and method 'click'");
        target.tvSelectZone = Utils.castView(selectZoneView, R.id.select_zone_tv, "field 'tvSelectZone'", TextView.class);
        // The debouncing listener hands the tapped view to doClick, which passes it to the
        // activity's click. The finish button below does the same, so both taps arrive in one
        // method with the view as its argument.
        selectZoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.editAddress = Utils.findRequiredViewAsType(source, R.id.commit_user_address, "field 'editAddress'", EditText.class);
        target.editUserName = Utils.findRequiredViewAsType(source, R.id.commit_user_username, "field 'editUserName'", EditText.class);
        target.editUserTel = Utils.findRequiredViewAsType(source, R.id.commit_user_tel, "field 'editUserTel'", EditText.class);
        target.editUserCode = Utils.findRequiredViewAsType(source, R.id.input_postalcode, "field 'editUserCode'", EditText.class);
        finishView = Utils.findRequiredView(source, R.id.tvFinish_informationActivity, "field 'tvFinish' and method 'click'");
        target.tvFinish = Utils.castView(finishView, R.id.tvFinish_informationActivity, "field 'tvFinish'", TextView.class);
        finishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // These two radio buttons are bound as fields of their own, apart from the groups above.
        // unbind clears them like every other field.
        target.invoice_person = Utils.findRequiredViewAsType(source, R.id.commitinfo_invoice_person, "field 'invoice_person'", RadioButton.class);
        target.invoice_company = Utils.findRequiredViewAsType(source, R.id.commitinfo_invoice_company, "field 'invoice_company'", RadioButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A binding may be unbound only once. target is nulled at the end, so a repeated call
        // stops here with an exception instead of touching the views again.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        
        // Nulling the fields drops the activity's references to the views, so the view tree can be
        // freed once the activity is done with it.
        target.oppo_text1 = null;
        target.oppo_text2 = null;
        target.oppo_text3 = null;
        target.oppo_text4 = null;
        target.oppo_text5 = null;
        target.oppo_text6 = null;
        target.tvInvoiceTitle = null;
        target.commitOppoLl = null;
        target.commit_invoice_ll = null;
        target.user_address_rootview = null;
        target.rbInvoiceType = null;
        target.rbInvoiceType2 = null;
        target.tvInvoicePrice = null;
        target.linearEmailParent = null;
        target.editEmail = null;
        target.linearShuiHaoParent = null;
        target.editInvoiceShuiHao = null;
        target.editInvoice = null;
        target.tvSelectZone = null;
        target.editAddress = null;
        target.editUserName = null;
        target.editUserTel = null;
        target.editUserCode = null;
        target.tvFinish = null;
        target.invoice_person = null;
        target.invoice_company = null;

        // The listeners are removed before the handles are dropped. The anonymous listeners hold
        // target, so leaving them on the views would keep the activity reachable from the views.
        selectZoneView.setOnClickListener(null);
        selectZoneView = null;
        finishView.setOnClickListener(null);
        finishView = null;

        this.target = null;
    }
}
