/*
 * Connects ZhentiFragment to its layout through ButterKnife's Unbinder contract. The constructor
 * looks up each view by id in the source view and stores it in the fragment field of the same
 * role. It also wires four views, subject, year, ivBuyZhenti and tvVipFreeHint, to the fragment's
 * onViewClicked. unbind clears the fields, detaches those four listeners and drops the target,
 * after which another unbind throws.
 */
package app.miteren.cn.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.AdLunBoPictureView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhentiFragment_ViewBinding<T extends ZhentiFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on it.
   */
  protected T target;

  /**
   * Each of these four holds a clickable view only so unbind can reach it to remove its listener.
   */
  private View viewSubject;

  private View viewYear;

  private View viewIvBuyZhenti;

  private View viewTvVipFreeHint;

  public ZhentiFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Stored without a cast, so the field keeps the plain View type; a missing id still throws
    // with the quoted description.
    target.titlebarRootviewFl = Utils.findRequiredView(source, R.id.zhenti_frgment, "field 'titlebarRootviewFl'");
    View view;
    view = Utils.findRequiredView(source, R.id.subject, "field 'subject' and method 'onViewClicked'");
    target.subject = Utils.castView(view, R.id.subject, "field 'subject'", Button.class);
    viewSubject = view;
    // Every click listener forwards the view itself, so onViewClicked receives the pressed view
    // and can tell the four sources apart by it; debouncing drops rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.year, "field 'year' and method 'onViewClicked'");
    target.year = Utils.castView(view, R.id.year, "field 'year'", Button.class);
    viewYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.testPaperLunBo = Utils.findRequiredViewAsType(source, R.id.test_paper_lun_bo, "field 'testPaperLunBo'", AdLunBoPictureView.class);
    target.tvBuyZhenti = Utils.findRequiredViewAsType(source, R.id.tv_buy_zhenti, "field 'tvBuyZhenti'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_buy_zhenti, "field 'ivBuyZhenti' and method 'onViewClicked'");
    // castView checks the found view against the given class and throws with the field name on a
    // mismatch, so the layout's view type must match.
    target.ivBuyZhenti = Utils.castView(view, R.id.iv_buy_zhenti, "field 'ivBuyZhenti'", TextView.class);
    viewIvBuyZhenti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.buyZhenti = Utils.findRequiredViewAsType(source, R.id.buy_zhenti, "field 'buyZhenti'", RelativeLayout.class);
    target.buyShuomin = Utils.findRequiredViewAsType(source, R.id.buy_shuomin, "field 'buyShuomin'", WebView.class);
    target.zhentiNewsLv = Utils.findRequiredViewAsType(source, R.id.zhenti_news_lv, "field 'zhentiNewsLv'", RecyclerView.class);
    target.llfragmentZhenti = Utils.findRequiredViewAsType(source, R.id.llfragment_zhenti, "field 'llfragmentZhenti'", LinearLayout.class);
    target.fragmentZhentiEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_zhenti_empty, "field 'fragmentZhentiEmpty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_zhenTiActivity, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Found with findRequiredView first so the same view can both be cast into the field and be
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.azn_free_hint_text, "field 'tvVipFreeHint' and method 'onViewClicked'");
    target.tvVipFreeHint = Utils.castView(view, R.id.azn_free_hint_text, "field 'tvVipFreeHint'", TextView.class);
    viewTvVipFreeHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vipValidTagLayout = Utils.findRequiredViewAsType(source, R.id.azn_vip_valid_tag_layout, "field 'vipValidTagLayout'", LinearLayout.class);
    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'nestedScrollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the fragment drop its views once unbound.
    target.titlebarRootviewFl = null;
    target.subject = null;
    target.year = null;
    target.testPaperLunBo = null;
    target.tvBuyZhenti = null;
    target.ivBuyZhenti = null;
    target.buyZhenti = null;
    target.buyShuomin = null;
    target.zhentiNewsLv = null;
    target.llfragmentZhenti = null;
    target.fragmentZhentiEmpty = null;
    target.refreshLayout = null;
    target.tvVipFreeHint = null;
    target.vipValidTagLayout = null;
    target.nestedScrollview = null;

    // Clearing each listener removes the captured reference from the view back to target before
    // the stored view is released.
    viewSubject.setOnClickListener(null);
    viewSubject = null;
    viewYear.setOnClickListener(null);
    viewYear = null;
    viewIvBuyZhenti.setOnClickListener(null);
    viewIvBuyZhenti = null;
    viewTvVipFreeHint.setOnClickListener(null);
    viewTvVipFreeHint = null;

    // From here on a further unbind fails fast.
    this.target = null;
  }
}
