/*
 * Shows strings as plain TextViews built in code, colouring the row at selectedIndex red and all
 * others dark grey. It counts and draws from its own items field, which setDataAndSelection
 * replaces together with the selected index. The constructor also hands the first list to
 * ArrayAdapter.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.miteren.cn.utils.DebugLog;

import java.util.List;

public class StringArrayAdapter extends ArrayAdapter<String> {
    private Context context;
    private int resource;
    private List<String> items;
    /**
     * Defaults to 0, so the first row is red until setDataAndSelection sets another index; an
     * index outside the list highlights nothing.
     */
    private int selectedIndex;

    public StringArrayAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
        this.context = context;
        this.resource = resource;
        this.items = items;
    }

    public void setDataAndSelection(List<String> items,int selectedIndex){
        // Redrawing is left to the caller; this method only swaps the fields and logs the list.
        this.items = items;
        this.selectedIndex = selectedIndex;
        DebugLog.logInfo("ArrayBaseAdapter lists:"+items.toString());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View singleTextView = convertView;
        SingleTextHolder holder = null;
        if (singleTextView == null) {
            holder = new SingleTextHolder();
            // Cache views into tag for reusing.
            singleTextView = new TextView(context);
            holder.textView = (TextView) singleTextView;
            // Size and padding are set once at creation, and recycled views keep them.
            holder.textView.setTextSize(16);
            holder.textView.setPadding(8,12,8,12);

            // Associate the reference of SingleTextHolder to the tag of singleTextView.
            singleTextView.setTag(holder);
        } else {
            holder = (SingleTextHolder) convertView.getTag();
        }

        holder.textView.setText(items.get(position));
        if(position==selectedIndex){
            holder.textView.setTextColor(Color.parseColor("#ff0000"));
        }else{
            holder.textView.setTextColor(Color.parseColor("#262626"));
        }
        return singleTextView;
    }
}
