/*
 * Holds references to the title-bar views, looked up by id either in an Activity's content or
 * inside a given layout view, and changes their text, size, visibility and colors. The show
 * methods make a view visible and return it so the caller can attach text or listeners. Each of
 * the three style methods sets the title color, the back icon, a back listener that finishes the
 * Activity, the root background and, on API 21 and above, the window's navigation bar color. Only
 * the Activity constructor wires the back button at creation; with the View constructor,
 * bindBackFinish or a style method does it.
 */
package app.miteren.cn.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.utils.AppUtils;

import cn.miteren.haha.res.ResourceIds;

public class TitleBar
{
    private TextView titleText;
    /**
     * Public and also returned by getRootLayout. The style and background methods color this view.
     */
    public FrameLayout rootLayout; //根布局
    private View dividerLine;      //底部分割线

    private ImageView backButton;     //返回键
    private TextView rightText;       //右边文字
    private TextView rightTopText;    //右边文字(顶部)
    private ImageView rightImage;     //右边图片
    private ImageView rightLeftImage; //右边倒数第二个图片
    private ImageView titleImage;     //标题图片
    private ImageView rightNewImage;  // 右侧新增图片
    private ImageView rightNewImage2; // 右侧新增图片2
    private TextView leftText; // 左侧的文字


