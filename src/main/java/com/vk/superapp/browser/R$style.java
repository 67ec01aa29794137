package com.vk.superapp.browser;

public final class R$style {
    /**
     * Style resource ID. When it is used as a theme, the R$attr entries resolve against the values
     * it defines.
     */
    public static final int VkBottomSheetTransparentThemeWithMargin = 2132083703;
}
