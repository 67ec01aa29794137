package com.vk.registrationfunnels;

/** Resource ids of this package, pinned to their entries in the resource table. */
public final class R {
    /**
     * ID used as a view tag key. It has to match the resource table.
     */
    public static final class id {
        public static final int vk_tag_extra_analytics_info = 2131363304;
    }
}