    public TitleBar(final Activity context)
    {
        // findViewById gives null for an id missing from the content, and the reference is kept
        // anyway. Methods without a try block then throw NullPointerException on first use of such
        // a view.
        rootLayout = (FrameLayout) context.findViewById(ResourceIds.ViewResIds.titlebar_rootview_fl);
        dividerLine = context.findViewById(ResourceIds.ViewResIds.viewLine_titleBar);
        titleText = (TextView) context.findViewById(ResourceIds.ViewResIds.textview_title_bar);

        backButton = (ImageView) context.findViewById(ResourceIds.ViewResIds.imageview_title_back);
        rightText = (TextView) context.findViewById(ResourceIds.ViewResIds.textview_title_right);
        rightTopText = (TextView) context.findViewById(ResourceIds.ViewResIds.tv_title_right_top);
        rightImage = (ImageView) context.findViewById(ResourceIds.ViewResIds.imageView_title_right);
        rightLeftImage = (ImageView) context.findViewById(ResourceIds.ViewResIds.imageview_title_right_left);
        titleImage = (ImageView) context.findViewById(ResourceIds.ViewResIds.title_img);
        // No cast is needed here because findViewById is generic in its return type. The View
        // constructor below relies on the same for these three fields.
        this.rightNewImage = context.findViewById(ResourceIds.ViewResIds.img_title_right_new);
        this.rightNewImage2 = context.findViewById(ResourceIds.ViewResIds.img_title_right_new2);
        this.leftText = context.findViewById(ResourceIds.ViewResIds.text_title_bar_left);
        // Pressing back finishes the Activity passed in. A later bindBackFinish or style call
        // replaces this listener.
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                context.finish();
            }
        });
    }

    public TitleBar(View titleLayout)
    {
        // Lookups run inside titleLayout only, and no back listener is set.
        rootLayout = (FrameLayout) titleLayout.findViewById(ResourceIds.ViewResIds.titlebar_rootview_fl);
        dividerLine = titleLayout.findViewById(ResourceIds.ViewResIds.viewLine_titleBar);
        titleText = (TextView) titleLayout.findViewById(ResourceIds.ViewResIds.textview_title_bar);
        backButton = (ImageView) titleLayout.findViewById(ResourceIds.ViewResIds.imageview_title_back);
        rightText = (TextView) titleLayout.findViewById(ResourceIds.ViewResIds.textview_title_right);
        rightTopText = (TextView) titleLayout.findViewById(ResourceIds.ViewResIds.tv_title_right_top);
        rightImage = (ImageView) titleLayout.findViewById(ResourceIds.ViewResIds.imageView_title_right);
        rightLeftImage = (ImageView) titleLayout.findViewById(ResourceIds.ViewResIds.imageview_title_right_left);
        titleImage = (ImageView) titleLayout.findViewById(ResourceIds.ViewResIds.title_img);
        this.rightNewImage = titleLayout.findViewById(ResourceIds.ViewResIds.img_title_right_new);
        this.rightNewImage2 = titleLayout.findViewById(ResourceIds.ViewResIds.img_title_right_new2);
        this.leftText = titleLayout.findViewById(ResourceIds.ViewResIds.text_title_bar_left);
    }

    public void setTitle(String title)
    {
        titleText.setText(title);
    }

    public void setTitleSize(int size){
        // The size is in sp, so 18 gives 18sp and grows with the user's font scale setting.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }

    //分割线显示与隐藏
    public void setLineVisibility(int visibility)
    {
        // Takes View.VISIBLE, INVISIBLE or GONE.
        dividerLine.setVisibility(visibility);
    }

    public void setLeftTextSize(int size){
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }

    public void setTitleResource(int resId)
    {
        // The string is resolved through the application-wide context from AppUtils, not the title
        // view's own context.
        titleText.setText(AppUtils.getContext().getResources().getString(resId));
    }

    public TextView getTitleText()
    {
        return titleText;
    }

    public FrameLayout getRootLayout()
    {
        return rootLayout;
    }

    public ImageView showBackButton() //返回键
    {
        // Visibility is set but no listener is attached. The caller adds behaviour to the returned
        // view.
        backButton.setVisibility(View.VISIBLE);
        return backButton;
    }

    public void bindBackFinish(final Context context){
        // The cast happens at click time, so a Context that is not an Activity throws
        // ClassCastException only when back is pressed.
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((Activity)context).finish();
            }
        });
    }

    public ImageView showRightImage()
    {
        rightImage.setVisibility(View.VISIBLE);
        return rightImage;
    }

    public ImageView showRightLeftImage()
    {
        rightLeftImage.setVisibility(View.VISIBLE);
        return rightLeftImage;
    }

    public TextView showRightText()
    {
        rightText.setVisibility(View.VISIBLE);
        return rightText;
    }

    public TextView showRightTopText()
    {
        rightTopText.setVisibility(View.VISIBLE);
        return rightTopText;
    }


    public void setRightText(String text)
    {
        // Unlike showRightText, this also sets the text, making the view visible in the same call.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
    }

    public void setRightVisibility(int res)
    {
        // Takes a View visibility constant and applies it to the right text only.
        rightText.setVisibility(res);
    }

    public void applyLightStyle(final Activity activity){
        try{
            // Any exception in this block skips the remaining steps and is discarded. A missing
            // title view therefore leaves the back button and colors unchanged.
            this.titleText.setTextColor(Color.parseColor("#111111"));
            this.backButton.setImageResource(ResourceIds.ImageResIds.nav_new_back);
            this.backButton.setVisibility(View.VISIBLE);
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            rootLayout.setBackgroundColor(ContextCompat.getColor(AppUtils.getContext(), ResourceIds.ColorResIds.white));
            // Window.setNavigationBarColor exists from API 21, so older devices keep their
            // navigation bar color.
            if (Build.VERSION.SDK_INT >= 21) {
                activity.getWindow().setNavigationBarColor(AppUtils.getColor(ResourceIds.ColorResIds.white));
            }

        }catch (Exception e){}
    }
    public void setWhiteBackground(){
        try{
            rootLayout.setBackgroundColor(ContextCompat.getColor(AppUtils.getContext(), ResourceIds.ColorResIds.white));
        }catch (Exception e){}

    }
    public void setBackgroundColorValue(int colorValue){
        try{
            // Takes a resolved color int such as 0xFF000000, not a resource id, unlike the
            // backgroundColor of applyCustomStyle.
            rootLayout.setBackgroundColor(colorValue);
        }catch (Exception e){}

    }
    public void setAllVisibility(int value){
        // Covers these four views only. The left text, title image and the two new right images
        // keep their visibility.
        backButton.setVisibility(value);
        rightImage.setVisibility(value);
        rightTopText.setVisibility(value);
        rightText.setVisibility(value);

    }

    public void showRightImageOnly(int value){
        // Only the right image is made visible; the other views keep their state.
        rightImage.setVisibility(View.VISIBLE);

    }

    public TextView showLeftText(String text){
        try{
            // If leftText is null, the exception is discarded and null is returned.
            this.leftText.setVisibility(View.VISIBLE);
            this.leftText.setText(text);
        }catch (Exception e){}
        return this.leftText;
    }

    public TextView getLeftText() {
        return leftText;
    }

    public ImageView showRightNewImage(){
        try{
            // The returned view may be null when the id was not found, since the exception is
            // discarded.
            this.rightNewImage.setVisibility(View.VISIBLE);
        }catch (Exception e){}
        return this.rightNewImage;
    }
    public ImageView getRightNewImage2(){
        // Returns the stored reference, which is null when the id was missing from the layout.
        if (this.rightNewImage2!=null){
            return this.rightNewImage2;
        }else{
            return null;
        }
    }

    public ImageView getTitleImage(){
        // Null when the title image id was not found.
        if (this.titleImage!=null){
            return this.titleImage;
        }else{
            return null;
        }
    }

    public void applyDarkStyle(final Activity activity){
        try{
            // Same steps as applyLightStyle, but with the night back icon and color_19, and it
            // also hides the divider line.
            this.titleText.setTextColor(Color.parseColor("#888888"));
            this.backButton.setImageResource(ResourceIds.ImageResIds.nav_new_back_night);
            this.backButton.setVisibility(View.VISIBLE);
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            rootLayout.setBackgroundColor(AppUtils.getColor(ResourceIds.ColorResIds.color_19));
            // applyLightStyle does not touch the divider, so after this call it stays GONE until
            // setLineVisibility is called.
            setLineVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= 21) {
                activity.getWindow().setNavigationBarColor(AppUtils.getColor(ResourceIds.ColorResIds.color_19));
            }


        }catch (Exception e){}
    }


    public void applyCustomStyle(final Activity activity, String textColor, int leftImg, int backgroundColor){
        try{
            // textColor goes to Color.parseColor, which accepts forms like #RRGGBB and #AARRGGBB.
            // An unparsable string throws here, at the first step, so the catch leaves everything
            // unchanged.
            this.titleText.setTextColor(Color.parseColor(textColor));
            this.backButton.setImageResource(leftImg);
            this.backButton.setVisibility(View.VISIBLE);
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            // backgroundColor is a color resource id, resolved here and again for the navigation
            // bar.
            rootLayout.setBackgroundColor(ContextCompat.getColor(AppUtils.getContext(), backgroundColor));
            if (Build.VERSION.SDK_INT >= 21) {
                activity.getWindow().setNavigationBarColor(AppUtils.getColor(backgroundColor));
            }

        }catch (Exception e){}
    }




}
