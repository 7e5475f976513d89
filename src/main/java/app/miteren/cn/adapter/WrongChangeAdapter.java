/*
 * Lists the subjects that have wrong-question variants. Each row shows the subject name and a
 * question count with a tinted icon at its right. The rows come from the Data list of one bean,
 * given in the constructor or replaced by setData. Rows are recycled through a holder kept in the
 * view tag.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.miteren.cn.bean.WrongChangeSubjectBean;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 *错题变式
 */
public class WrongChangeAdapter extends BaseAdapter {
    private Context context;
    private WrongChangeSubjectBean data;

    public WrongChangeAdapter(Context context, WrongChangeSubjectBean data) {
        this.context = context;
        this.data    = data;
    }

    @Override
    public int getCount() {
        // A null bean, a null Data list or an empty Data list all give zero rows.
        return data!=null && data.Data!=null && data.Data.size()>0  ? data.Data.size() :0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        WrongChangeViewHolder holder = null;
        if (view == null){
            holder = new WrongChangeViewHolder();
            view = UIUtils.inflate(R.layout.item_wrong_change);
            holder.nameView = (TextView) view.findViewById(R.id.wrong_change_name_tv);
            holder.countView = (TextView) view.findViewById(R.id.wrong_change_count_tv);
            view.setTag(holder);
        }else{
            holder = (WrongChangeViewHolder) view.getTag();
        }
        // The icon is fetched and tinted with the colorPagerText theme attribute on every bind,
        // not once per row.
        Drawable drawable  = UIUtils.getDrawable(R.mipmap.error_cuoti);
        drawable = UIUtils.tintDrawable(drawable, R.attr.colorPagerText);
        holder.countView.setCompoundDrawables(null, null, drawable, null);

        // Concatenating with "" turns a null Name into the text "null".
        holder.nameView.setText(""+data.Data.get(position).Name);
        // For example, a Count of 5 shows "5道".
        holder.countView.setText(data.Data.get(position).Count+"道");
        return view;
    }

    public void setData(WrongChangeSubjectBean data) {
        // Only swaps the bean and does not notify, so the caller refreshes the list.
        this.data = data;
    }

    class WrongChangeViewHolder{
        public TextView nameView;
        public TextView countView;
    }
}
