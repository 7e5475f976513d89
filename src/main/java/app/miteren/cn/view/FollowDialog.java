/*
 * Bottom-anchored, full-width dialog that lists users with a follow status, where 0 means not
 * followed and 1 means followed. Each row's button follows or unfollows that user, and the bottom
 * button follows every user still at 0 in one call. The status is changed locally and the row
 * redrawn at once, while the FollowCallback is told what to follow or unfollow. The useAltStyle
 * flag picks the bottom button's drawable and is passed on to the adapter. setData() must supply
 * the list before the bottom button is used.
 */
package app.miteren.cn.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.adapter.CareAndFansAdapter;
import app.miteren.cn.bean.CareAndFansBean;
import app.miteren.cn.bean.FollowBean;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.haha.res.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注弹框
 */

public class FollowDialog extends Dialog{

    private RecyclerView recyclerView;
    private CareAndFansAdapter adapter;
    private TextView followButton;
    private ImageView closeButton;
    private boolean useAltStyle;

    private FollowCallback listener;
    private List<CareAndFansBean> careList;

    public FollowDialog(Context context) {
        this(context, false);
    }

    /**
     * setupWindow() runs before initViews() because requestWindowFeature must be called before
     * setContentView adds content; the reverse order throws AndroidRuntimeException.
     */
    public FollowDialog(Context context, boolean absoluteCite) {
        super(context, ResourceIds.style.custom_dialog);
        this.useAltStyle = absoluteCite;
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setupWindow();
        initViews(context);
    }

    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(true);
        // The back key is consumed, so it never closes the dialog; the close button and outside
        // touches still do.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.BOTTOM); // 可设置dialog的位置
        window.setWindowAnimations(ResourceIds.style.dialogShowStyle);
        // Zero decor padding together with MATCH_PARENT width lets the dialog span the full screen
        // width; dimAmount 0.5 takes effect because FLAG_DIM_BEHIND is set.
        window.getDecorView().setPadding(0,0,0,0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f; // 黑暗度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void initViews(Context context) {
        setContentView(ResourceIds.layout.dialog_follow);
        closeButton = (ImageView) findViewById(ResourceIds.id.ivClose_followDialog);
        recyclerView = (RecyclerView) findViewById(ResourceIds.id.recycler_followDialog);
        followButton = (TextView) findViewById(ResourceIds.id.tvFollow_followDialog);
        followButton.setBackground(ContextCompat.getDrawable(context, useAltStyle ?
                ResourceIds.drawable.follow_dialog_btn_shape2 : ResourceIds.drawable.follow_dialog_btn_shape1));
        adapter = new CareAndFansAdapter();
        adapter.setUseAltStyle(useAltStyle);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // onFollow gets the result of buildUnfollowedList() only when
                    // AppUtils.isFastClick() returns true, and that call also marks the items as
                    // followed.
                    if(AppUtils.isFastClick()) {
                        listener.onFollow(buildUnfollowedList());
                    }
                }
            }
        });

        adapter.setListener(new CareAndFansAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(int position, CareAndFansBean item) {
                if(listener != null){
                    // Status 0 sends a one-item follow list; any other status unfollows by user
                    // name, resets the row to 0 and redraws it.
                    if (item.getStatus() == 0) {
                        listener.onFollow(buildFollowItem(position, item));
                    } else {
                        listener.onUnfollow(item.getUserName());
                        item.setStatus(0);
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        });
    }

    public FollowDialog setListener(FollowCallback listener){
        this.listener = listener;
        return this;
    }

    public FollowDialog setData(List<CareAndFansBean> careList){
        this.careList = careList;
        adapter.setItems(this.careList);
        return this;
    }

    /**
     * position is used only to redraw the row after the item is marked followed; the returned list
     * always holds exactly one bean with the item's user name and content.
     */
    private List<FollowBean> buildFollowItem(int position, CareAndFansBean item){
        List<FollowBean> list = new ArrayList<>();
        FollowBean bean = new FollowBean();
        bean.setUserName(item.getUserName());
        bean.setContent(item.getContent());
        list.add(bean);
        item.setStatus(1);
        adapter.notifyItemChanged(position);
        return list;
    }

    /**
     * Collects every status-0 item as a FollowBean and marks it 1: statuses [0,1,0] give two beans
     * and leave all three at 1. With none at 0 the empty list is still returned. careList is null
     * until setData(), and then the loop throws.
     */
    private List<FollowBean> buildUnfollowedList(){
        List<FollowBean> list = new ArrayList<>();
        FollowBean f;
        for(CareAndFansBean bean : careList){
            if(bean.getStatus() == 0){
                f = new FollowBean();
                f.setContent(bean.getContent());
                f.setUserName(bean.getUserName());
                list.add(f);
                bean.setStatus(1);
            }
        }
        adapter.notifyDataSetChanged();
        return list;
    }

    public interface FollowCallback{

        void onUnfollow(String userName);

        void onFollow(List<FollowBean> list);

    }

}
