package com.vk.superapp.browser;

public final class R$plurals {
    /**
     * Read with getQuantityString(id, count, args). The count chooses the plural form and is not
     * itself a format argument. A text that shows the number therefore needs it twice, as in
     * getQuantityString(vk_days, 3, 3).
     */
    public static final int vk_apps_time_hours = 2131886092;
    public static final int vk_apps_time_minutes = 2131886093;
    public static final int vk_days = 2131886098;
    public static final int vk_games_level = 2131886099;
    public static final int vk_games_points = 2131886100;
    public static final int vk_htmlgame_leaderboard_you_got_points = 2131886101;
    public static final int vk_subscription_every_days = 2131886103;
    public static final int vk_subscription_free_days = 2131886104;
    public static final int vk_votes_plural = 2131886105;
}
