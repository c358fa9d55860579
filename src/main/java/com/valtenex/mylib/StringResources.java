/*
 * Holds named int constants in a final class with no methods. Most take inline values that javac
 * copies into reading classes. The three blank finals app_name, no and yes are set in the static
 * block, and reading any of them initializes the class at run time.
 */
package com.valtenex.mylib;

/**
 * Names follow plain character order, so commono_google_play_services_api_unavailable_text comes
 * after the common_ entries, since '_' sorts before 'o'. Values do not follow that order.
 */
public final class StringResources {
    /**
     * Values run from 2131230720 to 2131230892, with no duplicates inside this class.
     */
    public static final int abc_action_bar_home_description = 2131230720;
    public static final int abc_action_bar_home_description_format = 2131230721;
    public static final int abc_action_bar_home_subtitle_description_format = 2131230722;
    public static final int abc_action_bar_up_description = 2131230723;
    public static final int abc_action_menu_overflow_description = 2131230724;
    public static final int abc_action_mode_done = 2131230725;
    public static final int abc_activity_chooser_view_see_all = 2131230726;
    public static final int abc_activitychooserview_choose_application = 2131230727;
    public static final int abc_searchview_description_clear = 2131230728;
    public static final int abc_searchview_description_query = 2131230729;
    public static final int abc_searchview_description_search = 2131230730;
    public static final int abc_searchview_description_submit = 2131230731;
    public static final int abc_searchview_description_voice = 2131230732;
    public static final int abc_shareactionprovider_share_with = 2131230733;
    public static final int abc_shareactionprovider_share_with_application = 2131230734;
    /**
     * A gap opens here. The entry above holds 2131230734 and this one holds 2131230784.
     */
    public static final int abc_toolbar_collapse_description = 2131230784;
    public static final int accept = 2131230785;
    /**
     * Set to 2131230796 in the static block, so it is not inlined into callers and cannot be a
     * switch case label.
     */
    public static final int app_name;
    public static final int banner_ad_unit_id = 2131230798;
    /**
     * Shows that values do not follow name order. This field holds 2131230751 although it comes
     * after banner_ad_unit_id at 2131230798.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131230751;
    public static final int common_android_wear_update_text = 2131230752;
    public static final int common_android_wear_update_title = 2131230753;
    public static final int common_google_play_services_enable_button = 2131230754;
    public static final int common_google_play_services_enable_text = 2131230755;
    public static final int common_google_play_services_enable_title = 2131230756;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131230757;
    public static final int common_google_play_services_install_button = 2131230758;
    public static final int common_google_play_services_install_text_phone = 2131230759;
    public static final int common_google_play_services_install_text_tablet = 2131230760;
    public static final int common_google_play_services_install_title = 2131230761;
    public static final int common_google_play_services_invalid_account_text = 2131230762;
    public static final int common_google_play_services_invalid_account_title = 2131230763;
    public static final int common_google_play_services_needs_enabling_title = 2131230764;
    public static final int common_google_play_services_network_error_text = 2131230765;
    public static final int common_google_play_services_network_error_title = 2131230766;
    public static final int common_google_play_services_notification_needs_installation_title = 2131230767;
    public static final int common_google_play_services_notification_needs_update_title = 2131230768;
    public static final int common_google_play_services_notification_ticker = 2131230769;
    public static final int common_google_play_services_sign_in_failed_text = 2131230770;
    public static final int common_google_play_services_sign_in_failed_title = 2131230771;
    public static final int common_google_play_services_unknown_issue = 2131230772;
    public static final int common_google_play_services_unsupported_text = 2131230773;
    public static final int common_google_play_services_unsupported_title = 2131230774;
    public static final int common_google_play_services_update_button = 2131230775;
    public static final int common_google_play_services_update_text = 2131230776;
    public static final int common_google_play_services_update_title = 2131230777;
    public static final int common_open_on_phone = 2131230778;
    public static final int common_signin_button_text = 2131230779;
    public static final int common_signin_button_text_long = 2131230780;
    public static final int commono_google_play_services_api_unavailable_text = 2131230781;
    public static final int create_calendar_message = 2131230800;
    public static final int create_calendar_title = 2131230801;
    public static final int decline = 2131230802;
    public static final int how_to_use = 2131230892;
    /**
     * Same name as IdResources.logout but a different number. A caller that static-imports both
     * classes must qualify it.
     */
    public static final int logout = 2131230839;
    /**
     * Set to 2131230844 in the static block.
     */
    public static final int no;
    public static final int store_picture_message = 2131230869;
    public static final int store_picture_title = 2131230870;
    public static final int wallet_buy_button_place_holder = 2131230783;
    /**
     * Set to 2131230891 in the static block, one below how_to_use at 2131230892.
     */
    public static final int yes;

    static {
        // Assigns each of the three blank finals exactly once. Omitting or repeating an assignment
        // makes the class fail to compile.
        app_name = 2131230796;
        no = 2131230844;
        yes = 2131230891;
    }
}
