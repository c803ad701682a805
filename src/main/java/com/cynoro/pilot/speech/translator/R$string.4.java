package com.cynoro.pilot.speech.translator;

/**
 * Holds one int ID per string resource, not the text itself; the text is fetched at run time by
 * passing the ID to Android's Context.getString or Resources.getString. Every field is a static
 * final int with a constant initializer, so Java copies the number into each class that uses it.
 * Any class that refers to these fields must be recompiled whenever a value here changes, or it
 * keeps the old number.
 */
public final class R$string {
    /**
     * Private so the class serves only as a holder for its constants and can never be
     * instantiated; being final, it cannot be subclassed either.
     */
    private R$string() {}
    /**
     * The lowest value in the class. Each following field is exactly one higher, with no gaps or
     * repeats across all 355 fields, so the last one is 2131822900 + 354 = 2131823254. Because no
     * two fields share a value, an ID taken from this class maps back to exactly one name.
     */
    public static final int pilot_kit_chat_menu_continuous = 2131822900;
    public static final int pilot_kit_chat_menu_crosstalk_filtering = 2131822901;
    public static final int pilot_kit_chat_menu_feedback = 2131822902;
    public static final int pilot_kit_chat_menu_gender = 2131822903;
    public static final int pilot_kit_chat_menu_language = 2131822904;
    public static final int pilot_kit_chat_muted = 2131822905;
    public static final int pilot_kit_chat_people = 2131822906;
    public static final int pilot_kit_chat_push_to_talk = 2131822907;
    public static final int pilot_kit_chat_reconnect_earpiece = 2131822908;
    public static final int pilot_kit_chat_reconnect_earpiece_title = 2131822909;
    public static final int pilot_kit_chat_still_there = 2131822910;
    public static final int pilot_kit_chat_still_there_title = 2131822911;
    /**
     * Fields are ordered by name, and that order fixes every value. Adding a name that sorts
     * before this one, such as a hypothetical pilot_kit_conv, would take 2131822912 and push this
     * field and every later one up by one.
     */
    public static final int pilot_kit_converse = 2131822912;
    public static final int pilot_kit_create_new = 2131822913;
    public static final int pilot_kit_device_connect_connect_to_desc = 2131822914;
    public static final int pilot_kit_device_connect_desc = 2131822915;
    public static final int pilot_kit_device_connect_title = 2131822916;
    public static final int pilot_kit_far_field_listening = 2131822917;
    public static final int pilot_kit_far_field_tap_to_listen = 2131822918;
    public static final int pilot_kit_far_field_tap_to_pause = 2131822919;
    public static final int pilot_kit_far_field_tap_to_resume = 2131822920;
    public static final int pilot_kit_firmware_update_desc = 2131822921;
    public static final int pilot_kit_firmware_update_title = 2131822922;
    public static final int pilot_kit_first_conversation_desc = 2131822923;
    public static final int pilot_kit_first_conversation_title = 2131822924;
    public static final int pilot_kit_group_sharing_desc = 2131822925;
    public static final int pilot_kit_group_sharing_no_pilot_connected = 2131822926;
    public static final int pilot_kit_group_sharing_pilot_connected = 2131822927;
    public static final int pilot_kit_group_sharing_title = 2131822928;
    public static final int pilot_kit_guest = 2131822929;
    public static final int pilot_kit_guest_download_desc = 2131822930;
    public static final int pilot_kit_guest_download_link = 2131822931;
    public static final int pilot_kit_guest_download_my_partner_speak = 2131822932;
    public static final int pilot_kit_guest_download_title = 2131822933;
    public static final int pilot_kit_guest_download_translated_desc = 2131822934;
    public static final int pilot_kit_guest_download_website_desc = 2131822935;
    public static final int pilot_kit_join = 2131822936;
    public static final int pilot_kit_join_conversation = 2131822937;
    public static final int pilot_kit_listen = 2131822938;
    public static final int pilot_kit_listen_mode_pilot_disconnected_desc = 2131822939;
    public static final int pilot_kit_listen_mode_pilot_disconnected_title = 2131822940;
    public static final int pilot_kit_new_conversation_group = 2131822941;
    public static final int pilot_kit_new_conversation_one_to_one = 2131822942;
    public static final int pilot_kit_new_conversation_title = 2131822943;
    public static final int pilot_kit_not_sharing = 2131822944;
    public static final int pilot_kit_pilot_connected = 2131822945;
    public static final int pilot_kit_pilot_disconnected = 2131822946;
    /**
     * These two names differ from the two above only by a doubled word, yet each has its own value
     * (2131822945 versus 2131822947). Code must reference the exact field it means, since the
     * compiler cannot tell them apart by intent.
     */
    public static final int pilot_kit_pilot_pilot_connected = 2131822947;
    public static final int pilot_kit_pilot_pilot_disconnected = 2131822948;
    public static final int pilot_kit_popup_enter_digits = 2131822949;
    public static final int pilot_kit_popup_enter_digits_desc = 2131822950;
    public static final int pilot_kit_profile_guest_language = 2131822951;
    public static final int pilot_kit_profile_guest_name = 2131822952;
    public static final int pilot_kit_profile_guest_name_default = 2131822953;
    public static final int pilot_kit_profile_guest_voice = 2131822954;
    public static final int pilot_kit_profile_language = 2131822955;
    public static final int pilot_kit_profile_maximum_members_desc = 2131822956;
    public static final int pilot_kit_profile_maximum_members_title = 2131822957;
    public static final int pilot_kit_profile_please_enter_name = 2131822958;
    public static final int pilot_kit_profile_speaking_with = 2131822959;
    public static final int pilot_kit_profile_title_guest = 2131822960;
    public static final int pilot_kit_profile_voice = 2131822961;
    public static final int pilot_kit_qr_code = 2131822962;
    public static final int pilot_kit_qr_code_desc = 2131822963;
    public static final int pilot_kit_qr_code_groups_desc = 2131822964;
    public static final int pilot_kit_scan_code_enter_digits = 2131822965;
    public static final int pilot_kit_scan_code_need_help = 2131822966;
    public static final int pilot_kit_scan_code_title = 2131822967;
    public static final int pilot_kit_scan_conversation_not_found = 2131822968;
    public static final int pilot_kit_scan_conversation_not_found_title = 2131822969;
    public static final int pilot_kit_scan_joined = 2131822970;
    public static final int pilot_kit_scan_your_joined = 2131822971;
    public static final int pilot_kit_service_message_chat_created = 2131822972;
    public static final int pilot_kit_service_message_chat_created_name = 2131822973;
    public static final int pilot_kit_service_message_chat_ended = 2131822974;
    public static final int pilot_kit_service_message_member_joined = 2131822975;
    public static final int pilot_kit_service_message_member_left = 2131822976;
    public static final int pilot_kit_setup_pilot = 2131822977;
    public static final int pilot_kit_share_popup_desc = 2131822978;
    public static final int pilot_kit_stage_add_user = 2131822979;
    public static final int pilot_kit_stage_title = 2131822980;
    public static final int pilot_kit_stage_user_connected_to_pilot = 2131822981;
    public static final int pilot_kit_stage_waiting = 2131822982;
    public static final int pilot_kit_start_conversation = 2131822983;
    public static final int pilot_kit_tap_to_pre_order = 2131822984;
    public static final int pilot_kit_translated_instructions = 2131822985;
    public static final int pilot_kit_troubleshooting = 2131822986;
    public static final int pilot_kit_tutorial_conversation_conv = 2131822987;
    public static final int pilot_kit_tutorial_conversation_desc = 2131822988;
    public static final int pilot_kit_tutorial_qr_code_connecting_title = 2131822989;
    public static final int pilot_kit_tutorial_qr_code_desc = 2131822990;
    public static final int pilot_kit_tutorial_qr_code_trying_to_setup = 2131822991;
    public static final int pilot_kit_tutorial_share_desc = 2131822992;
    public static final int pilot_kit_tutorial_share_partner_joined = 2131822993;
    public static final int pilot_kit_tutorial_share_title = 2131822994;
    public static final int pilot_kit_tutorial_sharing_desc = 2131822995;
    public static final int pilot_kit_tutorial_sharing_title = 2131822996;
    /**
     * Numbering runs straight on from the previous prefix. pilot_kit_tutorial_sharing_title is
     * 2131822996 and this field is 2131822997, so prefixes do not reserve blocks of values.
     */
    public static final int pilot_setup_battery_low_desc = 2131822997;
    public static final int pilot_setup_bluetooth_connect_desc = 2131822998;
    public static final int pilot_setup_bluetooth_connection_alert_desc = 2131822999;
    /**
     * Crosses 2131823000 with no special handling; the values are plain consecutive ints and carry
     * no meaning from their decimal digits.
     */
    public static final int pilot_setup_bluetooth_connection_alert_title = 2131823000;
    public static final int pilot_setup_bluetooth_connection_dont_see_device = 2131823001;
    public static final int pilot_setup_bluetooth_connection_title = 2131823002;
    public static final int pilot_setup_create_account = 2131823003;
    public static final int pilot_setup_create_account_desc = 2131823004;
    public static final int pilot_setup_earpiece = 2131823005;
    public static final int pilot_setup_earpiece_disconnected = 2131823006;
    public static final int pilot_setup_earpieces_connected_desc = 2131823007;
    public static final int pilot_setup_earpieces_connection_title = 2131823008;
    public static final int pilot_setup_earpieces_reconnect_desc = 2131823009;
    public static final int pilot_setup_firmware_all_set = 2131823010;
    public static final int pilot_setup_firmware_check_update = 2131823011;
    public static final int pilot_setup_firmware_desc = 2131823012;
    public static final int pilot_setup_firmware_download_error = 2131823013;
    public static final int pilot_setup_firmware_downloading = 2131823014;
    public static final int pilot_setup_firmware_error_board_not_ready = 2131823015;
    public static final int pilot_setup_firmware_error_exception = 2131823016;
    public static final int pilot_setup_firmware_error_protocol_exception = 2131823017;
    public static final int pilot_setup_firmware_installing = 2131823018;
    public static final int pilot_setup_firmware_not_close_app = 2131823019;
    public static final int pilot_setup_firmware_switch_desc = 2131823020;
    public static final int pilot_setup_firmware_unable_initiate_update = 2131823021;
    public static final int pilot_setup_firmware_unable_initiate_update_title = 2131823022;
    public static final int pilot_setup_firmware_up_to_date = 2131823023;
    public static final int pilot_setup_firmware_update_complete = 2131823024;
    public static final int pilot_setup_firmware_update_connect_left = 2131823025;
    public static final int pilot_setup_firmware_update_connect_right = 2131823026;
    public static final int pilot_setup_fitting_desc = 2131823027;
    public static final int pilot_setup_fitting_guide = 2131823028;
    public static final int pilot_setup_fitting_guide_desc = 2131823029;
    public static final int pilot_setup_fitting_guide_title = 2131823030;
    public static final int pilot_setup_fitting_title = 2131823031;
    public static final int pilot_setup_open_case_desc = 2131823032;
    public static final int pilot_setup_open_case_title = 2131823033;
    public static final int pilot_setup_open_case_troubleshooting_desc = 2131823034;
    public static final int pilot_setup_open_case_troubleshooting_title = 2131823035;
    public static final int pilot_setup_select_earpiece_change_later = 2131823036;
    public static final int pilot_setup_select_earpiece_desc = 2131823037;
    public static final int pilot_setup_select_earpiece_desc_info = 2131823038;
    public static final int pilot_setup_select_earpiece_dont_understand = 2131823039;
    public static final int pilot_setup_select_earpiece_left = 2131823040;
    public static final int pilot_setup_select_earpiece_right = 2131823041;
    public static final int pilot_setup_select_earpiece_sharing = 2131823042;
    public static final int pilot_setup_share_earpiece_alert_desc = 2131823043;
    public static final int pilot_setup_share_earpiece_alert_title = 2131823044;
    public static final int pilot_setup_share_earpiece_desc = 2131823045;
    public static final int pilot_setup_share_earpiece_dont_hear = 2131823046;
    public static final int pilot_setup_share_earpiece_left = 2131823047;
    public static final int pilot_setup_share_earpiece_right = 2131823048;
    public static final int pilot_setup_share_title = 2131823049;
    public static final int pilot_setup_switch_earpiece_desc = 2131823050;
    public static final int pilot_setup_switch_title = 2131823051;
    public static final int pilot_setup_title = 2131823052;
    public static final int pilot_tutorial_desc_converse_1 = 2131823053;
    public static final int pilot_tutorial_desc_converse_2 = 2131823054;
    public static final int pilot_tutorial_desc_converse_3 = 2131823055;
    public static final int pilot_tutorial_desc_how_work = 2131823056;
    public static final int pilot_tutorial_desc_listen = 2131823057;
    public static final int pilot_tutorial_desc_listen_tips = 2131823058;
    public static final int pilot_tutorial_desc_sharing_1 = 2131823059;
    public static final int pilot_tutorial_desc_sharing_2 = 2131823060;
    public static final int pilot_tutorial_title_converse = 2131823061;
    public static final int pilot_tutorial_title_how_work = 2131823062;
    public static final int pilot_tutorial_title_listen = 2131823063;
    public static final int pilot_tutorial_title_listen_tips = 2131823064;
    public static final int pilot_tutorial_title_sharing = 2131823065;
    public static final int privacy_policy_title = 2131823066;
    /**
     * Sorted by name like every other field. Its place between privacy_policy_title and
     * recognition_error is what sets it to 2131823067.
     */
    public static final int project_id = 2131823067;
    public static final int recognition_error = 2131823068;
    public static final int recognition_network_error = 2131823069;
    public static final int recognition_slow_internet_error = 2131823070;
    public static final int refresh_token_failed = 2131823071;
    public static final int register_button = 2131823072;
    public static final int registration_complete_desc = 2131823073;
    public static final int registration_complete_desc_not_pilot_owner = 2131823074;
    public static final int registration_complete_title = 2131823075;
    public static final int registration_complete_welcome = 2131823076;
    public static final int request_activity_title = 2131823077;
    public static final int request_attachment_generic_unknown_app = 2131823078;
    public static final int request_dialog_body_unsaved_changes = 2131823079;
    public static final int request_dialog_button_label_cancel = 2131823080;
    public static final int request_dialog_button_label_delete = 2131823081;
    public static final int request_dialog_title_unsaved_changes = 2131823082;
    public static final int request_email_entry_hint = 2131823083;
    public static final int request_error_create_request = 2131823084;
    public static final int request_error_load_comments = 2131823085;
    public static final int request_file_attachment_download_in_progress = 2131823086;
    public static final int request_list_activity_title = 2131823087;
    public static final int request_list_empty_start_conversation = 2131823088;
    public static final int request_list_empty_text = 2131823089;
    public static final int request_list_error_message = 2131823090;
    public static final int request_list_fragment_error_message = 2131823091;
    public static final int request_list_me = 2131823092;
    public static final int request_list_re = 2131823093;
    public static final int request_list_ticket_closed = 2131823094;
    public static final int request_menu_button_label_add_attachments = 2131823095;
    public static final int request_menu_button_label_send = 2131823096;
    public static final int request_message_date_today = 2131823097;
    public static final int request_message_date_yesterday = 2131823098;
    public static final int request_message_entry_hint = 2131823099;
    public static final int request_message_inline_image_title_format = 2131823100;
    public static final int request_message_status_delivered = 2131823101;
    public static final int request_messages_status_error = 2131823102;
    public static final int request_name_entry_hint = 2131823103;
    public static final int request_retry_dialog_delete_message = 2131823104;
    public static final int request_retry_dialog_retry = 2131823105;
    public static final int request_system_message_closed_ticket = 2131823106;
    public static final int request_toolbar_last_reply = 2131823107;
    public static final int request_write_a_message = 2131823108;
    public static final int retry_view_button_label = 2131823109;
    public static final int right_earpiece = 2131823110;
    public static final int search = 2131823111;
    public static final int search_menu_title = 2131823112;
    public static final int sections_list_fragment_error_message = 2131823113;
    public static final int send = 2131823114;
    public static final int settings_about_faq = 2131823115;
    public static final int settings_about_privacy_policy = 2131823116;
    public static final int settings_about_review = 2131823117;
    public static final int settings_about_share = 2131823118;
    public static final int settings_about_support = 2131823119;
    public static final int settings_about_title = 2131823120;
    public static final int settings_about_tos = 2131823121;
    public static final int settings_about_version = 2131823122;
    public static final int settings_create_account_desc = 2131823123;
    public static final int settings_deactivate = 2131823124;
    public static final int settings_deactivate_account = 2131823125;
    public static final int settings_dialog_deactivation_desc = 2131823126;
    public static final int settings_dialog_deactivation_title = 2131823127;
    public static final int settings_earpiece_enable_instructions = 2131823128;
    public static final int settings_earpiece_firmware_update = 2131823129;
    public static final int settings_earpiece_pilot_desc = 2131823130;
    public static final int settings_earpiece_pilot_help = 2131823131;
    public static final int settings_earpiece_pilot_not_connected = 2131823132;
    public static final int settings_earpiece_pilot_tutorial = 2131823133;
    public static final int settings_earpiece_title = 2131823134;
    public static final int settings_earpiece_volume = 2131823135;
    public static final int settings_language_default = 2131823136;
    public static final int settings_language_title = 2131823137;
    public static final int settings_phone_title = 2131823138;
    public static final int settings_profile_edit = 2131823139;
    public static final int settings_profile_title = 2131823140;
    public static final int settings_title = 2131823141;
    public static final int settings_translation_title = 2131823142;
    public static final int settings_translation_tts = 2131823143;
    public static final int settings_translation_tts_gender = 2131823144;
    /**
     * Field names are part of the contract with calling code. Renaming any field here breaks every
     * reference to it at compile time, even when the value stays the same.
     */
    public static final int sing_in_button = 2131823145;
    public static final int sms_verification_enter_your_phone_number = 2131823146;
    public static final int sms_verification_invalid_phone_number = 2131823147;
    public static final int sms_verification_is_your_phone_number = 2131823148;
    public static final int sms_verification_limit_exceeded = 2131823149;
    public static final int sms_verification_phone_number = 2131823150;
    public static final int status_bar_notification_info_overflow = 2131823151;
    public static final int support_activity_title = 2131823152;
    public static final int support_articles_list_fragment_error_message = 2131823153;
    public static final int support_articles_list_fragment_no_articles_found = 2131823154;
    public static final int support_categories_list_fragment_error_message = 2131823155;
    public static final int support_conversations_menu = 2131823156;
    public static final int support_email_us = 2131823157;
    public static final int support_faqs = 2131823158;
    public static final int support_faqs_search = 2131823159;
    public static final int support_help_search_no_results_label = 2131823160;
    public static final int support_help_see_all_articles_label = 2131823161;
    public static final int support_help_see_all_n_articles_label = 2131823162;
    public static final int support_pilot_faqs = 2131823163;
    public static final int support_question_answer_title = 2131823164;
    public static final int support_sections_list_fragment_error_message = 2131823165;
    public static final int terms_of_service_title = 2131823166;
    public static final int text_translation_hint = 2131823167;
    public static final int text_translation_title = 2131823168;
    public static final int translate = 2131823169;
    public static final int translate_copied = 2131823170;
    public static final int translate_please_write_text = 2131823171;
    public static final int translation_history_empty_desc = 2131823172;
    public static final int translation_history_empty_desc_end = 2131823173;
    public static final int translation_history_phrase_remove = 2131823174;
    public static final int translation_history_phrase_remove_error = 2131823175;
    public static final int translation_history_title = 2131823176;
    public static final int translation_limit = 2131823177;
    public static final int translation_save_bookmark = 2131823178;
    public static final int translation_save_bookmark_title = 2131823179;
    public static final int validation_code_title = 2131823180;
    public static final int version = 2131823181;
    public static final int view_article_attachments_error = 2131823182;
    public static final int view_article_html_body = 2131823183;
    public static final int view_article_seperator = 2131823184;
    public static final int view_article_vote_prompt = 2131823185;
    public static final int voice_tone_desc = 2131823186;
    public static final int voice_tone_hello = 2131823187;
    public static final int voice_tone_play_sample = 2131823188;
    public static final int voice_tone_title = 2131823189;
    public static final int cynoro_login_failed = 2131823190;
    public static final int cynoro_registration_failed = 2131823191;
    public static final int zendesk_no_connectivity_error = 2131823192;
    public static final int zendesk_retry_button_label = 2131823193;
    /**
     * The names beginning zs_ and zui_ also sort after the other groups, and this run simply
     * continues the count from the fields above.
     */
    public static final int zs_general_contact_us_button_label_accessibility = 2131823194;
    public static final int zs_general_referrer_logo_label_accessibility = 2131823195;
    public static final int zs_help_center_content_loaded_accessibility = 2131823196;
    public static final int zs_help_center_search_loaded_accessibility = 2131823197;
    public static final int zs_request_announce_comment_created_accessibility = 2131823198;
    public static final int zs_request_announce_comment_failed_accessibility = 2131823199;
    public static final int zs_request_announce_comments_loaded_accessibility = 2131823200;
    public static final int zs_request_attachment_carousel_attachment_accessibility = 2131823201;
    public static final int zs_request_attachment_carousel_remove_attachment_accessibility = 2131823202;
    public static final int zs_request_attachment_indicator_accessibility = 2131823203;
    public static final int zs_request_attachment_indicator_n_attachments_selected_accessibility = 2131823204;
    public static final int zs_request_attachment_indicator_no_attachments_selected_accessibility = 2131823205;
    public static final int zs_request_attachment_indicator_one_attachments_selected_accessibility = 2131823206;
    public static final int zs_request_contact_option_leave_a_message = 2131823207;
    public static final int zs_request_list_content_load_failed_accessibility = 2131823208;
    public static final int zs_request_list_content_loaded_accessibility = 2131823209;
    public static final int zs_request_list_content_loaded_empty_accessibility = 2131823210;
    public static final int zs_request_list_content_loading_accessibility = 2131823211;
    public static final int zs_request_message_agent_file_accessibility = 2131823212;
    public static final int zs_request_message_agent_image_accessibility = 2131823213;
    public static final int zs_request_message_agent_sent_accessibility = 2131823214;
    public static final int zs_request_message_agent_text_accessibility = 2131823215;
    public static final int zs_request_message_user_error_accessibility = 2131823216;
    public static final int zs_request_message_user_file_accessibility = 2131823217;
    public static final int zs_request_message_user_image_accessibility = 2131823218;
    public static final int zs_request_message_user_sent_accessibility = 2131823219;
    public static final int zs_request_message_user_text_accessibility = 2131823220;
    public static final int zs_request_toolbar_accessibility = 2131823221;
    public static final int zs_view_article_error = 2131823222;
    public static final int zs_view_article_loaded_accessibility = 2131823223;
    public static final int zs_view_article_loading_title = 2131823224;
    public static final int zs_view_article_vote_no_accessibility = 2131823225;
    public static final int zs_view_article_vote_no_remove_accessibility = 2131823226;
    public static final int zs_view_article_vote_yes_accessibility = 2131823227;
    public static final int zs_view_article_vote_yes_remove_accessibility = 2131823228;
    public static final int zs_view_article_voted_failed_accessibility_announce = 2131823229;
    public static final int zs_view_article_voted_no_accessibility_announce = 2131823230;
    public static final int zs_view_article_voted_yes_accessibility_announce = 2131823231;
    public static final int zui_attachment_indicator_accessibility = 2131823232;
    public static final int zui_attachment_indicator_n_attachments_selected_accessibility = 2131823233;
    public static final int zui_attachment_indicator_no_attachments_selected_accessibility = 2131823234;
    public static final int zui_attachment_indicator_one_attachments_selected_accessibility = 2131823235;
    public static final int zui_bot_label = 2131823236;
    public static final int zui_button_label_no = 2131823237;
    public static final int zui_button_label_yes = 2131823238;
    public static final int zui_cell_text_suggested_article_header = 2131823239;
    public static final int zui_cell_text_suggested_articles_header = 2131823240;
    public static final int zui_failed_message_copy = 2131823241;
    public static final int zui_failed_message_delete = 2131823242;
    public static final int zui_failed_message_retry = 2131823243;
    public static final int zui_hint_type_message = 2131823244;
    public static final int zui_hint_write_a_message = 2131823245;
    public static final int zui_label_dialog_delete_btn = 2131823246;
    public static final int zui_label_dialog_retry_btn = 2131823247;
    public static final int zui_label_failed = 2131823248;
    public static final int zui_label_reconnecting = 2131823249;
    public static final int zui_label_retry_now = 2131823250;
    public static final int zui_label_send = 2131823251;
    public static final int zui_label_sent = 2131823252;
    public static final int zui_label_tap_retry = 2131823253;
    /**
     * The highest value in the class. A new name sorting after this one would take 2131823255. One
     * sorting anywhere earlier shifts this field and all those after the insertion point, so a
     * value seen in saved data or logs is only meaningful against this exact listing.
     */
    public static final int zui_retry_button_label = 2131823254;
}
