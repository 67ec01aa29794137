package com.vk.extensions;

/**
 * Resource ID constant; it has to match the app's generated resource table.
 */
public final class R$string {
    public static final int rx_loading = 2132017667;
}
