package com.valtenex.mylib;

/**
 * Drawable identifiers, pinned in res/values/public.xml like the id table.
 */
public final class DrawableResources {
    /**
     * Each value must equal its public.xml entry; changing either side breaks the lookup.
     */
    public static final int anon_user = 2130837504;
    public static final int drawer_shadow = 2130837505;
    public static final int ic_exit_to_app_white = 2130837506;
    public static final int ic_help_outline_white = 2130837507;
}
