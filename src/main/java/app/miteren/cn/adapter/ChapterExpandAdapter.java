/*
 * Feeds an expandable list of lessons. Each group row draws one ClassHoursList entry with a
 * progress bar and an action icon chosen by mode. Each child row hosts a nested list driven by an
 * ExpandChapterAdapter built from one element of that entry's Children. Icon taps post a Message
 * carrying the entry to the supplied Handler, with what 3, 4 or 2 for modes 0, 1 and 2, so the
 * screen owning the Handler performs the action. setData picks the list and mode. setPlayingId and
 * setDownloadStore change which icon a row shows, and the download store is also handed to the
 * latest child adapter.
 */
package app.miteren.cn.adapter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;

import app.miteren.cn.bean.ClassHoursList;
import app.miteren.cn.db.DownloadDao;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class ChapterExpandAdapter extends BaseExpandableListAdapter {

    private String subjectId = "";
    /**
     * Set only through setData and 0 until then; 0, 1 and 2 each pick what a group row shows and
     * which message a tap sends.
     */
    private int mode;
    private Handler handler;
    private List<ClassHoursList> classHours;
    /**
     * Compared against each entry's Id; the matching row gets the playing icon.
     */
    private String playingId;//正在播放的数据id
    /**
     * Stays null until setDownloadStore is called; while null, mode 2 rows never switch to the
     * already-downloaded icon.
     */
    private DownloadDao downloadStore;
    /**
     * Holds only the adapter built by the most recent getChildView call, so setDownloadStore can
     * refresh just that one nested list.
     */
    private ExpandChapterAdapter childAdapter;

    public ChapterExpandAdapter(List<ClassHoursList> classHours,Handler handler) {
        this.classHours = classHours;
        this.handler = handler;
    }

    @Override
    public int getGroupCount() {
          // A null list is caught here and reported as zero groups instead of crashing the list.
          try {
            return classHours.size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        try {
            // A null Children list or a bad group index is reported as zero children.
            return classHours.get(groupPosition).Children.size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Ids are plain positions, so child ids repeat from one group to the next.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the boxed position, not the ClassHoursList entry; callers that need the entry
        // must index classHours themselves.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int position, boolean isExpanded, View convertView, ViewGroup parent) {
        View view=null;
        ExpandGroupHolder holder ;
        // blankView is made visible only when a row is first inflated; recycled rows keep it from
        // their first bind.
        if (convertView == null) {
            view=UIUtils.inflate(R.layout.item_testpoint_group);
            holder = new ExpandGroupHolder(view);
            holder.blankView.setVisibility(View.VISIBLE);
            view.setTag(holder);
        } else {
            view=convertView;
            holder = (ExpandGroupHolder) view.getTag();
        }
        final ClassHoursList classHoursList = classHours.get(position);
        //设置img
        Drawable pointDrawable=null;
        // Collapsed rows show the first marker and hide the connector lines; expanded rows show
        // the second marker and the lines below it.
        if(isExpanded==false){
            holder.groupLine.setVisibility(View.INVISIBLE);
            holder.groupLineGap.setVisibility(View.INVISIBLE);
            pointDrawable = UIUtils.getMeasureDrawable(R.mipmap.kaodianlianxi_first);
        }else{
            holder.groupLine.setVisibility(View.VISIBLE);
            holder.groupLineGap.setVisibility(View.VISIBLE);
            pointDrawable = UIUtils.getMeasureDrawable(R.mipmap.kaodianlianxi_second);
        }
        // Default spacer for the upper line is 1x3 dp; a group with no children switches to 1x7 dp
        // and the centre marker, whatever its expand state.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(1f),UIUtils.dip2px(3f));
        if(classHoursList.Children==null || classHoursList.Children.size()<=0){
            pointDrawable = UIUtils.getMeasureDrawable(R.mipmap.kaodianlianxi_center);
            holder.groupLine.setVisibility(View.GONE);
            holder.groupLineGap.setVisibility(View.GONE);
            layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(1f),UIUtils.dip2px(7f));
        }
        // The upper line is always invisible but still resized, so it acts only as vertical
        // spacing above the marker.
        holder.groupUpLine.setVisibility(View.INVISIBLE);
        holder.groupUpLine.setLayoutParams(layoutParams);

        pointDrawable = UIUtils.tintDrawable(pointDrawable, R.attr.colorPagerText);
        holder.pointImage.setImageDrawable(pointDrawable);

        //设置item的显示
        holder.signView.setText(classHoursList.Title+"");

        // Set here for every mode; modes 0 and 2 set the same values again, and mode 1 replaces
        // them with grasp counts.
        holder.progressBar.setMax(classHoursList.VideoLength);
        holder.progressBar.setProgress(classHoursList.HasStudyLength);

        // Video mode: for HasStudyLength 12 and VideoLength 30 the count reads "12/30分" and the
        // bar stands at 12 of 30.
        if(mode==0){
            holder.buyView.setVisibility(View.VISIBLE);
            holder.buyView.setText(classHoursList.pBuy+"人在学");
            holder.countView.setText(classHoursList.HasStudyLength + "/" + classHoursList.VideoLength + "分");
            holder.progressBar.setMax(classHoursList.VideoLength);
            holder.progressBar.setProgress(classHoursList.HasStudyLength);
            Drawable videoDrawable = UIUtils.getDrawable(R.mipmap.new_home_live_normal);
            videoDrawable = UIUtils.tintDrawable(videoDrawable, R.attr.colorTheme);
            holder.chapterImage.setImageDrawable(videoDrawable);
        }else if(mode==1){
            holder.buyView.setVisibility(View.GONE);

            // Practice mode measures mastered points: TotalHasGraspCount 5 of TotalGraspCount 20
            // shows "5/20个".
            holder.countView.setText(classHoursList.TotalHasGraspCount + "/" + classHoursList.TotalGraspCount+"个");
            holder.progressBar.setMax(classHoursList.TotalGraspCount);
            holder.progressBar.setProgress(classHoursList.TotalHasGraspCount);

            Drawable testDrawable = UIUtils.getDrawable(R.mipmap.handout_select);
            testDrawable = UIUtils.tintDrawable(testDrawable, R.attr.colorTheme);
            holder.chapterImage.setImageDrawable(testDrawable);

        }else if(mode==2){
            Drawable downloadDrawable = UIUtils.getDrawable(R.mipmap.ztgk_study_download_icon);
            downloadDrawable = UIUtils.tintDrawable(downloadDrawable, R.attr.colorPagerText);
            holder.chapterImage.setImageDrawable(downloadDrawable);

            holder.buyView.setVisibility(View.VISIBLE);
            holder.buyView.setText(classHoursList.pBuy+"人在学");
            holder.countView.setText(classHoursList.HasStudyLength + "/" + classHoursList.VideoLength + "分");
            holder.progressBar.setMax(classHoursList.VideoLength);
            holder.progressBar.setProgress(classHoursList.HasStudyLength);
            // Mode 2 starts from the download icon and swaps to the downloaded icon only when the
            // DAO finds a record for this lesson id.
            if(downloadStore!=null){
                //DAO可能会为空
                boolean isExist= downloadStore.existsByClassHoursId(classHoursList.Id);
                DebugLog.logInfo("studyPager isExist:"+isExist);
                if(isExist){
                    Drawable alreadyIcon = UIUtils.getDrawable(R.mipmap.already_download);
                    alreadyIcon = UIUtils.tintDrawable(alreadyIcon, R.attr.colorPagerText);
                    holder.chapterImage.setImageDrawable(alreadyIcon);
                }
            }
        }


        // Runs after the mode icons, so the lesson now playing shows the playing icon in every
        // mode.
        if(!TextUtils.isEmpty(playingId) && playingId.equals(classHoursList.Id)){
            Drawable playingdrawable = UIUtils.getDrawable(R.mipmap.playing_zhangjieke);
            playingdrawable = UIUtils.tintDrawable(playingdrawable, R.attr.colorPagerText);
            holder.chapterImage.setImageDrawable(playingdrawable);
        }

        // For types 1 and 2 the icon is shown only when the lesson has a VideoUnique; every other
        // type always shows it.
        if (classHoursList.ClassHoursType == 1 ||
                classHoursList.ClassHoursType == 2) {
            if (TextUtils.isEmpty(classHoursList.VideoUnique)) {
                holder.chapterImage.setVisibility(View.GONE);//无视频标识
            } else {
                holder.chapterImage.setVisibility(View.VISIBLE);
            }

        } else {
            holder.chapterImage.setVisibility(View.VISIBLE);
        }
        // Unbought lessons of any other type get the buy icon, which overrides both the mode icon
        // and the playing icon.
        if (!classHoursList.HasBuy && classHoursList.ClassHoursType != 1 && classHoursList.ClassHoursType != 2) {
            holder.chapterImage.setVisibility(View.VISIBLE);
            Drawable orderDrawable = UIUtils.getDrawable(R.mipmap.buy_order);
            orderDrawable = UIUtils.tintDrawable(orderDrawable, R.attr.colorTheme);
            holder.chapterImage.setImageDrawable(orderDrawable);
        }

        // A new listener is set on each bind and captures this row's entry; mode is read at tap
        // time, so a later setData changes what the tap sends.
        holder.chapterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.logInfo("expandAdapter chapter  click type="+mode);
                if(mode==0){
                    Message message = Message.obtain();
                    message.what = 3;
                    message.obj = classHoursList;
                    handler.sendMessage(message);
                }
                if(mode==1){
                    Message message = Message.obtain();
                    message.what = 4;
                    message.obj = classHoursList;
                    handler.sendMessage(message);
                }
                if(mode==2){
                    //只做下载点击
                    v.setOnClickListener(null);
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = classHoursList;
                    handler.sendMessage(message);
                }
            }
        });

        return view;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildListHolder holder;
        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.study_pager_child);
            holder = new ChildListHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildListHolder) convertView.getTag();
        }
        // A new nested adapter is built on every bind, each wrapping a single Children element of
        // the group.
        childAdapter = new ExpandChapterAdapter(classHours.get(groupPosition).Children.get(childPosition),handler,mode,isLastChild);
        DebugLog.logInfo("childPosition："+childPosition+"data.size():"+classHours.size());
        // True only for the last child: with 3 children, childPosition 2 gives 2 >= 2, so that
        // child's lower connector is hidden.
        boolean hidePointBottom = childPosition >= (classHours.get(groupPosition).Children.size()-1);
        childAdapter.setHidden(hidePointBottom);
        childAdapter.setPlayingId(playingId);
        if(downloadStore!=null){
            childAdapter.setDownloadStore(downloadStore);
        }
        holder.childList.setAdapter(childAdapter);

        return convertView;
    }


    /**
     * Does not refresh the list; callers must call notifyDataSetChanged afterwards.
     */
    public void setData(List<ClassHoursList> classHours, int type) {
        this.classHours = classHours;
        this.mode = type;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Besides storing the DAO, this refreshes the most recently built nested list; group rows
     * update only on the next refresh.
     */
    public void setDownloadStore(DownloadDao downloadStore) {
        this.downloadStore = downloadStore;
        if(childAdapter!=null){
            childAdapter.setDownloadStore(downloadStore);
            childAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Takes effect on the next bind; nothing is refreshed here.
     */
    public void setPlayingId(String playingId){
        this.playingId = playingId;
    }
}
