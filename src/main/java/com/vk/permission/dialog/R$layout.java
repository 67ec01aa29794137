package com.vk.permission.dialog;

/**
 * Layout resource IDs for the permission bottom sheets and their list items.
 */
public final class R$layout {
    public static final int vk_bottom_sheet_permissions = 2131558671;
    public static final int vk_bottom_sheet_separate_permissions = 2131558672;
    public static final int vk_item_permission = 2131558715;
}
