package com.vk.auth.common;

public final class R$color {
    /**
     * This is an id, not a colour. Resolve it through Resources before use.
     */
    public static final int vk_auth_text_landing_signup_btn_anon_toggle = 2131100620;
    public static final int vk_black_alpha8 = 2131100642;
}
