package com.vk.superapp;

/** Resource ids of this package, pinned to their entries in the resource table. */
public final class R {
    public static final class bool {
        /**
         * Boolean resource ID. The value lives in the resource table.
         */
        public static final int vk_public_superappkit = 2131034118;
    }

    public static final class id {
        /**
         * View IDs. Each has to match its entry in the resource table.
         */
        public static final int fragment_container = 2131362331;
        public static final int layer_icon = 2131362436;
    }

    public static final class integer {
        /**
         * Integer resource ID holding the app id value.
         */
        public static final int com_vk_sdk_AppId = 2131427333;
    }

    public static final class layout {
        /**
         * Layout resource ID for the debug logs screen.
         */
        public static final int vk_activity_superapp_debug_logs = 2131558604;
    }

    public static final class string {
        /**
         * String resource IDs. Each has to match the resource table.
         */
        public static final int vk_apps_share = 2132017911;
        public static final int vk_debug_send_logs_error = 2132018226;
    }

    public static final class style {
        /**
         * Theme style IDs for the light and dark variants and preferences.
         */
        public static final int VkPreferenceTheme = 2132083734;
        public static final int VkSuperappkit_Dark = 2132083756;
        public static final int VkSuperappkit_Light = 2132083759;
    }

    public static final class xml {
        /**
         * XML resource ID for the debug preferences screen.
         */
        public static final int vk_superapp_preferences_debug = 2132213769;
    }
}
