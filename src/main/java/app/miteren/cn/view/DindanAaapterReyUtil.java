/*
 * Fills one product row of an order list and wires its buttons. bind first writes the text fields,
 * then hides the action strip and every action button, then shows them again according to
 * OrderStatus, ProductsType, IsExpired, IsComment, IsUpGrade, ExpiresType and FileUrl. Each
 * button's click listener then uses the same type codes to pick which activity to open and which
 * extras to send. keyNum changes two behaviours: 1 makes the whole row open the order details, and
 * 2 adds isTurnToDetail=false to the renewal intent. ViewHalder holds the row's views, filled by
 * ButterKnife when the holder is built.
 */
package app.miteren.cn.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.EstimateBuyActivity;
import app.miteren.cn.activity.GaoPinActivity;
import app.miteren.cn.activity.OrderBuyActivity;
import app.miteren.cn.activity.TestDetailActivity;
import app.miteren.cn.activity.TestPointActivity;
import app.miteren.cn.activity.TestPointDetailActivity;
import app.miteren.cn.activity.UpGradeClassActivity;
import app.miteren.cn.activity.YatiLookDetailActivity;
import app.miteren.cn.activity.ZhangJieDetailActivity;
import app.miteren.cn.activity.ZhentiActivity;
import app.miteren.cn.bean.MyOrderDataBean;
import app.miteren.cn.page_module.myself.activity.MyDindanDetailsRcyActivity;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.EstimateStarRequester;
import app.miteren.cn.utils.ExamAppChecker;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

/**
 * 绑定订单商品条目的视图与点击事件
 */

public class DindanAaapterReyUtil {

