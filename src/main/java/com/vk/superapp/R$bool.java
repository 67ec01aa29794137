package com.vk.superapp;

public final class R$bool {
    /**
     * Boolean resource ID. The value lives in the resource table.
     */
    public static final int vk_public_superappkit = 2131034118;
}
