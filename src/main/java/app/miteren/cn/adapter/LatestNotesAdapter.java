/*
 * Renders a RecyclerView of notes as cards, optionally followed by one footer row that opens the
 * full list. Each card shows the question, the analysis text, the time and the approve and
 * disapprove counts, and tints the vote buttons by the note's Status; mode 2 also shows the author
 * row. Analysis text longer than three lines is clipped, with an animated expand and collapse
 * toggle whose state is kept on the note, so it survives view recycling. A vote tap changes the
 * note's Status and counts locally and refreshes the list, then sends the vote to the server and
 * only logs the reply.
 */
package app.miteren.cn.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.bean.LatestNotesBean;
import app.miteren.cn.bean.SubmitApproveBean;
import app.miteren.cn.interf.OnLatestItemClick;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CircleImageView;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.List;

import retrofit2.adapter.rxjava.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 最新笔记
 */

public class LatestNotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list reference passed to setNotes. voteNote changes its entries' counts and Status in
     * place and, in mode 2, removes entries from it.
     */
    private List<LatestNotesBean.LatestNotesData.LatestNotesList> notes;
    /**
     * When true, getItemCount adds one position after the last note, which is bound as the
     * look-all footer (view type 2).
     */
    private boolean hasFooter;
    /**
     * May be null; every click handler checks it before calling.
     */
    private OnLatestItemClick itemClickListener;
    /**
     * Read at bind and vote time: 2 shows the author row and removes a note once it is voted on;
     * both 1 and 2 get the expandable text.
     */
    private int mode;

    /**
     * 1:最新笔记  2:点赞笔记
     **/
    public LatestNotesAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 comes only from getItemViewType for the footer position; every other type,
        // including the default 0, gets a note card.
        if (viewType == 2) {
            return new LookAllViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_latest_collect_lookall, parent, false));
        }
        return new LatestNoteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_latest_notes, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A position past the last note can only be the footer, since getItemCount adds at most
        // one extra row.
        if (position < notes.size()) {
            final LatestNotesBean.LatestNotesData.LatestNotesList note = notes.get(position);
            final LatestNoteViewHolder viewHolder = (LatestNoteViewHolder) holder;
            viewHolder.titleText.setText(note.QuestionContent);
            viewHolder.contentText.setText(note.QuestionAnalysisContent);
            viewHolder.timeText.setText(note.CreateTime);
            viewHolder.approveText.setText("赞过" + "  " + note.ApproveCount + "");
            viewHolder.disapproveText.setText("踩过" + "  " + note.NoApproveCount + "");
            // Both vote buttons are first reset to the grey icon and colour, because a recycled
            // holder may still show the highlight of an earlier note. The Status check below then
            // highlights at most one of them; Status 2 leaves both grey.
            viewHolder.approveText.setCompoundDrawables(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.latest_notes_agress_copy), R.attr.colorLine), null, null, null);
            viewHolder.approveText.setTextColor(Color.parseColor("#666666"));
            viewHolder.disapproveText.setCompoundDrawables(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.latest_notes_no_agress_copy), R.attr.colorLine), null, null, null);
            viewHolder.disapproveText.setTextColor(Color.parseColor("#666666"));
            //----点踩:0 点赞:1 未操作:2-----///
            if (note.Status == 1) {
                viewHolder.approveText.setCompoundDrawables(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.latest_notes_agress), R.attr.colorTheme), null, null, null);
                viewHolder.approveText.setTextColor(UIUtils.getColor(R.color.colorAccount));
            } else if (note.Status == 0) {
                viewHolder.disapproveText.setCompoundDrawables(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.latest_notes_no_agress), R.attr.colorTheme), null, null, null);
                viewHolder.disapproveText.setTextColor(UIUtils.getColor(R.color.colorAccount));
            }
            // Mode 2 fills the author avatar and nickname and labels the card as an approved note.
            if (mode == 2) {
                viewHolder.userRootLayout.setVisibility(View.VISIBLE);
                UIUtils.picassoImage(viewHolder.userIcon, note.HeadPic);
                viewHolder.userNameText.setText("" + note.UserNick);
                viewHolder.typeText.setText("点赞笔记:");
            }
            DebugLog.logInfo("isExpandText:" + note.isExpandText + ";" + note.QuestionContent);
            if (mode == 1 || mode == 2) {
                // A recycled holder still has the listener from its previous bind registered.
                // Removing it first keeps one listener per holder measuring the text.
                if (viewHolder.preDrawListener != null) {
                    viewHolder.contentText.getViewTreeObserver().removeOnPreDrawListener(viewHolder.preDrawListener);
                }
                viewHolder.preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Any listener that is not the holder's current one removes itself and
                        // lets the frame draw without touching the height.
                        if (viewHolder.preDrawListener != this) {
                            viewHolder.contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                        //-----超过三行时显示展开按钮-------//
                        if (viewHolder.contentText.getLineCount() > 3) {
                            viewHolder.expandLayout.setVisibility(View.VISIBLE);
                            if (note.isExpandText) {
                                viewHolder.expandText.setText("收起全部");
                                viewHolder.expandIcon.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.no_expand_textview), R.attr.colorTheme));
                                //-----设置的是TextView的实际行数------///
                                int measureHeight = viewHolder.contentText.getLineHeight() * viewHolder.contentText.getLineCount();
                                viewHolder.contentText.setHeight(measureHeight);
                            } else {
                                viewHolder.expandIcon.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.expand_textview), R.attr.colorTheme));
                                viewHolder.expandText.setText("展开更多");
                                //-----设置的是三行------///
                                int againHeight = viewHolder.contentText.getLineHeight() * 3;
                                viewHolder.contentText.setHeight(againHeight);
                            }
                        } else {
                            viewHolder.expandLayout.setVisibility(View.GONE);
                            // Short text gets its exact height, which also undoes a clipped height
                            // left by a longer note on a recycled view. The inequality check skips
                            // setHeight once the height already matches.
                            int measureHeight = viewHolder.contentText.getLineHeight() * viewHolder.contentText.getLineCount();
                            if (viewHolder.contentText.getHeight() != measureHeight) {
                                viewHolder.contentText.setHeight(measureHeight);
                            }
                        }
                        // Returning true lets the frame draw. The listener stays registered and
                        // runs before every draw until the next bind replaces it.
                        return true;
                    }
                };
                viewHolder.contentText.getViewTreeObserver().addOnPreDrawListener(viewHolder.preDrawListener);
                viewHolder.expandLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is flipped on the note, not on the holder, so later pre-draw
                        // passes and any rebind of this note use the new state.
                        note.isExpandText = !note.isExpandText;
                        viewHolder.contentText.clearAnimation();
                        viewHolder.expandIcon.clearAnimation();
                        // The animation starts from the height now shown. After clearAnimation, a
                        // tap during a running animation continues from wherever the text stopped.
                        final int startHeight = viewHolder.contentText.getHeight();
                        final int differentValue;
                        if (!note.isExpandText) {
                            // Collapsing gives a negative delta: starting at 140px with a 60px
                            // target gives -80px.
                            differentValue = viewHolder.contentText.getLineHeight() * 3 - startHeight;
                            RotateAnimation mRotate = new RotateAnimation(180f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            mRotate.setDuration(500);
                            mRotate.setFillAfter(false);
                            viewHolder.expandIcon.startAnimation(mRotate);
                            viewHolder.expandText.setText("展开更多");
                        } else {
                            differentValue = viewHolder.contentText.getLineHeight() * viewHolder.contentText.getLineCount() - startHeight;
                            RotateAnimation mRotate = new RotateAnimation(180f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            mRotate.setDuration(500);
                            mRotate.setFillAfter(false);
                            viewHolder.expandIcon.startAnimation(mRotate);
                            viewHolder.expandText.setText("收起全部");
                        }
                        // Each frame sets height = start + delta × progress; at progress 0.5 in
                        // the collapse example that is 140 - 40 = 100px.
                        Animation animation = new Animation() {
                            @Override
                            protected void applyTransformation(float interpolatedTime, Transformation t) {
                                viewHolder.contentText.setHeight((int) (startHeight + differentValue * interpolatedTime));
                            }
                        };
                        animation.setDuration(500);
                        viewHolder.contentText.startAnimation(animation);
                    }
                });
            }
            // A card tap reports false for the footer flag, together with the note's question ID
            // and its QuestionStatus.
            viewHolder.notesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.latestItemClick(false, note.QuestionID, note.QuestionStatus);
                    }
                }
            });
            //-----赞----//
            viewHolder.approveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 1 marks an approve tap. The note's Status at tap time is passed along so
                    // voteNote can tell a repeated vote from a changed one.
                    voteNote(1, position, note.Status);
                }
            });
            //-----踩----//
            viewHolder.disapproveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    voteNote(0, position, note.Status);
                }
            });
        } else {
            // The footer tap reports true, with no question ID and a fixed status of 1.
            LookAllViewHolder viewHolder = (LookAllViewHolder) holder;
            viewHolder.lookAllText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.latestItemClick(true, null, 1);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, footer included; otherwise there is one extra row when
        // hasFooter is set.
        return notes == null ? 0 : hasFooter ? notes.size() + 1 : notes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits right after the last note: with 5 notes, position 5 is type 2. All other
        // positions fall back to the default type.
        if (hasFooter && position >= notes.size()) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    /**
     * Only stores the list and the flag; refreshing the adapter is left to the caller.
     */
    public void setNotes(List<LatestNotesBean.LatestNotesData.LatestNotesList> notes, boolean hasFooter) {
        this.notes = notes;
        this.hasFooter = hasFooter;
    }

    public void setItemClickListener(OnLatestItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class LookAllViewHolder extends RecyclerView.ViewHolder {

        public TextView lookAllText;

        public LookAllViewHolder(View itemView) {
            super(itemView);
            lookAllText = (TextView) itemView.findViewById(R.id.latest_collect_lookall_textview);
        }
    }

    class LatestNoteViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText, contentText, timeText, approveText, disapproveText, typeText, expandText, userNameText;
        public CircleImageView userIcon;
        public LinearLayout notesLayout, userRootLayout, expandLayout;
        public ImageView expandIcon;
        /**
         * The pre-draw listener from the latest bind. It is kept so the next bind can unregister
         * it and so the listener can check whether it is still the current one.
         */
        public ViewTreeObserver.OnPreDrawListener preDrawListener;

        public LatestNoteViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.latest_notes_title);
            typeText = (TextView) itemView.findViewById(R.id.latest_notest_type);
            contentText = (TextView) itemView.findViewById(R.id.latest_notest_user_record);
            timeText = (TextView) itemView.findViewById(R.id.latest_user_time);
            notesLayout = (LinearLayout) itemView.findViewById(R.id.latest_notes_ll);
            approveText = (TextView) itemView.findViewById(R.id.latest_user_approve);
            disapproveText = (TextView) itemView.findViewById(R.id.latest_user_disapprove);
            userNameText = (TextView) itemView.findViewById(R.id.latest_notes_user_icon);
            userIcon = (CircleImageView) itemView.findViewById(R.id.latest_notes_imageview);
            userRootLayout = (LinearLayout) itemView.findViewById(R.id.latest_notes_user_rootview);
            expandLayout = (LinearLayout) itemView.findViewById(R.id.item_latest_expand_ll);
            expandText = (TextView) itemView.findViewById(R.id.item_latest_expand_textview);
            expandIcon = (ImageView) itemView.findViewById(R.id.item_latest_expand_imageview);
        }
    }

    //笔记点赞或不点赞
    private void voteNote(int status, int position, int Status) {
        // status is the button tapped (1 approve, 0 disapprove). Status is the note's state when
        // it was bound or tapped (0 disapproved, 1 approved, 2 none).
        final LatestNotesBean.LatestNotesData.LatestNotesList note = notes.get(position);
        final SubmitApproveBean.SubmitApproveData data = new SubmitApproveBean.SubmitApproveData();
        final SubmitApproveBean submit = new SubmitApproveBean(data);
        data.AnalysisID = note.QuestionAnalysisId;
        data.username = UIUtils.getUserName();
        if (Status == 2) {
            data.action = 1;
        } else {
            data.action = 0;
        }
        // The action sent ends up 0 when the tap repeats the current vote, undoing it, and 1 for a
        // new or switched vote. For example, approving an approved note sends action 0 with
        // ApproveStatus 1.
        if (status == 1 && Status == 1 || status == 0 && Status == 0) {//如果和上一次的状态一致
            data.action = 0;
        } else {
            data.action = 1;
        }
        data.ApproveStatus = status;
        // Local state is updated before the reply arrives. Repeating a vote resets Status to 2 and
        // removes one from that count; switching moves one from the old count to the new; voting
        // from 2 adds one. Example: Status 1 with 10 approvals and a disapprove tap gives Status
        // 0, 9 approvals and one more disapproval.
        if (note.Status == 0 && status == 0) {
            note.Status = 2;
            note.NoApproveCount--;
        } else if (note.Status == 0 && status == 1) {
            note.Status = 1;
            note.NoApproveCount--;
            note.ApproveCount++;
        } else if (note.Status == 1 && status == 0) {
            note.Status = 0;
            note.NoApproveCount++;
            note.ApproveCount--;
        } else if (note.Status == 1 && status == 1) {
            note.Status = 2;
            note.ApproveCount--;
        } else if (note.Status == 2 && status == 0) {
            note.Status = 0;
            note.NoApproveCount++;
        } else if (note.Status == 2 && status == 1) {
            note.Status = 1;
            note.ApproveCount++;
        }
        DebugLog.logInfo("点赞json:" + new Gson().toJson(submit));
        // In mode 2 the voted note leaves the list at once, before the request is sent.
        if (mode == 2) {
            notes.remove(position);
        }
        // A full refresh rebinds every card, so the new counts, icon tints and, in mode 2, the
        // shifted positions all show together.
        notifyDataSetChanged();
        // The reply is observed on the main thread and only logged; an error prints its stack
        // trace.
        ApiRequests.fetchUserStudyData(new Gson().toJson(submit))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> result) {
                        DebugLog.logInfo("笔记点赞结果:" + result.response().body());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
