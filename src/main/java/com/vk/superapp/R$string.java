package com.vk.superapp;

public final class R$string {
    /**
     * String resource IDs. Each has to match the resource table.
     */
    public static final int vk_apps_share = 2132017911;
    public static final int vk_debug_send_logs_error = 2132018226;
}
