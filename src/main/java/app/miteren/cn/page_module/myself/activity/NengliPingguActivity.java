/*
 * Shows per-subject ability statistics and a strip of recommended courses. initUiAndListener finds
 * the views, attaches the list adapter and creates the presenter, then loadData starts both
 * requests. Results arrive through the StatisticsView callbacks, which set the two failure flags.
 * updateVisibility swaps the scores view for an empty layout only when both parts have failed.
 * Tapping a subject opens its detail screen, tapping a course opens the order screen, and the
 * go-exam button picks its destination from UIUtils.isCfeJZ().
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.GetRecommendCourseBean;
import app.miteren.cn.bean.GetUserStatisticsBean;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity;
import app.miteren.cn.page_module.myself.data.view.AbilityStatisticsContract;
import app.miteren.cn.page_module.myself.presenter.StatisticsPresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ScrollViewAndList;

import cn.miteren.jlyoutiku.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NengliPingguActivity extends BaseAbstractActivity implements View.OnClickListener, AbilityStatisticsContract.StatisticsView {


    /**
     * Created in initUiAndListener with this view, so it must exist before loadData calls it.
     */
    StatisticsPresenter abilityPresenter;
    private AbilityAdapter adapter;
    private LoadingDialog loadingDialog;
    private CustomToast toastUtil;
    // 1 when the statistics part has nothing to show; the empty layout appears only when both parts failed
    int dataFailed = 0;
    // 1 when the recommended course part has nothing to show
    int courseFailed = 0;


    private LinearLayout itemLayout;
    private TextView descriptionText;
    private TextView goExamButton;
    private LinearLayout noNumLayout;
    private ScrollView abilityNumView;
    private LinearLayout abilityContainer;
    private ScrollViewAndList abilityList;
    private HorizontalScrollView abilityScroll;
    private TitleBar titleBar;

    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_ability_assessment;
    }

    @Override
    public void initUiAndListener() {
        abilityContainer = findViewById(R.id.ability_llhs);
        goExamButton = findViewById(R.id.ability_godati);
        goExamButton.setOnClickListener(this);
        abilityNumView = findViewById(R.id.ability_num);
        noNumLayout = findViewById(R.id.ability_nonum);
        descriptionText = findViewById(R.id.ability_miaoshu);
        loadingDialog = new LoadingDialog(this);
        toastUtil = new CustomToast(this);
        abilityScroll = findViewById(R.id.ability_hs);
        abilityList = findViewById(R.id.ability_list);
        // The adapter is attached before any request starts so showUserStatistics can fill it; the
        // course strip stays hidden until a non-empty course list arrives.
        adapter = new AbilityAdapter();
        abilityList.setAdapter(adapter);
        abilityScroll.setVisibility(View.GONE);
        // The presenter is created before loadData because loadData starts both requests through
        // it.
        abilityPresenter = new StatisticsPresenter(this);
        loadData();
    }

    @Override
    protected void initNetData() {

    }

    /**
     * Sets up the title bar with a back button handled by onClick, then starts the statistics and
     * course requests. Each answer updates only its own flag before re-evaluating visibility, so
     * the outcome does not depend on which answer is handled first.
     */
    public void loadData() {
        titleBar = new TitleBar(this);
        titleBar.setTitle("能力评估");
        ImageView back = titleBar.showBackButton();
        back.setOnClickListener(this);

        abilityPresenter.loadStatistics();
        abilityPresenter.loadRecommendCourses();
    }

    /**
     * Builds one card per course in the horizontal container, showing title and image. Tapping a
     * card opens the order screen for that course's ProductsId. A null or empty list instead marks
     * the course part failed and hides the strip. Cards are appended to whatever abilityContainer
     * already holds.
     */
    private void showCourseList(List<GetRecommendCourseBean.Data.CourseList> courseLists) {
        try {
            if (courseLists != null && courseLists.size() > 0) {
                abilityScroll.setVisibility(View.VISIBLE);
                for (int i = 0; i < courseLists.size(); i++) {
                    View inflate = LayoutInflater.from(this).inflate(R.layout.item_ability_asshscroll, null);
                    ImageView itemImageView = inflate.findViewById(R.id.iv_ability_list);
                    TextView itemTextView = inflate.findViewById(R.id.tv_ability_list);
                    // Concatenating with an empty string turns a null Title into the text null
                    // rather than throwing.
                    itemTextView.setText(courseLists.get(i).Title + "");
                    ImageLoader.getInstance().displayImage(courseLists.get(i).Img, itemImageView);
                    UIUtils.picassoImage(itemImageView, courseLists.get(i).Img, R.mipmap.u_default);
                    itemLayout = inflate.findViewById(R.id.ll_ability_asshscroll);

                    // the view id carries the course position for the click handler
                    itemLayout.setId(i);

                    itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = v.getId();
                            // position comes from the view id set above: the third card has id 2
                            // and opens courseLists.get(2).
                            ProductPlaceOrderActivity.startIntent(NengliPingguActivity.this, courseLists.get(position).ProductsId);
                        }
                    });
                    abilityContainer.addView(inflate);
                }
            } else {
                courseFailed = 1;
                abilityScroll.setVisibility(View.GONE);
                updateVisibility();
            }
        } catch (Exception e){

        }
    }

    /**
     * If both flags are 1, noNumLayout is shown and the scores are hidden. Any other combination,
     * including only one part failing, shows the scores view.
     */
    private void updateVisibility(){
        if(dataFailed==1 && courseFailed == 1){
            noNumLayout.setVisibility(View.VISIBLE);
            abilityNumView.setVisibility(View.GONE);
        }else {
            noNumLayout.setVisibility(View.GONE);
            abilityNumView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ability_godati:
                // When UIUtils.isCfeJZ() is true, the main screen opens with the extra page set to
                // 2. Otherwise UIUtils.startType gets isPay "1" and isFree "0" as strings, with
                // the remaining arguments null.
                if (UIUtils.isCfeJZ()) {
                    Intent intent = new Intent(UIUtils.getContext(), MainActivity.class);

                    intent.putExtra("page", 2);

                    startActivity(intent);
                } else {
                    String isFree = "0";
                    String isPay = "1";
                    UIUtils.startType(UIUtils.getContext(), null, isPay, isFree, null, null, null, true);
                }
                break;
            case R.id.imageview_title_back:
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.showWithMessageRes(R.string.msg_load_ing);
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(loadingDialog);
    }

    @Override
    public void showToast(String messageRes) {
        toastUtil.showMessage(messageRes);
    }

    @Override
    public void showUserStatistics(GetUserStatisticsBean bean) {
        try {
            if (bean != null) {
                if (bean.ResultCode == 0) {
                    dataFailed=0;
                    adapter.setItems(bean.Data);
                    adapter.notifyDataSetChanged();
                    updateVisibility();
                } else {
                    toastUtil.showMessage(bean.Message);
                    dataFailed=1;
                    updateVisibility();
                }
            } else {
                toastUtil.showMessage("请检查网络");
                dataFailed=1;
                updateVisibility();
            }
        }catch (Exception e){
            toastUtil.showMessage("请检查网络");
            dataFailed=1;
            updateVisibility();
        }
    }

    @Override
    public void showRecommendCourse(GetRecommendCourseBean bean) {
        try {
            if (bean != null) {
                if (bean.ResultCode == 0) {
                    courseFailed = 0;
                    descriptionText.setText(bean.Data.CourseDescription + "");
                    descriptionText.setVisibility(View.VISIBLE);
                    abilityScroll.setVisibility(View.VISIBLE);
                    showCourseList(bean.Data.CourseList);
                    updateVisibility();
                } else {
                    // Only this branch hides the description; the null and exception paths leave
                    // it as it was.
                    descriptionText.setVisibility(View.GONE);
                    abilityScroll.setVisibility(View.GONE);
                    courseFailed=1;
                    updateVisibility();
                }
            } else {
                abilityScroll.setVisibility(View.GONE);
                courseFailed=1;
                updateVisibility();
            }
        }catch (Exception e){
            abilityScroll.setVisibility(View.GONE);
            courseFailed=1;
            updateVisibility();
        }
    }

    @Override
    public void showDecimals(int type) {
        if(type==1){
            dataFailed=1;
        }
        if(type==2){
            courseFailed=1;
        }
        updateVisibility();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void finishThisActivity(int requestCode) {

    }


    /**
     * List adapter for the per-subject statistics; setItems replaces items as a whole, and getView
     * reads it by position.
     */
    private class AbilityAdapter extends BaseAdapter {
        public List<GetUserStatisticsBean.Data> items;

        public void setItems(List<GetUserStatisticsBean.Data> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            if(items!=null &&items.size()>0){
                return items.size();
            }else {
                dataFailed=1;
                updateVisibility();
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than a data object; the rest of the adapter reads
            // items directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view = null;
            // A new row is inflated only when no recycled view is offered; otherwise the holder
            // stored in the recycled view's tag is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(NengliPingguActivity.this).inflate(R.layout.item_ability_asslistview, null);
                holder.nameText = view.findViewById(R.id.ability_name);
                holder.scoreText = view.findViewById(R.id.ability_fehshu);
                holder.rightRateText = view.findViewById(R.id.ability_zhenqu);
                holder.rightCountText = view.findViewById(R.id.ability_duiti);
                holder.testCountText = view.findViewById(R.id.ability_zongshu);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.nameText.setText(items.get(position).SubjectName + "");
            holder.scoreText.setText(items.get(position).EstimateScore + "");
            // RightRate is shown with a percent sign appended, so 85 displays as 85%.
            holder.rightRateText.setText(items.get(position).RightRate + "%");
            holder.rightCountText.setText(items.get(position).RightCount + "");
            holder.testCountText.setText(items.get(position).TestCount + "");

            // The listener is set again on every bind so a recycled row opens the subject at its
            // current position, passing ID and Name as strings in the extras.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NengliPingguActivity.this, NengliPingguDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    String subId = items.get(position).SubjectID + "";
                    String subName = items.get(position).SubjectName + "";
                    bundle.putString("ID", subId);
                    bundle.putString("Name", subName);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            return view;
        }

        private class ViewHolder {
            private TextView nameText;
            private TextView scoreText;
            private TextView rightRateText;
            private TextView rightCountText;
            private TextView testCountText;
        }
    }
}
