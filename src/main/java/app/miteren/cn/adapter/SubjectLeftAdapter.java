/*
 * Renders subject names in a ListView, styled by a mode fixed at construction. In mode 1 the
 * selected row gets a white background and accent text, while the others are grey, and every row
 * gets a trailing icon. In mode 2 every row is white, only the text colour marks the selection,
 * and alignment follows the gravity flag. setItems and setSelectedId must be called before rows
 * are shown, because selectedId is dereferenced on every bind in modes 1 and 2.
 */
package app.miteren.cn.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.miteren.cn.bean.NewSubjectGetBean;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class SubjectLeftAdapter extends BaseAdapter {

    private List<NewSubjectGetBean.Data> items;
    private int mode;
    private String selectedId;
    private int gravityFlag;

    public SubjectLeftAdapter(int type) {
        mode = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows nothing before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or id lookup is provided: getItem returns null and every id is 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        LeftNameHolder holder;
        if (convertView == null) {
            view = UIUtils.inflate(R.layout.item_subject_left_name);
            holder = new LeftNameHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (LeftNameHolder) view.getTag();
        }
        holder.nameView.setText(items.get(position).Name);
        // Modes other than 1 and 2 only set the name text.
        if (mode == 1) {
            if (selectedId.equals(items.get(position).ID)) {
                holder.nameView.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.nameView.setTextColor(UIUtils.getColor(R.color.colorAccount));
            } else {
                holder.nameView.setBackgroundColor(Color.parseColor("#eeeeee"));
                holder.nameView.setTextColor(Color.parseColor("#444444"));
            }

            Drawable drawable = UIUtils.getDrawable(R.mipmap.textview_inter);
            holder.nameView.setCompoundDrawables(null, null, drawable, null);
        } else if(mode==2){
            holder.nameView.setBackgroundColor(Color.parseColor("#ffffff"));
            if (selectedId.equals(items.get(position).ID)) {
                holder.nameView.setTextColor(UIUtils.getColor(R.color.colorAccount));
            } else {
                holder.nameView.setTextColor(Color.parseColor("#444444"));
            }
            // A flag of 1 centres the text; any other value aligns it left.
            if(gravityFlag==1){
                holder.nameView.setGravity(Gravity.CENTER);
            }else{
                holder.nameView.setGravity(Gravity.LEFT);
            }
            // Mode 2 rows carry no compound icon.
            holder.nameView.setCompoundDrawables(null, null, null, null);

        }

        return view;
    }

    /**
     * Does not refresh the list; callers must call notifyDataSetChanged.
     */
    public void setItems(List<NewSubjectGetBean.Data> dataSource, int gravity) {
        items = dataSource;
        gravityFlag = gravity;

    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }


    class LeftNameHolder {

        public TextView nameView;


        public LeftNameHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.subject_left_name);
        }
    }
}
