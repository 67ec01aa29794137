package com.vk.permission;

/** Resource ids of this package, pinned to their entries in the resource table. */
public final class R {
    /**
     * String resource IDs for permission prompts and settings hints. Each value has to match the app's
     * resource table.
     */
    public static final class string {
        public static final int vk_permissions_cancel = 2132018455;
        public static final int vk_permissions_go_to_settings_activity_recognition = 2132018464;
        public static final int vk_permissions_go_to_settings_calendar = 2132018465;
        public static final int vk_permissions_go_to_settings_call_history = 2132018466;
        public static final int vk_permissions_go_to_settings_camera = 2132018467;
        public static final int vk_permissions_go_to_settings_contacts = 2132018468;
        /**
         * The go_to_settings group has one entry per permission kind, plus the empty, many, one,
         * negative, positive and separator entries. Names are used as spelled.
         */
        public static final int vk_permissions_go_to_settings_empty = 2132018469;
        public static final int vk_permissions_go_to_settings_files_and_media = 2132018470;
        public static final int vk_permissions_go_to_settings_location = 2132018471;
        public static final int vk_permissions_go_to_settings_many = 2132018472;
        public static final int vk_permissions_go_to_settings_michrophone = 2132018473;
        public static final int vk_permissions_go_to_settings_negative = 2132018474;
        public static final int vk_permissions_go_to_settings_notifications = 2132018475;
        public static final int vk_permissions_go_to_settings_one = 2132018476;
        public static final int vk_permissions_go_to_settings_photo = 2132018477;
        public static final int vk_permissions_go_to_settings_positive = 2132018478;
        public static final int vk_permissions_go_to_settings_separator = 2132018479;
        public static final int vk_permissions_go_to_settings_telephone = 2132018480;
        public static final int vk_permissions_go_to_settings_video = 2132018481;
        public static final int vk_permissions_ok = 2132018495;
    }
}
