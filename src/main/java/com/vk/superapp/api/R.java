package com.vk.superapp.api;

/** Resource ids of this package, pinned to their entries in the resource table. */
public final class R {
    public static final class string {
        /**
         * String resource ID of the generic network error message.
         */
        public static final int vk_common_network_error = 2132018164;
    }
}
