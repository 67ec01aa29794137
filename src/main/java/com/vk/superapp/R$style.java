package com.vk.superapp;

public final class R$style {
    /**
     * Theme style IDs for the light and dark variants and preferences.
     */
    public static final int VkPreferenceTheme = 2132083734;
    public static final int VkSuperappkit_Dark = 2132083756;
    public static final int VkSuperappkit_Light = 2132083759;
}
