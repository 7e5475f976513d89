/*
 * Shows short toasts for the app. Plain text is passed to AppUtils.showToast, resource strings go
 * through Toast.makeText, and the icon variants inflate a custom layout that holds an image and a
 * text view. The three icon methods share one lazily created Toast in the toast field. Whichever
 * of them runs first fixes the gravity and offset; later calls only swap in a freshly inflated
 * view and show it again. makeCenteredToast is static and returns a toast that is not yet shown.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.base.BaseApplication;

import cn.miteren.haha.res.ResourceIds;

/**
 * 自定义Toast
 */
public class CustomToast extends Toast {
    private Resources resources;
    private Context context;

    /**
     * The application context is kept instead of the activity, so the toasts created here are not
     * tied to the activity.
     */
    public CustomToast(Activity activity) {
        super(activity.getApplicationContext());
        context = activity.getApplicationContext();
        resources = context.getResources();
    }

    public void showMessage(String message) {
        AppUtils.showToast(message);
    }

    public void show(String message) {
        showMessage(message);
    }

    public void showToast(String message) {
        showMessage(message);
    }

    /**
     * id must be a string resource; the text is looked up through the application context.
     */
    public void showResourceMessage(int id) {
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
    }

    /**
     * view and textView are replaced on every icon call, while toast is created once and reused by
     * all three icon methods.
     */
    View view;

    TextView textView;

    Toast toast;

    public void showWithIconAndGravity(String str, int icon, int gravity) {

        LayoutInflater inflater = (LayoutInflater)

                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 载入布局

        view = inflater.inflate(ResourceIds.layout.toast_layout, null);

        ImageView imageView = (ImageView) view.findViewById(ResourceIds.id.image);

        imageView.setImageResource(icon);

        textView = (TextView) view.findViewById(ResourceIds.id.text);

        // Gravity and duration are set only when the toast is first created; an existing toast
        // keeps the placement it was made with.
        if (null == toast) {

            toast = new Toast(context);

            toast.setGravity(gravity, 0, 0);

            toast.setDuration(Toast.LENGTH_SHORT);

            textView.setText(str);
            toast.setView(view);

            toast.show();
        } else {

            textView.setText(str);
            toast.setView(view);

            toast.show();

        }

    }

    public void showWithDrawable(String str, Drawable icon, int gravity,int yOffset) {

        LayoutInflater inflater = (LayoutInflater)

                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 载入布局

        view = inflater.inflate(ResourceIds.layout.toast_layout_three_qi, null);

        ImageView imageView = (ImageView) view.findViewById(ResourceIds.id.image);

        imageView.setImageDrawable(icon);

        textView = (TextView) view.findViewById(ResourceIds.id.text);
        // Colour and text are set before the branch because both paths show this same view.
        textView.setTextColor(context.getResources().getColor(ResourceIds.ColorResIds.colorAccount));
        textView.setText(str);

        // yOffset takes effect only if this call creates the toast. An existing toast keeps its
        // earlier offset, for example 0 when showWithIconAndGravity created it.
        if (null == toast) {

            toast = new Toast(context);

            toast.setGravity(gravity, 0, yOffset);

            toast.setDuration(Toast.LENGTH_SHORT);

            toast.setView(view);

            toast.show();
        } else {


            toast.setView(view);

            toast.show();

        }

    }

    public void showWithIcon(String str, int icon) {

        LayoutInflater inflater = (LayoutInflater)

                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 载入布局

        view = inflater.inflate(ResourceIds.layout.toast_layout, null);

        ImageView imageView = (ImageView) view.findViewById(ResourceIds.id.image);

        imageView.setImageResource(icon);

        textView = (TextView) view.findViewById(ResourceIds.id.text);

        // No gravity is set here, so a toast first created by this method keeps the platform
        // default placement for every later icon call too.
        if (null == toast) {
            toast = new Toast(context);

            toast.setDuration(Toast.LENGTH_SHORT);

            textView.setText(str);
            toast.setView(view);

            toast.show();
        } else {
            textView.setText(str);
            toast.setView(view);

            toast.show();
        }

    }

    /**
     * 屏幕中间显示提示
     */
    public static Toast makeCenteredToast(String msg) {
        // Uses the application context from BaseApplication, so it can be called without an
        // activity; the caller must call show().
        Toast toast = Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

}
