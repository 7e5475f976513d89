/*
 * Binds one order row. It uses the list entry at the given position and the order type to decide
 * which action buttons in the supplied holder become visible. It then attaches click handlers to
 * those buttons and to the row root. Visibility depends on ProductsType, expiry, and the comment
 * and upgrade flags, and each handler maps the product type to a target activity and the extras
 * that activity gets. Every handler looks up products.get(position) when it is clicked, so it sees
 * the list contents at click time. The renew, comment and upgrade handlers also report
 * onPageAction(1) to the optional listener.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.EstimateBuyActivity;
import app.miteren.cn.activity.GaoPinActivity;
import app.miteren.cn.activity.MaterialProductDetailActivity;
import app.miteren.cn.activity.OrderBuyActivity;
import app.miteren.cn.activity.SelfExamNewTestPointActivity;
import app.miteren.cn.activity.TestDetailActivity;
import app.miteren.cn.activity.TestPointActivity;
import app.miteren.cn.activity.TestPointDetailActivity;
import app.miteren.cn.activity.UpGradeClassActivity;
import app.miteren.cn.activity.YatiLookDetailActivity;
import app.miteren.cn.activity.ZhangJieDetailActivity;
import app.miteren.cn.activity.ZhentiActivity;
import app.miteren.cn.adapter.OrderListAdapter;
import app.miteren.cn.bean.MyOrderDataBean;
import app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity;
import app.miteren.cn.page_module.myself.activity.MyDindanDetailsRcyActivity;

import java.util.List;

public class OrderItemBinder {
    private View itemView;
    private CustomToast toaster;
    private Activity activity;
    private OrderItemViewHolder holder;
    /**
     * This is the caller's list reference, not a copy. The handlers index it with position when
     * clicked, so changes to the list before a click change which entry is read.
     */
    private List<MyOrderDataBean.Products> products;
    private int position;
    private int displayMode;
    private int statusCode;
    private int listMode;

    /**
     * All the binding happens in the constructor, and there is no separate bind call. statusType
     * is read only by the renew and row-root handlers, orderType only by the visibility gate, and
     * viewMode is only stored.
     */
    public OrderItemBinder(Activity activity, List<MyOrderDataBean.Products> model, int position, OrderItemViewHolder holder, View rootView, int statusType, int orderType, int viewMode,final OrderListAdapter.OrderActionListener listener){
        this.products = model;
        this.position = position;
        this.activity = activity;
        this.toaster = new CustomToast(activity);
        this.listMode = viewMode;

        // Visibility changes only for order types 1 and 2 with OrderStatus 1. In every other case
        // the holder's views keep the visibility they already had, but the click listeners below
        // are still attached.
        if ((orderType ==1||orderType ==2 )&& products.get(position).OrderStatus==1){

            // Types 17, 20 and 21 get the study button only while UIUtils.isHuaWeiShenHeing()
            // returns 0 and the product is not expired.
            if (products.get(position).ProductsType==20 || products.get(position).ProductsType==21 || products.get(position).ProductsType==17){
                if (UIUtils.isHuaWeiShenHeing()==0&&!products.get(position).IsExpired){
                    holder.actionContainer.setVisibility(View.VISIBLE);
                    holder.bottomDivider.setVisibility(View.VISIBLE);
                    holder.studyButton.setVisibility(View.VISIBLE);
                }
            }

            // Types 3 and 5 are the one place this block hides the action row. Every other branch
            // only makes views visible.
            if (products.get(position).ProductsType==3||products.get(position).ProductsType==5){
                holder.actionContainer.setVisibility(View.GONE);
                holder.bottomDivider.setVisibility(View.GONE);
            }

            // Types 1 and 6 to 9 can show both the study and comment buttons. For example, type 7
            // that is unexpired with IsComment false ends with the relabelled study button and the
            // comment button in the same row.
            if (products.get(position).ProductsType==1||products.get(position).ProductsType==6||products.get(position).ProductsType==7||products.get(position).ProductsType==8||products.get(position).ProductsType==9){
                if (!products.get(position).IsExpired){
                    // Type 9 is left out of the relabel, so its study button keeps its existing
                    // text.
                    if (products.get(position).ProductsType==1||products.get(position).ProductsType==6||products.get(position).ProductsType==7||products.get(position).ProductsType==8){
                        holder.studyButton.setText("查看详情");
                    }
                    holder.actionContainer.setVisibility(View.VISIBLE);
                    holder.bottomDivider.setVisibility(View.VISIBLE);
                    holder.studyButton.setVisibility(View.VISIBLE);
                }
                // The comment button depends only on IsComment, so it shows even for an expired
                // product.
                if (!products.get(position).IsComment){
                    holder.commentButton.setVisibility(View.VISIBLE);
                    holder.actionContainer.setVisibility(View.VISIBLE);
                    holder.bottomDivider.setVisibility(View.VISIBLE);
                }
            }



            // Types 18 and 19 share the study button, and its handler sends them through
            // UIUtils.startType.
            if (products.get(position).ProductsType==18||products.get(position).ProductsType==19){
                if (!products.get(position).IsExpired){
                    holder.actionContainer.setVisibility(View.VISIBLE);
                    holder.studyButton.setVisibility(View.VISIBLE);
                    holder.bottomDivider.setVisibility(View.VISIBLE);
                }
            }


            // This runs after the type 6 handling above. A type 6 order that is unexpired,
            // uncommented and has IsUpGrade 1 therefore ends with the study, comment and upgrade
            // buttons all visible.
            if (products.get(position).ProductsType==6&&products.get(position).IsUpGrade==1){
                holder.actionContainer.setVisibility(View.VISIBLE);
                holder.upgradeButton.setVisibility(View.VISIBLE);
                holder.bottomDivider.setVisibility(View.VISIBLE);
            }

            if (products.get(position).ProductsType ==10||products.get(position).ProductsType ==11||products.get(position).ProductsType ==12||products.get(position).ProductsType ==13
                    ||products.get(position).ProductsType ==14||products.get(position).ProductsType ==15||products.get(position).ProductsType ==16){
                // Type 16 has the same extra isHuaWeiShenHeing() condition as 17, 20 and 21. Types
                // 10 to 15 only need to be unexpired.
                if (products.get(position).ProductsType ==16){
                    if (UIUtils.isHuaWeiShenHeing()==0 && !products.get(position).IsExpired){
                        holder.actionContainer.setVisibility(View.VISIBLE);
                        holder.answerButton.setVisibility(View.VISIBLE);
                        holder.bottomDivider.setVisibility(View.VISIBLE);
                    }

                }else {
                    if (!products.get(position).IsExpired){
                        holder.actionContainer.setVisibility(View.VISIBLE);
                        holder.answerButton.setVisibility(View.VISIBLE);
                        holder.bottomDivider.setVisibility(View.VISIBLE);
                    }
                }

            }

            //续费
            if (products.get(position).OrderStatus ==1&&(products.get(position).ProductsType ==9||products.get(position).ProductsType ==11
                    ||products.get(position).ProductsType ==12||products.get(position).ProductsType ==13
                    ||products.get(position).ProductsType ==14||products.get(position).ProductsType ==15)){
                // Renewal is offered for types 9 and 11 to 15 only when ExpiresType is 2 or 3, the
                // two values the renew handler acts on. Type 10 never gets a renew button.
                if (products.get(position).ExpiresType ==2||products.get(position).ExpiresType ==3){
                    holder.actionContainer.setVisibility(View.VISIBLE);
                    holder.renewButton.setVisibility(View.VISIBLE);
                    holder.bottomDivider.setVisibility(View.VISIBLE);
                }
            }

            //资料
            try {
                // The try wraps FileUrl.trim(). If FileUrl is null, the exception is swallowed and
                // a type 22 row gets no button from the second branch.
                if (products.get(position).OrderStatus ==1 && products.get(position).ProductsType ==22){
                    // DateType 13 takes precedence over FileUrl: the study button is shown and
                    // relabelled even when FileUrl is empty.
                    if (products.get(position).DateType==13&&!products.get(position).IsExpired){
                        holder.studyButton.setVisibility(View.VISIBLE);
                        holder.studyButton.setText("查看资料");
                    }else if (!products.get(position).IsExpired && !TextUtils.isEmpty(products.get(position).FileUrl.trim())){
                        holder.studyButton.setVisibility(View.VISIBLE);
                        holder.actionContainer.setVisibility(View.VISIBLE);
                        holder.bottomDivider.setVisibility(View.VISIBLE);
                    }
                }
            }catch (Exception e){}



        }

        // The listener is attached whether or not the button was made visible. What it launches
        // depends on ExpiresType as read at click time.
        holder.renewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.logInfo("续费固定天数："+products.get(position).ExpiresType+",,状态："+products.get(position).ProductsType);
                // ExpiresType 2 starts OrderBuyActivity for a result with request code 100, so the
                // result comes back to the hosting activity. The price is passed as a string by
                // appending it to an empty string.
                if (products.get(position).ExpiresType ==2){
                    Intent intent = new Intent(UIUtils.getContext(), OrderBuyActivity.class);
                    intent.putExtra("OrderNumber", products.get(position).OrderNumber);
                    intent.putExtra("money", products.get(position).Price+"");
                    // Only statusType 2 adds isTurnToDetail=false; for every other status type the
                    // extra is left out.
                    if(statusType==2){
                        intent.putExtra("isTurnToDetail",false);//是否跳转到详情页面
                    }
                    activity.startActivityForResult(intent,100);
                }
                // ExpiresType 3 starts EstimateBuyActivity with extras chosen by ProductsType. A
                // type outside 9 and 11 to 15 would start it with only the flag set.
                if (products.get(position).ExpiresType ==3){
                    Intent intent = new Intent(activity, EstimateBuyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Types 9, 12 and 13 pass ProductsId as id, while types 11, 14 and 15 pass
                    // SysClassId as id.
                    if (products.get(position).ProductsType ==9){
                        intent.putExtra("enterTitle", "章节课");
                        intent.putExtra("id", products.get(position).ProductsId);
                        intent.putExtra("SysClassId", products.get(position).SysClassId);
                        intent.putExtra("title", products.get(position).Title);
                    }
                    if (products.get(position).ProductsType ==11){
                        intent.putExtra("id", products.get(position).SysClassId);
                        intent.putExtra("enterTitle", "高频题库");
                        intent.putExtra("type", "2");

                        // Types 11 and 14 differ only in DifficultType (2 versus 1) and the title
                        // suffix.
                        intent.putExtra("DifficultType", 2);
                        intent.putExtra("title", products.get(position).Title + "  高频易错");
                    }
                    if (products.get(position).ProductsType ==12||products.get(position).ProductsType ==13){
                        intent.putExtra("enterTitle", "考点练习");
                        intent.putExtra("id", products.get(position).ProductsId);
                        intent.putExtra("type", "1");

                        intent.putExtra("title", products.get(position).Title + "  考点练习");
                    }
                    if (products.get(position).ProductsType ==14){
                        intent.putExtra("enterTitle", "高频题库");
                        intent.putExtra("id", products.get(position).SysClassId);
                        intent.putExtra("type", "2");
                        intent.putExtra("DifficultType", 1);
                        intent.putExtra("title", products.get(position).Title + "  高频考点");
                    }
                    if (products.get(position).ProductsType ==15){
                        intent.putExtra("enterTitle", "高频题库");
                        intent.putExtra("type", "2");
                        intent.putExtra("id", products.get(position).SysClassId);
                        // TagID is sent as a string by appending it to an empty string, the same
                        // way TagID is passed elsewhere in this file.
                        intent.putExtra("TagID", products.get(position).TagID+"");
                        intent.putExtra("title", products.get(position).Title + "  "+products.get(position).TagName);
                    }
                    activity.startActivity(intent);
                }
                // The listener is notified after every renew click, even when ExpiresType is
                // neither 2 nor 3 and nothing was started.
                if (listener!=null){
                    listener.onPageAction(1);
                }
            }
        });

        // Each product-type branch below is a separate if in its own try. The type sets are
        // disjoint, so one click matches at most one branch, and an exception in one branch does
        // not skip the later checks.
        holder.studyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.logInfo("去学习" + products.get(position).ProductsType+";;appType1是自考:0");

                try {
                    // An expired product gets a toast instead of navigation, and most branches
                    // below follow the same pattern.
                    if (products.get(position).ProductsType==18||products.get(position).ProductsType==19){
                        if (!products.get(position).IsExpired){
                            UIUtils.startType(UIUtils.getContext(), "", "5", "1", "", products.get(position).ProductsId, null,true);
                        }else {
                            toaster.showMessage("商品已过期");
                        }
                    }
                }catch (Exception e){
                }

                try {
                    if (products.get(position).ProductsType == 1||products.get(position).ProductsType == 6 ||products.get(position).ProductsType == 7||products.get(position).ProductsType == 8 ) {
                        if (!products.get(position).IsExpired){
                            // Types 1, 6, 7 and 8 all go to ProductPlaceOrderActivity with
                            // ProductsId and the trailing argument 1.
                            ProductPlaceOrderActivity.startIntent(activity,products.get(position).ProductsId,1);
                        } else {
                            toaster.showMessage("商品已过期");
                        }
                    }
                } catch (Exception e) {

                }
                try {
                    if (products.get(position).ProductsType == 9) {
                        if (!products.get(position).IsExpired){
                            // Type 9 passes ProductsId as id and SysClassId as SubjectID.
                            Intent intent = new Intent(UIUtils.getContext(), ZhangJieDetailActivity.class);
                            intent.putExtra("id", products.get(position).ProductsId);
                            LogUtil.logInfo("SubjectID:"+products.get(position).SysClassId);
                            intent.putExtra("SubjectID", products.get(position).SysClassId);
                            activity.startActivity(intent);
                        } else {
                            toaster.showMessage("商品已过期");
                        }
                    }
                } catch (Exception e) {
                }

                try {
                    if (products.get(position).ProductsType == 22) {
                        // Only DateType 13 with an unexpired product opens
                        // MaterialProductDetailActivity. Any other case, including an expired
                        // DateType 13 product, opens YatiLookDetailActivity with FileUrl as
                        // downloadUrl.
                        if (products.get(position).DateType==13&&!products.get(position).IsExpired){
                            MaterialProductDetailActivity.launch(activity,products.get(position).ProductsId,1,"");
                        }else {
                            LogUtil.logInfo("压密的去学习："+products.get(position).FileUrl);
                            Intent intent = new Intent(activity, YatiLookDetailActivity.class);
                            intent.putExtra("downloadUrl",products.get(position).FileUrl);
                            activity.startActivity(intent);
                        }

                    }
                } catch (Exception e) {

                }

                // Types 17, 20 and 21 are not checked for expiry here. For them expiry is checked
                // only when the constructor decides visibility, and this branch sits outside any
                // try.
                if(products.get(position).ProductsType == 20 ||products.get(position).ProductsType == 21||products.get(position).ProductsType == 17){
                    if (products.get(position).ProductsType == 17) {
                        // Type 17 calls startType without a product id. Types 20 and 21 pass
                        // ProductsId and TagName to SelfExamNewTestPointActivity.
                        UIUtils.startType(UIUtils.getContext(), "", "1", "0", "", "", null,true);
                    }else if(products.get(position).ProductsType == 20 ||products.get(position).ProductsType == 21){
                        SelfExamNewTestPointActivity.start(activity,products.get(position).ProductsId,"",products.get(position).TagName,2);
                    }
                }
            }
        });

        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.logInfo("去评价");
                // The new EstimateStarRequester is not stored, so constructing it is the whole
                // call here. The listener is then notified.
                new EstimateStarRequester(activity, products.get(position).ProductsId, products.get(position).ProductsType);
                if (listener!=null){
                    listener.onPageAction(1);
                }
            }
        });

        // The answer handler covers types 10 to 16, the same set that the visibility block can
        // give an answer button.
        holder.answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.logInfo("去答题" + products.get(position).ProductsType);

                try {
                    // Type 16 sends SysClassId under the key ProductsId and an empty TagID. Type
                    // 15 with TagType 1 opens the same activity but with its real TagID.
                    if (products.get(position).ProductsType == 16) {
                        if (!products.get(position).IsExpired){
                            Intent intent = new Intent(UIUtils.getContext(), TestPointActivity.class);
                            intent.putExtra("typeid", 1);
                            intent.putExtra("ProductsId", products.get(position).SysClassId);
                            intent.putExtra("TagID", "");
                            intent.putExtra("mode", products.get(position).TagName);
                            intent.putExtra("title", products.get(position).Title);
                            activity.startActivity(intent);
                        } else {
                            toaster.showMessage("商品已过期");
                        }
                    }
                } catch (Exception e) {
                }

                //考点练习 考点详情页面
                try {
                    if (products.get(position).ProductsType == 12||products.get(position).ProductsType == 13) {
                        if (!products.get(position).IsExpired){
                            Intent intent = new Intent(UIUtils.getContext(), TestPointDetailActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", products.get(position).ProductsId);
                            intent.putExtra("typeid", 1);
                            intent.putExtra("SysClassId", products.get(position).SysClassId);
                            // isChapter is true only when ClassType is 6.
                            if (products.get(position).ClassType==6){
                                intent.putExtra("isChapter",true);
                            }else {
                                intent.putExtra("isChapter",false);
                            }
                            activity.startActivity(intent);
                        } else {
                            toaster.showMessage("商品已过期");
                        }
                    }
                } catch (Exception e) {
                }

                try {
                    if (products.get(position).ProductsType == 10) {
                        if (!products.get(position).IsExpired){
                            Intent intent = new Intent(activity, TestDetailActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("type", "");
                            intent.putExtra("TagID",products.get(position).TagID+"");
                            // Unlike the other branches, ProductsId goes inside a Bundle through
                            // putSerializable, and type is passed as an empty string.
                            Bundle ProductsId = new Bundle();
                            ProductsId.putSerializable("ProductsId", products.get(position).ProductsId);
                            intent.putExtras(ProductsId);
                            activity.startActivity(intent);
                        } else {
                            toaster.showMessage("商品已过期");
                        }
                    }
                } catch (Exception e) {

                }

                try {
                    // Types 11 and 14 both open GaoPinActivity with dindaType 2. The DifficultType
                    // difference used by the renew handler is not passed here.
                    if (products.get(position).ProductsType == 11||products.get(position).ProductsType == 14) {
                        if (!products.get(position).IsExpired){
                            Intent intent = new Intent(UIUtils.getContext(), GaoPinActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("SysClassId", products.get(position).SysClassId);
                            intent.putExtra("title", products.get(position).Title);
                            intent.putExtra("dindaType", 2);
                            activity.startActivity(intent);
                        } else {
                            toaster.showMessage("商品已过期");
                        }
                    }
                } catch (Exception e) {
                }

                try {
                    if (products.get(position).ProductsType == 15) {
                        // TagType 0 opens ZhentiActivity and TagType 1 opens TestPointActivity.
                        // Any other TagType does nothing, not even a toast.
                        if (products.get(position).TagType==0){
                            if (!products.get(position).IsExpired){
                                Intent intent = new Intent(UIUtils.getContext(), ZhentiActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("typeid", 1);
                                intent.putExtra("id", products.get(position).SysClassId);
                                intent.putExtra("TagID",products.get(position).TagID+"");
                                intent.putExtra("type", products.get(position).TagName);
                                intent.putExtra("title", products.get(position).Title);
                                activity.startActivity(intent);
                            } else {
                                toaster.showMessage("商品已过期");
                            }

                        }else if (products.get(position).TagType==1){
                            if (!products.get(position).IsExpired){
                                Intent intent = new Intent(UIUtils.getContext(), TestPointActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("typeid", 1);
                                intent.putExtra("ProductsId", products.get(position).SysClassId);
                                intent.putExtra("TagID", products.get(position).TagID+"");
                                intent.putExtra("mode", products.get(position).TagName);
                                intent.putExtra("title", products.get(position).Title);
                                activity.startActivity(intent);
                            } else {
                                toaster.showMessage("商品已过期");
                            }
                        }
                    }
                } catch (Exception e) {
                }

            }
        });

        // The upgrade button is made visible only for type 6 with IsUpGrade 1, but this handler
        // does not recheck that. It passes both the product id and the order number.
        holder.upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.logInfo("升级版型");
                Intent intent = new Intent(activity, UpGradeClassActivity.class);
                intent.putExtra("productsID", products.get(position).ProductsId);
                intent.putExtra("OrderNumber",products.get(position).OrderNumber);
                LogUtil.logInfo("订单编号：："+products.get(position).OrderNumber);
                activity.startActivity(intent);
                if (listener!=null){
                    listener.onPageAction(1);
                }
            }
        });

        //订单详情
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A row tap opens the order detail screen only for statusType 1; for other status
                // types the tap does nothing.
                if(statusType==1){
                    try {
                        Intent intent = new Intent(activity, MyDindanDetailsRcyActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("OrderNumber",products.get(position).OrderNumber);
                        activity.startActivity(intent);
                    }catch (Exception e){

                    }
                }
            }
        });

    }

    /**
     * A plain holder of view references that the caller fills in. The binder changes them
     * directly, including button text, so changes made for one product stay on these views until
     * something resets them.
     */
    public static class OrderItemViewHolder {
        public TextView statusText;
        public ImageView icon;
        public TextView titleText;
        public TextView tagText;
        public TextView dateText;
        public TextView priceText;
        public RelativeLayout actionContainer;
        public TextView countText;
        public View bottomDivider;
        // 按钮
        public TextView renewButton;
        public TextView studyButton;
        public TextView commentButton;
        public TextView answerButton;
        public TextView upgradeButton;
        public ImageView arrowIcon;
    }
}