    /**
     * Called once per row binding; the products fields and the keyNum and position arguments are
     * captured by the click listeners below, so each listener acts on the product the row was last
     * bound to.
     */
    public static void bind(final Activity activity,
                            final MyOrderDataBean.Products products,
                            final ViewHalder itemView1, final int keyNum, final int payAmount, final int position) {

        // Created once per bind and shared by every listener below that reports an expired
        // product.
        final CustomToast toastUtils = new CustomToast(activity);
        // Any exception in this block stops only the remaining text setters in it; later blocks
        // still run because each has its own try.
        try {
            UIUtils.picassoImage(itemView1.currency_iv, products.Img, R.mipmap.u_default);
            itemView1.currency_title.setText(products.Title);
            itemView1.currency_jiage.setText("¥" + products.Price);
            itemView1.currency_num.setText("数量×" + products.Count);
            itemView1.tvguoqi_time.setText(products.ExpireTime);//过期时间
            itemView1.currency_youxiao.setText(products.ExpiryDate);//有效期
        } catch (Exception e) {

        }
        try {

            // The expiry line and divider appear only for a paid order (OrderStatus 1) with a
            // non-blank ExpireTime. A null ExpireTime throws on trim, and the catch then leaves
            // both views with whatever visibility they already had.
            if (!TextUtils.isEmpty(products.ExpireTime.trim()) && products.OrderStatus == 1) {
                itemView1.tvguoqi_time.setVisibility(View.VISIBLE);
                itemView1.view_currency.setVisibility(View.VISIBLE);
            } else {
                itemView1.tvguoqi_time.setVisibility(View.GONE);
                itemView1.view_currency.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        //默认隐藏
        try {
            // A recycled holder keeps the visibility set for its previous product, so everything
            // is hidden first and the type checks below mostly only switch items back on.
            itemView1.ll_currency_shopoperation.setVisibility(View.GONE);
            itemView1.currency_gostudey.setVisibility(View.GONE);
            itemView1.currency_gopinjia.setVisibility(View.GONE);
            itemView1.currency_godati.setVisibility(View.GONE);
            itemView1.currency_xufei.setVisibility(View.GONE);
            itemView1.currency_banci.setVisibility(View.GONE);
            // Resets the label because types 1, 6, 7 and 8 change it to 查看详情 further down, and a
            // reused row would otherwise keep that text.
            itemView1.currency_gostudey.setText("去学习");
        } catch (Exception e) {

        }
        try {
            // Only paid orders get action buttons; for any other status the strip and every button
            // stay hidden from the reset above.
            if (products.OrderStatus == 1) {
                // Types 20, 21 and 17 share the study button, shown only while the product is
                // unexpired; their click is handled by ExamAppChecker.
                if ((products.ProductsType == 20 || products.ProductsType == 21 || products.ProductsType == 17)) {
                    //去学习
                    if (!products.IsExpired) {//是否过期
                        itemView1.ll_currency_shopoperation.setVisibility(View.VISIBLE);
                        itemView1.view_currency.setVisibility(View.VISIBLE);
                        itemView1.currency_gostudey.setVisibility(View.VISIBLE);

                    }

                }

                // Types 3 and 5 get no actions. This also hides the divider even when the expiry
                // line above made it visible, while tvguoqi_time itself stays shown.
                if ((products.ProductsType == 3) || (products.ProductsType == 5)) {
                    itemView1.ll_currency_shopoperation.setVisibility(View.GONE);
                    itemView1.view_currency.setVisibility(View.GONE);
                }

                // In this group, expiry controls the study or detail button, but the comment
                // button depends only on IsComment. For example, an expired type 9 product that
                // has not been commented on shows the strip with just the comment button.
                if ((products.ProductsType == 1) ||
                        (products.ProductsType == 6) ||
                        (products.ProductsType == 7) ||
                        (products.ProductsType == 8) || (products.ProductsType == 9)) {
                    //去评价
                    if (!products.IsExpired) {//是否过期

                        // Type 9 is left out, so it keeps the 去学习 label and its click opens the
                        // chapter screen instead of the detail check.
                        if (products.ProductsType == 1||products.ProductsType == 6 || products.ProductsType == 7 || products.ProductsType == 8) {
                            itemView1.currency_gostudey.setText("查看详情");
                        }

                        itemView1.ll_currency_shopoperation.setVisibility(View.VISIBLE);
                        itemView1.view_currency.setVisibility(View.VISIBLE);
                        itemView1.currency_gostudey.setVisibility(View.VISIBLE);
                    }
                    if (!products.IsComment) {
                        itemView1.currency_gopinjia.setVisibility(View.VISIBLE);
                        itemView1.ll_currency_shopoperation.setVisibility(View.VISIBLE);
                        itemView1.view_currency.setVisibility(View.VISIBLE);
                    }

                }
                // Types 18 and 19 share the study button; the click handler checks expiry again
                // and shows a toast if the product has expired.
                if (((products.ProductsType == 18) || (products.ProductsType == 19))) {
                    //去学习
                    if (!products.IsExpired) {//是否过期

                        itemView1.ll_currency_shopoperation.setVisibility(View.VISIBLE);
                        itemView1.currency_gostudey.setVisibility(View.VISIBLE);
                        itemView1.view_currency.setVisibility(View.VISIBLE);
                    }
                }

                // Type 6 can also show the upgrade button; it can sit next to the detail and
                // comment buttons set above, since every check here only adds views.
                if (products.ProductsType == 6) {
                    /**
                     * 0 不可升级 1 可升级
                     */
                    if (products.IsUpGrade == 1) {
                        itemView1.ll_currency_shopoperation.setVisibility(View.VISIBLE);
                        itemView1.currency_banci.setVisibility(View.VISIBLE);
                        itemView1.view_currency.setVisibility(View.VISIBLE);
                    }
                }


                // Types 10 to 16 get the answer button while the product is unexpired; the answer
                // click handler sends each of these types to its own screen.
                if (((products.ProductsType == 10)
                        || (products.ProductsType == 11)
                        || (products.ProductsType == 12)
                        || (products.ProductsType == 13)
                        || (products.ProductsType == 14)
                        || (products.ProductsType == 15)
                        || (products.ProductsType == 16)
                )) {
                    //去答题
                    if (!products.IsExpired) {//是否过期
                        itemView1.ll_currency_shopoperation.setVisibility(View.VISIBLE);

                        itemView1.currency_godati.setVisibility(View.VISIBLE);
                        itemView1.view_currency.setVisibility(View.VISIBLE);
                    }
                }

                if ((products.OrderStatus == 1)) {
                    //续费
                    if (((products.ProductsType == 9) || (products.ProductsType == 11) ||
                            (products.ProductsType == 12) || (products.ProductsType == 13)
                            || (products.ProductsType == 14) || (products.ProductsType == 15)
                    )) {
                        // The renewal button depends on ExpiresType and not on IsExpired, so an
                        // expired product of these types can still be renewed. Its values 2 and 3
                        // match the two branches of the renewal click handler.
                        if (products.ExpiresType == 2 || products.ExpiresType == 3) {

                            itemView1.ll_currency_shopoperation.setVisibility(View.VISIBLE);
                            itemView1.currency_xufei.setVisibility(View.VISIBLE);
                            itemView1.view_currency.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (products.OrderStatus == 1) {
                    if (products.ProductsType == 22) {
                        if (!products.IsExpired) {//是否过期
                            // The download-based study entry needs a non-blank FileUrl. A null
                            // FileUrl throws on trim and is caught, and because this is the last
                            // check nothing else is skipped.
                            if (!TextUtils.isEmpty(products.FileUrl.trim())) {
                                itemView1.currency_gostudey.setVisibility(View.VISIBLE);
                                itemView1.ll_currency_shopoperation.setVisibility(View.VISIBLE);
                                itemView1.view_currency.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {

        }


        // Renewal click. ExpiresType 2 opens the order payment screen and waits for a result;
        // ExpiresType 3 opens the estimate-purchase screen with extras that depend on
        // ProductsType. Any other ExpiresType does nothing.
        itemView1.currency_xufei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DebugLog.logInfo("续费固定天数：" + products.ExpiresType + ",,状态：" + products.ProductsType);
                    if (products.ExpiresType == 2) {
                        Intent intent = new Intent(UIUtils.getContext(), OrderBuyActivity.class);
                        intent.putExtra("OrderNumber", products.OrderNumber);
                        intent.putExtra("money", products.Price + "");
                        // isTurnToDetail=false is sent only when keyNum is 2; in every other case
                        // the extra is absent and the receiving screen falls back to its own
                        // default.
                        if (keyNum == 2) {
                            intent.putExtra("isTurnToDetail", false);
                        }
                        // Request code 100 routes the payment result back to the activity that
                        // passed itself into bind.
                        activity.startActivityForResult(intent,100);
                    }
                    if (products.ExpiresType == 3) {
                        Intent intent2 = new Intent(activity, EstimateBuyActivity.class);
                        // NEW_TASK is added here even though an Activity context is used; the
                        // ExpiresType 2 branch above does not add it.
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (products.ProductsType == 9) {
                            intent2.putExtra("enterTitle", "章节课");
                            intent2.putExtra("id", products.ProductsId);
                            intent2.putExtra("SysClassId", products.SysClassId);
                            intent2.putExtra("title", products.Title);
                        }
                        // Types 11 and 14 open the same 高频题库 entry keyed by SysClassId; only
                        // DifficultType (2 against 1) and the title suffix differ.
                        if (products.ProductsType == 11) {
                            intent2.putExtra("enterTitle", "高频题库");
                            intent2.putExtra("id", products.SysClassId);
                            intent2.putExtra("type", "2");
                            intent2.putExtra("DifficultType", 2);
                            intent2.putExtra("title", products.Title + "  高频易错");
                        }
                        // Types 12 and 13 are keyed by ProductsId, whereas the high-frequency
                        // types use SysClassId.
                        if (products.ProductsType == 12 || products.ProductsType == 13) {
                            intent2.putExtra("enterTitle", "考点练习");
                            intent2.putExtra("id", products.ProductsId);
                            intent2.putExtra("type", "1");
                            intent2.putExtra("title", products.Title + "  考点练习");
                        }
                        if (products.ProductsType == 14) {
                            intent2.putExtra("enterTitle", "高频题库");
                            intent2.putExtra("id", products.SysClassId);
                            intent2.putExtra("type", "2");
                            intent2.putExtra("DifficultType", 1);
                            intent2.putExtra("title", products.Title + "  高频考点");
                        }
                        // Type 15 sends no DifficultType. It passes TagID as a string and uses
                        // TagName in the title, for example a title of "X" with tag "Y" becomes "X
                        // Y".
                        if (products.ProductsType == 15) {
                            intent2.putExtra("enterTitle", "高频题库");
                            intent2.putExtra("type", "2");
                            intent2.putExtra("id", products.SysClassId);
                            intent2.putExtra("TagID", products.TagID + "");
                            intent2.putExtra("title", products.Title + "  " + products.TagName);
                        }


                        activity.startActivity(intent2);
                    }
                } catch (Exception e) {

                }


            }
        });


        // Study or detail click. The type sets checked by the try blocks, {18,19}, {1,6,7,8}, {9},
        // {22} and {20,21,17}, do not overlap, so a single click triggers at most one action.
        itemView1.currency_gostudey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.logInfo("去学习" + products.ProductsType + ";;appType1是自考:" + "0");
                //去学习
                try {

                    // Types 18 and 19 hand off to UIUtils.startType with fixed arguments; an
                    // expired product only gets a toast.
                    if ((products.ProductsType == 18) || (products.ProductsType == 19)) {
                        if (!products.IsExpired) {//是否过期
                            UIUtils.startType(UIUtils.getContext(), products.ProductsId, "5", "1", "", "", null, true);
                        } else {
                            toastUtils.showMessage("商品已过期");
                        }

                    }
                } catch (Exception e) {

                }
                try {
                    /**
                     * 去学习已改名查看详情
                     */
                    if ((products.ProductsType == 1) ||
                            (products.ProductsType == 6) ||
                            (products.ProductsType == 7) ||
                            (products.ProductsType == 8)) {
                        if (!products.IsExpired) {//是否过期
                            // The detail types use ExamAppChecker, which is given the detail URL,
                            // type, tag name and product id; checkExamApp is then called with the
                            // product id again.
                            new ExamAppChecker(activity, products.ProductsDetailUrl, products.ProductsType,
                                    products.TagName, products.ProductsId).checkExamApp(products.ProductsId);
                        } else {
                            toastUtils.showMessage("商品已过期");
                        }

                    }
                } catch (Exception e) {

                }
                try {
                    //章节课的去学习
                    if (products.ProductsType == 9) {

                        if (!products.IsExpired) {//是否过期
                            // The chapter course screen gets the product id and the SysClassId,
                            // which it receives under the key SubjectID.
                            Intent intent = new Intent(UIUtils.getContext(), ZhangJieDetailActivity.class);

                            intent.putExtra("id", products.ProductsId);
                            DebugLog.logInfo("SubjectID:" + products.SysClassId);
                            intent.putExtra("SubjectID", products.SysClassId);
                            activity.startActivity(intent);
                        } else {
                            toastUtils.showMessage("商品已过期");
                        }

                    }
                } catch (Exception e) {

                }
                try {
                    //压密的去学习
                    if (products.ProductsType == 22) {
                        DebugLog.logInfo("压密的去学习：" + products.FileUrl);
                        Intent intent = new Intent(activity, YatiLookDetailActivity.class);
                        intent.putExtra("downloadUrl", products.FileUrl);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {

                }
                try {
                    // As with type 22, these types are not checked for expiry at click time; the
                    // visibility rule above shows their button only while they are unexpired.
                    if ((products.ProductsType == 20 || products.ProductsType == 21 || products.ProductsType == 17)) {
                        new ExamAppChecker(activity, products.ProductsDetailUrl, products.ProductsType,
                                products.TagName, products.ProductsId).checkExamApp(products.ProductsId);
                    }
                } catch (Exception e) {

                }
            }
        });


        //去评价
        itemView1.currency_gopinjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.logInfo("去评价");
                // Posts this row's position under the key orderPutongKey + "4" before the rating
                // request starts, so a subscriber can update this row of the list.
                RxBus.getInstance().post(AppConstants.orderPutongKey + "4", position);
                // The instance is not kept; whatever the rating request does starts from its
                // constructor, with the activity, product id and type.
                new EstimateStarRequester(activity, products.ProductsId, products.ProductsType);


            }
        });
        // Answer click. The type sets {16}, {12,13}, {10}, {11,14} and {15} do not overlap, so a
        // single click opens at most one screen.
        itemView1.currency_godati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.logInfo("去答题" + products.ProductsType);
                try {
                    if (products.ProductsType == 16) {
                        if (!products.IsExpired) {//是否过期
                            if (!products.IsExpired) {//是否过期
                                // Type 16 opens the test-point screen keyed by SysClassId with an
                                // empty TagID; type 15 with TagType 1 opens the same screen but
                                // passes the real TagID.
                                Intent intent = new Intent(UIUtils.getContext(), TestPointActivity.class);
                                intent.putExtra("typeid", 1);
                                intent.putExtra("ProductsId", products.SysClassId);
                                intent.putExtra("TagID", "");
                                intent.putExtra("mode", products.TagName);
                                intent.putExtra("title", products.Title);
                                activity.startActivity(intent);
                            } else {
                                toastUtils.showMessage("商品已过期");
                            }
                        } else {
                            toastUtils.showMessage("商品已过期");
                        }

                    }
                } catch (Exception e) {

                }
                /**
                 * “考点练习”去答题
                 */
                try {
                    if (products.ProductsType == 12 || products.ProductsType == 13) {

                        if (!products.IsExpired) {//是否过期
                            Intent intent2 = new Intent(UIUtils.getContext(), TestPointDetailActivity.class);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent2.putExtra("id", products.ProductsId);
                            intent2.putExtra("typeid", 1);
                            intent2.putExtra("SysClassId", products.SysClassId);
                            // ClassType 6 marks a chapter-based test point; any other ClassType
                            // sends isChapter=false.
                            if (products.ClassType == 6) {
                                intent2.putExtra("isChapter", true);
                            } else {
                                intent2.putExtra("isChapter", false);
                            }

                            activity.startActivity(intent2);
                        } else {
                            toastUtils.showMessage("商品已过期");
                        }
                    }
                } catch (Exception e) {

                }

                try {
                    if (products.ProductsType == 10) {

                        if (!products.IsExpired) {//是否过期
                            // Type 10 sends ProductsId through a Bundle as a Serializable, not as
                            // a plain extra, and sends an empty type string.
                            Intent intent2 = new Intent(activity, TestDetailActivity.class);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent2.putExtra("type", "");
                            intent2.putExtra("TagID", products.TagID + "");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ProductsId", products.ProductsId);
                            intent2.putExtras(bundle);
                            activity.startActivity(intent2);
                        } else {
                            toastUtils.showMessage("商品已过期");
                        }


                    }
                } catch (Exception e) {

                }


                /**
                 * 高频 考点
                 */
                try {
                    if ((products.ProductsType == 11) || (products.ProductsType == 14)) {//去答题

                        if (!products.IsExpired) {//是否过期
                            // Types 11 and 14 open the same high-frequency screen; dindaType 2 is
                            // fixed here for both.
                            Intent intent2 = new Intent(UIUtils.getContext(), GaoPinActivity.class);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent2.putExtra("SysClassId", products.SysClassId);
                            intent2.putExtra("title", products.Title);
                            intent2.putExtra("dindaType", 2);
                            activity.startActivity(intent2);

                        } else {
                            toastUtils.showMessage("商品已过期");
                        }


                    }
                } catch (Exception e) {

                }
                try {
                    if (products.ProductsType == 15) {
                        // TagType decides the screen for type 15: 0 opens the past-paper screen
                        // and 1 opens the test-point screen. Any other TagType makes the click do
                        // nothing.
                        if (products.TagType == 0) {
                            if (!products.IsExpired) {//是否过期
                                Intent intent2 = new Intent(UIUtils.getContext(), ZhentiActivity.class);
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent2.putExtra("typeid", 1);
                                intent2.putExtra("id", products.SysClassId);
                                intent2.putExtra("TagID", products.TagID + "");
                                intent2.putExtra("type", products.TagName);
                                intent2.putExtra("title", products.Title);
                                activity.startActivity(intent2);
                            } else {
                                toastUtils.showMessage("商品已过期");
                            }
                        } else if (products.TagType == 1) {
                            //地址跳到 testpointactivity
                            if (!products.IsExpired) {//是否过期
                                Intent intent = new Intent(UIUtils.getContext(), TestPointActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("typeid", 1);
                                intent.putExtra("ProductsId", products.SysClassId);
                                intent.putExtra("TagID", products.TagID + "");
                                intent.putExtra("mode", products.TagName);
                                intent.putExtra("title", products.Title);
                                activity.startActivity(intent);
                            } else {
                                toastUtils.showMessage("商品已过期");
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });


        // The upgrade click does not check expiry; its button is shown only for type 6 products
        // with IsUpGrade equal to 1.
        itemView1.currency_banci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.logInfo("升级版型");
                Intent intent = new Intent(activity, UpGradeClassActivity.class);

                intent.putExtra("productsID", products.ProductsId);
                intent.putExtra("OrderNumber", products.OrderNumber);
                DebugLog.logInfo("订单编号：：" + products.OrderNumber);
                activity.startActivity(intent);

            }
        });

        // The listener is set on every row, but it acts only when keyNum is 1; with any other
        // keyNum, tapping the row does nothing.
        itemView1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyNum == 1) {
                    try {
                        Intent intent = new Intent(activity, MyDindanDetailsRcyActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("OrderNumber", products.OrderNumber);
                        activity.startActivity(intent);

                    } catch (Exception e) {

                    }

                }
            }
        });


    }

    /**
     * The fields have package access so the view-binding class in the same package can assign
     * them. The constructor fills them through ButterKnife.bind, so every field bind uses is set
     * once the holder exists.
     */
    static public class ViewHalder extends RecyclerView.ViewHolder {
        ImageView currency_iv;
        TextView currency_title;
        TextView currency_jiage;
        TextView currency_num;
        TextView currency_youxiao;
        View view_currency;
        TextView tvguoqi_time;
        TextView currency_xufei;
        TextView currency_gopinjia;

        TextView currency_banci;
        TextView currency_gostudey;
        TextView currency_godati;

        RelativeLayout ll_currency_shopoperation;

        public ViewHalder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
