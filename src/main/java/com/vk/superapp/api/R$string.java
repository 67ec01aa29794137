package com.vk.superapp.api;

public final class R$string {
    /**
     * String resource ID of the generic network error message.
     */
    public static final int vk_common_network_error = 2132018164;
}
