package com.yandex.pay.feature.splitview;

/** Resource ids of this package, pinned to their entries in the resource table. */
public final class R {
    /**
     * Resource ids for views in the split layouts. They are compile-time constants, so classes
     * compiled against them keep copies of the values, and editing one here doesn't reach those
     * classes.
     */
    public static final class id {
      public static final int ypay_annotation = 2131363355;

      public static final int ypay_annotation_tags = 2131363356;

      public static final int ypay_bottom_barrier = 2131363372;

      public static final int ypay_controllers_barrier = 2131363445;

      public static final int ypay_delimiter = 2131363461;

      public static final int ypay_expand_description = 2131363479;

      public static final int ypay_item_title_text = 2131363502;

      public static final int ypay_progress_view = 2131363561;

      public static final int ypay_split_info = 2131363591;

      public static final int ypay_split_item_radio = 2131363594;

      public static final int ypay_split_logo = 2131363595;

      public static final int ypay_split_plans = 2131363596;

      public static final int ypay_split_switch = 2131363597;

      public static final int ypay_split_title = 2131363598;

      public static final int ypay_split_title_subtitle = 2131363599;
    }

    /**
     * Layout ids that the split bindings pass to LayoutInflater.inflate.
     */
    public static final class layout {
      public static final int ypay_view_split = 2131558879;

      public static final int ypay_view_split_item = 2131558880;

      public static final int ypay_view_split_result = 2131558882;
    }
}
