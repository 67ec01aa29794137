package com.vk.permission.dialog;

/**
 * Button label resource IDs for the permission dialog.
 */
public final class R$string {
    public static final int vk_permission_dialog_cancel = 2132018439;
    public static final int vk_permission_dialog_ok = 2132018440;
}
