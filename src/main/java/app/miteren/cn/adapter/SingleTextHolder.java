/*
 * Package-private holder with one public TextView field.
 */
package app.miteren.cn.adapter;

import android.widget.TextView;

class SingleTextHolder {
        public TextView textView;
    }
