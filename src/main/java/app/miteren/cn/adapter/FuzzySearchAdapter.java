/*
 * Shows keyword suggestions as plain strings in a RecyclerView, where row 0 can be a grey header
 * that ignores clicks. setItems always puts a hint at row 0: saveHint when there are results,
 * emptyHint when there are none. setItemsWithTitle adds a header only for a non-empty title or an
 * empty list, and sets headerMode to match. Binding highlights the keyword and records an exact
 * match, and clicks on non-header rows pass the chosen string to OnKeywordSelectedListener.
 */
package app.miteren.cn.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.utils.UIUtils;

import cn.miteren.app.helper.TextHighlighter;
import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class FuzzySearchAdapter extends RecyclerView.Adapter {
    private List<String> items = new ArrayList<>();
    private String keyword;
    private boolean hasExactMatch = false;
    private OnKeywordSelectedListener listener;
    private String emptyHint = "暂无关联搜索，输入其他关键词试试";
    private String saveHint = "点击下方选项方可保存";
    /**
     * setItemsWithTitle sets this value; setItems leaves it unchanged. Row 0 is treated as a
     * header only while it holds 1, its starting value.
     */
    int headerMode = 1;//0=不显示头部，1=显示头部

    public FuzzySearchAdapter() {
    }

    public FuzzySearchAdapter(String emptyHint, String saveHint) {
        if (!TextUtils.isEmpty(emptyHint)) this.emptyHint = emptyHint;
        if (!TextUtils.isEmpty(saveHint)) this.saveHint = saveHint;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FuzzyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_mohu, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FuzzyHolder fuzzyHolder = (FuzzyHolder) holder;
        // Rebound each time so the captured position is current. A header row, or a click for
        // which UIUtils.isFastClick() returns false, is dropped.
        fuzzyHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIUtils.isFastClick()) {
                    if (listener != null && ((position != 0) || (headerMode == 0))) {
                        listener.onKeywordSelected(items.get(position));
                    }
                }
            }
        });
        // Size and color are set in both branches because a recycled holder may still carry the
        // other style.
        if (position == 0 && headerMode != 0) {
            fuzzyHolder.textView.setText(items.get(position));
            fuzzyHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            fuzzyHolder.textView.setTextColor(Color.parseColor("#AFB0B5"));
        } else {
            fuzzyHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            fuzzyHolder.textView.setTextColor(UIUtils.getColor(R.color.textColor4e));
            if (!TextUtils.isEmpty(keyword)) {
                if (keyword.equals(items.get(position))) {
                    // Becomes true only for a row that has been bound, and stays true until
                    // setKeyword clears it.
                    hasExactMatch = true;
                }
                TextHighlighter.setHighlightText(fuzzyHolder.textView, R.color.colorAccount, items.get(position), keyword);
            } else {
                fuzzyHolder.textView.setText(items.get(position));
            }
        }
    }

    public void setKeyword(String keyword) {
        hasExactMatch = false;
        this.keyword = keyword;
    }

    public boolean isExactMatch() {
        return hasExactMatch;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnKeywordSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Example: ["a","b"] becomes [saveHint,"a","b"], three rows; null or an empty list becomes
     * [emptyHint], a single row.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            this.items.add(0, saveHint);
        } else {
            this.items.add(0, emptyHint);
        }
        notifyDataSetChanged();
    }

    /**
     * 支持设置头部
     */
    public void setItemsWithTitle(List<String> items, String title) {
        // Example: ["a","b"] with title "T" gives ["T","a","b"] and headerMode 1. With an empty
        // title it gives ["a","b"] and headerMode 0, so every row is clickable.
        this.items.clear();
        headerMode = 0;
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            if (!TextUtils.isEmpty(title)) {//有头部
                headerMode = 1;
                this.items.add(0, title);
            }
        } else {
            headerMode = 1;
            this.items.add(0, emptyHint);
        }
        notifyDataSetChanged();
    }

    public interface OnKeywordSelectedListener {
        void onKeywordSelected(String keyword);
    }

    class FuzzyHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public FuzzyHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tvContent_moHuAdapter);
        }
    }
}
