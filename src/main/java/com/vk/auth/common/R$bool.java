package com.vk.auth.common;

public final class R$bool {
    /**
     * This is only a resource id. Read the flag itself with Resources.getBoolean.
     */
    public static final int vk_account_manager_enabled = 2131034117;
}
