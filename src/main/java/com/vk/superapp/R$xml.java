package com.vk.superapp;

public final class R$xml {
    /**
     * XML resource ID for the debug preferences screen.
     */
    public static final int vk_superapp_preferences_debug = 2132213769;
}
