/*
 * Shows a three-column grid of education levels loaded from the server, lets the user pick one,
 * and submits the pick, handing its name and id back to the caller under result code 1. The
 * "status" extra chooses the mode. When it is 1, tapping a level submits at once and the bottom
 * buttons are hidden. Otherwise the user picks a level and confirms with the study button. The
 * degrees list is shared by the adapter, the click handler and submitDegree. The current pick
 * lives both in selectedPosition and in each item's isSelect flag.
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.adapter.UserDegreeAdapter;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.UserDegreeBean;
import app.miteren.cn.interf.OnUserDegreeClick;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.List;

import retrofit2.adapter.rxjava.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UserFillDegreeActivity extends BaseActivity {
    RecyclerView user_fill_check_recycleview;
    TextView user_fill_turn_to_study;
    TextView user_fill_skip;
    TextView textview_title_bar;
    ImageView imageview_title_back;
    private UserDegreeAdapter adapter;
    private List<UserDegreeBean.Data.Degrees> degrees;
    private int status;

    @Override
    public int initContentView() {
        return R.layout.activity_user_fill_degree;
    }

    @Override
    protected void initBundle() {
        // A missing extra reads as 0, so the confirm-button mode is the default.
        status = getIntent().getIntExtra("status", 0);
    }

    @Override
    public void initUiAndListener() {
        ButterKnife.bind(this);
        textview_title_bar.setText("选择学历");
        imageview_title_back.setVisibility(View.VISIBLE);
        // Both bottom buttons go away here, so in this mode a grid tap is the only way to submit.
        if (status ==1){//status为1时隐藏底部按钮，点击学历直接提交
            user_fill_turn_to_study.setVisibility(View.GONE);
            user_fill_skip.setVisibility(View.GONE);
        }
        adapter = new UserDegreeAdapter();
        // Three columns, vertical scrolling, not reversed.
        user_fill_check_recycleview.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        user_fill_check_recycleview.setAdapter(adapter);
        adapter.setOnDegreeClickListener(new OnUserDegreeClick() {
            @Override
            public void degreeClick(int position) {
                // Repeat taps are ignored, so in status 1 a second tap on the same level does not
                // send a second request.
                if (selectedPosition == position) return;//如果点击学历跟上次点击学历一致，不做处理
                //取消上一次的选择
                if (selectedPosition != -1) {
                    // Clearing the old flag before setting the new one keeps at most one item
                    // marked. Only the two changed cells are redrawn, not the whole grid.
                    degrees.get(selectedPosition).isSelect = false;
                    adapter.notifyItemChanged(selectedPosition);
                }
                degrees.get(position).isSelect = true;
                adapter.notifyItemChanged(position);
                // This runs only on the first pick. For example, tapping item 2 from -1 highlights
                // the confirm button and hides skip. A later tap on item 5 clears 2, marks 5 and
                // skips this block.
                if (selectedPosition == -1) {
                    user_fill_turn_to_study.setBackgroundResource(R.drawable.user_fill_inter_study_select);
                    user_fill_turn_to_study.setTextColor(Color.parseColor("#ffffff"));
                    user_fill_skip.setVisibility(View.GONE);
                }
                // Updated before submitting, so onClick sees the same position.
                selectedPosition = position;

                if (status == 1){
                    submitDegree(position);
                }
            }
        });
        user_fill_check_recycleview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets 10dp on both sides, which gives 20dp between neighbouring columns
                // and 10dp at the grid edges, plus 20dp below every row.
                outRect.left = UIUtils.dip2px(10f);
                outRect.right = UIUtils.dip2px(10f);
                outRect.bottom = UIUtils.dip2px(20f);
            }
        });
    }

    @Override
    protected void initNetData() {
        //获取用户学历界面数据
        dialogLoad.show();
        // The callbacks run on the main thread because they touch the adapter, the dialog and
        // toasts.
        ApiRequests.getHomeInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> result) {
                        // The loading dialog is dismissed on both the success and the error path,
                        // so it never stays up after a reply.
                        UIUtils.isDismissDialog(dialogLoad);
                        UserDegreeBean userDegreeBean = new Gson().fromJson(result.response().body(), UserDegreeBean.class);
                        // A ResultCode of 0 means success. Any other code shows the server's
                        // Message and leaves the grid as it was.
                        if (userDegreeBean.ResultCode == 0) {
                            // The adapter holds this same list, so flag changes made in the click
                            // handler show up when the cells are redrawn.
                            degrees = userDegreeBean.Data;
                            adapter.setDegrees(degrees);
                            adapter.notifyDataSetChanged();
                        } else {//失败
                            myToast.showToast("" + userDegreeBean.Message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        UIUtils.isDismissDialog(dialogLoad);
                        myToast.showToast(UIUtils.getString(R.string.check_net));
                    }
                });
    }

    /**
     * 提交一个学历给服务器，进行修改
     */
    public void submitDegree(final int position) {
        dialogLoad.show();
        // Sends the Id of the chosen level. The final position is read again in the callback, so
        // the list must not change while the request is running.
        ApiRequests.getAppointmentStatus(degrees.get(position).Id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> result) {
                        UIUtils.isDismissDialog(dialogLoad);
                        DebugLog.logInfo("用户修改学历界面：" + result.response().body());
                        CartMessBean cartMessBean = new Gson().fromJson(result.response().body(), CartMessBean.class);
                        if (cartMessBean.ResultCode == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("educationName", degrees.get(position).Title);//学历名称
                            intent.putExtra("educationId", degrees.get(position).Id);//学历Id
                            // The caller receives result code 1 with educationName and
                            // educationId. On failure the screen stays open so the user can try
                            // again.
                            setResult(1,intent);
                            finish();
                        } else {//失败
                            myToast.showToast("" + cartMessBean.Message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        UIUtils.isDismissDialog(dialogLoad);
                        myToast.showToast(UIUtils.getString(R.string.check_net));
                    }
                });
    }

    //设置被选择的项目
    private int selectedPosition = -1;

    /**
     * 点击事件
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Back and skip both close the screen without setting a result.
            case R.id.imageview_title_back:
            case R.id.user_fill_skip:
                finish();
                break;
            case R.id.user_fill_turn_to_study:
                // Submitting without a choice only shows a toast.
                if (selectedPosition == -1) {
                    myToast.showToast("请先选择学历...");
                    return;
                }
                submitDegree(selectedPosition);
                break;
        }
    }
}
