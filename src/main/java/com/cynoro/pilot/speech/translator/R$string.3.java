package com.cynoro.pilot.speech.translator;

/**
 * Holds the int ID of each string resource, and these IDs run in name order with no gaps. The
 * first, 0x7f110825, and the last, 0x7f110933, are 0x10F apart, which accounts for all 271 fields
 * here. Adding or removing a string moves the ID of every name that sorts after it. So code must
 * use the field name, never a literal number.
 */
public final class R$string {
  /**
   * These are static final ints, so Java copies each value into every class that reads it. A class
   * compiled against older values keeps those old numbers until it is recompiled, and it can then
   * fetch the wrong string.
   */
  public static final int library_io_socket__socket_io_client_author=0x7f110825;
  public static final int library_io_socket__socket_io_client_isOpenSource=0x7f110826;
  public static final int library_io_socket__socket_io_client_libraryArtifactId=0x7f110827;
  public static final int library_io_socket__socket_io_client_libraryDescription=0x7f110828;
  public static final int library_io_socket__socket_io_client_libraryName=0x7f110829;
  public static final int library_io_socket__socket_io_client_libraryVersion=0x7f11082a;
  public static final int library_io_socket__socket_io_client_libraryWebsite=0x7f11082b;
  public static final int library_io_socket__socket_io_client_licenseId=0x7f11082c;
  public static final int library_io_socket__socket_io_client_owner=0x7f11082d;
  public static final int library_io_socket__socket_io_client_repositoryLink=0x7f11082e;
  /**
   * This group has no author or owner key, unlike its neighbours. Looking up either name built
   * from this prefix finds no field.
   */
  public static final int library_javax_inject__javax_inject_isOpenSource=0x7f11082f;
  public static final int library_javax_inject__javax_inject_libraryArtifactId=0x7f110830;
  public static final int library_javax_inject__javax_inject_libraryDescription=0x7f110831;
  public static final int library_javax_inject__javax_inject_libraryName=0x7f110832;
  public static final int library_javax_inject__javax_inject_libraryVersion=0x7f110833;
  public static final int library_javax_inject__javax_inject_libraryWebsite=0x7f110834;
  public static final int library_javax_inject__javax_inject_licenseId=0x7f110835;
  public static final int library_javax_inject__javax_inject_repositoryLink=0x7f110836;
  public static final int library_me_dm7_barcodescanner__core_author=0x7f110837;
  public static final int library_me_dm7_barcodescanner__core_isOpenSource=0x7f110838;
  public static final int library_me_dm7_barcodescanner__core_libraryArtifactId=0x7f110839;
  public static final int library_me_dm7_barcodescanner__core_libraryDescription=0x7f11083a;
  public static final int library_me_dm7_barcodescanner__core_libraryName=0x7f11083b;
  public static final int library_me_dm7_barcodescanner__core_libraryVersion=0x7f11083c;
  public static final int library_me_dm7_barcodescanner__core_libraryWebsite=0x7f11083d;
  public static final int library_me_dm7_barcodescanner__core_licenseId=0x7f11083e;
  public static final int library_me_dm7_barcodescanner__core_owner=0x7f11083f;
  public static final int library_me_dm7_barcodescanner__core_repositoryLink=0x7f110840;
  public static final int library_me_dm7_barcodescanner__zxing_author=0x7f110841;
  public static final int library_me_dm7_barcodescanner__zxing_isOpenSource=0x7f110842;
  public static final int library_me_dm7_barcodescanner__zxing_libraryArtifactId=0x7f110843;
  public static final int library_me_dm7_barcodescanner__zxing_libraryDescription=0x7f110844;
  public static final int library_me_dm7_barcodescanner__zxing_libraryName=0x7f110845;
  public static final int library_me_dm7_barcodescanner__zxing_libraryVersion=0x7f110846;
  public static final int library_me_dm7_barcodescanner__zxing_libraryWebsite=0x7f110847;
  public static final int library_me_dm7_barcodescanner__zxing_licenseId=0x7f110848;
  public static final int library_me_dm7_barcodescanner__zxing_owner=0x7f110849;
  public static final int library_me_dm7_barcodescanner__zxing_repositoryLink=0x7f11084a;
  /**
   * This group has author, authorWebsite and owner but no isOpenSource or repositoryLink key.
   */
  public static final int library_org_apache_httpcomponents__httpcore_author=0x7f11084b;
  public static final int library_org_apache_httpcomponents__httpcore_authorWebsite=0x7f11084c;
  public static final int library_org_apache_httpcomponents__httpcore_libraryArtifactId=0x7f11084d;
  public static final int library_org_apache_httpcomponents__httpcore_libraryDescription=0x7f11084e;
  public static final int library_org_apache_httpcomponents__httpcore_libraryName=0x7f11084f;
  public static final int library_org_apache_httpcomponents__httpcore_libraryVersion=0x7f110850;
  public static final int library_org_apache_httpcomponents__httpcore_libraryWebsite=0x7f110851;
  public static final int library_org_apache_httpcomponents__httpcore_licenseId=0x7f110852;
  public static final int library_org_apache_httpcomponents__httpcore_owner=0x7f110853;
  /**
   * This group has only six keys: no author, owner, isOpenSource or repositoryLink.
   */
  public static final int library_org_apache_tomcat__annotations_api_libraryArtifactId=0x7f110854;
  public static final int library_org_apache_tomcat__annotations_api_libraryDescription=0x7f110855;
  public static final int library_org_apache_tomcat__annotations_api_libraryName=0x7f110856;
  public static final int library_org_apache_tomcat__annotations_api_libraryVersion=0x7f110857;
  public static final int library_org_apache_tomcat__annotations_api_libraryWebsite=0x7f110858;
  public static final int library_org_apache_tomcat__annotations_api_licenseId=0x7f110859;
  public static final int library_org_checkerframework__checker_compat_qual_author=0x7f11085a;
  public static final int library_org_checkerframework__checker_compat_qual_authorWebsite=0x7f11085b;
  public static final int library_org_checkerframework__checker_compat_qual_isOpenSource=0x7f11085c;
  public static final int library_org_checkerframework__checker_compat_qual_libraryArtifactId=0x7f11085d;
  public static final int library_org_checkerframework__checker_compat_qual_libraryDescription=0x7f11085e;
  public static final int library_org_checkerframework__checker_compat_qual_libraryName=0x7f11085f;
  public static final int library_org_checkerframework__checker_compat_qual_libraryVersion=0x7f110860;
  public static final int library_org_checkerframework__checker_compat_qual_libraryWebsite=0x7f110861;
  public static final int library_org_checkerframework__checker_compat_qual_licenseId=0x7f110862;
  public static final int library_org_checkerframework__checker_compat_qual_owner=0x7f110863;
  public static final int library_org_checkerframework__checker_compat_qual_repositoryLink=0x7f110864;
  public static final int library_org_conscrypt__conscrypt_android_author=0x7f110865;
  public static final int library_org_conscrypt__conscrypt_android_authorWebsite=0x7f110866;
  public static final int library_org_conscrypt__conscrypt_android_isOpenSource=0x7f110867;
  public static final int library_org_conscrypt__conscrypt_android_libraryArtifactId=0x7f110868;
  public static final int library_org_conscrypt__conscrypt_android_libraryDescription=0x7f110869;
  public static final int library_org_conscrypt__conscrypt_android_libraryName=0x7f11086a;
  public static final int library_org_conscrypt__conscrypt_android_libraryVersion=0x7f11086b;
  public static final int library_org_conscrypt__conscrypt_android_libraryWebsite=0x7f11086c;
  public static final int library_org_conscrypt__conscrypt_android_licenseId=0x7f11086d;
  public static final int library_org_conscrypt__conscrypt_android_owner=0x7f11086e;
  public static final int library_org_conscrypt__conscrypt_android_repositoryLink=0x7f11086f;
  /**
   * This group has no isOpenSource, authorWebsite or repositoryLink key.
   */
  public static final int library_org_gagravarr__vorbis_java_core_author=0x7f110870;
  public static final int library_org_gagravarr__vorbis_java_core_libraryArtifactId=0x7f110871;
  public static final int library_org_gagravarr__vorbis_java_core_libraryDescription=0x7f110872;
  public static final int library_org_gagravarr__vorbis_java_core_libraryName=0x7f110873;
  public static final int library_org_gagravarr__vorbis_java_core_libraryVersion=0x7f110874;
  public static final int library_org_gagravarr__vorbis_java_core_libraryWebsite=0x7f110875;
  public static final int library_org_gagravarr__vorbis_java_core_licenseId=0x7f110876;
  public static final int library_org_gagravarr__vorbis_java_core_owner=0x7f110877;
  public static final int library_org_jetbrains__annotations_author=0x7f110878;
  public static final int library_org_jetbrains__annotations_authorWebsite=0x7f110879;
  public static final int library_org_jetbrains__annotations_isOpenSource=0x7f11087a;
  public static final int library_org_jetbrains__annotations_libraryArtifactId=0x7f11087b;
  public static final int library_org_jetbrains__annotations_libraryDescription=0x7f11087c;
  public static final int library_org_jetbrains__annotations_libraryName=0x7f11087d;
  public static final int library_org_jetbrains__annotations_libraryVersion=0x7f11087e;
  public static final int library_org_jetbrains__annotations_libraryWebsite=0x7f11087f;
  public static final int library_org_jetbrains__annotations_licenseId=0x7f110880;
  public static final int library_org_jetbrains__annotations_owner=0x7f110881;
  public static final int library_org_jetbrains__annotations_repositoryLink=0x7f110882;
  public static final int library_org_jetbrains_kotlin__kotlin_android_extensions_runtime_author=0x7f110883;
  public static final int library_org_jetbrains_kotlin__kotlin_android_extensions_runtime_authorWebsite=0x7f110884;
  public static final int library_org_jetbrains_kotlin__kotlin_android_extensions_runtime_isOpenSource=0x7f110885;
  public static final int library_org_jetbrains_kotlin__kotlin_android_extensions_runtime_libraryArtifactId=0x7f110886;
  public static final int library_org_jetbrains_kotlin__kotlin_android_extensions_runtime_libraryDescription=0x7f110887;
  public static final int library_org_jetbrains_kotlin__kotlin_android_extensions_runtime_libraryName=0x7f110888;
  public static final int library_org_jetbrains_kotlin__kotlin_android_extensions_runtime_libraryVersion=0x7f110889;
  public static final int library_org_jetbrains_kotlin__kotlin_android_extensions_runtime_libraryWebsite=0x7f11088a;
  public static final int library_org_jetbrains_kotlin__kotlin_android_extensions_runtime_licenseId=0x7f11088b;
  public static final int library_org_jetbrains_kotlin__kotlin_android_extensions_runtime_owner=0x7f11088c;
  public static final int library_org_jetbrains_kotlin__kotlin_android_extensions_runtime_repositoryLink=0x7f11088d;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_author=0x7f11088e;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_authorWebsite=0x7f11088f;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_common_author=0x7f110890;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_common_authorWebsite=0x7f110891;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_common_isOpenSource=0x7f110892;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_common_libraryArtifactId=0x7f110893;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_common_libraryDescription=0x7f110894;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_common_libraryName=0x7f110895;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_common_libraryVersion=0x7f110896;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_common_libraryWebsite=0x7f110897;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_common_licenseId=0x7f110898;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_common_owner=0x7f110899;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_common_repositoryLink=0x7f11089a;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_isOpenSource=0x7f11089b;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk7_author=0x7f11089c;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk7_authorWebsite=0x7f11089d;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk7_isOpenSource=0x7f11089e;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk7_libraryArtifactId=0x7f11089f;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk7_libraryDescription=0x7f1108a0;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk7_libraryName=0x7f1108a1;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk7_libraryVersion=0x7f1108a2;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk7_libraryWebsite=0x7f1108a3;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk7_licenseId=0x7f1108a4;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk7_owner=0x7f1108a5;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk7_repositoryLink=0x7f1108a6;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk8_author=0x7f1108a7;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk8_authorWebsite=0x7f1108a8;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk8_isOpenSource=0x7f1108a9;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk8_libraryArtifactId=0x7f1108aa;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk8_libraryDescription=0x7f1108ab;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk8_libraryName=0x7f1108ac;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk8_libraryVersion=0x7f1108ad;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk8_libraryWebsite=0x7f1108ae;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk8_licenseId=0x7f1108af;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk8_owner=0x7f1108b0;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_jdk8_repositoryLink=0x7f1108b1;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_libraryArtifactId=0x7f1108b2;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_libraryDescription=0x7f1108b3;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_libraryName=0x7f1108b4;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_libraryVersion=0x7f1108b5;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_libraryWebsite=0x7f1108b6;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_licenseId=0x7f1108b7;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_owner=0x7f1108b8;
  public static final int library_org_jetbrains_kotlin__kotlin_stdlib_repositoryLink=0x7f1108b9;
  /**
   * The two permissionsdispatcher groups have only four keys each: artifact ID, description, name
   * and version. They have no licenseId, website or author.
   */
  public static final int library_org_permissionsdispatcher__permissionsdispatcher_annotation_libraryArtifactId=0x7f1108ba;
  public static final int library_org_permissionsdispatcher__permissionsdispatcher_annotation_libraryDescription=0x7f1108bb;
  public static final int library_org_permissionsdispatcher__permissionsdispatcher_annotation_libraryName=0x7f1108bc;
  public static final int library_org_permissionsdispatcher__permissionsdispatcher_annotation_libraryVersion=0x7f1108bd;
  public static final int library_org_permissionsdispatcher__permissionsdispatcher_libraryArtifactId=0x7f1108be;
  public static final int library_org_permissionsdispatcher__permissionsdispatcher_libraryDescription=0x7f1108bf;
  public static final int library_org_permissionsdispatcher__permissionsdispatcher_libraryName=0x7f1108c0;
  public static final int library_org_permissionsdispatcher__permissionsdispatcher_libraryVersion=0x7f1108c1;
  /**
   * Each license_ group has exactly four keys: licenseDescription, licenseName,
   * licenseShortDescription and licenseWebsite. The middle part of the name, for example
   * Apache_2_0, asdkl or mit, is the same text in all four.
   */
  public static final int license_Apache_2_0_licenseDescription=0x7f1108c2;
  public static final int license_Apache_2_0_licenseName=0x7f1108c3;
  public static final int license_Apache_2_0_licenseShortDescription=0x7f1108c4;
  public static final int license_Apache_2_0_licenseWebsite=0x7f1108c5;
  public static final int license_asdkl_licenseDescription=0x7f1108c6;
  public static final int license_asdkl_licenseName=0x7f1108c7;
  public static final int license_asdkl_licenseShortDescription=0x7f1108c8;
  public static final int license_asdkl_licenseWebsite=0x7f1108c9;
  public static final int license_mit_licenseDescription=0x7f1108ca;
  public static final int license_mit_licenseName=0x7f1108cb;
  public static final int license_mit_licenseShortDescription=0x7f1108cc;
  public static final int license_mit_licenseWebsite=0x7f1108cd;
  /**
   * The library_ and license_ groups end here. The names that follow are ordinary app and widget
   * strings, kept in the same global name order.
   */
  public static final int main_try_again=0x7f1108ce;
  /**
   * The material_ and mtrl_ names sort apart and come from separate prefixes, even though they sit
   * next to each other in the ID range.
   */
  public static final int material_slider_range_end=0x7f1108cf;
  public static final int material_slider_range_start=0x7f1108d0;
  public static final int mtrl_badge_numberless_content_description=0x7f1108d1;
  public static final int mtrl_chip_close_icon_content_description=0x7f1108d2;
  public static final int mtrl_exceed_max_badge_number_content_description=0x7f1108d3;
  public static final int mtrl_exceed_max_badge_number_suffix=0x7f1108d4;
  public static final int mtrl_picker_a11y_next_month=0x7f1108d5;
  public static final int mtrl_picker_a11y_prev_month=0x7f1108d6;
  public static final int mtrl_picker_announce_current_selection=0x7f1108d7;
  public static final int mtrl_picker_cancel=0x7f1108d8;
  public static final int mtrl_picker_confirm=0x7f1108d9;
  public static final int mtrl_picker_date_header_selected=0x7f1108da;
  public static final int mtrl_picker_date_header_title=0x7f1108db;
  public static final int mtrl_picker_date_header_unselected=0x7f1108dc;
  public static final int mtrl_picker_day_of_week_column_header=0x7f1108dd;
  public static final int mtrl_picker_invalid_format=0x7f1108de;
  public static final int mtrl_picker_invalid_format_example=0x7f1108df;
  public static final int mtrl_picker_invalid_format_use=0x7f1108e0;
  public static final int mtrl_picker_invalid_range=0x7f1108e1;
  public static final int mtrl_picker_navigate_to_year_description=0x7f1108e2;
  public static final int mtrl_picker_out_of_range=0x7f1108e3;
  public static final int mtrl_picker_range_header_only_end_selected=0x7f1108e4;
  public static final int mtrl_picker_range_header_only_start_selected=0x7f1108e5;
  public static final int mtrl_picker_range_header_selected=0x7f1108e6;
  public static final int mtrl_picker_range_header_title=0x7f1108e7;
  public static final int mtrl_picker_range_header_unselected=0x7f1108e8;
  public static final int mtrl_picker_save=0x7f1108e9;
  public static final int mtrl_picker_text_input_date_hint=0x7f1108ea;
  public static final int mtrl_picker_text_input_date_range_end_hint=0x7f1108eb;
  public static final int mtrl_picker_text_input_date_range_start_hint=0x7f1108ec;
  public static final int mtrl_picker_text_input_day_abbr=0x7f1108ed;
  public static final int mtrl_picker_text_input_month_abbr=0x7f1108ee;
  public static final int mtrl_picker_text_input_year_abbr=0x7f1108ef;
  public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f1108f0;
  public static final int mtrl_picker_toggle_to_day_selection=0x7f1108f1;
  public static final int mtrl_picker_toggle_to_text_input_mode=0x7f1108f2;
  public static final int mtrl_picker_toggle_to_year_selection=0x7f1108f3;
  public static final int network_activity_no_connectivity=0x7f1108f4;
  public static final int news_title=0x7f1108f5;
  public static final int no_name=0x7f1108f6;
  /**
   * The yes and no answers sit on either side of the question key only because of name sorting:
   * _no, _question_continue_reg, _yes.
   */
  public static final int non_supported_lang_no=0x7f1108f7;
  public static final int non_supported_lang_question_continue_reg=0x7f1108f8;
  public static final int non_supported_lang_yes=0x7f1108f9;
  /**
   * The langs keys, with an s, sort after the singular lang keys above. The two prefixes are
   * separate names, not aliases.
   */
  public static final int non_supported_langs_email_address=0x7f1108fa;
  public static final int non_supported_langs_email_title=0x7f1108fb;
  public static final int non_supported_langs_error_email=0x7f1108fc;
  public static final int non_supported_langs_title=0x7f1108fd;
  public static final int non_supported_langs_would_you_like_be_notified=0x7f1108fe;
  public static final int not_found=0x7f1108ff;
  public static final int not_support_language_looking=0x7f110900;
  public static final int open_source_libraries_title=0x7f110901;
  public static final int password_toggle_content_description=0x7f110902;
  public static final int path_password_eye=0x7f110903;
  public static final int path_password_eye_mask_strike_through=0x7f110904;
  public static final int path_password_eye_mask_visible=0x7f110905;
  public static final int path_password_strike_through=0x7f110906;
  public static final int phrasebook_empty_desc=0x7f110907;
  public static final int phrasebook_empty_desc_end=0x7f110908;
  public static final int phrasebook_fetch_list_failed=0x7f110909;
  public static final int phrasebook_view_translation_history=0x7f11090a;
  public static final int pick_image_intent_chooser_title=0x7f11090b;
  public static final int pilot=0x7f11090c;
  /**
   * The answer keys split into an unnumbered one and numbered ones from _1 to _6. Code that walks
   * the numbered keys must stop at 6, since no _7 field exists here.
   */
  public static final int pilot_faq_answer_help_topic_long_question=0x7f11090d;
  public static final int pilot_faq_answer_help_topic_long_question_answer=0x7f11090e;
  public static final int pilot_faq_answer_help_topic_long_question_answer_1=0x7f11090f;
  public static final int pilot_faq_answer_help_topic_long_question_answer_2=0x7f110910;
  public static final int pilot_faq_answer_help_topic_long_question_answer_3=0x7f110911;
  public static final int pilot_faq_answer_help_topic_long_question_answer_4=0x7f110912;
  public static final int pilot_faq_answer_help_topic_long_question_answer_5=0x7f110913;
  public static final int pilot_faq_answer_help_topic_long_question_answer_6=0x7f110914;
  public static final int pilot_faq_answer_help_topic_title=0x7f110915;
  /**
   * The left and right keys come in pairs for each topic, with a separate note and title key
   * alongside them.
   */
  public static final int pilot_faq_answer_music_desc_left=0x7f110916;
  public static final int pilot_faq_answer_music_desc_right=0x7f110917;
  public static final int pilot_faq_answer_music_note=0x7f110918;
  public static final int pilot_faq_answer_music_title=0x7f110919;
  public static final int pilot_faq_answer_phone_desc_left=0x7f11091a;
  public static final int pilot_faq_answer_phone_desc_right=0x7f11091b;
  public static final int pilot_faq_answer_phone_functions_note=0x7f11091c;
  public static final int pilot_faq_answer_phone_functions_title=0x7f11091d;
  public static final int pilot_far_field_listen_mode=0x7f11091e;
  public static final int pilot_kit=0x7f11091f;
  public static final int pilot_kit_battery_level=0x7f110920;
  public static final int pilot_kit_chat_code=0x7f110921;
  public static final int pilot_kit_chat_crosstalk_detected=0x7f110922;
  public static final int pilot_kit_chat_default_message=0x7f110923;
  public static final int pilot_kit_chat_disconnect_earpiece=0x7f110924;
  public static final int pilot_kit_chat_disconnect_earpiece_or_continue=0x7f110925;
  public static final int pilot_kit_chat_disconnect_earpiece_title=0x7f110926;
  public static final int pilot_kit_chat_end_conversation=0x7f110927;
  public static final int pilot_kit_chat_end_conversation_title=0x7f110928;
  public static final int pilot_kit_chat_ended_conversation=0x7f110929;
  public static final int pilot_kit_chat_ended_conversation_title=0x7f11092a;
  /**
   * The left and right html message keys sit beside a style key and a template key. All four share
   * the pilot_kit_chat_html_ prefix, so a rename has to keep the set together.
   */
  public static final int pilot_kit_chat_html_message_left=0x7f11092b;
  public static final int pilot_kit_chat_html_message_right=0x7f11092c;
  public static final int pilot_kit_chat_html_style=0x7f11092d;
  public static final int pilot_kit_chat_html_template=0x7f11092e;
  public static final int pilot_kit_chat_leaving_conversation=0x7f11092f;
  public static final int pilot_kit_chat_leaving_conversation_title=0x7f110930;
  public static final int pilot_kit_chat_lecture_mode=0x7f110931;
  public static final int pilot_kit_chat_listening=0x7f110932;
  /**
   * The class ends at 0x7f110933. Any string whose name sorts later than this one would take the
   * next ID.
   */
  public static final int pilot_kit_chat_menu_add_people=0x7f110933;
}
