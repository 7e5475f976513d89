/*
 * RecyclerView holder for one record row that caches its child views in public fields when the
 * holder is created, so binding code can reuse them each time the holder is recycled. All lookups
 * run once in the constructor against the item view that is passed to super. The early lookups
 * cast explicitly. The later ones rely on the generic findViewById return type, which takes its
 * class from the field being assigned, so a mismatched view throws ClassCastException at that
 * assignment.
 */
package app.miteren.cn.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.miteren.jlyoutiku.R;

public class RecordViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public LinearLayout goTestParent;
    public TextView goTestText;
    public TextView goTestTitleText;

    public TextView titleText;
    public TextView expireText;
    public ImageView indicateImage;
    public RadioGroup radioGroup;

    public ProgressBar progressBar;
    public RadioButton preRadio;
    public RadioButton currentRadio;
    public View downLine, upLine;

    public View groupView;
    public ImageView groupStatusImage;

    public View classDivider;
    public View classDividerChild;

    public ImageView classTypeImage;

    public TextView downloadStatusText;

    /**
     * Any ID missing from the item layout leaves its field null. No lookup depends on another, so
     * the go-test fields can be declared first and found last without effect.
     */
    public RecordViewHolder(View itemView) {
        super(itemView);
        // Holds the same reference as the inherited itemView field, under a second name.
        this.rootView = itemView;
        indicateImage = (ImageView) itemView.findViewById(R.id.item_record_indicate);
        titleText = (TextView) itemView.findViewById(R.id.item_recod_title);
        expireText = (TextView) itemView.findViewById(R.id.item_record_expire);
        radioGroup = (RadioGroup) itemView.findViewById(R.id.item_record_rg);

        progressBar = (ProgressBar) itemView.findViewById(R.id.item_record_progress);
        preRadio = (RadioButton) itemView.findViewById(R.id.item_record_pretv);
        currentRadio = (RadioButton) itemView.findViewById(R.id.item_record_currenttv);

        downLine = itemView.findViewById(R.id.item_record_downline);
        upLine = itemView.findViewById(R.id.item_record_upline);

        groupView = itemView.findViewById(R.id.record_group_view);
        groupStatusImage = itemView.findViewById(R.id.record_group_status);

        classDivider = itemView.findViewById(R.id.classDivder_view);
        classDividerChild = itemView.findViewById(R.id.classDivder_child);

        classTypeImage = itemView.findViewById(R.id.record_class_type);

        downloadStatusText = itemView.findViewById(R.id.video_download_status);

        goTestText = itemView.findViewById(R.id.tvGoTest);
        goTestTitleText = itemView.findViewById(R.id.tvGoTestTitle);
        goTestParent = itemView.findViewById(R.id.linearGoTestParent);

    }
}
