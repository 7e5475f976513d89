/*
 * Re-exports R ids for drawables, view ids, layouts and one mipmap under nested classes named like
 * R's own, so ResourceIds.id.x reads like R.id.x.
 */
package cn.miteren.haha.resources;

import cn.miteren.jlyoutiku.R;

/**
 * Aliases of the app's resource ids (R values under shorter names).
 */
public final class ResourceIds {

    /**
     * Each field holds the same int as the R field of the same name, so it can stand in for that R
     * reference.
     */
    public static final class drawable {
        public static final int shape_radius_15 = R.drawable.shape_radius_15;
        public static final int shape_radius_15_ranking_item = R.drawable.shape_radius_15_ranking_item;
        public static final int shape_radius_border_gray_15 = R.drawable.shape_radius_border_gray_15;
    }

    public static final class id {
        public static final int ivHead_personAdapter = R.id.ivHead_personAdapter;
        public static final int lwrdil_point_text = R.id.lwrdil_point_text;
        public static final int lwrdil_title_text = R.id.lwrdil_title_text;
        public static final int tvCareBtn_personAdapter = R.id.tvCareBtn_personAdapter;
        public static final int tvCompany_personAdapter = R.id.tvCompany_personAdapter;
        public static final int tvName_personAdapter = R.id.tvName_personAdapter;
    }

    /**
     * Layout ids, usable with a LayoutInflater or setContentView like any R.layout value.
     */
    public static final class layout {
        public static final int last_week_get_points_dialog_item_layout = R.layout.last_week_get_points_dialog_item_layout;
        public static final int layout_adapter_person = R.layout.layout_adapter_person;
    }

    public static final class mipmap {
        public static final int default_head = R.mipmap.default_head;
    }
}
