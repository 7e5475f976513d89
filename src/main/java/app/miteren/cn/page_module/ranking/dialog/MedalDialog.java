/*
 * Shows a pager of medals in a centred dialog fragment, with the current medal's name,
 * description, progress bar and progress or completion text below it. Each medal becomes one
 * RankingMedalFragment inside a RankingPagerAdapter. The pager moves to a clamped initial index,
 * and each page change stores the index in currentIndex and reruns updateMedal, which styles the
 * texts by whether the medal is complete. The fragment list is rebuilt each time the dialog is
 * created and dropped in onDestroy.
 */
package app.miteren.cn.page_module.ranking.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogFragment;
import app.miteren.cn.bean.RankingMedalBean;
import app.miteren.cn.page_module.ranking.adapter.RankingPagerAdapter;
import app.miteren.cn.page_module.ranking.fragment.RankingMedalFragment;
import app.miteren.cn.page_module.vip.adapter.ScalePageTransformer;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class MedalDialog extends BaseDialogFragment {

    private ViewPager viewPager;

    private TextView titleView;

    private TextView descView;

    private TextView hintView;

    private ProgressBar progressBar;

    private List<RankingMedalBean> medals=new ArrayList<>();

    private int initialIndex=0;

    private int currentIndex=0;

    private RankingPagerAdapter adapter;

    private List<RankingMedalFragment> fragments=new ArrayList<>();

    /**
     * Android recreates fragments through the public no-argument constructor; the medal list is
     * then empty and onDialogCreated builds no pages.
     */
    public MedalDialog() {
    }

    /**
     * Medals are copied into the dialog's own list; a null or empty argument leaves that list
     * empty.
     */
    public MedalDialog(List<RankingMedalBean> medals) {
        this.medals.clear();
        if(medals!=null && medals.size()>0){
            this.medals.addAll(medals);
        }
    }

    public MedalDialog setInitialIndex(int initialIndex) {
        if(medals!=null){
            // Only the upper bound is clamped: with 5 medals an index of 7 becomes 4, while a
            // negative index passes through unchanged. With no medals the result is -1, but
            // onDialogCreated then builds no pager, so the value is never read.
            this.initialIndex = Math.min(initialIndex,medals.size()-1);
        }else{
            this.initialIndex = 0;
        }
        return this;
    }

    @Override
    protected void onContentViewCreated(View contentView) {
        viewPager = contentView.findViewById(R.id.ranking_medal_view_pager);
        titleView = contentView.findViewById(R.id.ranking_medal_title_text);
        descView = contentView.findViewById(R.id.ranking_medal_desc_text);
        hintView = contentView.findViewById(R.id.ranking_medal_hint_text);
        progressBar = contentView.findViewById(R.id.ranking_medal_progress_bar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ranking_medal_dialog_layout;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    protected boolean isDialogCancelable() {
        return true;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.appearStyle;
    }

    @Override
    protected void onDialogCreated(final Dialog dialog) {

        // Clearing first keeps the fragment list from collecting duplicates if the dialog is
        // created again.
        fragments.clear();
        adapter=null;
        if(medals!=null && medals.size()>0){

            for(int i=0;i<medals.size();i++){
                fragments.add(RankingMedalFragment.newInstance(medals.get(i)));
            }

            adapter=new RankingPagerAdapter(getChildFragmentManager(),fragments);
            viewPager.setAdapter(adapter);
            // Keeping every page offscreen keeps all medal fragments alive, so swiping never
            // recreates them.
            viewPager.setOffscreenPageLimit(fragments.size());
           viewPager.setPageTransformer(true,new ScalePageTransformer(0.85f));
           // The jump to the initial page is posted 200 ms later and is not animated; until then
           // the updateMedal call below shows the medal at currentIndex.
           viewPager.postDelayed(new Runnable() {
               @Override
               public void run() {
                   viewPager.setCurrentItem(initialIndex,false);
               }
           },200);

           viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
               @Override
               public void onPageScrolled(int i, float v, int i1) {

               }

               @Override
               public void onPageSelected(int i) {

                   // The size check keeps updateMedal from indexing past the end of the list.
                   currentIndex=i;
                   if (medals!=null && medals.size()>currentIndex){
                       updateMedal();
                   }

               }

               @Override
               public void onPageScrollStateChanged(int i) {

               }
           });

           // Fills the texts for currentIndex, 0 on first creation, before any page event arrives.
           updateMedal();
        }
    }

    /**
     * Reads medals at currentIndex without a bounds check, so callers must keep that index in
     * range.
     */
    private void updateMedal() {
        RankingMedalBean currentMedal=medals.get(currentIndex);
        titleView.setText(currentMedal.getMedalName());
        descView.setText(currentMedal.getDescribe());
        // The bar shows molecule out of denominator; with 3 of 10 it is 30% full.
        progressBar.setMax(currentMedal.getDenominator());
        progressBar.setProgress(currentMedal.getMolecule());
        // isComplete 0 means the medal is not yet earned: bright texts and a progress line such as
        // 距达成：3/10 followed by the unit, with the count 3 and a separate colour passed to
        // AppUtils.changeColorText. Any other value shows the completion date in dimmed,
        // half-transparent texts.
        if(currentMedal.getIsComplete()==0){
            titleView.setTextColor(Color.parseColor("#FFFFFF"));
            descView.setTextColor(Color.parseColor("#AFB0B5"));
            descView.setAlpha(1.0f);
            hintView.setTextColor(Color.parseColor("#AFB0B5"));
            hintView.setAlpha(1.0f);
            String count=""+currentMedal.getMolecule();
            String resultHint="距达成："+count+"/"+currentMedal.getDenominator()+currentMedal.getUnit();
            hintView.setText(AppUtils.changeColorText(resultHint,count,Color.parseColor("#FFDBA4")));
        }else{
            titleView.setTextColor(Color.parseColor("#FFDBA4"));
            descView.setTextColor(Color.parseColor("#FCE5C4"));
            descView.setAlpha(0.5f);
            hintView.setTextColor(Color.parseColor("#FCE5C4"));
            hintView.setAlpha(0.5f);
            hintView.setText(currentMedal.getCompleteDate());
        }

    }

    @Override
    public void onDestroy() {
        // Clears the fragments and drops the adapter so that the dialog object holds no pages
        // after it is destroyed.
        super.onDestroy();
        fragments.clear();
        adapter=null;
    }
}
