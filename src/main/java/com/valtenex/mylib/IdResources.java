/*
 * Holds named int constants in a final class with no methods, laid out the same way as the other
 * constant classes. Most values are set inline and are therefore copied into reading classes at
 * compile time. Ten fields are blank finals that get their values in the closing static block.
 * Those ten are read through the field at run time, and the first read initializes the class.
 */
package com.valtenex.mylib;

/**
 * Names run in plain character order, so SubItemContainer comes first because capitals sort before
 * lowercase letters. For the same reason buyButton comes before buy_now, since 'B' sorts before
 * '_'.
 */
public final class IdResources {
    /**
     * Set to 2131689695 in the static block. It sits between itemContainer (2131689694) and logout
     * (2131689696).
     */
    public static final int SubItemContainer;
    public static final int action_bar = 2131689568;
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_container = 2131689567;
    public static final int action_bar_root = 2131689563;
    public static final int action_bar_spinner = 2131689473;
    public static final int action_bar_subtitle = 2131689550;
    public static final int action_bar_title = 2131689549;
    public static final int action_context_bar = 2131689569;
    public static final int action_menu_divider = 2131689474;
    public static final int action_menu_presenter = 2131689475;
    public static final int action_mode_bar = 2131689565;
    public static final int action_mode_bar_stub = 2131689564;
    public static final int action_mode_close_button = 2131689551;
    public static final int activity_chooser_view_content = 2131689552;
    public static final int ad_view;
    public static final int adjust_height = 2131689498;
    public static final int adjust_width = 2131689499;
    public static final int always = 2131689503;
    public static final int beginning = 2131689495;
    public static final int book_now = 2131689525;
    public static final int buyButton = 2131689522;
    public static final int buy_now = 2131689526;
    public static final int buy_with_google = 2131689527;
    public static final int checkbox = 2131689560;
    public static final int classic = 2131689529;
    public static final int collapseActionView = 2131689504;
    /**
     * Together with the blank finals drawer_layout (2131689688) and left_drawer (2131689690), this
     * field forms the consecutive run 2131689688 to 2131689690.
     */
    public static final int content_frame = 2131689689;
    public static final int decor_content_parent = 2131689566;
    public static final int default_activity_button = 2131689555;
    public static final int dialog = 2131689508;
    public static final int disableHome = 2131689484;
    public static final int divider;
    public static final int donate_with_google = 2131689528;
    public static final int drawer_layout;
    public static final int dropdown = 2131689509;
    public static final int edit_query = 2131689570;
    public static final int end = 2131689496;
    public static final int expand_activities_button = 2131689553;
    public static final int expanded_menu = 2131689559;
    public static final int footerButton = 2131689616;
    public static final int footerButtonLeft = 2131689617;
    public static final int footerButtonRight = 2131689618;
    public static final int grayscale = 2131689530;
    public static final int holo_dark = 2131689517;
    public static final int holo_light = 2131689518;
    public static final int home = 2131689476;
    public static final int homeAsUp = 2131689485;
    public static final int hybrid = 2131689500;
    public static final int icon = 2131689557;
    public static final int ifRoom = 2131689505;
    public static final int image = 2131689554;
    public static final int itemContainer = 2131689694;
    public static final int layout_bottom = 2131689615;
    public static final int left_drawer;
    public static final int listMode = 2131689481;
    public static final int list_item = 2131689556;
    /**
     * StringResources also declares a field named logout, but with 2131230839 instead of
     * 2131689696. Code that static-imports both classes must qualify the name, or the compiler
     * rejects it as ambiguous.
     */
    public static final int logout = 2131689696;
    public static final int match_parent = 2131689524;
    public static final int middle = 2131689497;
    public static final int monochrome = 2131689531;
    public static final int my_toolbar;
    /**
     * This field and the next two get 2131689613, 2131689612 and 2131689614 in the static block.
     * With layout_bottom (2131689615) and the three footerButton fields (2131689616 to
     * 2131689618), they make one consecutive run.
     */
    public static final int navigation_drawer_item_text;
    public static final int navigation_drawer_left_icon;
    public static final int navigation_drawer_right_icon;
    public static final int never = 2131689506;
    public static final int none = 2131689486;
    public static final int normal = 2131689482;
    public static final int production = 2131689519;
    public static final int progress_circular = 2131689477;
    public static final int progress_horizontal = 2131689478;
    public static final int radio = 2131689562;
    public static final int sandbox = 2131689520;
    public static final int satellite = 2131689501;
    public static final int search_badge = 2131689572;
    public static final int search_bar = 2131689571;
    public static final int search_button = 2131689573;
    public static final int search_close_btn = 2131689578;
    public static final int search_edit_frame = 2131689574;
    public static final int search_go_btn = 2131689580;
    public static final int search_mag_icon = 2131689575;
    public static final int search_plate = 2131689576;
    public static final int search_src_text = 2131689577;
    public static final int search_voice_btn = 2131689581;
    public static final int selectionDetails = 2131689523;
    public static final int shortcut = 2131689561;
    public static final int showCustom = 2131689487;
    public static final int showHome = 2131689488;
    public static final int showTitle = 2131689489;
    public static final int slide = 2131689494;
    public static final int split_action_bar = 2131689479;
    public static final int strict_sandbox = 2131689521;
    public static final int submit_area = 2131689579;
    /**
     * Blank final, set to 2131689699 in the static block, next to my_toolbar at 2131689698.
     */
    public static final int switch_toolbar;
    public static final int tabMode = 2131689483;
    public static final int terrain = 2131689502;
    public static final int title = 2131689558;
    public static final int type_big_text = 2131689510;
    public static final int type_default = 2131689491;
    public static final int type_dialog_content = 2131689511;
    public static final int type_dialog_title = 2131689512;
    public static final int type_list_content = 2131689513;
    public static final int type_negative = 2131689492;
    public static final int type_page_content = 2131689514;
    public static final int type_page_title = 2131689515;
    public static final int type_positive = 2131689493;
    public static final int up = 2131689480;
    public static final int useLogo = 2131689490;
    public static final int withText = 2131689507;
    public static final int wrap_content = 2131689516;

    static {
        // Assigns all ten blank finals, each exactly once. Leaving one out or assigning it twice
        // is a compile error. None of these ten can be a switch case label, because they are not
        // constant expressions.
        SubItemContainer = 2131689695;
        ad_view = 2131689670;
        divider = 2131689693;
        drawer_layout = 2131689688;
        left_drawer = 2131689690;
        my_toolbar = 2131689698;
        navigation_drawer_item_text = 2131689613;
        navigation_drawer_left_icon = 2131689612;
        navigation_drawer_right_icon = 2131689614;
        switch_toolbar = 2131689699;
    }
}
