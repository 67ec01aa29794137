package com.vk.auth.common;

public final class R$dimen {
    /**
     * Ids only. Resources.getDimensionPixelSize turns the stored size into pixels.
     */
    public static final int vk_auth_logo_size = 2131166037;
    public static final int vk_auth_logo_size_mini = 2131166038;
}
