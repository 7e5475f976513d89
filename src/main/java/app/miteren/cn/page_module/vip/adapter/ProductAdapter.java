/*
 * Binds the products of a VIP service into a multi-select list that shows the name, price, buy
 * tag, expiry and a select mark. Selection lives in each bean's select flag. A tap toggles the
 * tapped bean, and when that turns it on, every bean with the opposite bought state is cleared.
 * notifyDataSetChanged then rebinds the rows so the marks follow the flags, and the listener gets
 * the tapped bean whether it ended up selected or not.
 */
package app.miteren.cn.page_module.vip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.MyVipInfoBean;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

/**
 * 会员服务项套餐适配器
 */
public class ProductAdapter extends BaseRecyclerAdapter {
    private OnSubjectSelectedListener listener;

    public ProductAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        // Every item must be a SubjectListBean; any other type makes this cast throw.
        bindSubject(holder, (MyVipInfoBean.TabBean.SubjectListBean) data, position);
    }

    public void bindSubject(BaseViewHolder holder, MyVipInfoBean.TabBean.SubjectListBean subject, final int position) {
        if (subject == null) {
            return;
        }
        if (holder instanceof SubjectHolder) {
            updateHolder((SubjectHolder) holder, subject, position);
        }
    }

    private void updateHolder(SubjectHolder holder, final MyVipInfoBean.TabBean.SubjectListBean subject, int position) {
        holder.productNameText.setText(subject.getProductName());
        // price and prefix hold the number without and with the ¥ sign and go to changTextSize
        // with 1.5f; a null price becomes the text "null".
        String price = subject.getPrice() + "";
        String prefix = "¥" + price;
        holder.priceText.setText(UIUtils.changTextSize(prefix, price, 1.5f));
        // The expiry line shows only for a bought item (isBuy 1) with a non-empty expiry time. A
        // bought item without an expiry time still shows the buy tag.
        if (subject.getIsBuy() == 1 && !TextUtils.isEmpty(subject.getExpireTime())) {
            holder.expireText.setVisibility(View.VISIBLE);
            holder.expireText.setText("有效期至：" + subject.getExpireTime());
        } else {
            holder.expireText.setVisibility(View.GONE);
        }
        holder.buyTag.setVisibility(subject.getIsBuy() == 1 ? View.VISIBLE : View.GONE);
        holder.selectIcon.setVisibility(subject.isSelect() ? View.VISIBLE : View.GONE);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is toggled first and the new state is read afterwards, so a tap on a
                // selected item unselects it and skips the loop.
                subject.setSelect(!subject.isSelect());
                if (subject.isSelect()) {
                    // bought and not-bought subjects cannot be selected together
                    boolean isBuy = (subject.getIsBuy() == 1);
                    // The unchecked cast relies on dataList holding only SubjectListBean items.
                    // The tapped item is in the list too, but its own bought state never matches
                    // the state being cleared.
                    for (MyVipInfoBean.TabBean.SubjectListBean subjectNow : (List<MyVipInfoBean.TabBean.SubjectListBean>) dataList) {
                        if (isBuy && subjectNow.getIsBuy() == 0) {
                            subjectNow.setSelect(false);
                        }
                        if (!isBuy && subjectNow.getIsBuy() == 1) {
                            subjectNow.setSelect(false);
                        }
                    }
                }
                // Rebinds the rows so every changed select mark is redrawn.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSubjectSelected(subject);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Single view type, so viewType is ignored.
        return createItemHolder(viewGroup, viewType);
    }

    public BaseViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        return new SubjectHolder(inflater.inflate(R.layout.vip_project_list_item_layout, viewGroup, false));
    }

    public void setListener(OnSubjectSelectedListener listener) {
        this.listener = listener;
    }

    class SubjectHolder extends BaseViewHolder {
        private RelativeLayout layout;
        private TextView productNameText;
        private TextView priceText;
        private TextView expireText;
        private ImageView selectIcon;
        private TextView buyTag;

        public SubjectHolder(View view) {
            super(view);
            layout = (RelativeLayout) view.findViewById(R.id.vplil_item_layout);
            productNameText = (TextView) view.findViewById(R.id.vplil_content_product_name_text);
            priceText = (TextView) view.findViewById(R.id.vplil_content_product_price_text);
            expireText = (TextView) view.findViewById(R.id.vplil_expire_time_text);
            selectIcon = (ImageView) view.findViewById(R.id.vplil_select_img);
            buyTag = (TextView) view.findViewById(R.id.vplil_buy_tag);
        }
    }

    public interface OnSubjectSelectedListener {
        public void onSubjectSelected(MyVipInfoBean.TabBean.SubjectListBean subject);
    }


}
