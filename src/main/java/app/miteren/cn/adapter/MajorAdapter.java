/*
 * Shows a list of major names in which the row at selectedPosition is marked: darker text, a
 * visible indicator view and the row's selected state. Rows are recycled through a MajorHolder
 * kept in the view tag. The names come from a list the caller keeps by reference, and getCount
 * treats null as empty.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.miteren.cn.bean.STExamsBean;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class MajorAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    List<STExamsBean.Data.Children> items;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;


    public MajorAdapter(Context context, List<STExamsBean.Data.Children> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns the boxed position, not the Children entry, so callers must index items themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Does not notify, so the highlight moves only when the list redraws, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MajorHolder majorHolder = null;
        if (convertView == null) {
            majorHolder = new MajorHolder();
            convertView = inflater.inflate(R.layout.item_major_sh, null);
            majorHolder.indicatorView = convertView.findViewById(R.id.view_item_major);
            majorHolder.nameView = (TextView) convertView.findViewById(R.id.tv_item_majorname);
            convertView.setTag(majorHolder);
        } else {
            majorHolder = (MajorHolder) convertView.getTag();
        }


        // Both states set selection, text color and indicator visibility, because a recycled row
        // may still carry the opposite state.
        if (position == selectedPosition) {
            convertView.setSelected(true);
            majorHolder.nameView.setTextColor(Color.parseColor("#333333"));
            majorHolder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            convertView.setSelected(false);
            majorHolder.nameView.setTextColor(Color.parseColor("#666666"));
            majorHolder.indicatorView.setVisibility(View.INVISIBLE);

        }
        majorHolder.nameView.setText(items.get(position).Name);


        return convertView;
    }

    private static class MajorHolder {
        private View indicatorView;
        private TextView nameView;

    }
}
