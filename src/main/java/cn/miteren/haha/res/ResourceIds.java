/*
 * Re-exports resource ids of cn.miteren.jlyoutiku.R as static final fields grouped in nested
 * classes. Some groups are named like R's own (id, layout, style, styleable), so
 * ResourceIds.id.text reads like R.id.text. Each field equals its R counterpart, so either can be
 * passed to a resource API with the same result. These fields are compile-time constants only if
 * R's are; when R's fields are not, as in library modules, these are set at class initialization
 * and can't be switch case labels. Renaming or removing a resource breaks compilation here.
 */
package cn.miteren.haha.res;

import cn.miteren.jlyoutiku.R;

/**
 * Aliases of the app's resource ids (R values under shorter names).
 */
public final class ResourceIds {

    /**
     * These are color resource ids, not colors. Resolve them through a Context or Resources first,
     * because passing one where an ARGB int is expected paints whatever that id number encodes.
     */
    public static final class ColorResIds {
        /**
         * Even plain names like black and white are resource ids, so a qualified values folder
         * such as values-night can give them different colors.
         */
        public static final int black = R.color.black;
        public static final int colorAccount = R.color.colorAccount;
        public static final int color_19 = R.color.color_19;
        public static final int textColor1 = R.color.textColor1;
        public static final int textColor2 = R.color.textColor2;
        public static final int textColor9 = R.color.textColor9;
        public static final int white = R.color.white;
        public static final int zhunyecolor = R.color.zhunyecolor;
    }

    /**
     * R.id values sharing the common_dialog_ prefix with the common_dialog_layout id in
     * LayoutResIds. findViewById finds one only in a hierarchy that declares it and returns null
     * otherwise.
     */
    public static final class IdResIds {
        public static final int common_dialog_close_img = R.id.common_dialog_close_img;
        public static final int common_dialog_content_text = R.id.common_dialog_content_text;
        public static final int common_dialog_left_text = R.id.common_dialog_left_text;
        public static final int common_dialog_right_text = R.id.common_dialog_right_text;
        public static final int common_dialog_title_text = R.id.common_dialog_title_text;
    }

    /**
     * Both ids come from R.mipmap. Nothing here chooses between nav_new_back and
     * nav_new_back_night, so callers pick one themselves.
     */
    public static final class ImageResIds {
        public static final int nav_new_back = R.mipmap.nav_new_back;
        public static final int nav_new_back_night = R.mipmap.nav_new_back_night;
    }

    /**
     * Layout ids, each naming an XML file under res/layout, for LayoutInflater.inflate or
     * setContentView.
     */
    public static final class LayoutResIds {
        public static final int common_dialog_layout = R.layout.common_dialog_layout;
        public static final int load_error = R.layout.load_error;
        public static final int load_no_net = R.layout.load_no_net;
        public static final int load_success_empty_data = R.layout.load_success_empty_data;
        public static final int loading_ing = R.layout.loading_ing;
    }

    /**
     * Styleable data for CustomTabLayout. The int[] is the attribute id set passed to
     * obtainStyledAttributes. Each CustomTabLayout_* int is an index into the TypedArray that call
     * returns, not an attribute id itself.
     */
    public static final class ResourceAttrs {
        /**
         * Refers to the same array object as R.styleable.CustomTabLayout, not a copy, so a write
         * into either array shows in both.
         */
        public static final int[] CustomTabLayout = R.styleable.CustomTabLayout;
        public static final int CustomTabLayout_base_tab_layout_line_color = R.styleable.CustomTabLayout_base_tab_layout_line_color;
        public static final int CustomTabLayout_base_tab_layout_line_height = R.styleable.CustomTabLayout_base_tab_layout_line_height;
        public static final int CustomTabLayout_base_tab_layout_line_width = R.styleable.CustomTabLayout_base_tab_layout_line_width;
        public static final int CustomTabLayout_base_tab_layout_normal_color = R.styleable.CustomTabLayout_base_tab_layout_normal_color;
        public static final int CustomTabLayout_base_tab_layout_normal_size = R.styleable.CustomTabLayout_base_tab_layout_normal_size;
        public static final int CustomTabLayout_base_tab_layout_selected_color = R.styleable.CustomTabLayout_base_tab_layout_selected_color;
        public static final int CustomTabLayout_base_tab_layout_selected_size = R.styleable.CustomTabLayout_base_tab_layout_selected_size;
        public static final int CustomTabLayout_base_tab_layout_show_animator = R.styleable.CustomTabLayout_base_tab_layout_show_animator;
    }

