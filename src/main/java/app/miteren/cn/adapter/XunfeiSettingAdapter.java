/*
 * Lists speech-synthesis setting options, showing the first column of each texts row as its title.
 * A tap reports the row position and the extra value from setData to an
 * OnLiveRecyclerViewItemClickListener.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.interf.OnLiveRecyclerViewItemClickListener;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.iflytek.cloud.SpeechSynthesizer;

/**
 * 讯飞配置adapter
 */
public class XunfeiSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds one row per item, with column 0 as the title, so every row needs at least one entry.
     */
    private String[][] texts;
    private int extra;
    private SpeechSynthesizer speechSynthesizer;

    private OnLiveRecyclerViewItemClickListener itemClickListener;

    public XunfeiSettingAdapter(Context context) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new XunfeiSettingHolder(UIUtils.inflate(R.layout.item_xunfei_setting));
    }

    /**
     * recyclerview的item监听事件
     */
    public void setOnItemClickListener(OnLiveRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final XunfeiSettingHolder viewHolder = (XunfeiSettingHolder) holder;
        viewHolder.titleView.setText(texts[position][0]);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The extra value is the same for every row and comes from the latest setData
                    // call.
                    itemClickListener.onLiveItemClick(v, position, extra);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // texts starts null, so setData must run before the RecyclerView asks for the count.
        return texts.length;
    }

    /**
     * Replaces the options without notifying the view; callers must refresh it.
     */
    public void setData(String[][] texts, SpeechSynthesizer speechSynthesizer, int extra) {
        this.texts = texts;
        this.extra = extra;
        this.speechSynthesizer = speechSynthesizer;
    }

    class XunfeiSettingHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public XunfeiSettingHolder(View itemView) {
            super(itemView);
            // Looked up once per inflated row, so binding only sets the text.
            titleView = (TextView) itemView.findViewById(R.id.item_xunfei_setting_text);
        }
    }
}
