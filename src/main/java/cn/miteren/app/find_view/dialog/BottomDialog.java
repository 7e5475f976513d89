/*
 * Builds a bottom-anchored list dialog from strings gathered by chained setters and addItems
 * before it is shown. onViewCreated finds the views and wires a RecyclerView with a rounded-corner
 * decoration and an ItemAdapter. onDialogCreated then uses those views: it attaches the cancel and
 * item click handlers and hands the collected strings to the adapter, so it must run after
 * onViewCreated. In mode 1 with a non-empty firstItemText, row 0 of the same list is a grey,
 * smaller title that ignores taps. Item taps report the adapter position to OnItemSelectListener,
 * the cancel text calls OnCancelListener, and both then dismiss.
 */
package cn.miteren.app.find_view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.app.AppResources;
import cn.miteren.app.helper.CornerRadiusDecoration;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends BaseDialogHelper {

    private RecyclerView recyclerView;
    private TextView cancelText;

    /**
     * Holds the title row too when addItems ran in mode 1, so its indexes match adapter positions.
     */
    private List<String> items = new ArrayList<>();

    private ItemAdapter adapter;

    // mode == 1时，第一项为标题样式
    int mode = 2;
    /**
     * With mode 1, a null or empty value means no title row is inserted, styled or made
     * untappable.
     */
    String firstItemText;

    private OnItemSelectListener selectListener;
    private OnCancelListener cancelListener;

    /**
     * Read only in onDialogCreated, so changing it after the dialog is built has no effect.
     */
    private String cancelLabel = "取消";

    public BottomDialog(Context context) {
        super(context);
    }

    /**
     * Must be called before addItems, which is what inserts the title. If mode 1 is set
     * afterwards, row 0 holds an ordinary item but still shows firstItemText and ignores taps.
     */
    public BottomDialog setModeAndFirstItem(int mode, String firstItem) {
        this.mode = mode;
        this.firstItemText = firstItem;
        return this;
    }

    /**
     * Appends the title first if mode 1 and firstItemText is non-empty, then each array element in
     * order. Example: mode 1, title "Pick", array {"A","B"} gives ["Pick","A","B"].
     */
    public BottomDialog addItems(String[] items) {
        if (mode == 1 && ! TextUtils.isEmpty(firstItemText)) this.items.add(firstItemText);
        for (int i = 0; i < items.length; i++)
            this.items.add(items[i]);
        return this;
    }

    public BottomDialog setSelectListener(OnItemSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    public BottomDialog setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public BottomDialog setCancelLabel(String label) {
        this.cancelLabel = label;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.module_find_bottom_dialog;
    }

    @Override
    protected void onViewCreated(View parent) {
        recyclerView = parent.findViewById(AppResources.IdRes.module_find_bottom_dialog_recyclerview);
        cancelText = parent.findViewById(AppResources.IdRes.module_find_bottom_dialog_cancle_text);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Rounds the list corners with a 15dp radius converted to pixels for the current screen
        // density.
        CornerRadiusDecoration decoration = new CornerRadiusDecoration(recyclerView);
        decoration.setRadius(AppUtils.dip2px(15f));
        recyclerView.addItemDecoration(decoration);

        adapter = new ItemAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDialogCreated(final Dialog dialog) {
        cancelText.setText(cancelLabel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing.
                if (cancelListener != null) cancelListener.onCancelClick(v);
                dialog.dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.BaseViewHolder baseViewHolder, int position) {
                // In mode 1 with a non-empty title, position 0 is the title and ignores taps.
                // Positions passed to the listener count the title row, so the first real item is 1.
                if (position != 0 || mode != 1 || TextUtils.isEmpty(firstItemText)) {
                    if (selectListener != null) selectListener.onItemClick(baseViewHolder.getRootView(), position);
                    dialog.dismiss();
                }
            }
        });

        // 设置列表项
        adapter.setDataList(items);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    protected float getDimAmount() {
        return 0.3f;
    }

    public interface OnItemSelectListener {
        void onItemClick(View view, int position);
    }

    public interface OnCancelListener {
        void onCancelClick(View view);
    }



    /**
     * Inner rather than static so binding can read the dialog's current mode and firstItemText.
     */
    public class ItemAdapter extends BaseRecyclerAdapter {

        public ItemAdapter(Context context) {
            super(context);
        }

        /**
         * Null entries and holders that are not an ItemViewHolder are skipped, leaving that row's
         * earlier contents in place.
         */
        @Override
        public void convert(BaseViewHolder holder, Object data, int pos) {
            if (data == null) return;
            if (holder instanceof ItemViewHolder)
                setItemText((ItemViewHolder) holder, (String) data, pos);
        }

        private void setItemText(ItemViewHolder holder, String text, int pos) {
            holder.textView.setText(text);
            // In mode 1 with a non-empty title, row 0 always shows firstItemText, whatever string
            // sits in the list at that position.
            if (mode == 1 && !TextUtils.isEmpty(firstItemText) && pos == 0) {
                holder.textView.setText(firstItemText);
                holder.textView.setTextColor(Color.parseColor("#AFB0B5"));
                holder.textView.setTextSize(13);
            }
            else {
                // Restores text, colour and the 18sp size, because a holder last bound as the grey
                // 13sp title row may be reused for an ordinary row.
                holder.textView.setText(text);
                holder.textView.setTextColor(Color.parseColor("#333333"));
                holder.textView.setTextSize(18);
            }
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches rows itself; passing the
            // parent still lets the row layout's own params apply.
            return new ItemViewHolder(inflater.inflate(AppResources.LayoutRes.module_find_adapter_bottom_dialog_items, parent, false));
        }

        class ItemViewHolder extends BaseViewHolder {

            TextView textView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(AppResources.IdRes.module_find_bottom_dialog_adapter_items_text);
            }
        }
    }

}
