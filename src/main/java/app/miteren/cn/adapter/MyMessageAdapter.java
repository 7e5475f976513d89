/*
 * Lists message entries held as maps, showing each map's "Title" value in a recycled row. The list
 * is passed to the constructor and can be swapped with setData, which does not refresh the view by
 * itself.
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
import java.util.Map;

public class MyMessageAdapter extends BaseAdapter {
	private List<Map<String, Object>> data;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * One holder field serves all calls: getView reassigns it each time, so it refers to the
	 * current row only while that call runs.
	 */
	MyMessageHolder holder = null;

	public MyMessageAdapter(List<Map<String, Object>> data, Context context) {
		this.data = data;
		this.inflater = LayoutInflater.from(context);
	}

	public List<Map<String, Object>> getData() {
		return data;
	}

	public void setData(List<Map<String, Object>> data) {
		// Only replaces the reference; call notifyDataSetChanged to redraw.
		this.data = data;
	}

	@Override
	public int getCount() {
		// Requires a non-null list; null data makes this throw.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.my_message_into_activity, null);
			holder = new MyMessageHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.Tv_Detail);
			convertView.setTag(holder);
		} else {
			holder = (MyMessageHolder) convertView.getTag();
		}
		// The "Title" value must be a String or null; any other type throws ClassCastException.
		holder.titleView.setText((String) data.get(position).get("Title"));
		return convertView;
	}

	class MyMessageHolder {
		private TextView titleView;
	}
}
