package com.vk.superapp.bridges;

/**
 * String resource ID shown when no browser can open a link.
 */
public final class R$string {
    public static final int vk_error_no_browser = 2132018238;
}
