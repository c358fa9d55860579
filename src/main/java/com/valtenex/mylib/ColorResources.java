/*
 * Groups named int constants in one final class that has no methods, so other code reads them only
 * as static fields. Most fields take their number right in the declaration, which makes them
 * compile-time constants: javac copies the number into every class that reads them, so a caller
 * sees a changed value only once it is recompiled. Three fields, black, dark_gray and white, are
 * declared blank and set in the static block at the end. Reads of those three go through the field
 * at run time, and the first such read initializes the class.
 */
package com.valtenex.mylib;

/**
 * Fields are listed in name order, not value order, so the next free number cannot be read off a
 * neighbour. For example, abc_input_method_navigation_guard is third in the list but holds
 * 2131558401, below the two entries above it at 2131558539 and 2131558540.
 */
public final class ColorResources {
    public static final int abc_background_cache_hint_selector_material_dark = 2131558539;
    public static final int abc_background_cache_hint_selector_material_light = 2131558540;
    public static final int abc_input_method_navigation_guard = 2131558401;
    public static final int abc_primary_text_disable_only_material_dark = 2131558541;
    public static final int abc_primary_text_disable_only_material_light = 2131558542;
    public static final int abc_primary_text_material_dark = 2131558543;
    public static final int abc_primary_text_material_light = 2131558544;
    /**
     * The values also split into runs that do not follow the names. abc_search_url_text takes
     * 2131558545 from the upper run, while its _normal, _pressed and _selected siblings below take
     * 2131558402 to 2131558404.
     */
    public static final int abc_search_url_text = 2131558545;
    public static final int abc_search_url_text_normal = 2131558402;
    public static final int abc_search_url_text_pressed = 2131558403;
    public static final int abc_search_url_text_selected = 2131558404;
    public static final int abc_secondary_text_material_dark = 2131558546;
    public static final int abc_secondary_text_material_light = 2131558547;
    public static final int accent_material_dark = 2131558405;
    public static final int accent_material_light = 2131558406;
    public static final int action_bar_bg_dark = 2131558407;
    public static final int background_floating_material_dark = 2131558408;
    public static final int background_floating_material_light = 2131558409;
    public static final int background_material_dark = 2131558410;
    public static final int background_material_light = 2131558411;
    /**
     * Blank final, set to 2131558412 in the static block. That number fills the slot between
     * background_material_light (2131558411) and bright_foreground_disabled_material_dark
     * (2131558413). Because it is not a constant expression, it cannot serve as a case label in a
     * switch, unlike the fields with inline values.
     */
    public static final int black;
    public static final int bright_foreground_disabled_material_dark = 2131558413;
    public static final int bright_foreground_disabled_material_light = 2131558414;
    public static final int bright_foreground_inverse_material_dark = 2131558415;
    public static final int bright_foreground_inverse_material_light = 2131558416;
    public static final int bright_foreground_material_dark = 2131558417;
    public static final int bright_foreground_material_light = 2131558418;
    public static final int button_material_dark = 2131558419;
    public static final int button_material_light = 2131558420;
    public static final int common_action_bar_splitter = 2131558438;
    public static final int common_signin_btn_dark_text_default = 2131558439;
    public static final int common_signin_btn_dark_text_disabled = 2131558440;
    public static final int common_signin_btn_dark_text_focused = 2131558441;
    public static final int common_signin_btn_dark_text_pressed = 2131558442;
    public static final int common_signin_btn_default_background = 2131558443;
    public static final int common_signin_btn_light_text_default = 2131558444;
    public static final int common_signin_btn_light_text_disabled = 2131558445;
    public static final int common_signin_btn_light_text_focused = 2131558446;
    public static final int common_signin_btn_light_text_pressed = 2131558447;
    /**
     * Both this entry and the next sit in the upper run, at 2131558548 and 2131558549. The
     * common_signin_btn fields above stay within 2131558439 to 2131558447.
     */
    public static final int common_signin_btn_text_dark = 2131558548;
    public static final int common_signin_btn_text_light = 2131558549;
    public static final int dangerous_primary = 2131558448;
    public static final int dangerous_primary_dark = 2131558449;
    /**
     * Blank final like black. Its static-block value 2131558450 falls between
     * dangerous_primary_dark (2131558449) and dim_foreground_disabled_material_dark (2131558451).
     */
    public static final int dark_gray;
    public static final int dim_foreground_disabled_material_dark = 2131558451;
    public static final int dim_foreground_disabled_material_light = 2131558452;
    public static final int dim_foreground_material_dark = 2131558453;
    public static final int dim_foreground_material_light = 2131558454;
    public static final int disabled_button_bg = 2131558455;
    public static final int facebook_button_bg = 2131558456;
    public static final int google_plus_button_bg = 2131558457;
    public static final int green = 2131558458;
    public static final int highlighted_text_material_dark = 2131558459;
    public static final int highlighted_text_material_light = 2131558460;
    public static final int hint_foreground_material_dark = 2131558461;
    public static final int hint_foreground_material_light = 2131558462;
    public static final int how_to_use_primary = 2131558463;
    public static final int how_to_use_primary_dark = 2131558464;
    public static final int intro_blue = 2131558465;
    public static final int light_gray = 2131558467;
    public static final int link_text_material_dark = 2131558468;
    public static final int link_text_material_light = 2131558469;
    public static final int list_item_bg_color = 2131558470;
    public static final int list_item_bg_color_focus = 2131558471;
    public static final int list_item_left_text_color = 2131558472;
    public static final int list_item_title_text_color = 2131558473;
    public static final int list_line = 2131558474;
    public static final int material_blue_grey_800 = 2131558475;
    public static final int material_blue_grey_900 = 2131558476;
    public static final int material_blue_grey_950 = 2131558477;
    public static final int material_deep_teal_200 = 2131558478;
    public static final int material_deep_teal_500 = 2131558479;
    public static final int primary_blue = 2131558481;
    public static final int primary_blue_dark = 2131558482;
    public static final int primary_dark_material_dark = 2131558484;
    public static final int primary_dark_material_light = 2131558485;
    public static final int primary_material_dark = 2131558490;
    public static final int primary_material_light = 2131558491;
    public static final int primary_text_default_material_dark = 2131558494;
    public static final int primary_text_default_material_light = 2131558495;
    public static final int primary_text_disabled_material_dark = 2131558496;
    public static final int primary_text_disabled_material_light = 2131558497;
    public static final int recent_primary = 2131558500;
    public static final int recent_primary_dark = 2131558501;
    public static final int red = 2131558502;
    public static final int ripple_material_dark = 2131558503;
    public static final int ripple_material_light = 2131558504;
    public static final int risky_primary = 2131558505;
    public static final int risky_primary_dark = 2131558506;
    public static final int safe_primary = 2131558507;
    public static final int safe_primary_dark = 2131558508;
    public static final int scan_blue = 2131558509;
    public static final int scan_log_primary = 2131558510;
    public static final int scan_log_primary_dark = 2131558511;
    public static final int scanning_primary = 2131558512;
    public static final int secondary_text_default_material_dark = 2131558513;
    public static final int secondary_text_default_material_light = 2131558514;
    public static final int secondary_text_disabled_material_dark = 2131558515;
    public static final int secondary_text_disabled_material_light = 2131558516;
    public static final int splash_bg_red = 2131558517;
    public static final int switch_thumb_normal_material_dark = 2131558518;
    public static final int switch_thumb_normal_material_light = 2131558519;
    public static final int title_bar_text_color = 2131558520;
    public static final int title_bar_text_shadow_color = 2131558521;
    /**
     * Inline value, so it is inlined into callers and usable as a switch case label.
     */
    public static final int transparent = 2131558522;
    public static final int wallet_bright_foreground_disabled_holo_light = 2131558524;
    public static final int wallet_bright_foreground_holo_dark = 2131558525;
    public static final int wallet_bright_foreground_holo_light = 2131558526;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2131558527;
    public static final int wallet_dim_foreground_holo_dark = 2131558528;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131558529;
    public static final int wallet_dim_foreground_inverse_holo_dark = 2131558530;
    public static final int wallet_highlighted_text_holo_dark = 2131558531;
    public static final int wallet_highlighted_text_holo_light = 2131558532;
    public static final int wallet_hint_foreground_holo_dark = 2131558533;
    public static final int wallet_hint_foreground_holo_light = 2131558534;
    public static final int wallet_holo_blue_light = 2131558535;
    public static final int wallet_link_text_light = 2131558536;
    public static final int wallet_primary_text_holo_light = 2131558550;
    public static final int wallet_secondary_text_holo_dark = 2131558551;
    /**
     * Blank final whose static-block value 2131558537 lies between wallet_link_text_light
     * (2131558536) and yellow (2131558538). The two wallet entries listed between them by name
     * hold 2131558550 and 2131558551 instead.
     */
    public static final int white;
    public static final int yellow = 2131558538;

    static {
        // Each blank final must be assigned exactly once in this block. Dropping a line makes the
        // compiler reject the class as leaving the field unassigned, and a second assignment or an
        // assignment in any other place is rejected too. The block runs once, on first
        // initialization of the class.
        black = 2131558412;
        dark_gray = 2131558450;
        white = 2131558537;
    }
}
