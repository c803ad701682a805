/*
 * Maps names of string resources to fixed integer identifiers, all kept as public static final int
 * constants that other code passes wherever a string resource id is expected. Because each field
 * is a compile-time constant, Java copies its value into every class that reads it, so a changed
 * value only takes effect in code that is compiled again.
 */
package zendesk.belvedere.ui;

/**
 * Declared final and given only static fields, so it serves purely as a holder of constants and is
 * never subclassed.
 */
public final class R$string {
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    /**
     * Values rise in the same order as the names but are not consecutive: abc_capital_on is
     * 2131820551 and abc_search_hint is 2131820562, a gap of 11, so no identifier may be derived
     * from another by adding an offset.
     */
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    public static final int appbar_scrolling_view_behavior = 2131820610;
    /**
     * The belvedere entries form one unbroken run of 17 values, from 2131820614 here to 2131820630
     * at belvedere_toolbar_desc_collapse.
     */
    public static final int belvedere_dialog_camera = 2131820614;
    public static final int belvedere_dialog_gallery = 2131820615;
    public static final int belvedere_fam_desc_collapse_fam = 2131820616;
    public static final int belvedere_fam_desc_expand_fam = 2131820617;
    public static final int belvedere_fam_desc_open_gallery = 2131820618;
    public static final int belvedere_fam_desc_open_google_photos = 2131820619;
    public static final int belvedere_image_stream_file_too_large = 2131820620;
    public static final int belvedere_image_stream_title = 2131820621;
    public static final int belvedere_image_stream_unknown_app = 2131820622;
    public static final int belvedere_permissions_denied = 2131820623;
    public static final int belvedere_sdk_fpa_suffix_v2 = 2131820624;
    public static final int belvedere_stream_item_camera_tile_desc = 2131820625;
    public static final int belvedere_stream_item_select_file_desc = 2131820626;
    public static final int belvedere_stream_item_select_image_desc = 2131820627;
    public static final int belvedere_stream_item_unselect_file_desc = 2131820628;
    public static final int belvedere_stream_item_unselect_image_desc = 2131820629;
    public static final int belvedere_toolbar_desc_collapse = 2131820630;
    public static final int bottom_sheet_behavior = 2131820634;
    public static final int character_counter_pattern = 2131820671;
    public static final int password_toggle_content_description = 2131822850;
    public static final int path_password_eye = 2131822851;
    public static final int path_password_eye_mask_strike_through = 2131822852;
    public static final int path_password_eye_mask_visible = 2131822853;
    public static final int path_password_strike_through = 2131822854;
    public static final int search_menu_title = 2131823112;
    public static final int status_bar_notification_info_overflow = 2131823151;

    /**
     * The private constructor blocks instances, so the constants are reached only through the
     * class name.
     */
    private R$string() {
    }
}
