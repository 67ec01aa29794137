package com.vk.superapp.browser;

public final class R$menu {
    /**
     * Menu resource for MenuInflater.inflate. Its item IDs, as with all menu items, come from
     * R$id.
     */
    public static final int vk_friends_picker = 2131689475;
}
