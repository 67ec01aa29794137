package com.vk.superapp;

public final class R$id {
    /**
     * View IDs. Each has to match its entry in the resource table.
     */
    public static final int fragment_container = 2131362331;
    public static final int layer_icon = 2131362436;
}
