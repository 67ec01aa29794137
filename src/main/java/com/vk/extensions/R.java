package com.vk.extensions;

/** Resource ids of this package, pinned to their entries in the resource table. */
public final class R {
    /**
     * Resource ID constant; it has to match the app's generated resource table.
     */
    public static final class string {
        public static final int rx_loading = 2132017667;
    }
}
