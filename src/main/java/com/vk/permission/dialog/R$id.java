package com.vk.permission.dialog;

/**
 * View IDs used by the permission dialog layouts.
 */
public final class R$id {
    /**
     * Each value has to match its entry in the generated resource table.
     */
    public static final int action_button = 2131361869;
    public static final int checkbox = 2131362073;
    public static final int dismiss_button = 2131362200;
    public static final int icon = 2131362380;
    public static final int list = 2131362462;
    public static final int list_container = 2131362464;
    public static final int photo = 2131362808;
    public static final int shadow = 2131362951;
    public static final int subtitle = 2131363031;
    public static final int title = 2131363100;
}
