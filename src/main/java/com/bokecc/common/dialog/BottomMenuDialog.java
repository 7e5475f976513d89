/*
 * Shows a list of strings as a menu with a cancel button. The constructor calls show(), and
 * Dialog.show() runs onCreate the first time, so the views, the adapter and the list wiring all
 * exist before the constructor returns. A tap on a row reports the text and index to the listener
 * and then closes the dialog; cancel only closes it. update replaces the list in both the dialog
 * and its adapter so that taps and rows stay in step.
 */
package com.bokecc.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bokecc.common.R;

import java.util.List;

public class BottomMenuDialog extends BaseDialog  {

    private List<String> items;
    private Activity activity;

    private MenuAdapter adapter;
    private ListView listView;
    private TextView cancelButton;

    private boolean fullWidth;

    private ItemSelectListener listener;

    /**
     * Fields are assigned before show() because show() triggers onCreate, which reads items and
     * fullWidth.
     */
    public BottomMenuDialog(Activity activity, List<String> items, boolean fullWidth) {
        super(activity, R.style.cs_bottom_menu);
        this.activity = activity;
        this.fullWidth = fullWidth;
        this.items = items;
        show();
    }

    /**
     * Needs listView and cancelButton from onCreate; called any earlier, it fails on a null view.
     */
    public void setupList() {
        adapter = new MenuAdapter(getContext(), R.layout.cs_dialog_bottom_menu_item, items);
        listView.setAdapter(adapter);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Without a listener a tap does nothing and the dialog stays open; the listener is
                // read at tap time, so it may be set after construction.
                if (listener != null) {
                    listener.onItemSelected(items.get(i), i);
                    dismiss();
                }
            }
        });
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_dialog_bottom_menu_layout);
        listView = (ListView) findViewById(R.id.listview);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        // Runs after the views are looked up, since it attaches to them.
        setupList();
        setCanceledOnTouchOutside(true);
        if (fullWidth) {
            super.initFullStyle(savedInstanceState);
        } else {
            super.initNormalStyle(savedInstanceState);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Keeps its own reference to the list and serves getCount and getItem from it, so update can
     * swap in a new list without going through ArrayAdapter's copy.
     */
    class MenuAdapter extends ArrayAdapter {

        public List<String> items;
        public int layoutRes;
        public Context context;

        public MenuAdapter(Context context, int layoutResource, List<String> objects) {
            super(context, layoutResource, objects);
            this.items = objects;
            this.layoutRes = layoutResource;
            this.context = context;
        }

        @Override
        public int getCount(){
            return items.size();
        }

        @Override
        public Object getItem(int index){
            return getItemText(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A reused row already holds its ViewHolder in its tag, which saves the findViewById
            // lookup.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(layoutRes, null);
                holder.textView = (TextView) convertView
                        .findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String text  = items.get(position);
            // A null entry leaves whatever text the reused row last showed.
            if (text != null) {
                holder.textView.setText(text); // Set text
            }
            return convertView;
        }

        /**
         * Replaces the list reference and redraws; the old list is not changed.
         */
        public void update(List<String> menuItems){
            this.items = menuItems;
            notifyDataSetChanged();
        }

        public String getItemText(int index){
            return items.get(index);
        }

        public class ViewHolder {
            TextView textView;
        }
    }

    /**
     * adapter is never null here once the constructor has returned, because onCreate ran inside
     * show().
     */
    public void update(List<String> items) {
        this.items = items;
        adapter.update(items);
    }

    public interface ItemSelectListener {
        public void onItemSelected(String item, int index);
    }
}
