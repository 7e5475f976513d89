/*
 * Shows user-written analyses as list rows, each with like and dislike buttons and, for the row's
 * author, edit and delete buttons, and keeps a second adapter's list in step with every change.
 * Rows come from setData or setDataWithSource, and getView binds each row using the day or night
 * mode read from shared preferences. Click handlers send JSON requests through HttpTask, and the
 * replies arrive at messageHandler tagged with the MSG_ codes. Votes and deletes change the local
 * list at once. An edit is applied only when the server reply reports success, using the editing
 * fields saved by the confirm click. Deletes, votes and successful edits find the same entry in
 * allData by ID and refresh sourceAdapter, so setDataWithSource must be called before a row can be
 * used.
 */
package app.miteren.cn.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.ApproveResultBean;
import app.miteren.cn.bean.SubmitApproveBean;
import app.miteren.cn.bean.TextHotAnalyBean;
import app.miteren.cn.bean.UserCollectGet;
import app.miteren.cn.holder.AnalysisViewHolder;
import app.miteren.cn.interf.OnDeleteAnalysisListener;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.List;

public class AnalysisAdapter extends BaseAdapter {
    private View headerView;
    private View footerView;

    /**
     * The rows this adapter shows. Deletes and votes change this list in place, so the caller's
     * list object changes too.
     */
    private List<TextHotAnalyBean.Data> data;
    private List<TextHotAnalyBean.Data> allData;//与另一列表同步状态的数据
    /**
     * The adapter that displays allData. It is given allData again and refreshed after each
     * mirrored change.
     */
    private AnalysisAdapter sourceAdapter;

    private int viewType = 0;

    private CustomToast toastHelper;

    private Context context;

    private OnDeleteAnalysisListener deleteListener;


    /**
     * The context is cast to Activity for the toast helper, so this adapter must be built with an
     * Activity.
     */
    public AnalysisAdapter(Context context, int viewType, View header, View footer) {
        this.context = context;
        this.viewType = viewType;
        this.headerView = header;
        this.footerView = footer;
        toastHelper = new CustomToast((Activity) context);
    }

