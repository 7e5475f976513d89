/*
 * Binds a list of recommended apps into list rows that show an icon, name, version and size. Each
 * app is a map, and binding reads the values under the keys "Ico", "Title", "VersionNo" and
 * "AppSize". Callers share the data list through getData and setData. Rows are recycled through a
 * holder kept in the view tag.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;
import java.util.Map;

/**
 * 推荐应用适配器
 */
public class RecommendAppAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, Object>> data;
    private LayoutInflater inflater;

    public RecommendAppAdapter(List<Map<String, Object>> data, Context context) {
        super();
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<Map<String, Object>> getData() {
        return data;
    }

    public void setData(List<Map<String, Object>> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // Both a null list and an empty list give zero rows.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RecommendAppViewHolder holder;
        if (view == null) {
            // Inflated with a null parent, so the layout_ attributes on the row's root are not
            // applied.
            view = inflater.inflate(R.layout.tuijian_item, null);
            holder = new RecommendAppViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.IV_Ima);
            holder.appNameView = (TextView) view.findViewById(R.id.Tv_AppName);
            holder.versionView = (TextView) view.findViewById(R.id.Tv_AppVersion);
            holder.sizeView = (TextView) view.findViewById(R.id.Tv_sizeA);
            view.setTag(holder);
        } else {
            holder = (RecommendAppViewHolder) view.getTag();
        }

        // Each value is cast to String, so a value of another type throws ClassCastException. The
        // exception is caught and printed. The fields after the failing one keep whatever the
        // recycled row last showed.
        try {
            UIUtils.picassoImage(holder.icon, (String) data.get(position).get("Ico"), R.mipmap.u_default);
            holder.appNameView.setText((String) data.get(position).get("Title"));
            holder.versionView.setText((String) data.get(position).get("VersionNo"));
            holder.sizeView.setText((String) data.get(position).get("AppSize"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    class RecommendAppViewHolder {
        private ImageView icon;
        private TextView appNameView, versionView, sizeView;
    }
}
