package com.vk.superapp;

public final class R$layout {
    /**
     * Layout resource ID for the debug logs screen.
     */
    public static final int vk_activity_superapp_debug_logs = 2131558604;
}
