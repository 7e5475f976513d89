/*
 * Supplies rows for an AdapterView that lists supporters from supportList. Each row shows a time
 * text, an avatar loaded by URL and a user text.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.miteren.cn.bean.MyOrderDataBean;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CircleImageView;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class MyDindanDetailsZhongChouAdapter extends BaseAdapter {

    public List<MyOrderDataBean.SupportList>supportList;
    @Override
    public int getCount() {
        return supportList!=null&&supportList.size()>0?supportList.size():0;
    }

    @Override
    public Object getItem(int i) {
        // No item object or id is offered: callers get null and 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The recycled view argument is replaced on every call by a fresh inflation and a new
        // ButterKnife-bound holder, so nothing carries over between rows.
        view = UIUtils.inflate(R.layout.adapter_zhongchou_detail_people);
        ViewHolder holder = new ViewHolder(view);
        holder.zhongchouFenzhong.setText(supportList.get(position).TimeInfo);
        //picasso加载图片
        UIUtils.picassoImage(holder.zhongchouTouxianDefault, supportList.get(position).HeadPic);
        holder.zhongchouName.setText(supportList.get(position).UserInfo);
        return view;
    }
    static class ViewHolder {
        CircleImageView zhongchouTouxianDefault;
        TextView zhongchouFenzhong;
        TextView zhongchouName;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stores the list without calling notifyDataSetChanged, so the caller must refresh the list
     * view.
     */
    public void setSupportList(List<MyOrderDataBean.SupportList> supportList) {
        this.supportList = supportList;
    }
}
