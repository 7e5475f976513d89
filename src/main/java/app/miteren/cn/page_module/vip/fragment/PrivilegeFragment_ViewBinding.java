/*
 * Connects PrivilegeFragment's twelve view fields to the inflated layout. The constructor looks up
 * each id in the source view and writes the view into the matching field, and unbind writes null
 * back into the same fields. Each lookup is required, so a layout lacking one of these ids, or
 * holding a view of another type there, fails at binding time. A second unbind throws.
 */
package app.miteren.cn.page_module.vip.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class PrivilegeFragment_ViewBinding<T extends PrivilegeFragment> implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    protected T target;

    public PrivilegeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised if the id is absent or the view is
        // of the wrong type.
        target.titleImg = Utils.findRequiredViewAsType(source, R.id.pfl_title_img, "field 'titleImg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.pfl_tv_title, "field 'tvTitle'", TextView.class);
        target.tvTopPage = Utils.findRequiredViewAsType(source, R.id.pfl_page_title, "field 'tvTopPage'", TextView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.pfl_characteristic_introduce, "field 'tvIntroduce'", TextView.class);
        target.tvVipContent = Utils.findRequiredViewAsType(source, R.id.pfl_vip_content_tv, "field 'tvVipContent'", TextView.class);
        target.tvNoMembersContent = Utils.findRequiredViewAsType(source, R.id.pfl_non_members_content_tv, "field 'tvNoMembersContent'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.pfl_image_view, "field 'mImageView'", ImageView.class);
        target.tvToView = Utils.findRequiredViewAsType(source, R.id.pfl_to_view, "field 'tvToView'", TextView.class);
        target.tvBottomPage = Utils.findRequiredViewAsType(source, R.id.pfl_bottom_page_tv, "field 'tvBottomPage'", TextView.class);
        // The tag views are bound even when initView later hides tagLayout, because a GONE view is
        // still in the hierarchy.
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.pfl_tag_layout, "field 'tagLayout'", RelativeLayout.class);
        target.tagImg = Utils.findRequiredViewAsType(source, R.id.pfl_tag_img, "field 'tagImg'", ImageView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.pfl_tag_text, "field 'tvTag'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied into a local so the target's fields can be cleared before this.target itself is
        // reset.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the references lets the views be freed while the fragment object lives on; code
        // touching these fields afterwards sees null.
        target.titleImg = null;
        target.tvTitle = null;
        target.tvTopPage = null;
        target.tvIntroduce = null;
        target.tvVipContent = null;
        target.tvNoMembersContent = null;
        target.mImageView = null;
        target.tvToView = null;
        target.tvBottomPage = null;
        target.tagLayout = null;
        target.tagImg = null;
        target.tvTag = null;

        // Reset last, so a second unbind hits the IllegalStateException above.
        this.target = null;
    }
}
