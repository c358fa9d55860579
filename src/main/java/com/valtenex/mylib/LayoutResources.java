package com.valtenex.mylib;

/**
 * Layout identifiers, pinned in res/values/public.xml like the id table.
 */
public final class LayoutResources {
    /**
     * Each value must equal its public.xml entry; changing either side breaks the lookup.
     */
    public static final int layout_navigation_drawer = 2130968576;
    public static final int list_item_navigation_drawer = 2130968577;
    public static final int drawer_list_item_sub = 2130968578;
    public static final int toolbar_dark = 2130968579;
}
