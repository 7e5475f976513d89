/*
 * Shows image thumbnails in grid cells, each with a toggle that marks whether the picture is
 * selected. getView reuses cells through a holder kept in the view's tag and loads thumbnails with
 * a BitmapCache. The load callback sets a bitmap only if the ImageView's tag still holds the same
 * path, so a recycled cell never shows another row's picture. Whether a cell looks checked is read
 * from the shared selectedItems list, which the adapter never edits itself. A toggle click is only
 * forwarded, with its row position and choose button, to the OnItemCheckListener.
 */
package app.miteren.cn.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.miteren.cn.pop.BitmapCache;
import app.miteren.cn.pop.ImageItem;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;

public class CameraSelectAdapter extends BaseAdapter {

    private Context context;
    final String tag = getClass().getSimpleName();
    /**
     * The code casts obj[0] to the path and compares it with the tag that getView put on the
     * ImageView. A cell may be reused for another row while its bitmap is still loading, so on a
     * mismatch the bitmap is dropped and only logged.
     */
    BitmapCache.BitmapLoadCallback imageCallback = new BitmapCache.BitmapLoadCallback() {
        @Override
        public void onBitmapLoaded(ImageView image, Bitmap b,
                      Object... obj) {
            if (image != null && b != null) {
                String orgPath = (String) obj[0];
                if (orgPath != null && orgPath.equals(image.getTag())) {
                    image.setImageBitmap(b);
                } else {
                    DebugLog.logInfo("callback, bmp not match");
                }
            } else {
                DebugLog.logInfo("callback, bmp null");
            }
        }
    };
    BitmapCache bitmapCache;
    private ArrayList<ImageItem> items;
    private ArrayList<ImageItem> selectedItems;

    private DisplayMetrics dm;
    private OnItemCheckListener listener;

    /**
     * The context must be an Activity, because it is cast to read the display metrics into dm for
     * dpToPx. The two lists are stored by reference, so later changes by the caller show up here.
     */
    public CameraSelectAdapter(Context c,
                               ArrayList<ImageItem> items, ArrayList<ImageItem> selected) {
        this.context = c;
        bitmapCache = new BitmapCache();
        this.items = items;
        this.selectedItems = selected;
        dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
    }
    public int getCount() {
        return items.size();
    }

    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        CameraItemHolder holder;
        if (convertView == null) {
            holder = new CameraItemHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.plugin_camera_select_imageview, parent, false);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.image_view);
            holder.toggleButton = (ToggleButton) convertView
                    .findViewById(R.id.toggle_button_selct);
            holder.chooseButton = (Button) convertView
                    .findViewById(R.id.choosedbt);
            convertView.setTag(holder);
        } else {
            holder = (CameraItemHolder) convertView.getTag();
        }
        // If position is past the end of items, the path falls back to "camera_default". Any path
        // that contains that text also gets the default image.
        String path;
        if (items != null && items.size() > position) {
            path = items.get(position).imagePath;
        } else {
            path = "camera_default";
        }

        if (path.contains("camera_default")) {
            // The tag is cleared so that a late callback for the path this cell showed before no
            // longer matches and cannot overwrite the default image.
            holder.imageView.setTag(null);
            holder.imageView.setImageResource(R.mipmap.u_default);
        } else {
            ImageItem item = items.get(position);
            // The tag must be set before displayBitmap, because imageCallback compares the loaded
            // path with this tag.
            holder.imageView.setTag(item.imagePath);
            bitmapCache.displayBitmap(holder.imageView,
                    item.thumbnailPath, item.imagePath,
                    this.imageCallback);
        }

        // The row position is kept on the views and read when the user clicks. A recycled cell
        // therefore reports its current row, not the row it was built for.
        holder.toggleButton.setTag(position);
        holder.chooseButton.setTag(position);

        // A new listener is made on every bind so that it carries this cell's choose button
        // through to onItemCheck.
        holder.toggleButton.setOnClickListener(new CheckClickListener(holder.chooseButton));

        // Selection is tested with contains, so it depends on how ImageItem defines equality.
        // Selected cells get the check icon tinted with the theme color attribute.
        if (selectedItems.contains(items.get(position))) {
            holder.toggleButton.setChecked(true);
            holder.chooseButton.setBackgroundDrawable(UIUtils.
                    tintDrawable(UIUtils.getDrawable(R.mipmap.choosebt_yes), R.attr.colorTheme));
        } else {
            holder.toggleButton.setChecked(false);
            holder.chooseButton.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.choosebt_no));
        }
        return convertView;
    }

    private class CameraItemHolder {
        public ImageView imageView;
        public ToggleButton toggleButton;
        public Button chooseButton;
        public TextView titleText;
    }

    /**
     * Turns a toggle click into an onItemCheck call. It passes the position read from the tag, the
     * toggle's checked state after the click, and the choose button it was built with.
     */
    private class CheckClickListener implements View.OnClickListener {

        Button button;

        public CheckClickListener(Button b) {
            super();
            button = b;
        }

        @Override
        public void onClick(View v) {
            if (v instanceof ToggleButton) {
                ToggleButton toggleButton = (ToggleButton) v;
                int position = (Integer) toggleButton.getTag();
                // The listener is called only when items is set, a listener is registered and the
                // tagged position is still inside the list.
                if (items != null && listener != null
                        && position < items.size()) {
                    listener.onItemCheck(toggleButton, position,
                            toggleButton.isChecked(), button);
                }
            }
        }
    }

    /**
     * Rounds to the nearest pixel, for example 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0,
     * which becomes 28.
     */
    public int dpToPx(int dp) {
        return (int) (dp * dm.density + 0.5f);
    }

    public void setOnItemCheckListener(OnItemCheckListener l) {
        this.listener = l;
    }

    /**
     * The second argument, named resId, actually receives the row position from
     * CheckClickListener.
     */
    public interface OnItemCheckListener {
        /**
         * true-选中，false-取消
         */
        public void onItemCheck(ToggleButton toggleButton, int resId,
                                boolean isChecked, Button button);
    }
}
