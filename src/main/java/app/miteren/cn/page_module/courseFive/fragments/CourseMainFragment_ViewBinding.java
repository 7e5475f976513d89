/*
 * Binds the views of CourseMainFragment's layout by resource id into its package-private fields,
 * using Butter Knife helpers. These throw, naming the field, if an id is missing or has the wrong
 * type. No click listeners are attached here; the fragment registers its own in initView. unbind
 * nulls each field and then target, so a second call throws.
 */
package app.miteren.cn.page_module.courseFive.fragments;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.CustomTipsView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class CourseMainFragment_ViewBinding<T extends CourseMainFragment> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * source is the root view searched for every id; target is the fragment whose fields are filled.
   */
  public CourseMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_txt, "field 'titleBar'", TextView.class);
    target.adLunBoPictureView = Utils.findRequiredViewAsType(source, R.id.course_ad_picture_view, "field 'adLunBoPictureView'", AdLunBoPictureView.class);
    target.titleOne = Utils.findRequiredViewAsType(source, R.id.item_title_one, "field 'titleOne'", RelativeLayout.class);
    target.titleTwo = Utils.findRequiredViewAsType(source, R.id.item_title_two, "field 'titleTwo'", RelativeLayout.class);
    target.titleThree = Utils.findRequiredViewAsType(source, R.id.item_title_three, "field 'titleThree'", RelativeLayout.class);
    target.titleTxt1 = Utils.findRequiredViewAsType(source, R.id.course_title_text1, "field 'titleTxt1'", TextView.class);
    target.titleTxt2 = Utils.findRequiredViewAsType(source, R.id.course_title_text2, "field 'titleTxt2'", TextView.class);
    target.titleTxt3 = Utils.findRequiredViewAsType(source, R.id.course_title_text3, "field 'titleTxt3'", TextView.class);
    // Underline views are bound as plain View, so no type check is made on them.
    target.titleView1 = Utils.findRequiredView(source, R.id.course_title_view1, "field 'titleView1'");
    target.titleView2 = Utils.findRequiredView(source, R.id.course_title_view2, "field 'titleView2'");
    target.titleView3 = Utils.findRequiredView(source, R.id.course_title_view3, "field 'titleView3'");
    target.titleBarRoot = Utils.findRequiredViewAsType(source, R.id.title_bar_root, "field 'titleBarRoot'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.m_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // changeImg is bound here; the fragment's onClick matches its id to toggle the living list.
    target.changeImg = Utils.findRequiredViewAsType(source, R.id.course_5_living_change, "field 'changeImg'", ImageView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.barTxtDaiti = Utils.findRequiredViewAsType(source, R.id.title_bar_txt_daiti, "field 'barTxtDaiti'", LinearLayout.class);
    target.tipsOrderView = Utils.findRequiredViewAsType(source, R.id.course_5_tip, "field 'tipsOrderView'", CustomTipsView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is cleared, so the fragment's bound fields no longer
    // refer to views.
    target.titleBar = null;
    target.adLunBoPictureView = null;
    target.titleOne = null;
    target.titleTwo = null;
    target.titleThree = null;
    target.titleTxt1 = null;
    target.titleTxt2 = null;
    target.titleTxt3 = null;
    target.titleView1 = null;
    target.titleView2 = null;
    target.titleView3 = null;
    target.titleBarRoot = null;
    target.appBarLayout = null;
    target.changeImg = null;
    target.collapsingToolbarLayout = null;
    target.barTxtDaiti = null;
    target.tipsOrderView = null;

    this.target = null;
  }
}
