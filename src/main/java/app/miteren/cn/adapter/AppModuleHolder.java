/*
 * Caches a module cell's icon and title views, kept as the item view's tag so recycled rows in
 * ModuleListAdapter skip findViewById.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miteren.jlyoutiku.R;

class AppModuleHolder {
    public ImageView icon;
    public TextView title;

    public AppModuleHolder(View itemView) {
        icon = (ImageView) itemView.findViewById(R.id.module_imageview);
        title = (TextView) itemView.findViewById(R.id.module_title);
    }

}
