package com.vk.superapp;

public final class R$integer {
    /**
     * Integer resource ID holding the app id value.
     */
    public static final int com_vk_sdk_AppId = 2131427333;
}
