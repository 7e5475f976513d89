/*
 * Shows a course catalogue through a BaseAdapter as one flat LinkedList of TreeNode rows. Subject
 * rows are type 0, course rows type 1 and class-hour rows type 2. When a node expands, its
 * children are spliced in right after it, and they are removed again when it collapses. getView
 * picks a bind method by node type and attaches click handling that expands rows, fetches a
 * course's class hours the first time it is opened, or acts on a class hour by its
 * ClassHoursStatus. Fetched hours come back through the handler and become child nodes in
 * addClassHours, and the course's two radio buttons swap which set is shown through changeClass.
 * In mode 1 the rows act as a download picker that collects ids in the comma-separated selectedIds
 * string; in other modes a class hour's status icon starts playback, opens the live screen, books
 * or cancels, or prompts a purchase.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import app.miteren.cn.VideoPlayer.download.VideoDownloadManager;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.activity.LivingActivity;
import app.miteren.cn.activity.RecordPlayActivity;
import app.miteren.cn.activity.TestDetailActivity;
import app.miteren.cn.bean.LivingInfo;
import app.miteren.cn.bean.RecentClassHours;
import app.miteren.cn.bean.RecordDetailBean;
import app.miteren.cn.bean.RecordDetailSpreadBean;
import app.miteren.cn.holder.RecordViewHolder;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.ChapterItem;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TreeNode;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;

/**
 * Rows come only from setItems; until it is called items is an empty list, so getCount reports 0.
 */