    @Override
    public int getCount() {
        // Returns zero until setData or setDataWithSource has supplied a list.
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View itemView;
        final AnalysisViewHolder viewHolder;
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view; its holder is stored as
            // the tag so recycled rows skip the view lookups.
            convertView = UIUtils.inflate(R.layout.item_text_anaynis_test);
            viewHolder = new AnalysisViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AnalysisViewHolder) convertView.getTag();
        }
        itemView = convertView;

        //日夜间模式
        String changeMode = (String) SpUtils.get(
                UIUtils.getContext(), "changemode", "day");

        viewHolder.createTimeText.setText(data.get(position).CreateTime + "");
        //  解析内容
        viewHolder.contentText.setText(Html.fromHtml((changeMode.equals("day") ?
                "<font color=" + Color.parseColor("#344049") + ">" :
                "<font color=" + Color.parseColor("#B0B0B0") + ">")
                + data.get(position).content + "</font>"));
        //来源
        viewHolder.sourceText.setText(data.get(position).username + "");


        viewHolder.approveText.setTextColor(Color.parseColor("#adadad"));
        // Picks the like label from the count. For example, 150 shows "点赞 99+", 0 or a negative
        // count shows just "点赞", and 7 shows "7".
        if (data.get(position).ApproveCount > 99) {
            viewHolder.approveText.setText("点赞 99+");
        } else {
            if (data.get(position).ApproveCount <= 0) {
                viewHolder.approveText.setText("点赞");
            } else {
                viewHolder.approveText.setText(data.get(position).ApproveCount + "");
            }
        }
        // Only on the last row does cancelUpdateView depend on whether the current nickname
        // matches the row's username; on every other row it is always visible.
        if (position == data.size() - 1) {
            if (UIUtils.getNickName().equals(data.get(position).username)) {
                viewHolder.cancelUpdateView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.cancelUpdateView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.cancelUpdateView.setVisibility(View.VISIBLE);
        }


        // Recycled rows can carry icons from an earlier binding, so both buttons are reset to
        // their plain day icons first. Night mode then replaces them, and the ApproveStatus branch
        // below tints the active one. This order lets the status tint win.
        viewHolder.noApproveText.setText("");
        viewHolder.noApproveText.setCompoundDrawables(UIUtils.getDrawable(R.drawable.text_noapprove1), null, null, null);
        viewHolder.approveText.setCompoundDrawables(UIUtils.getDrawable(R.drawable.text_approve1), null, null, null);
        if (!changeMode.equals("day")) {

            viewHolder.createTimeText.setTextColor(UIUtils.getColor(R.color.textColor6));
            viewHolder.sourceText.setTextColor(UIUtils.getColor(R.color.textColor6));
            viewHolder.approveText.setTextColor(UIUtils.getColor(R.color.textColor6));
            viewHolder.cancelUpdateView.setBackgroundColor(UIUtils.getColor(R.color.textColor3));
            viewHolder.noApproveView.setBackgroundColor(UIUtils.getColor(R.color.textColor3));
            viewHolder.noApproveText.setCompoundDrawables(UIUtils.getDrawable(R.drawable.text_noapprove1_night), null, null, null);
            viewHolder.approveText.setCompoundDrawables(UIUtils.getDrawable(R.drawable.text_approve1_night), null, null, null);
        } else {

            viewHolder.createTimeText.setTextColor(UIUtils.getColor(R.color.color_ad));
            viewHolder.sourceText.setTextColor(UIUtils.getColor(R.color.color_ad));
            viewHolder.approveText.setTextColor(UIUtils.getColor(R.color.color_ad));
            viewHolder.cancelUpdateView.setBackgroundColor(UIUtils.getColor(R.color.colorEE));
            viewHolder.noApproveView.setBackgroundColor(UIUtils.getColor(R.color.colorEE));
        }
        // ApproveStatus 0 means disliked, 1 means liked and 2 means neither, as the transitions in
        // submitApprove show. Only the button matching the current status gets the theme-tinted
        // icon, and status 1 also colors the like count.
        if (data.get(position).ApproveStatus == 0) {
            viewHolder.noApproveText.setCompoundDrawables(UIUtils.tintDrawable(
                    UIUtils.getDrawable(changeMode.equals("day")
                            ? R.drawable.text_noapprove_success1 : R.drawable.text_noapprove_success1_night1),
                    R.attr.colorTheme), null, null, null);

        } else if (data.get(position).ApproveStatus == 1) {
            viewHolder.approveText.setCompoundDrawables(UIUtils.tintDrawable(
                    UIUtils.getDrawable(changeMode.equals("day") ?
                            R.drawable.text_approve_success1 : R.drawable.text_approve_success1_night1),
                    R.attr.colorTheme), null, null, null);
            viewHolder.approveText.setTextColor(
                    changeMode.equals("day") ? UIUtils.getColor(R.color.colorAccount) :
                            AppUtils.setColorTransparency(0.7f, UIUtils.getColor(R.color.colorAccount)));
        }
        // Edit and delete are shown only when the row's username equals UIUtils.getUserName().
        // This is a different check from the nickname comparison used for cancelUpdateView.
        if (UIUtils.getUserName().equals(data.get(position).username)) {

            viewHolder.updateText.setVisibility(View.VISIBLE);
            viewHolder.deleteText.setVisibility(View.VISIBLE);
        } else {

            viewHolder.updateText.setVisibility(View.GONE);
            viewHolder.deleteText.setVisibility(View.GONE);
        }

        // Each handler captures the position of this binding and passes the row's status as it
        // stands at click time. Handlers are re-set on every getView, so a recycled view never
        // keeps an old position.
        viewHolder.approveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitApprove(1, position, data.get(position).ApproveStatus);
            }
        });

        viewHolder.noApproveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitApprove(0, position, data.get(position).ApproveStatus);
            }

        });
        // Stays disabled and hidden until modify is tapped.
        final LinearLayout editLayout = viewHolder.rootLayout;
        // Each binding puts the row back in display mode. A refresh such as notifyDataSetChanged
        // therefore closes any open editor on a rebound row, and its typed text is lost.
        editLayout.setEnabled(false);
        editLayout.setVisibility(View.GONE);
        final LinearLayout viewLayout = viewHolder.rootLayout2;
        viewLayout.setVisibility(View.VISIBLE);
        final EditText editText = viewHolder.editText;

        // Enter is only logged. Returning false leaves the key to the EditText's own handling.
        viewHolder.editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    DebugLog.logInfo("确认修改");
                }
                return false;
            }
        });

        // Switches the row to edit mode, fills the box with the current content, focuses it and
        // toggles the soft keyboard. This handler reads the context field.
        viewHolder.updateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editLayout.setVisibility(View.VISIBLE);
                editLayout.setEnabled(true);
                viewLayout.setVisibility(View.GONE);
                editText.setText(data.get(position).content + "");
                editText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // Stops the list's parents from taking touch events while the box is touched, so drags can
        // scroll the text inside it. Returning false still lets the EditText handle the touch.
        viewHolder.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Sends the delete request and updates the lists without waiting for the reply, which the
        // MSG_DELETE branch only logs. The first allData entry with the same ID is removed and
        // sourceAdapter is refreshed. The row is then removed here and the listener is notified.
        viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlPath = ApiUrls.TIKU_API_PREFIX_BASE + "QuestionAnalysis/Delete";
                UserCollectGet collectGet = new UserCollectGet(new UserCollectGet.UserCollectGetData());
                collectGet.Data.ID = data.get(position).ID;
                collectGet.Data.Username = UIUtils.getUserName();
                DebugLog.logInfo("删除解析json:" + new Gson().toJson(collectGet));
                new HttpTask(UIUtils.getContext(), messageHandler, urlPath, new Gson().toJson(collectGet), MSG_DELETE).start();

                for (int i = 0; i < allData.size(); i++) {
                    if (allData.get(i).ID.equals(data.get(position).ID)) {
                        allData.remove(i);
                        sourceAdapter.setData(allData);
                        sourceAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // The ID was already read into the request above, so the row can now be removed by
                // position.
                data.remove(position);

                notifyDataSetChanged();
                if (deleteListener != null) {
                    deleteListener.delete();
                }


            }
        });

        // Blank or whitespace-only text is refused with a toast. Otherwise the trimmed text is
        // sent and the row goes back to display mode at once, still showing the old content until
        // MSG_CONFIRM_EDIT reports success.
        viewHolder.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    String urlPath = ApiUrls.TIKU_API_PREFIX_BASE + "QuestionAnalysis/Update";
                    UserCollectGet collectGet = new UserCollectGet(new UserCollectGet.UserCollectGetData());
                    collectGet.Data.ID = data.get(position).ID;
                    collectGet.Data.content = editText.getText().toString().trim();
                    collectGet.Data.Username = UIUtils.getUserName();
                    DebugLog.logInfo("确认修改解析json:" + new Gson().toJson(collectGet));
                    new HttpTask(UIUtils.getContext(), messageHandler, urlPath, new Gson().toJson(collectGet), MSG_CONFIRM_EDIT).start();
                    editLayout.setVisibility(View.GONE);
                    editLayout.setEnabled(false);
                    viewLayout.setVisibility(View.VISIBLE);
                    // Only one pending edit is stored. A second confirm made before the first
                    // reply arrives replaces these values.
                    editingPosition = position;
                    editingEntry = data.get(position);
                    pendingContent = editText.getText().toString().trim();
                } else {
                    toastHelper.showMessage("内容不能为空...");
                }
            }
        });

        // Cancel only swaps the layouts back; the typed text is not written to the row's data.
        viewHolder.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editLayout.setVisibility(View.GONE);
                editLayout.setEnabled(false);
                viewLayout.setVisibility(View.VISIBLE);
            }
        });
        return itemView;
    }

    /**
     * A value of -1 means no edit is waiting for a reply. The reply handler checks this before
     * applying pendingContent.
     */
    private int editingPosition = -1;
    private TextHotAnalyBean.Data editingEntry;
    private String pendingContent;

    /**
     * These codes are given to HttpTask and compared with msg.what in messageHandler, which reads
     * msg.obj as the response string.
     */
    private final int MSG_DELETE = 1;
    private final int MSG_CONFIRM_EDIT = 2;
    private final int MSG_APPROVE = 3;

    /**
     * A Handler made without a Looper argument uses the Looper of the thread that creates the
     * adapter, and handleMessage runs on that thread.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DELETE:
                    DebugLog.logInfo("删除用户解析：" + (String) msg.obj);

                    break;
                // On ResultCode 0 with a pending edit, the new text is written to the saved entry
                // object rather than to the stored position, so it reaches the right entry even if
                // rows moved. The same ID in allData is updated, the pending state is cleared and
                // the list refreshes. Any other code shows the server's Message and leaves the
                // pending fields as they are. Parse errors are caught and printed.
                case MSG_CONFIRM_EDIT:
                    String str = (String) msg.obj;
                    DebugLog.logInfo("确认修改解析confirm:" + str);
                    try {
                        AppointmentInfo appointmentInfo = new Gson().fromJson(str, AppointmentInfo.class);
                        if (appointmentInfo.ResultCode == 0 && editingPosition != -1) {
                            editingEntry.content = pendingContent;
                            for (int i = 0; i < allData.size(); i++) {
                                if (allData.get(i).ID.equals(editingEntry.ID)) {
                                    allData.get(i).content = pendingContent;
                                    sourceAdapter.setData(allData);
                                    sourceAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                            editingPosition = -1;
                            editingEntry = null;
                            pendingContent = "";
                            notifyDataSetChanged();
                        } else {
                            toastHelper.showMessage(appointmentInfo.Message + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Votes were already applied locally in submitApprove, so this branch only logs
                // the reply and parses it.
                case MSG_APPROVE:
                    String approveStr = (String) msg.obj;
                    DebugLog.logInfo("点赞返回结果:" + approveStr);
                    try {
                        ApproveResultBean approveResultBean = new Gson().fromJson(approveStr, ApproveResultBean.class);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 提交点赞数据
     *
     * @param operateType 1 代表点赞，0 代表否定
     * @param position
     * @param ApproveStatus 点赞状态
     */
    private void submitApprove(final int operateType, final int position, final int ApproveStatus) {
        DebugLog.logInfo("action:" + ApproveStatus);
        String urlPath = ApiUrls.TIKU_API_PREFIX_BASE + "Approve/Approve";
        String username = (String) SpUtils.get(
                UIUtils.getContext(), "username", "");
        SubmitApproveBean.SubmitApproveData submitApproveData = new SubmitApproveBean.SubmitApproveData();
        SubmitApproveBean submitApproveBean = new SubmitApproveBean(submitApproveData);
        submitApproveData.AnalysisID = data.get(position).ID;
        submitApproveData.username = username;
        // The action is 0 when the tapped button is already the active one, which undoes the vote,
        // and 1 otherwise. For example, status 1 with a like tap gives action 0, and status 2 with
        // a like tap gives action 1. ApproveStatus in the request is always the button tapped.
        if (operateType == 1 && ApproveStatus == 1 ||
                operateType == 0 && ApproveStatus == 0) {
            //选中了取消操作
            submitApproveData.action = 0;
        } else {
            submitApproveData.action = 1;
        }
        submitApproveData.ApproveStatus = operateType;//提交状态为点赞或者不点赞
        // Updates the local status and counts before sending. For example, a row at status 0 with
        // NoApproveCount 5 and ApproveCount 3, after a like tap, becomes status 1 with counts 4
        // and 4. Tapping the active button again moves to status 2 and lowers that count by one.
        if (data.get(position).ApproveStatus == 0 && operateType == 0) {
            //原来为“不点赞”，点击“不点赞”
            data.get(position).ApproveStatus = 2;
            data.get(position).NoApproveCount--;
        } else if (data.get(position).ApproveStatus == 0 && operateType == 1) {
            //原来为“不点赞”，点击“点赞”,变为点赞
            data.get(position).ApproveStatus = 1;
            data.get(position).NoApproveCount--;
            data.get(position).ApproveCount++;
        } else if (data.get(position).ApproveStatus == 1 && operateType == 0) {
            //原来为“点赞”，点击“不点赞”
            data.get(position).ApproveStatus = 0;
            data.get(position).NoApproveCount++;
            data.get(position).ApproveCount--;
        } else if (data.get(position).ApproveStatus == 1 && operateType == 1) {
            //原来为“点赞”，点击“点赞”
            data.get(position).ApproveStatus = 2;
            data.get(position).ApproveCount--;
        } else if (data.get(position).ApproveStatus == 2 && operateType == 0) {
            //原来为“无点赞”，点击“不点赞”
            data.get(position).ApproveStatus = 0;
            data.get(position).NoApproveCount++;
        } else if (data.get(position).ApproveStatus == 2 && operateType == 1) {
            //原来为“无点赞”，点击“点赞”
            data.get(position).ApproveStatus = 1;
            data.get(position).ApproveCount++;
        }
        // The request object was filled before the local update, so this JSON carries the action
        // and status decided from the status passed in.
        DebugLog.logInfo("点赞json:" + new Gson().toJson(submitApproveBean));
        //同步另一列表中同一条解析的点赞状态
        for (int i = 0; i < allData.size(); i++) {
            if (allData.get(i).ID.equals(data.get(position).ID)) {
                allData.get(i).ApproveCount = data.get(position).ApproveCount;
                allData.get(i).NoApproveCount = data.get(position).NoApproveCount;
                allData.get(i).ApproveStatus = data.get(position).ApproveStatus;
                sourceAdapter.setData(allData);
                sourceAdapter.notifyDataSetChanged();
                break;
            }
        }
        // The list refreshes before the request starts, so the vote appears at once whatever the
        // server later replies.
        notifyDataSetChanged();//即时变化
        new HttpTask(UIUtils.getContext(), messageHandler, urlPath, new Gson().toJson(submitApproveBean), MSG_APPROVE).start();
    }

    /**
     * Only stores the list reference. The caller must call notifyDataSetChanged to redraw, and
     * allData stays unset for a later setDataWithSource.
     */
    public void setData(List<TextHotAnalyBean.Data> data) {
        this.data = data;
    }

    /**
     * allData is the other list's data and sourceAdapter its adapter. Deletes, votes and
     * successful edits read both fields, so this call is needed before those actions.
     */
    public void setDataWithSource(List<TextHotAnalyBean.Data> data, List<TextHotAnalyBean.Data> allData
            , AnalysisAdapter sourceAdapter) {
        //修改一个列表引起的联动
        this.data = data;
        this.allData = allData;
        this.sourceAdapter = sourceAdapter;
    }

    /**
     * Clears only the context field, which the edit button's handler reads to reach the input
     * method service.
     */
    public void release() {
        this.context = null;
    }

    /**
     * 删除接口监听
     *
     * @param listener
     */
    public void setDeleteListener(OnDeleteAnalysisListener listener) {
        // The listener is called after a delete has removed the row locally, not after the server
        // replies.
        this.deleteListener = listener;
    }

}
