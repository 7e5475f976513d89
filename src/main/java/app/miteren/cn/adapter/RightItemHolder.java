/*
 * Caches an exam cell's TextView in its view tag for reuse.
 */
package app.miteren.cn.adapter;

import android.widget.TextView;

 class RightItemHolder {
    public TextView text;
}