    /**
     * More R.id values. They share one namespace with IdResIds and id, and which nested class
     * holds an id changes nothing at runtime.
     */
    public static final class ViewResIds {
        public static final int imageView_title_right = R.id.imageView_title_right;
        public static final int imageview_title_back = R.id.imageview_title_back;
        public static final int imageview_title_right_left = R.id.imageview_title_right_left;
        public static final int img_title_right_new = R.id.img_title_right_new;
        public static final int img_title_right_new2 = R.id.img_title_right_new2;
        public static final int text_title_bar_left = R.id.text_title_bar_left;
        public static final int textview_title_bar = R.id.textview_title_bar;
        public static final int textview_title_right = R.id.textview_title_right;
        public static final int title_img = R.id.title_img;
        public static final int titlebar_rootview_fl = R.id.titlebar_rootview_fl;
        public static final int tv_title_right_top = R.id.tv_title_right_top;
        public static final int viewLine_titleBar = R.id.viewLine_titleBar;
    }

    /**
     * Drawable ids for APIs such as setImageResource or setBackgroundResource.
     */
    public static final class drawable {
        public static final int edit_pencil_icon = R.drawable.edit_pencil_icon;
        public static final int follow_dialog_btn_shape1 = R.drawable.follow_dialog_btn_shape1;
        public static final int follow_dialog_btn_shape2 = R.drawable.follow_dialog_btn_shape2;
    }

    /**
     * View ids. findViewById on a root that lacks the id returns null, so each must be looked up
     * from a view whose layout declares it.
     */
    public static final class id {
        public static final int error_test_checkbox_btn = R.id.error_test_checkbox_btn;
        public static final int feedback_popu_image_view = R.id.feedback_popu_image_view;
        public static final int feedback_popu_parent_layout = R.id.feedback_popu_parent_layout;
        public static final int image = R.id.image;
        public static final int ivChoice1_privacyDialog = R.id.ivChoice1_privacyDialog;
        public static final int ivChoice2_privacyDialog = R.id.ivChoice2_privacyDialog;
        public static final int ivChoice3_privacyDialog = R.id.ivChoice3_privacyDialog;
        public static final int ivClose1_privacyDialog = R.id.ivClose1_privacyDialog;
        public static final int ivClose_followDialog = R.id.ivClose_followDialog;
        public static final int lwgpdl_btn = R.id.lwgpdl_btn;
        public static final int lwgpdl_recycler_view = R.id.lwgpdl_recycler_view;
        public static final int lwgpdl_time_text = R.id.lwgpdl_time_text;
        public static final int lwgpdl_top_text = R.id.lwgpdl_top_text;
        public static final int lwgpdl_total_points_explain = R.id.lwgpdl_total_points_explain;
        public static final int lwgpdl_total_points_text = R.id.lwgpdl_total_points_text;
        public static final int recycler_followDialog = R.id.recycler_followDialog;
        public static final int relative1_privacyDialog = R.id.relative1_privacyDialog;
        public static final int relative2_privacyDialog = R.id.relative2_privacyDialog;
        public static final int relative3_privacyDialog = R.id.relative3_privacyDialog;
        public static final int text = R.id.text;
        public static final int tvDistanceDayCount = R.id.tvDistanceDayCount;
        public static final int tvFollow_followDialog = R.id.tvFollow_followDialog;
        public static final int tvLeft_dateDialog = R.id.tvLeft_dateDialog;
        public static final int tvLeft_timerDialog = R.id.tvLeft_timerDialog;
        public static final int tvRight_dateDialog = R.id.tvRight_dateDialog;
        public static final int tvRight_timerDialog = R.id.tvRight_timerDialog;
        public static final int tvTitle_privacyDialog = R.id.tvTitle_privacyDialog;
        public static final int wheelView_day = R.id.wheelView_day;
        public static final int wheelView_hour = R.id.wheelView_hour;
        public static final int wheelView_minute = R.id.wheelView_minute;
        public static final int wheelView_month = R.id.wheelView_month;
        public static final int wheelView_year = R.id.wheelView_year;
    }

    /**
     * Layout ids like those in LayoutResIds; the two classes differ only in grouping.
     */
    public static final class layout {
        /**
         * dialog_date_my and dialog_timer_my match the _dateDialog and _timerDialog ids in id by
         * suffix only. The layout XML decides which views each really contains.
         */
        public static final int dialog_date_my = R.layout.dialog_date_my;
        public static final int dialog_follow = R.layout.dialog_follow;
        public static final int dialog_timer_my = R.layout.dialog_timer_my;
        public static final int error_test_setting_popu_layout = R.layout.error_test_setting_popu_layout;
        public static final int feedback_popu_layout = R.layout.feedback_popu_layout;
        public static final int last_week_get_points_dialog_layout = R.layout.last_week_get_points_dialog_layout;
        public static final int module_base_privacy_dialog = R.layout.module_base_privacy_dialog;
        public static final int toast_layout = R.layout.toast_layout;
        public static final int toast_layout_three_qi = R.layout.toast_layout_three_qi;
    }

