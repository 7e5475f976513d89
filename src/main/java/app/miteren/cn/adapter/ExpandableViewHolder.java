/*
 * Holds the looked-up views of one inflated row, so a recycled row can reuse them through its tag
 * instead of calling findViewById again.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ExpandableViewHolder {
    public View testpointUpline;
    public ProgressBar progressBar;
    public TextView titleText;
    public TextView infoText;
    public View groupLine;
    public ImageView iconView;
    public View exeResultUpline;
}
