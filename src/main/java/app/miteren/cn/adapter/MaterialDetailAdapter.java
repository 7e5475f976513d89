/*
 * Binds material files to rows that show a type icon, the name and the size, in one of two modes.
 * In normal mode a tap opens the file through MaterialProductDetailActivity.launchWithUrl. After
 * setEditMode(true), a tap flips the bean's selected flag and redraws the marker, while items
 * already downloaded show a placeholder in place of the marker. Rows are bound through convert,
 * then bindDetail, then bindHolder, using the dataList, inflater and context from
 * BaseRecyclerAdapter.
 */
package app.miteren.cn.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.activity.MaterialProductDetailActivity;
import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.MaterialDetailBean;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.jlyoutiku.R;

public class MaterialDetailAdapter extends BaseRecyclerAdapter {

    // 编辑模式
    private boolean editMode = false;

    /**
     * This only stores the flag. Visibility changes appear on the next bind, but click handlers
     * read the field when the tap happens.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public MaterialDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void convert(BaseViewHolder holder, Object info, int position) {
        bindDetail(holder, (MaterialDetailBean) info, position);
    }

    public void bindDetail(BaseViewHolder holder, MaterialDetailBean detail, int order) {
        // A null bean is skipped, so the recycled view keeps whatever it showed last.
        if (detail == null) return;
        if (holder instanceof MaterialDetailHolder) {
            bindHolder((MaterialDetailHolder) holder, detail, order);
        }
    }

    private void bindHolder(final MaterialDetailHolder holder, final MaterialDetailBean detail, final int order) {
        // Both markers are hidden first because holders are reused. Only edit mode shows one of
        // them again.
        holder.placeholderView.setVisibility(View.GONE);
        holder.selectView.setVisibility(View.GONE);
        // mutate() keeps the alpha of 25 (out of 255) on this row's drawable, so other views that
        // share the same loaded drawable are not changed.
        holder.buttonLayout.getBackground().mutate().setAlpha(25);
        // The bottom spacer shows only on the last row, for example at order 4 when there are 5
        // items.
        holder.bottomView.setVisibility(order == dataList.size() - 1 ? View.VISIBLE : View.GONE);
        if (editMode) {
            if (detail.isDownload()) {
                holder.placeholderView.setVisibility(View.VISIBLE);
            } else {
                holder.selectView.setVisibility(View.VISIBLE);
                holder.selectView.setBackground(ContextCompat.getDrawable(context,
                        detail.isSelected() ? R.mipmap.material_selected_icon : R.drawable.material_normal_state_shape));
            }
        }
        holder.buttonLayout.setVisibility(editMode ? View.GONE : View.VISIBLE);
        String path = detail.getMaterialUrl();
        if (!TextUtils.isEmpty(path)) {
            // Takes the text after the last dot, so "a/report.pdf" gives "pdf". With no dot,
            // lastIndexOf returns -1 and the whole path is compared. The match is case-sensitive,
            // so "PDF" gets the doc icon.
            String twice = path.substring(path.lastIndexOf(".") + 1);
            if (twice.equals("pdf")) {
                holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.material_pdf_icon));
            } else {
                holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.material_doc_icon));
            }
        } else {
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.material_doc_icon));
        }
        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        holder.titleText.setText("" + detail.getMaterialName());
        String size = detail.getFileSize();
        if (!TextUtils.isEmpty(size)) {
            holder.sizeText.setVisibility(View.VISIBLE);
            try {
                // The size string is parsed as a byte count. A non-numeric value is logged and the
                // text is hidden.
                holder.sizeText.setText("文件大小 " + AppUtils.bytes2kb(Long.parseLong(size)));
            } catch (Exception e) {
                e.printStackTrace();
                holder.sizeText.setVisibility(View.GONE);
            }
        } else {
            holder.sizeText.setVisibility(View.GONE);
        }
        // The handler is set again on every bind and captures this bean and holder. In edit mode
        // it redraws only this row's marker, without notifying the adapter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    detail.setSelected(!detail.isSelected());
                    holder.selectView.setBackground(ContextCompat.getDrawable(context,
                            detail.isSelected() ? R.mipmap.material_selected_icon : R.drawable.material_normal_state_shape));
                } else {
                    // The context is cast to Activity here, so the adapter must be built with one.
                    MaterialProductDetailActivity.launchWithUrl((Activity) context,
                            detail.getMaterialUrl(),detail.getMaterialName());
                }
            }
        });
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new MaterialDetailHolder(inflater.inflate(R.layout.my_material_detail_item_layout, parent, false));
    }

    class MaterialDetailHolder extends BaseViewHolder {

        private View selectView;
        private View placeholderView;
        private ImageView imageView;
        private TextView titleText;
        private TextView sizeText;
        private LinearLayout buttonLayout;
        private TextView textButton;
        private View bottomView;

        public MaterialDetailHolder(View itemView) {
            super(itemView);
            selectView = itemView.findViewById(R.id.mmdil_select_view);
            placeholderView = itemView.findViewById(R.id.mmdil_placeholder_view);
            imageView = itemView.findViewById(R.id.mmdil_image_view);
            titleText = itemView.findViewById(R.id.mmdil_title_text);
            sizeText = itemView.findViewById(R.id.mmdil_material_sizes_text);
            buttonLayout = itemView.findViewById(R.id.mmdil_btn_layout);
            textButton = itemView.findViewById(R.id.mmdil_text_btn);
            bottomView = itemView.findViewById(R.id.mmdil_bottom_view);
        }
    }

}
