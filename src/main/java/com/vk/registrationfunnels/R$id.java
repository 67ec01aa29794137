package com.vk.registrationfunnels;

/**
 * ID used as a view tag key. It has to match the resource table.
 */
public final class R$id {
    public static final int vk_tag_extra_analytics_info = 2131363304;
}
