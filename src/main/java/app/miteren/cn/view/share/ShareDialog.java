/*
 * Bottom-anchored share dialog that arranges share channels in a grid of at most four columns and
 * passes the tapped channel to an OnChannelSelectedListener. onViewCreated looks up the views and
 * picks day or night styling from mode. onDialogCreated builds the adapter and the grid from the
 * channels stored so far. Calling setChannels after the dialog is created resizes the grid and
 * refreshes the adapter in place.
 */
package app.miteren.cn.view.share;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.bean.ShareChannelBean;
import app.miteren.cn.utils.AppUtils;
import cn.miteren.haha.res.R;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BaseDialogHelper {

    private OnChannelSelectedListener listener;
    private TextView titleView;
    private ImageView closeImage;
    private RecyclerView recyclerView;
    private View closeView;
    /**
     * Dialog-owned list whose contents setChannels replaces. It is handed to the adapter and also
     * read by the item click handler.
     */
    private List<ShareChannelBean> channels = new ArrayList<>();
    private ShareChannelAdapter adapter;
    /**
     * Only the value 1 takes the branch in onViewCreated that checks AppUtils.getChangeMode(). Any
     * other value, including the default 0 from the one-argument constructor, gets the day
     * styling.
     */
    int mode;
    public ShareDialog(Context context) {
        super(context);
    }

    public ShareDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    public ShareDialog setListener(OnChannelSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareDialog setChannels(List<ShareChannelBean> channels) {
        this.channels.clear();
        this.channels.addAll(channels);
        // adapter stays null until onDialogCreated runs. Before then only the list is updated, and
        // the grid is sized from it later.
        if (adapter != null) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // The column count matches the channel count up to four. For example, 3 channels give
            // 3 columns, and 7 channels give 4 columns over two rows.
            if (this.channels.size() <= 4) {
                layoutManager.setSpanCount(channels.size());
            } else {
                layoutManager.setSpanCount(4);
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter.notifyDataSetChanged();
        }
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_dialog_layout;
    }

    @Override
    protected void onViewCreated(View view) {
        closeImage = view.findViewById(R.id.share_dialog_close_img);
        titleView = view.findViewById(R.id.share_title);
        recyclerView = view.findViewById(R.id.share_dialog_recycler_view);
        closeView = view.findViewById(R.id.share_dialog_close_view);
        // With mode 1, a false getChangeMode() selects the night drawables and colors. Every other
        // case uses the day set, which the else branch repeats.
        if (mode ==1){
            if (!AppUtils.getChangeMode()){
                titleView.setTextColor(AppUtils.getColor(R.color.color_b0));
                view.setBackground(AppUtils.getDrawable(R.drawable.share_dialog_back_shape_night));
                closeView.setBackgroundColor(AppUtils.getColor(R.color.textColor3));
                closeImage.setImageResource(R.mipmap.dialog_close_icon_dark_night);
            }else{
                titleView.setTextColor(AppUtils.getColor(R.color.textColor4e));
                view.setBackground(AppUtils.getDrawable(R.drawable.share_dialog_back_shape));
                closeView.setBackgroundColor(AppUtils.getColor(R.color.colorEE));
                closeImage.setImageResource(R.mipmap.dialog_close_icon_dark);
            }
        }else{
            titleView.setTextColor(AppUtils.getColor(R.color.textColor4e));
            view.setBackground(AppUtils.getDrawable(R.drawable.share_dialog_back_shape));
            closeView.setBackgroundColor(AppUtils.getColor(R.color.colorEE));
            closeImage.setImageResource(R.mipmap.dialog_close_icon_dark);
        }

    }

    @Override
    protected void onDialogCreated(final Dialog dialog) {
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        adapter = new ShareChannelAdapter(context);
        adapter.setDataList(channels);
        GridLayoutManager layoutManager;
        // This uses the same column rule as setChannels. GridLayoutManager rejects a span count
        // below 1, so at least one channel must be set before the dialog is created.
        if (channels.size() <= 4) {
            layoutManager = new GridLayoutManager(context, channels.size());

        } else {
            layoutManager = new GridLayoutManager(context, 4);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ShareChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The dialog is dismissed before dispatching, so it closes even when the position
                // check fails or no listener is set.
                dialog.dismiss();
                // A position past the end of the current list shows a failure toast instead of
                // reaching the listener.
                if (position >= channels.size()) {
                    Toast toast = Toast.makeText(context,"",Toast.LENGTH_LONG);
                    toast.setText("分享失败");
                    toast.show();
                    return;
                }
                if (listener != null) {
                    listener.onChannelSelected(position, channels.get(position));
                }
            }
        });
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    public interface OnChannelSelectedListener {
        void onChannelSelected(int position, ShareChannelBean channelBean);
    }
}
