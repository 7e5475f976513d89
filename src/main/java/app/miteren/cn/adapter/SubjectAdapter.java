/*
 * Binds label strings to rows of item_mainkemu, one label per row in tv_kemu_title. getView
 * inflates only when no recycled view is passed, and keeps a SubjectViewHolder in the view's tag
 * so that reuse skips the lookup.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class SubjectAdapter extends BaseAdapter {

    private Context context;
    private List<String> labels;

    public SubjectAdapter(Context context, List<String> labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers read labels directly. getItemId is simply
        // the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new SubjectViewHolder();
            // Inflated without a parent, so the parent's layout parameters are not applied to the
            // row's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mainkemu, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_kemu_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SubjectViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText(labels.get(position));

        return convertView;
    }

    public class SubjectViewHolder {
        private TextView titleView;
    }
}
