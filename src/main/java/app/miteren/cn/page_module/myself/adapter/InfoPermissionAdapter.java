/*
 * Builds a two-level list in which each outer row shows an optional title and a nested,
 * non-scrolling list of InfoPermissionInnerBean entries. The base adapter hands items to convert,
 * which casts them and routes them through bind to bindTitle. bindTitle builds an
 * InfoPermissionInnerAdapter for the row's inner list and relays its item taps to the single
 * OnInnerItemClickListener set through setListener.
 */
package app.miteren.cn.page_module.myself.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.InfoPermissionBean;
import app.miteren.cn.bean.InfoPermissionInnerBean;

import cn.miteren.jlyoutiku.R;

/**
 * 消息权限RecyclerView adapter
 */
public class InfoPermissionAdapter extends BaseRecyclerAdapter {

    private OnInnerItemClickListener listener;

    public InfoPermissionAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int realPosition) {
        // Every item must be an InfoPermissionBean; any other type throws ClassCastException here.
        bind(holder, (InfoPermissionBean) item, realPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bind(BaseViewHolder holder, InfoPermissionBean bean, int realPosition) {
        // Null entries are skipped, and the holder keeps whatever it showed when it was last
        // bound.
        if (bean == null) {
            return;
        }
        if (holder instanceof TitleViewHolder) {
            bindTitle((TitleViewHolder) holder, bean, realPosition);
        }
    }

    private void bindTitle(TitleViewHolder titleHolder, InfoPermissionBean bean, int realPosition) {
        // The title is hidden first so that a reused holder doesn't keep an earlier row's title
        // when this row's title is null or empty.
        titleHolder.titleText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(bean.getTitle())) {
            titleHolder.titleText.setVisibility(View.VISIBLE);
            titleHolder.titleText.setText(bean.getTitle());
        }
        if (bean.getInfoList() != null) {
            // A new inner adapter is made on each bind, so the nested list always reflects this
            // row's bean.
            InfoPermissionInnerAdapter innerAdapter = new InfoPermissionInnerAdapter(context);
            innerAdapter.setDataList(bean.getInfoList());
            // Vertical scrolling is turned off so that vertical drags go to the outer list instead
            // of scrolling the nested one.
            titleHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            titleHolder.recyclerView.setAdapter(innerAdapter);
            innerAdapter.setListener(new InfoPermissionInnerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(InfoPermissionInnerBean innerBean) {
                    // The outer listener is read when the tap happens, so one set after binding
                    // still receives it.
                    if (listener != null) {
                        listener.onItemClick(innerBean);
                    }
                }
            });
        }
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.info_permisison_adapter_item, parent, false));
    }

    class TitleViewHolder extends BaseViewHolder {
        private TextView titleText;
        private RecyclerView recyclerView;

        public TitleViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.tv_title);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        }
    }

    public interface OnInnerItemClickListener {
        void onItemClick(InfoPermissionInnerBean bean);
    }

    public void setListener(OnInnerItemClickListener listener) {
        this.listener = listener;
    }
}
