package com.vk.permission.dialog;

/** Resource ids of this package, pinned to their entries in the resource table. */
public final class R {
    /**
     * View IDs used by the permission dialog layouts.
     */
    public static final class id {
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

    /**
     * Layout resource IDs for the permission bottom sheets and their list items.
     */
    public static final class layout {
        public static final int vk_bottom_sheet_permissions = 2131558671;
        public static final int vk_bottom_sheet_separate_permissions = 2131558672;
        public static final int vk_item_permission = 2131558715;
    }

    /**
     * Button label resource IDs for the permission dialog.
     */
    public static final class string {
        public static final int vk_permission_dialog_cancel = 2132018439;
        public static final int vk_permission_dialog_ok = 2132018440;
    }
}
