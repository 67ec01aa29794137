package com.vk.superapp.browser;

/**
 * Plain color resources, read with getColor. Unlike the R$attr entries, they are not looked up
 * through the theme.
 */
public final class R$color {
    public static final int vk_black = 2131100630;
    public static final int vk_gray_400 = 2131100680;
    public static final int vk_header_blue = 2131100698;
    public static final int vk_white = 2131100759;
}
