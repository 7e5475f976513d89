/*
 * Holds one public TextView reference and has no behaviour of its own.
 */
package app.miteren.cn.adapter;

import android.widget.TextView;

 class TextViewHolder {
    public TextView text;
}
