/*
 * Lists recommended courses with a picture, title, current price and struck-through original
 * price, plus a cart icon that toggles cart membership. Cart state lives in the cartIds string. A
 * tap updates that string and the icon at once, then posts the add or remove to the
 * Course/ProductsCarts endpoint through HttpTask, together with the handler given at construction.
 * Tapping the row opens SelfExamCourseDetailActivity for that product. rootLayout and anchorView
 * serve only as the container and the target of the fly-to-cart animation.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.SelfExamCourseDetailActivity;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.bean.AddCartNewBean;
import app.miteren.cn.bean.StudySelfRecommendBean;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CartImageView;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<StudySelfRecommendBean.Data.Recommend> recommends;
    private Context context;
    private final int requestCode = 11;
    /**
     * Comma-separated product ids currently in the cart, e.g. "12,7,". Membership is tested against
     * whole comma-separated ids.
     */
    private String cartIds = "";
    private Handler handler;
    private RelativeLayout rootLayout;
    /**
     * The view the fly animation heads toward when a course is added.
     */
    private View anchorView;

    public RecommendAdapter(Context context, Handler handler, RelativeLayout rootLayout, View anchorView) {
        this.context = context;
        this.recommends = new ArrayList<>();
        this.handler = handler;
        this.rootLayout = rootLayout;
        this.anchorView = anchorView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseViewHolder(UIUtils.inflate(R.layout.item_course_other));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every holder is a CourseViewHolder, since onCreateViewHolder makes no other type.
        final StudySelfRecommendBean.Data.Recommend recommend = recommends.get(position);
        final CourseViewHolder courseHolder = (CourseViewHolder) holder;

        UIUtils.picassoImage(courseHolder.picture, recommend.Img);
        courseHolder.title.setText(recommend.Title + "");
        courseHolder.currentPrice.setText("现价¥" + recommend.CurrentPrice);
        courseHolder.totalPrice.setText("原价¥" + recommend.Price);
        // ORs in the strike-through flag so the paint's other flags survive; rebinding a recycled
        // row leaves the flag set.
        courseHolder.totalPrice.getPaint().setFlags(courseHolder.totalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        // The icon is recomputed from cartIds on every bind, so a recycled row shows the current
        // cart rather than the state of its last item.
        if (AppUtils.hasId(cartIds, recommend.ProductsId)) {
            courseHolder.cartIcon.setImageResource(R.mipmap.cancel_shop);
        } else {
            courseHolder.cartIcon.setImageResource(R.mipmap.add_shop);
        }

        courseHolder.cartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State is checked when tapped, not when bound, so repeated taps alternate between
                // add and remove.
                if (AppUtils.hasId(cartIds, recommend.ProductsId)) {
                    updateCart(recommend.ProductsId, 0);
                    courseHolder.cartIcon.setImageResource(R.mipmap.add_shop);
                } else {
                    // Action 1 adds; the fly animation runs only on add, from the course picture
                    // toward anchorView inside rootLayout.
                    updateCart(recommend.ProductsId, 1);
                    courseHolder.cartIcon.setImageResource(R.mipmap.cancel_shop);
                    courseHolder.cartIcon.flyToCart(context, rootLayout, courseHolder.picture, anchorView);
                }
            }
        });

        // Opens the course detail screen keyed by ProductsId.
        courseHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIUtils.getContext(), SelfExamCourseDetailActivity.class);
                intent.putExtra("productId", recommend.ProductsId);
                context.startActivity(intent);
            }
        });

    }

    /**
     * cartIds changes before the request is sent, so the icon does not wait on the server, and
     * nothing here rolls it back if the request fails.
     */
    private void updateCart(String productsId, int action) {

        if (action == 1) {
            // Appending keeps the trailing comma: cartIds "12," plus id "7" gives "12,7,".
            cartIds += productsId + ",";
        } else {
            cartIds = AppUtils.removeId(cartIds, productsId);
        }

        // Reads the username saved under "username", or an empty string when none is saved, for
        // the request body.
        String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");

        AddCartNewBean body = new AddCartNewBean();
        body.Action = action;
        // split turns the single id into a one-element array; for example, "7" becomes ["7"].
        body.ProductsIds = productsId.split(",");
        body.username = username;
        String url = ApiUrls.APIMVC_API_BASE + "Course/ProductsCarts";
        // The body is serialized with Gson and sent by HttpTask along with the handler and
        // requestCode 11.
        new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(body), requestCode).execute();
    }


    @Override
    public int getItemCount() {
        // Reads size() directly, so setRecommends must not be given null.
        return recommends.size();
    }

    public void setRecommends(List<StudySelfRecommendBean.Data.Recommend> recommends) {
        this.recommends = recommends;
    }

    /**
     * Replaces the cart state without notifying; rows pick it up on their next bind.
     */
    public void setCartIds(String cartIDs) {
        this.cartIds = cartIDs;
    }


    class CourseViewHolder extends RecyclerView.ViewHolder {

        private ImageView picture;
        private TextView title;
        private LinearLayout tagLayout;
        private TextView currentPrice;
        private TextView totalPrice;
        private CartImageView cartIcon;
        private TextView update;
        private RelativeLayout showLayout;

        public CourseViewHolder(View itemView) {
            super(itemView);

            picture = (ImageView) itemView.findViewById(R.id.course_other_picture);
            update = (TextView) itemView.findViewById(R.id.course_other_update);
            title = (TextView) itemView.findViewById(R.id.course_other_title);
            tagLayout = (LinearLayout) itemView.findViewById(R.id.course_other_tag);
            currentPrice = (TextView) itemView.findViewById(R.id.course_other_current_price);
            totalPrice = (TextView) itemView.findViewById(R.id.course_other_total_price);
            cartIcon = (CartImageView) itemView.findViewById(R.id.study_adapter_show_iv);
            showLayout = (RelativeLayout) itemView.findViewById(R.id.course_show_item_rll);

            // Recommendation rows always show the cart icon and hide the info layout and the
            // update label that the shared item_course_other layout also holds.
            cartIcon.setVisibility(View.VISIBLE);
            showLayout.setVisibility(View.GONE);
            update.setVisibility(View.GONE);//自主选课隐藏掉这个控件
        }
    }

}
