/*
 * Shows followable exam entries as a flat RecyclerView list. An entry with children becomes a
 * header row followed by one row per child, and an entry without children becomes a single
 * selectable row. setData stores the entries and seeds a set of selected ids from items whose
 * Status is 1. resolveViewType and getItem walk the same layout to turn a position into a row type
 * and the object behind it. Tapping a selectable row toggles its id in that set, capped at five,
 * and reports the set to an optional listener.
 */
package app.miteren.cn.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.MyFollowExamBean;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FollowExamAdapter extends RecyclerView.Adapter {


    /**
     * Top-level entries. When this is null or empty there are zero rows, and getItem returns null.
     */
    private List<MyFollowExamBean.Data> data;//数据条目

    /**
     * Row type codes: 0 is a child under a header and 1 is a header. 1 is also the type
     * resolveViewType returns for positions past the end.
     */
    private int viewTypeChild = 0, viewTypeFather = 1;//条目

    /**
     * Row type for an entry that has no children and is shown as a selectable row by itself.
     */
    private int viewTypeChildOne = 2;//条目

    public List<MyFollowExamBean.Data.Children> allChildren = new ArrayList<>();

    Activity activity;

    /**
     * Ids of selected rows, stored as strings. setData fills it and row clicks toggle it, and both
     * kinds of selectable row share it.
     */
    private Set<String> selectedIds;
    private CustomToast toast;
    /**
     * Receives the adapter's own selection set, not a copy. It is called after each top-level
     * entry in setData and after each click on a selectable row.
     */
    public interface SelectionListener {
        void onSelectionChanged(Set ids);
    }

    SelectionListener listener;

    /**
     * The activity is needed for the toast shown when the selection limit is reached.
     */
    public FollowExamAdapter(Activity activity) {
        this.activity = activity;
        selectedIds = new HashSet<>();
        toast = new CustomToast(activity);
    }

    //添加数据
    public void setData(List<MyFollowExamBean.Data> data) {

        // Ids are added to the existing set, which is never cleared here, so ids from an earlier
        // call stay selected.
        this.data = data;
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).Children != null && data.get(i).Children.size() > 0) {
                    for (int p = 0; p < data.get(i).Children.size(); p++) {

                        // For an entry with children only the children's Status counts; the
                        // entry's own Status is read only when it has no children.
                        if(data.get(i).Children.get(p).Status == 1){

                            selectedIds.add(""+data.get(i).Children.get(p).Id);

                        }
                    }
                }else {
                    if(data.get(i).Status ==1){

                        selectedIds.add(""+data.get(i).Id);
                    }
                }
                // This call sits inside the outer loop, so the listener fires once per top-level
                // entry. A listener set after setData gets no initial call.
                if(listener != null){

                    listener.onSelectionChanged(selectedIds);
                }
            }
        }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both child kinds inflate the same layout, and any type other than 0 or 1 gets a ChildOne
        // holder.
        if (viewType == viewTypeChild) {
            return new ChildFollowExamHolder(UIUtils.inflate(R.layout.adapter_follow_itemchildren));
        } else if (viewType == viewTypeFather) {

            return new FatherFollowExamHolder(UIUtils.inflate(R.layout.adapter_follow_fatheritem));

        } else {

            return new ChildOneFollowExamHolder(UIUtils.inflate(R.layout.adapter_follow_itemchildren));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, so the holder chosen in onCreateViewHolder decides which
        // bind method runs.
        if (holder instanceof ChildFollowExamHolder) {

            bindChildHolder((ChildFollowExamHolder) holder, position);
        } else if (holder instanceof FatherFollowExamHolder) {

            bindFatherHolder((FatherFollowExamHolder) holder, position);
        } else {

            bindChildOneHolder((ChildOneFollowExamHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        DebugLog.logInfo("position" + position + ",,,itemNum()::" + computeItemCount());
        return resolveViewType(position);
    }

    @Override
    public int getItemCount() {
        return computeItemCount();
    }

    /**
     * 计算数目
     */
    public int computeItemCount() {
        // Counts rows from the Type fields. A Type 2 entry adds one row plus one per child whose
        // Type is 0, and any other entry adds one row. For example, a Type 2 entry whose children
        // have Types 0, 0 and 1 gives 3 rows.
        int itemNum = 0;
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).Type == 2) {//父类
                    itemNum = itemNum + 1;
                    if (data.get(i).Children != null && data.get(i).Children.size() > 0) {
                        for (int p = 0; p < data.get(i).Children.size(); p++) {
                            if (data.get(i).Children.get(p).Type == 0) {

                                itemNum = itemNum + 1;
                            }
                        }
                    }
                } else {

                    itemNum = itemNum + 1;

                }

            }
        }

        return itemNum;
    }

    /**
     * 计算该position的viewType
     */
    public int resolveViewType(int position) {
        // Walks the entries, keeping num as the position of the current entry's first row. Example
        // with entry A (two children) and entry B (none): position 0 is A's header, and positions
        // 1 and 2 are A's children (num becomes 1, range 1 to 2). Then num becomes 3, and position
        // 3 is B as a ChildOne row.
        if (data != null && data.size() > 0) {
            int num = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).Children != null && data.get(i).Children.size() > 0) {//父类
                    if (position == num) {
                        return viewTypeFather;
                    } else if (position >= ++num && position < data.get(i).Children.size() + num) {
                        return viewTypeChild;
                    }
                    num = num + data.get(i).Children.size();

                } else {

                    if (position == num) {
                        return viewTypeChildOne;
                    }
                    num++;

                }
            }
        }

        // Positions past the last row fall back to the header type.
        return viewTypeFather;
    }

    /**
     * 绑定子类的holder
     */
    public void bindChildHolder(final ChildFollowExamHolder holder, int position) {
        DebugLog.logInfo("子类类的postion" + position);
        try {
            // getItem returns a Children object for a child row. If the position maps to something
            // else, the cast throws and the catch below ignores it.
            final MyFollowExamBean.Data.Children child = (MyFollowExamBean.Data.Children) getItem(position);
            holder.followChildren.setText(child.Name);


            // The tick is shown only when the set holds this child's id; an empty or null set
            // hides it.
            if (selectedIds != null) {
                if (selectedIds.size() > 0) {
                    if (selectedIds.contains(child.Id)) {
                        holder.followChildrenSelect.setVisibility(View.VISIBLE);
                        holder.followChildrenSelect.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.major_select),R.attr.colorTheme));
                    } else {
                        holder.followChildrenSelect.setVisibility(View.GONE);

                    }
                } else {
                    holder.followChildrenSelect.setVisibility(View.GONE);

                }
            } else {

                holder.followChildrenSelect.setVisibility(View.GONE);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedIds != null) {
                        // An id is added only while fewer than five are selected. Otherwise a
                        // selected row is deselected, and an unselected row gets the limit message
                        // instead.
                        if (selectedIds.size() < 5 && !selectedIds.contains(child.Id)) {
                            {
                                selectedIds.add(""+child.Id);
                                holder.followChildrenSelect.setVisibility(View.VISIBLE);
                                holder.followChildrenSelect.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.major_select),R.attr.colorTheme));

                            }
                        } else {
                            if(selectedIds.contains(child.Id)){
                                selectedIds.remove(""+child.Id);
                                holder.followChildrenSelect.setVisibility(View.GONE);

                            }else {
                                toast.showMessage("最多添加5个关注哦");
                            }
                        }
                        // The listener is told after every click, even when the limit message was
                        // shown and the set did not change.
                        if (listener != null) {

                            listener.onSelectionChanged(selectedIds);
                        }


                    }

                }
            });


        } catch (Exception e) {

        }

    }

    /**
     * 绑定没有父类的子类holder
     */
    public void bindChildOneHolder(final ChildOneFollowExamHolder holder, int position) {
        DebugLog.logInfo("子类类的postion" + position);

        try {
            // For an entry without children, getItem returns the Data object itself. The selection
            // logic below mirrors bindChildHolder, with the same five-item limit on the shared
            // set.
            final MyFollowExamBean.Data child = (MyFollowExamBean.Data) getItem(position);
            holder.followOneChildren.setText(child.Name);

            if (selectedIds != null) {
                if (selectedIds.size() > 0) {
                    if (selectedIds.contains(child.Id)) {
                        holder.followOneChildrenSelect.setVisibility(View.VISIBLE);
                        holder.followOneChildrenSelect.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.major_select),R.attr.colorTheme));

                    } else {
                        holder.followOneChildrenSelect.setVisibility(View.GONE);

                    }
                } else {
                    holder.followOneChildrenSelect.setVisibility(View.GONE);

                }
            } else {

                holder.followOneChildrenSelect.setVisibility(View.GONE);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedIds != null) {
                        if (selectedIds.size() < 5 && !selectedIds.contains(child.Id)) {
                            {
                                selectedIds.add(""+child.Id);
                                holder.followOneChildrenSelect.setVisibility(View.VISIBLE);
                                holder.followOneChildrenSelect.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.major_select),R.attr.colorTheme));

                            }
                        } else {
                            if(selectedIds.contains(child.Id)){
                                selectedIds.remove(""+child.Id);
                                holder.followOneChildrenSelect.setVisibility(View.GONE);

                            }else {
                                toast.showMessage("最多添加5个关注哦");
                            }
                        }

                        if (listener != null) {

                            listener.onSelectionChanged(selectedIds);
                        }
                    }

                }
            });

        } catch (Exception e) {

        }

    }

    /**
     * ButterKnife.bind fills these fields through the matching _ViewBinding class, which looks the
     * views up by id in the inflated row.
     */
    class FatherFollowExamHolder extends RecyclerView.ViewHolder {
        TextView followFather;

        public FatherFollowExamHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ChildFollowExamHolder extends RecyclerView.ViewHolder {
        ImageView followChildrenSelect;//选中标志
        TextView followChildren;//名称

        public ChildFollowExamHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    class ChildOneFollowExamHolder extends RecyclerView.ViewHolder {
        ImageView followOneChildrenSelect;//选中标志
        TextView followOneChildren;//名称

        public ChildOneFollowExamHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 绑定父类的holder
     */
    public void bindFatherHolder(FatherFollowExamHolder holder, int position) {
        DebugLog.logInfo("父类的postion" + position);

        try {
            // Header rows map to the entry's Name as a string, so getItem's result is cast to
            // String.
            String name = (String) getItem(position);
            holder.followFather.setText(name);

        } catch (Exception e) {

        }

    }

    /**
     * Pass null to stop notifications; every call site checks for null first.
     */
    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }


    /**
     * 获取该position对应的条目：父类名称、子类或没有子类的条目
     */
    public Object getItem(int pos) {
        // Mirrors the walk in resolveViewType, so the same position gives the header name as a
        // String, a Children object, or a Data object for an entry without children. It returns
        // null when data is empty or pos is past the end. With A (two children) and B, pos 2 gives
        // A's second child and pos 3 gives B.
        if (data != null && data.size() > 0) {
            int num = 0;

            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).Children != null && data.get(i).Children.size() > 0) {//父类
                    if (pos == num) {
                        return "" + data.get(i).Name;
                    } else if (pos >= ++num && pos < data.get(i).Children.size() + num) {
                        // Scans the child range to find pos. The index into Children is pos minus
                        // the first child position; for example, pos 2 with num 1 gives index 1.
                        for (int p = num; p < data.get(i).Children.size() + num; p++) {
                            if (pos == p) {
                                return data.get(i).Children.get(p - num);
                            }
                        }
                    }
                    num = num + data.get(i).Children.size();

                } else {

                    if (pos == num) {
                        return data.get(i);
                    }
                    num++;

                }

            }
        }
        return null;
    }


}