public class RecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Visible rows in display order, and the only place where expanded children live. Every index
     * handed to toggleExpand, changeClass or requestClassHours is an index into this list, and it
     * shifts whenever rows are inserted or removed above it.
     */
    private LinkedList<TreeNode> items = new LinkedList<>();
    private CustomToast toaster;
    private Boolean hasMore;
    /**
     * Id of the class hour that is playing. Its row gets the playing icon, and taps on its status
     * icon are ignored.
     */
    private String classHourId;
    private VideoDownloadManager downloadManager;
    /**
     * Comma-terminated ids picked for download in mode 1, for example "a,b,". Taps toggle ids in
     * and out of it, and each change is pushed to RecordPlayActivity when that is the context.
     */
    private String selectedIds;
    private int mode;//视频下载 1  直播回放 0

    private final int firstType = 0x001;
    private final int secondType = 0x002;
    private final int thirdType = 0x003;

    private LoadingDialog loadingDialog;
    /**
     * True while a class-hour fetch is in flight, so requestClassHours drops further calls. The
     * handler clears it when the what=4 reply arrives.
     */
    private boolean requesting;

    /**
     * Row index of the course whose class hours are being fetched, or -1 when none is. The handler
     * attaches the reply to whatever node sits at this index, so the reply lands on the right
     * course only if rows above it have not moved in the meantime.
     */
    private int pendingPosition=-1;

    private final int fourthType = 0x004;//第三级展开时，加载数据

    private boolean purchaseEnabled; // 是否允许点击购买/播放功能
    /**
     * Notified instead of playing or buying when purchaseEnabled is false. When it is null, such a
     * tap does nothing.
     */
    private PurchaseListener purchaseListener;

    /**
     * Class hour that bindClassHour acts on automatically when it binds that row.
     */
    private String autoPlayId;

    public void setPurchaseEnabled(boolean enabled) {
        this.purchaseEnabled = enabled;
    }

    /**
     * type becomes mode. The download manager is looked up once here and is queried on every
     * class-hour bind for that hour's download state.
     */
    public RecordAdapter(Context context, int type, CustomToast toaster, LoadingDialog loadingDialog) {
        this.context = context;
        this.mode = type;
        this.toaster = toaster;
        this.loadingDialog = loadingDialog;
        downloadManager = VideoDownloadManager.getInstance(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final RecordViewHolder holder;
        // Reuses the recycled row and its holder when one is given. Rows are reused across node
        // types, so each bind method resets the views it touches, and the two resets below clear
        // what only class-hour rows set.
        if (convertView == null) {
            view = UIUtils.inflate(R.layout.item_record_group);
            holder = new RecordViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (RecordViewHolder) view.getTag();
        }
        try {
            TreeNode node = items.get(position);
            holder.classTypeImage.setVisibility(View.GONE);
            holder.titleText.setCompoundDrawables(null, null, null, null);
            if(node.getType() == 0){
                bindSubject(holder,position);
                holder.goTestParent.setVisibility(View.GONE);
            }else if(node.getType() == 1){
                bindCourse(holder,position);
                holder.goTestParent.setVisibility(View.GONE);
            }else if(node.getType() == 2){
                // In mode 1 class-hour rows swap the status icon for the selection radio;
                // bindClassHour applies the same rule again with the status taken into account.
                if(mode == 1) {
                    holder.groupStatusImage.setVisibility(View.GONE);
                    holder.classTypeImage.setVisibility(View.VISIBLE);
                } else{
                    holder.groupStatusImage.setVisibility(View.VISIBLE);
                    holder.classTypeImage.setVisibility(View.GONE);
                }
                bindClassHour(holder,position);
            }
            // A new listener is attached on every bind so that position matches this row. The
            // listener reads the node again at click time instead of reusing the one bound above.
            view.setOnClickListener(new View.OnClickListener() {
                //点击item自动展开
                @Override
                public void onClick(View view) {
                    DebugLog.logInfo("点击位置position:"+position);
                    TreeNode nodes = items.get(position);
                    if(nodes.getType() == 0){
                        toggleExpand(position);
                    }else if(nodes.getType() == 1){
                        // Expired courses never expand or fetch. Otherwise a collapsed course
                        // opens directly when it already holds class hours and fetches them on its
                        // first tap. On later taps with nothing loaded it only shows the update
                        // notice, and toggleExpand leaves a node without children unchanged.
                        RecordDetailBean.RecordDetailData.Subjects.Courses courses = (RecordDetailBean.RecordDetailData.Subjects.Courses)items.get(position).getTag();
                        if (courses.IsExpired){
                            toaster.showMessage("该课时已过期");
                            return;
                        }
                        if(nodes.isSelected()) {    //收起节点
                            toggleExpand(position);
                        } else{      //展开节点
                            if((courses.RecentClassHours!=null&&courses.RecentClassHours.size()>0)
                                    ||(courses.OldClassHours!=null&&courses.OldClassHours.size()>0)) {
                                courses.isRequestData = true;
                                toggleExpand(position);

                                DebugLog.logInfo("展开数据");
                            }
                            else if(!courses.isRequestData) {
                                // The expansion does not happen here. It happens later in the
                                // handler, once the fetched hours have been attached as children.
                                requestClassHours(courses.Id,position);    //如果没有加载出来数据，则点击加载数据
                                DebugLog.logInfo("没请求过数据");
                            }
                            else {
                                courses.isRequestData = true;
                                toggleExpand(position);
                                toaster.showMessage("课程更新中，敬请期待...");
                                DebugLog.logInfo("请求过数据  没有数据");
                            }
                            // Writes the possibly updated isRequestData flag back onto the node.
                            items.get(position).setData(courses);
                        }
                    }else if(nodes.getType() == 2){
                        if(mode == 1)
                        {
                            // Only hours with status 0 or 5 can be picked, and each tap flips the
                            // id in or out of selectedIds. For example, "a," becomes "a,b," when b
                            // is tapped and returns to "a," on a second tap. Status 1 asks the
                            // user to sign up first, and every other status is refused with a
                            // message.
                            if (nodes.getTag() instanceof RecentClassHours) {
                                RecentClassHours recentClassHours = (RecentClassHours) nodes.getTag();
                                if(recentClassHours.ClassHoursStatus==0||recentClassHours.ClassHoursStatus==5){
                                    if(AppUtils.hasId(selectedIds, recentClassHours.Id)){
                                        selectedIds = AppUtils.removeId(selectedIds, recentClassHours.Id);
                                        DebugLog.logInfo("取消选中");
                                    }else {
                                        selectedIds += recentClassHours.Id + ",";
                                        DebugLog.logInfo("选中状态");
                                    }
                                    DebugLog.logInfo("下载的id:"+selectedIds);
                                } else if (recentClassHours.ClassHoursStatus==1){
                                    toaster.showMessage("请先报名...");
                                }else{
                                    toaster.showMessage("本视频暂时未提供下载...");
                                }

                            }
                            // The host activity receives the new selection, and the list is
                            // redrawn so that bindClassHour shows the checked and unchecked radios
                            // accordingly.
                            if(context instanceof RecordPlayActivity) {
                                ((RecordPlayActivity) context).setSelectedIds(selectedIds);
                            }
                            setSelectedIds(selectedIds);
                            notifyDataSetChanged();
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Any failure while binding is only printed, and the partly bound row is still
            // returned.
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Draws a subject row: it hides the course and class-hour widgets and sets the connector line
     * and arrow from node.isSelected(). A subject whose IsSpread flag is set is expanded from
     * inside this bind. That expansion changes items and calls notifyDataSetChanged while getView
     * is running.
     */
    private void bindSubject(final RecordViewHolder holder, int position){
        TreeNode node = items.get(position);
        DebugLog.logInfo("套餐");
        holder.upLine.setVisibility(View.GONE);//最上级upLine隐藏
        holder.expireText.setVisibility(View.GONE);//到期时间隐藏
        holder.preRadio.setVisibility(View.GONE);//上期课程
        holder.currentRadio.setVisibility(View.GONE);//本期课程
        holder.groupStatusImage.setVisibility(View.GONE);//状态图标
        holder.progressBar.setVisibility(View.GONE);//视频进度
        holder.classDivider.setVisibility(View.GONE);
        holder.groupView.setVisibility(View.VISIBLE);
        holder.downloadStatusText.setVisibility(View.GONE);
        // A 30dp connector line, 8dp from the left, hangs under subject rows.
        LinearLayout.LayoutParams downlineParam=new LinearLayout.LayoutParams(UIUtils.dip2px(0.5),UIUtils.dip2px(30));
        downlineParam.leftMargin=UIUtils.dip2px(8);
        holder.downLine.setLayoutParams(downlineParam);
        final RecordDetailBean.RecordDetailData.Subjects subjects = (RecordDetailBean.RecordDetailData.Subjects) node.getTag();
        holder.titleText.setText(subjects.Name+"");
        if(node.isSelected()){
            holder.downLine.setVisibility(View.VISIBLE);
            holder.indicateImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.record_expand_icon), R.attr.colorTheme));
        }else{
            // In mode 1 a collapsed subject's line keeps its space; in other modes it takes no
            // space.
            if (mode==1) {
                holder.downLine.setVisibility(View.INVISIBLE);
            } else {
                holder.downLine.setVisibility(View.GONE);
            }
            holder.indicateImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.record_inexpand_icon), R.attr.colorTheme));
        }
        //根据相应的数据格式判断是否为加载第三级而进行相应的更新图标
        if (!node.isSelected()) {
            if (subjects.IsSpread) {
                DebugLog.logInfo("dealPackage:"+subjects.Name);

                // IsSpread is cleared before toggling, so later rebinds of this row do not expand
                // it again. The arrow and line are then drawn as expanded, because the node was
                // still collapsed when this bind began.
                subjects.IsSpread = false;
                items.get(position).setData(subjects);
                toggleExpand(position);

                holder.downLine.setVisibility(View.VISIBLE);
                holder.indicateImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.record_expand_icon), R.attr.colorTheme));
            }
        }
    }
    /**
     * Draws a course row with its expiry text and a 60dp connector. When the course is expanded,
     * it also shows the previous or current radio for each class-hour set that is non-empty.
     */
    private void bindCourse(final RecordViewHolder holder, final int position) {
        TreeNode node = items.get(position);
        DebugLog.logInfo("班次");
        final RecordDetailBean.RecordDetailData.Subjects.Courses courses = (RecordDetailBean.RecordDetailData.Subjects.Courses) node.getTag();
        holder.upLine.setVisibility(View.VISIBLE);
        // A short 3dp line above the title joins the row to the subject's connector.
        RelativeLayout.LayoutParams uplineParam=new RelativeLayout.LayoutParams(UIUtils.dip2px(0.5),UIUtils.dip2px(3));
        uplineParam.leftMargin=UIUtils.dip2px(8);
        holder.upLine.setLayoutParams(uplineParam);
        holder.upLine.setBackgroundColor(UIUtils.getColor(R.color.colorAccount));
        holder.expireText.setVisibility(View.VISIBLE);
        holder.groupView.setVisibility(View.GONE);
        holder.groupStatusImage.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.expireText.setText(courses.ExpireTime+"");
        holder.titleText.setText(courses.Title+"");
        holder.preRadio.setVisibility(View.GONE);
        holder.currentRadio.setVisibility(View.GONE);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(UIUtils.dip2px(0.5),UIUtils.dip2px(60));
        params.leftMargin=UIUtils.dip2px(8);
        holder.downLine.setLayoutParams(params);
        holder.downloadStatusText.setVisibility(View.GONE);
        if(node.isSelected()) {
            holder.downLine.setVisibility(View.VISIBLE);
            holder.classDivider.setVisibility(View.VISIBLE);
            holder.indicateImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.record_expand_icon), R.attr.colorTheme));
        }else{
            holder.classDivider.setVisibility(View.GONE);
            holder.downLine.setVisibility(View.INVISIBLE);
            holder.indicateImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.record_inexpand_icon), R.attr.colorTheme));
        }

        if (node.isSelected()) {
            if(courses.OldClassHours!=null&&courses.OldClassHours.size()>0){
                holder.preRadio.setVisibility(View.VISIBLE);
            }
            if(courses.RecentClassHours!=null&&courses.RecentClassHours.size()>0){
                holder.currentRadio.setVisibility(View.VISIBLE);
            }
        }

        // A course outside the last group shows its connector and divider even when collapsed,
        // overriding the state set above.
        if (!node.isLastGroup()) {
            holder.downLine.setVisibility(View.VISIBLE);
            holder.classDivider.setVisibility(View.VISIBLE);
        }

        // For course nodes, isLeaf records which set changeClass last showed. True means the
        // previous-term hours, so that radio turns orange and the current radio turns grey; false
        // does the reverse.
        if(node.isLeaf()){
            holder.preRadio.setTextColor(UIUtils.getColor(R.color.orange));
            holder.preRadio.setBackgroundResource(R.drawable.item_record_current_bg);
            holder.currentRadio.setTextColor(Color.parseColor("#aaaaaa"));
            holder.currentRadio.setBackgroundResource(R.drawable.item_record_pre_bg);
        }else{
            holder.preRadio.setTextColor(Color.parseColor("#aaaaaa"));
            holder.preRadio.setBackgroundResource(R.drawable.item_record_pre_bg);
            holder.currentRadio.setTextColor(UIUtils.getColor(R.color.orange));
            holder.currentRadio.setBackgroundResource(R.drawable.item_record_current_bg);
        }
        // Picking a radio rebuilds this course's children through changeClass. The listener is
        // replaced on each bind so it carries this row's position.
        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.item_record_currenttv:
                        DebugLog.logInfo("changeClass 点击了item_record_rg 最新课程currentPosition："+position);
                        changeClass(position,false);
                        break;

                    case R.id.item_record_pretv:
                        DebugLog.logInfo("changeClass 点击了item_record_rg 上期课程currentPosition："+position);
                        changeClass(position,true);
                        break;
                }
            }
        });

        // The same one-shot auto-expand as for subjects. The radios are shown here as well,
        // because the earlier visibility pass ran while the node was still collapsed.
        if (!node.isSelected()) {
            if (courses.IsSpread) {
                DebugLog.logInfo("dealPackage courses:"+courses.Title);

                courses.IsSpread = false;
                items.get(position).setData(courses);
                toggleExpand(position);

                holder.downLine.setVisibility(View.VISIBLE);
                holder.classDivider.setVisibility(View.VISIBLE);
                holder.indicateImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.record_expand_icon), R.attr.colorTheme));

                if(courses.OldClassHours!=null&&courses.OldClassHours.size()>0){
                    holder.preRadio.setVisibility(View.VISIBLE);
                }
                if(courses.RecentClassHours!=null&&courses.RecentClassHours.size()>0){
                    holder.currentRadio.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Writes a progress value onto the first class hour in items whose Id equals classId. It only
     * does so when times is larger than the stored Times, so an older report cannot overwrite a
     * newer one: stored Times 30 ignores times 20 and accepts 45. The position argument is what
     * goes into Progress. Nothing is redrawn here.
     */
    public void updateProgress(int position, int times, String classId) {
        if (items == null) {
            return;
        }
        for (TreeNode node1 : items) {
            if (node1 == null) {
                continue;
            }
            Object obj = node1.getTag();
            if (!(obj instanceof RecentClassHours)) {
                continue;
            }
            RecentClassHours classHour = (RecentClassHours) obj;
            if (!classId.equals(classHour.Id)) {
                continue;
            }
            if (times > classHour.Times) {
                classHour.Progress = position;
                classHour.Times = times;
            }
            break;
        }
    }


    /**
     * Draws a class-hour row and installs its status-icon tap handler. The row's look follows
     * ClassHoursStatus: an icon per code, and a tag image beside the title for codes 2 to 4. In
     * mode 1 a selection radio replaces the status icon.
     */
    private void bindClassHour(final RecordViewHolder holder,int position){
        TreeNode node = items.get(position);
        final RecentClassHours recentClassHours = (RecentClassHours) node.getTag();
        //测评
        final String testPaperId = recentClassHours.TestPaperId;

        // The test link appears only when the hour carries a test paper id. Its label depends on
        // whether TestPaperState is 1.
        if(TextUtils.isEmpty(testPaperId)){
            holder.goTestParent.setVisibility(View.GONE);
        }else{
            holder.goTestParent.setVisibility(View.VISIBLE);
            holder.goTestTitleText.setText(recentClassHours.TestPaperTitle);
            holder.goTestText.setText(recentClassHours.TestPaperState==1?"已测评":"进入测评");
        }
        // The line below stays hidden only for the last node of the last group.
        if (node.isLastGroup() && node.isLast()) {
            holder.downLine.setVisibility(View.GONE);
        } else {
            holder.downLine.setVisibility(View.VISIBLE);
        }
        holder.classDivider.setVisibility(View.GONE);
        //下载状态
        if (downloadManager.getVideoStatus(recentClassHours.Id) == 0) {
            holder.downloadStatusText.setText("未下载");
        } else if (downloadManager.getVideoStatus(recentClassHours.Id) == 1) {
            holder.downloadStatusText.setText("下载中...");
        } else if (downloadManager.getVideoStatus(recentClassHours.Id) == 2) {
            holder.downloadStatusText.setText("下载完成");
        }
        if(recentClassHours.ClassHoursStatus == 2|| recentClassHours.ClassHoursStatus ==3
                || recentClassHours.ClassHoursStatus ==4){
            holder.titleText.setCompoundDrawables(null,null,UIUtils.getDrawable(R.mipmap.record_list_tags),null);
        }else{
            holder.titleText.setCompoundDrawables(null,null,null,null);
        }
        holder.downloadStatusText.setVisibility(View.VISIBLE);
        holder.upLine.setVisibility(View.VISIBLE);
        // A 7dp line above the title links the hour to the course's connector.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(UIUtils.dip2px(0.5), UIUtils.dip2px(7));
        params.leftMargin=UIUtils.dip2px(8);
        holder.upLine.setLayoutParams(params);
        holder.upLine.setBackgroundColor(UIUtils.getColor(R.color.colorAccount));
        holder.indicateImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.record_noexpand_icon),R.attr.colorTheme));
        holder.expireText.setVisibility(View.VISIBLE);
        holder.expireText.setText(recentClassHours.VideoLength+"");
        holder.preRadio.setVisibility(View.GONE);
        holder.currentRadio.setVisibility(View.GONE);
        holder.groupView.setVisibility(View.GONE);
        holder.groupStatusImage.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.titleText.setText(recentClassHours.Title+"");
        holder.progressBar.setMax(100);
        holder.progressBar.setProgress(recentClassHours.Progress);
        LinearLayout.LayoutParams params1;
        // The connector runs 100dp instead of 60dp when the test row is shown, so it spans the
        // extra height.
        if(TextUtils.isEmpty(testPaperId)){
            params1=new LinearLayout.LayoutParams(UIUtils.dip2px(0.5),UIUtils.dip2px(60));
        }else {
            params1=new LinearLayout.LayoutParams(UIUtils.dip2px(0.5),UIUtils.dip2px(100));
        }
        params1.leftMargin= UIUtils.dip2px(8);
        holder.downLine.setLayoutParams(params1);
        // The test button is made clickable again on every bind, because status 1 below disables
        // it and the view may be recycled.
        holder.goTestText.setBackgroundResource(R.drawable.item_test_bg_yes);
        holder.goTestText.setClickable(true);
        holder.goTestText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(UIUtils.getContext(),TestDetailActivity.class);
                intent.putExtra("classHoursId",recentClassHours.Id);
                intent.putExtra("ProductsId",recentClassHours.TestPaperId);
                context.startActivity(intent);
            }
        });
        //根据返回数据的状态改变
        if(recentClassHours.ClassHoursStatus == 0 ){
            holder.groupStatusImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.new_home_live_normal), R.attr.colorTheme));
        }else if (recentClassHours.ClassHoursStatus == 1) {
            holder.goTestText.setBackgroundResource(R.drawable.item_test_bg_none);
            holder.goTestText.setClickable(false);
            if(!recentClassHours.IsSupportSingleBuy)
                holder.groupStatusImage.setImageResource(R.mipmap.no_play_video);
            else
                holder.groupStatusImage.setImageResource(R.mipmap.purchasenotext);
        }else if(recentClassHours.ClassHoursStatus == 2){
            holder.groupStatusImage.setImageResource(R.mipmap.pplive_homepage_ing);
        }else if(recentClassHours.ClassHoursStatus == 3){
            holder.groupStatusImage.setImageResource(R.mipmap.pplive_homepage_unappoint);
        }else if(recentClassHours.ClassHoursStatus == 4){
            holder.groupStatusImage.setImageResource(R.mipmap.pplive_homepage_appoint);
        }else if(recentClassHours.ClassHoursStatus == 5){
            holder.groupStatusImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.new_home_live_normal), R.attr.colorTheme));
        }else if(recentClassHours.ClassHoursStatus==6||recentClassHours.ClassHoursStatus==9){
            holder.groupStatusImage.setImageResource(R.mipmap.no_play_video);
            if(recentClassHours.ClassHoursStatus==9){
                holder.groupStatusImage.setVisibility(View.GONE);
            }
        }else{
            holder.groupStatusImage.setImageResource(R.mipmap.no_play_video);
        }

        DebugLog.logInfo("recentClassHours.Id:"+recentClassHours.Id+";classHourID:"+classHourId);
        // The playing icon overrides any status icon chosen above for the hour that is playing.
        if(recentClassHours.Id.equals(classHourId)){
            holder.groupStatusImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.playing_zhangjieke), R.attr.colorPagerText));
        }

        // Acts on the auto-play target while its row binds. At status 1 its id goes to
        // RecordPlayActivity. At status 3 it is booked and moved to status 4, which stops later
        // rebinds from booking it again.
        if(recentClassHours.Id.equals(autoPlayId)) {
            if (recentClassHours.ClassHoursStatus == 1) {


                if (context instanceof RecordPlayActivity) {
                    ((RecordPlayActivity)context).setClassHoursId(recentClassHours.Id);
                }
                if (context instanceof LivingActivity) {
                    ((LivingActivity)context).doNothing();
                }
            } else if (recentClassHours.ClassHoursStatus == 3) {
                toaster.showMessage("预约成功");
                reserveLesson(recentClassHours.Id);
                // The status changes locally without waiting for the server, whose reply the
                // handler only logs.
                recentClassHours.ClassHoursStatus = 4;
                items.get(position).setData(recentClassHours);
                notifyDataSetChanged();
            }
        }

        final ImageView imageView = holder.groupStatusImage;
        //增加设定下载与直播回放的状态图片

        if(mode == 1)//视频下载的选择状态
        {
            // Download mode shows a checked radio for picked hours with status 0 or 5, an
            // unchecked radio for the other hours with those statuses, and a default radio for
            // every other status.
            holder.groupStatusImage.setVisibility(View.GONE);
            holder.classTypeImage.setVisibility(View.VISIBLE);
            if(recentClassHours.ClassHoursStatus==0||recentClassHours.ClassHoursStatus==5) {
                DebugLog.logInfo("视频可下载:"+recentClassHours.Title+";"+recentClassHours.ClassHoursStatus+";type:"+mode);
                if(AppUtils.hasId(selectedIds, recentClassHours.Id))
                {
                    holder.classTypeImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.radiotype_yes), R.attr.colorPagerText));
                    DebugLog.logInfo("有色:"+recentClassHours.Title+";"+recentClassHours.ClassHoursStatus);
                }
                else
                {
                    holder.classTypeImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.radiotype_no), R.attr.colorPagerText));
                    DebugLog.logInfo("可选:"+recentClassHours.Title+";"+recentClassHours.ClassHoursStatus);
                }
            }
            else {
                DebugLog.logInfo("不可选:"+recentClassHours.Title+";"+recentClassHours.ClassHoursStatus);
                holder.classTypeImage.setImageResource(R.mipmap.radiotype_default);
            }
        }else{
            // Outside mode 1, status 9 keeps the icon hidden, matching the earlier status pass.
            if(recentClassHours.ClassHoursStatus!=9){
                holder.groupStatusImage.setVisibility(View.VISIBLE);
            }
            else{
                holder.groupStatusImage.setVisibility(View.GONE);
            }
            holder.classTypeImage.setVisibility(View.GONE);
        }

        holder.groupStatusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap proceeds only when UIUtils.isFastClick() returns true; otherwise it is
                // dropped.
                if (!UIUtils.isFastClick()) {
                    return;
                }
                // Tapping the hour that is already playing does nothing.
                if(!TextUtils.isEmpty(classHourId)&& recentClassHours.Id.equals(classHourId)){
                    return;
                }
                DebugLog.logInfo("ClassHoursStatus:"+recentClassHours.ClassHoursStatus);
                // Statuses 0 and 5 start playback. With purchases disabled, the listener is
                // notified instead.
                if(recentClassHours.ClassHoursStatus == 0|| recentClassHours.ClassHoursStatus ==5){

                    if(!purchaseEnabled){
                        if(purchaseListener != null){
                            purchaseListener.onPurchaseRequired();
                        }
                        return;
                    }

                    // Inside the player screen the video starts in place and this row becomes the
                    // playing one. From the live screen, a new player screen is opened with
                    // APPLiveToVod set to 1.
                    if(context instanceof RecordPlayActivity){
                        ((RecordPlayActivity)context).startCcPlay(recentClassHours.MP4Url, recentClassHours.Title,
                                recentClassHours.Times ,recentClassHours.Id ,recentClassHours.JiangYiH5,recentClassHours.IsOpenClassHoursToFind,recentClassHours.OpenProgressTime,recentClassHours.CcParameter);
                        setClassHourId(recentClassHours.Id);
                        imageView.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.playing_zhangjieke), R.attr.colorPagerText));
                        notifyDataSetChanged();
                    }
                    if(context instanceof LivingActivity){
                        Intent intent = new Intent(UIUtils.getContext(), RecordPlayActivity.class);
                        intent.putExtra("ProductsId", ((LivingActivity)context).getProductsId());
                        intent.putExtra("Id", recentClassHours.Id);
                        intent.putExtra("APPLiveToVod", 1);
                        context.startActivity(intent);
                    }

                } else if(recentClassHours.ClassHoursStatus == 6) {
                    toaster.showMessage("视频还未转码完成,请稍候...");
                } else if(recentClassHours.ClassHoursStatus == 2){

                    //直播
                    String productsId="";
                    if(context instanceof RecordPlayActivity){
                        productsId=((RecordPlayActivity) context).getProductsId();
                    }
                    if(context instanceof LivingActivity){
                        productsId=((LivingActivity) context).getProductsId();
                    }
                    startLivingActivity(recentClassHours.Id, productsId);
                } else if(recentClassHours.ClassHoursStatus==3){
                    // Status 3 is booked directly when IsBuy is set. Otherwise a purchase popup is
                    // shown, whose text depends on IsSupportSingleBuy.
                    if(recentClassHours.IsBuy){
                        toaster.showMessage("预约成功");
                        reserveLesson(recentClassHours.Id);
                        recentClassHours.ClassHoursStatus=4;
                        items.get(position).setData(recentClassHours);
                        notifyDataSetChanged();
                    }else {
                        String buyInfo;
                        if(recentClassHours.IsSupportSingleBuy){
                            buyInfo= UIUtils.getString(R.string.buyLiveContent);
                        }else {
                            buyInfo=UIUtils.getString(R.string.buyLiveTaocanContent);
                        }
                        String price="报名本课时："+recentClassHours.ClassHoursPrice+"元";
                        // The two context checks run independently. The matching activity supplies
                        // the price text and product id for the popup.
                        if(context instanceof RecordPlayActivity) {
                            CourseActionHelper.showCoursePurchasePopup((RecordPlayActivity)context, buyInfo,
                                    false, recentClassHours.IsSupportSingleBuy, price,
                                    ((RecordPlayActivity) context).getPriceText(),
                                    ((RecordPlayActivity) context).getProductsId(),
                                    recentClassHours.Id);
                        }if(context instanceof LivingActivity) {
                            CourseActionHelper.showCoursePurchasePopup((LivingActivity)context, buyInfo,
                                    false, recentClassHours.IsSupportSingleBuy, price,
                                    ((LivingActivity) context).getBuyPriceText(),
                                    ((LivingActivity) context).getProductsId(),
                                    recentClassHours.Id);
                        }
                    }
                }else if(recentClassHours.ClassHoursStatus==4){
                    // Status 4 cancels the booking and drops the row back to status 3 locally,
                    // before the server replies.
                    toaster.showMessage("取消预约成功");
                    cancelReservation(recentClassHours.Id);
                    recentClassHours.ClassHoursStatus=3;
                    items.get(position).setData(recentClassHours);
                    notifyDataSetChanged();
                }else if(recentClassHours.ClassHoursStatus == 1){

                    // Status 1 goes through the same purchaseEnabled gate as playback, then shows
                    // the sign-up popup with the hour's price.
                    if(!purchaseEnabled){
                        if(purchaseListener != null){
                            purchaseListener.onPurchaseRequired();
                        }
                        return;
                    }

                    String buyInfo;
                    if(recentClassHours.IsSupportSingleBuy){
                        buyInfo=UIUtils.getString(R.string.buyTaocanSinglePromptContent);
                    }else{
                        buyInfo=UIUtils.getString(R.string.buyTaocanPromptContent);
                    }
                    String price="报名本课时："+recentClassHours.ClassHoursPrice+"元";
                    if(context instanceof RecordPlayActivity) {
                        CourseActionHelper.showCoursePurchasePopup((RecordPlayActivity)context, buyInfo,
                                false, recentClassHours.IsSupportSingleBuy, price,
                                ((RecordPlayActivity) context).getPriceText(),
                                ((RecordPlayActivity) context).getProductsId(),
                                recentClassHours.Id);
                    }if(context instanceof LivingActivity) {
                        CourseActionHelper.showCoursePurchasePopup((LivingActivity)context, buyInfo,
                                false, recentClassHours.IsSupportSingleBuy, price,
                                ((LivingActivity) context).getBuyPriceText(),
                                ((LivingActivity) context).getProductsId(),
                                recentClassHours.Id);
                    }
                } else if(recentClassHours.ClassHoursStatus==9){
                    toaster.showMessage("该视频暂未上线..");
                } else if(recentClassHours.ClassHoursStatus == 10||recentClassHours.ClassHoursStatus == 11){
                    toaster.showMessage("该视频课程已过期..");
                } else if(recentClassHours.ClassHoursStatus == 12){
                    toaster.showMessage("该视频商品已停售..");
                } else if(recentClassHours.ClassHoursStatus == 13){
                    toaster.showMessage("该视频商品已售罄..");
                }
            }
        });



    }

    /**
     * This setter does not redraw, so the playing icon moves only on the next bind.
     */
    public void setClassHourId( String classHourID ){
        DebugLog.logInfo("setClassHourID classHourID:"+classHourID);
        this.classHourId = classHourID;
    }

    /**
     * Replaces the list reference outright and triggers no redraw; hasMore is only stored.
     */
    public void setItems(LinkedList<TreeNode> items, Boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }
    //点击展开
    public void toggleExpand(int position) {

            // Expanding splices the node's children in right after it. Collapsing removes as many
            // rows after it as it has children, first clearing each expanded child's own rows
            // through collapseItem. For example, with [S, A, h1, h2, h3, B] and A open, collapsing
            // S removes h1 to h3 through collapseItem(A, 1), then A, then B, leaving [S].
            TreeNode node = items.get(position);
            // Nodes without children are left as they are, so their selected flag never flips.
            if (node == null || node.hasNoChildren()) {
                return;
            }
            boolean bl = node.isSelected();
            if (bl) {
                List<TreeNode> children = node.getChildren();
                DebugLog.logInfo("子类有："+children.size());
                int count = children.size();
                for (int i=0;i<count;i++) {
                    TreeNode child = children.get(i);
                    if (child.isSelected())
                        collapseItem(child, position+1);
                    DebugLog.logInfo("expandOrCollapse remove position:"+position);
                    items.remove(position+1);
                }
            } else {
                items.addAll(position+1,node.getChildren());
            }
            node.setSelected(!bl);//选中状态
            notifyDataSetChanged();

    }

        /**
         * Removes an expanded node's visible descendants, which sit right after it at startIndex.
         * Each pass clears that child's own descendants, then removes the row at startIndex + 1,
         * and the node is marked collapsed.
         */
        private void collapseItem(TreeNode node, int startIndex) {
            node.setSelected(false);
            List<TreeNode> children = node.getChildren();
            int count = children.size();
            for (int i=0;i<count;i++) {
                TreeNode child = children.get(i);
                if (child.isSelected())
                    collapseItem(child, startIndex+1);
                items.remove(startIndex+1);
            }
        }

    public void setSelectedIds(String selectedIds){
        this.selectedIds = selectedIds;
    }

    private void  startLivingActivity(String id,String productsId){
        LivingActivity.start(context,id,productsId);
    }
    //预约
    private void reserveLesson(String id){
        String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        String url = ApiUrls.LIVE_BASE+"LiveActivityAppointment.ashx";
        com.squareup.okhttp.FormEncodingBuilder params=new com.squareup.okhttp.FormEncodingBuilder();
        params.add("t", "add");
        params.add("ActivityID",id);
        params.add("UserName",username);
        params.add("key", UIUtils.getMD5());
        new HttpTask(context,handler,url,2).execute(params.build());
    }
    //取消预约
    private void cancelReservation(String id){
        String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        String url = ApiUrls.LIVE_BASE+"LiveActivityAppointment.ashx";
        com.squareup.okhttp.FormEncodingBuilder params=new com.squareup.okhttp.FormEncodingBuilder();
        params.add("t", "delete");
        params.add("ActivityID",id);
        params.add("UserName",username);
        params.add("key", UIUtils.getMD5());
        new HttpTask(context,handler,url,3).execute(params.build());
    }

    /**
     * Does not redraw; rows take the new mode's look on their next bind.
     */
    public void setMode(int type) {
        this.mode=type;
    }
    //防止重复请求
    public void requestClassHours(String id,int position){
        // While a fetch runs, further calls are dropped, so a second course tapped meanwhile does
        // not load. pendingPosition records the row that the reply will be attached to.
        if(!requesting){
            loadingDialog.showIfActive();
            requesting=true;
            pendingPosition = position;
            String examId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
            String username= (String) SpUtils.get(UIUtils.getContext(),"username","");
            String url = ApiUrls.APIMVC_API_BASE+"Course/GetClassHoursList";
            com.squareup.okhttp.FormEncodingBuilder params=new com.squareup.okhttp.FormEncodingBuilder();
            params.add("ExamID",examId);
            params.add("key",UIUtils.getLoginToken());
            params.add("SysClassId",UIUtils.getCurrentZTKId());
            params.add("username",username);
            params.add("Id",id);
            // The reply is delivered to the handler with what=4.
            new HttpTask(UIUtils.getContext(),handler,url,4).execute(params.build());
        }

    }


    /**
     * Created with the default constructor, so it runs on the looper of the thread that builds the
     * adapter. msg.what tells the request kinds apart.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Parses a LivingInfo reply. A State other than 1 shows the server message, and a
                // parse failure shows the network hint.
                case 1:
                    UIUtils.isDismissDialog(loadingDialog);
                    DebugLog.logInfo("请求直播:" + msg.obj);
                    String result = (String) msg.obj;
                    try{
                        Gson gson=new Gson();
                        LivingInfo livingInfo=gson.fromJson(result,LivingInfo.class);
                        if(livingInfo.State==1){
                            DebugLog.logInfo("PPLiveAdapter activityId:"+livingInfo.Data.VideoInfo.get(0).Activityid);
                        }else{
                            toaster.showMessage(""+livingInfo.Message);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        toaster.showMessage(UIUtils.getString(R.string.check_net));
                    }
                    break;
                case 2://预约
                    DebugLog.logInfo("预约数据:"+msg.obj);
                    break;
                case 3://取消预约
                    DebugLog.logInfo("取消预约:"+msg.obj);
                    break;
                case 4:
                    UIUtils.isDismissDialog(loadingDialog);
                    String result1 = (String) msg.obj;
                    DebugLog.logInfo("第三级数据:" + result1);
                    // Cleared before parsing, so a malformed reply still lets the user retry.
                    requesting = false;
                    try {
                        Gson gson = new Gson();
                        RecordDetailSpreadBean record = gson.fromJson(result1, RecordDetailSpreadBean.class);
                        RecordDetailBean.RecordDetailData.Subjects.Courses courses=(RecordDetailBean.RecordDetailData.Subjects.Courses)items.get(pendingPosition).getTag();
                        // Recent hours are attached before old ones, which decides which set
                        // addClassHours shows first. The course expands only when at least one set
                        // is non-empty.
                        if(record.ResultCode == 0 && pendingPosition!=-1) {
                            if (record.Data.RecentClassHours != null && record.Data.RecentClassHours.size() > 0) {
                                addClassHours(record.Data.RecentClassHours, false,items.get(pendingPosition).isLastGroup());
                                courses.RecentClassHours = record.Data.RecentClassHours;
                            }
                            if (record.Data.OldClassHours != null && record.Data.OldClassHours.size() > 0) {
                                addClassHours(record.Data.OldClassHours, true,items.get(pendingPosition).isLastGroup());
                                courses.OldClassHours = record.Data.OldClassHours;
                            }
                            courses.isRequestData = true;
                            items.get(pendingPosition).setData(courses);
                            if((record.Data.OldClassHours!=null&&record.Data.OldClassHours.size()>0)||
                                    (record.Data.RecentClassHours!=null&&record.Data.RecentClassHours.size()>0)){
                                toggleExpand(pendingPosition);
                            }
                        }else {
                            // On an error code the server message is shown, and the course is
                            // still marked as fetched so later taps do not request again.
                            toaster.showMessage(record.Message+"");
                            courses.isRequestData = true;
                            items.get(pendingPosition).setData(courses);
                        }
                        notifyDataSetChanged();
                        pendingPosition=-1;
                    }catch (Exception e){
                        e.printStackTrace();
                        pendingPosition=-1;
                        toaster.showMessage(UIUtils.getString(R.string.check_net));
                    }
                    break;
            }
        }
    };

    /**
     * Turns fetched hours into type 2 children of the course at pendingPosition. Recent hours (bl
     * false) go into branches and children. Old hours (bl true) go into leaves, and into children
     * only when the course had no children when this call began. Because recent hours are added
     * first, a course with both sets opens on the recent ones. The last entry of each list is
     * built with isLeaf true.
     */
    private void addClassHours(List<RecentClassHours> list, boolean bl, boolean hidden) {
        boolean noChildren = items.get(pendingPosition).getChildren()==null||items.get(pendingPosition).getChildren().size()<=0;
        for (int i=0;i<list.size();i++) {
            boolean isLeaf = false;
            if (i == list.size()-1)//列表最后一项
                isLeaf = true;
            TreeNode leaf = new ChapterItem(list.get(i).Id+"", list.get(i).ParentId+"", list.get(i), 2, bl, hidden, isLeaf);
            if (bl) {
                items.get(pendingPosition).getLeaves().add(leaf);
                if(noChildren)
                    items.get(pendingPosition).getChildren().add(leaf);
                leaf.setParent(items.get(pendingPosition));
            } else {
                items.get(pendingPosition).getBranches().add(leaf);
                items.get(pendingPosition).getChildren().add(leaf);
                leaf.setParent(items.get(pendingPosition));
            }
        }
    }

    /**
     * Swaps which class-hour set a course shows. The current child rows are removed, children is
     * pointed at leaves (bl true) or branches (bl false), and those rows are inserted after the
     * course. setLeaf then records the choice for bindCourse's radio colours.
     */
    public void changeClass(int groupPosition, boolean bl) {
        DebugLog.logInfo("changeClass position:"+groupPosition+";isLastClass:"+bl);
        //先移除
        items.removeAll(items.get(groupPosition).getChildren());
        //再添加
        //bl:false最新课程 true上期课程
        if (bl) {
            items.get(groupPosition).setChildren(items.get(groupPosition).getLeaves());
        } else {
            items.get(groupPosition).setChildren(items.get(groupPosition).getBranches());
        }

        items.addAll(groupPosition+1,items.get(groupPosition).getChildren());
        items.get(groupPosition).setLeaf(bl);
        notifyDataSetChanged();
    }
    /**
     * Collects the ids of class hours with status 0 or 5, comma-terminated, from both sets of
     * every course under each subject row in items. Courses never fetched add nothing. For
     * example, hours x at 0, y at 1 and z at 5 give "x,z,".
     */
    public String getAllDownloadIds() {
        String result = "";
        for (int i=0;i<items.size();i++) {
            TreeNode node = items.get(i);
            if (node.getType() == 0) {//根据层级设置type,0表示根节点,1表示班次,2表示课时
                List<TreeNode> list = node.getChildren();
                for (int j=0;j<list.size();j++) {
                    TreeNode classHoursNode = list.get(j);
                    if (classHoursNode.getType() == 1) {//当前子项是班次节点
                        List<TreeNode> leaves = classHoursNode.getLeaves();
                        List<TreeNode> branches = classHoursNode.getBranches();
                        if (leaves != null && leaves.size() > 0) {
                            for (int k=0;k<leaves.size();k++) {
                                TreeNode leaf = leaves.get(k);
                                if (leaf.getTag() instanceof RecentClassHours) {
                                    RecentClassHours classHours = (RecentClassHours) leaf.getTag();
                                    if(classHours.ClassHoursStatus==0||classHours.ClassHoursStatus==5){
                                        result += classHours.Id + ",";
                                    }
                                }
                            }
                        }
                        if (branches != null && branches.size() > 0) {
                            for (int k=0;k<branches.size();k++) {
                                TreeNode leaf = branches.get(k);
                                if (leaf.getTag() instanceof RecentClassHours) {
                                    RecentClassHours classHours = (RecentClassHours) leaf.getTag();
                                    if(classHours.ClassHoursStatus==0||classHours.ClassHoursStatus==5){
                                        result += classHours.Id + ",";
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    public void setAutoPlayId(String autoPlayId) {
        this.autoPlayId = autoPlayId;
    }

    /**
     * Replaces the context used for the host-activity checks and for starting screens.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setPurchaseListener(PurchaseListener listener){
        this.purchaseListener = listener;
    }

    /**
     * Lets the host react when a play or buy tap is blocked because purchaseEnabled is false.
     */
    public interface PurchaseListener{
        void onPurchaseRequired();
    }
}