    /**
     * A mipmap id. Mipmap and drawable resources load through the same APIs, so this works
     * wherever a drawable id does.
     */
    public static final class mipmap {
        public static final int ranking_multi_photo_default_img = R.mipmap.ranking_multi_photo_default_img;
    }

    /**
     * Style and theme ids. A theme given to Activity.setTheme applies to views inflated
     * afterwards, so it must be set before setContentView to affect the whole screen.
     */
    public static final class style {
        /**
         * The day and night themes sit side by side, and nothing here selects one.
         */
        public static final int MyThemeDay = R.style.MyThemeDay;
        public static final int MyThemeNight = R.style.MyThemeNight;
        public static final int appearStyle = R.style.appearStyle;
        public static final int custom_dialog = R.style.custom_dialog;
        public static final int dialogShowStyle = R.style.dialogShowStyle;
    }

    /**
     * Same scheme as ResourceAttrs for two more views. Each index is valid only with the
     * TypedArray from its own array, so a CustomAnimatorButton_* index used on the TypedArray from
     * base_CustomTipsView reads the wrong slot.
     */
    public static final class styleable {
        /**
         * The CustomAnimatorButton_* ints below are positions in this array, so their values come
         * from R, not from the order written here.
         */
        public static final int[] CustomAnimatorButton = R.styleable.CustomAnimatorButton;
        public static final int CustomAnimatorButton_animator_duration = R.styleable.CustomAnimatorButton_animator_duration;
        public static final int CustomAnimatorButton_btn_text = R.styleable.CustomAnimatorButton_btn_text;
        public static final int CustomAnimatorButton_btn_text_size = R.styleable.CustomAnimatorButton_btn_text_size;
        public static final int CustomAnimatorButton_color_direction = R.styleable.CustomAnimatorButton_color_direction;
        public static final int CustomAnimatorButton_image_drawable = R.styleable.CustomAnimatorButton_image_drawable;
        public static final int CustomAnimatorButton_image_padding = R.styleable.CustomAnimatorButton_image_padding;
        public static final int CustomAnimatorButton_move_distance = R.styleable.CustomAnimatorButton_move_distance;
        public static final int CustomAnimatorButton_rect_angle = R.styleable.CustomAnimatorButton_rect_angle;
        public static final int CustomAnimatorButton_rect_back_color = R.styleable.CustomAnimatorButton_rect_back_color;
        public static final int CustomAnimatorButton_rect_back_end_color = R.styleable.CustomAnimatorButton_rect_back_end_color;
        public static final int CustomAnimatorButton_rect_back_start_color = R.styleable.CustomAnimatorButton_rect_back_start_color;
        public static final int CustomAnimatorButton_show_bottom_tag = R.styleable.CustomAnimatorButton_show_bottom_tag;
        public static final int CustomAnimatorButton_tag_angle = R.styleable.CustomAnimatorButton_tag_angle;
        public static final int CustomAnimatorButton_tag_back_color = R.styleable.CustomAnimatorButton_tag_back_color;
        public static final int CustomAnimatorButton_tag_back_height = R.styleable.CustomAnimatorButton_tag_back_height;
        public static final int CustomAnimatorButton_tag_back_width = R.styleable.CustomAnimatorButton_tag_back_width;
        public static final int CustomAnimatorButton_tag_text = R.styleable.CustomAnimatorButton_tag_text;
        public static final int CustomAnimatorButton_tag_text_color = R.styleable.CustomAnimatorButton_tag_text_color;
        public static final int CustomAnimatorButton_tag_text_size = R.styleable.CustomAnimatorButton_tag_text_size;
        public static final int CustomAnimatorButton_text_color = R.styleable.CustomAnimatorButton_text_color;
        /**
         * Start of the second styleable group. Its base_CustomTipsView_* indices below pair only
         * with this array.
         */
        public static final int[] base_CustomTipsView = R.styleable.base_CustomTipsView;
        public static final int base_CustomTipsView_base_tips_border_color = R.styleable.base_CustomTipsView_base_tips_border_color;
        public static final int base_CustomTipsView_base_tips_border_width = R.styleable.base_CustomTipsView_base_tips_border_width;
        public static final int base_CustomTipsView_base_tips_stay_time = R.styleable.base_CustomTipsView_base_tips_stay_time;
        public static final int base_CustomTipsView_base_tpis_fill_color = R.styleable.base_CustomTipsView_base_tpis_fill_color;
        public static final int base_CustomTipsView_base_tpis_radius = R.styleable.base_CustomTipsView_base_tpis_radius;
    }
}
