/*
 * Feeds a list widget with exam category rows, each showing a short title and an icon taken from a
 * ZDWXExamNewBean. The adapter does not hold the highlighted row. Each bind compares the row
 * position with an integer stored through SpUtils under "ExamCateGoryPosition", defaulting to 0.
 * The list starts empty and is replaced wholesale through setItems, and icons arrive
 * asynchronously from the ImageLoader singleton.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.ZDWXExamNewBean;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ExamCategoryAdapter extends BaseAdapter {
    private  Context context;
    private  List<ZDWXExamNewBean> items;


    public ExamCategoryAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        return items.size() ;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        CategoryItemHolder holder;
        if (view == null) {
            view = UIUtils.inflate(R.layout.item_selectexam_first);
            holder = new CategoryItemHolder(view);
            view.setTag(holder);
        } else {
            holder = (CategoryItemHolder) view.getTag();
        }

        // Concatenating with "" turns a null ShortTitle into the text "null".
        holder.title.setText(""+items.get(position).ShortTitle);
        // The stored position is reread on every bind, so a new value shows once the list redraws;
        // with nothing stored, row 0 is highlighted.
        if(position==(int)SpUtils.get(UIUtils.getContext(), "ExamCateGoryPosition",0)){
            holder.title.setTextColor(UIUtils.getColor(R.color.colorAccount));
            view.setBackgroundColor(Color.parseColor("#ffffff"));
        }else {
            holder.title.setTextColor(Color.parseColor("#000000"));
            view.setBackgroundColor(Color.parseColor("#f4f4f4"));
        }
        final ImageView icon=holder.icon;
        // A reused row is cleared and only shows the bitmap loaded for its current position.
        final String iconUri=""+items.get(position).Ico;
        icon.setImageDrawable(null);
        icon.setTag(iconUri);
        ImageLoader.getInstance().loadImage(iconUri, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // The callback compares its captured URI with the tag the view carries now; if the
                // row was rebound meanwhile, the tag differs and the late bitmap is dropped.
                if (iconUri.equals(icon.getTag())) {
                    icon.setImageBitmap(loadedImage);
                }
            }
        });

        return view;
    }


    class CategoryItemHolder  {
        public ImageView icon;
        public TextView title;
        public CategoryItemHolder(View view){
            this.icon=view.findViewById(R.id.iv_select_left);
            this.title=view.findViewById(R.id.tv_selctexam);

        }
    }


    /**
     * Keeps the given list itself rather than a copy, and it must not be null because getCount
     * calls size on it.
     */
    public  void setItems(List<ZDWXExamNewBean> items) {
        this.items = items;
    }

}
