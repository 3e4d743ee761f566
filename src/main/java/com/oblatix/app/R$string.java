package com.oblatix.app;

/**
 * Each field maps a string resource name to its integer ID in the form 0xPPTTEEEE: package byte,
 * type byte, then a 16-bit entry index. Every constant here uses package 0x7f and type 0x0e, so
 * any string ID outside the range 0x7f0e0000 to 0x7f0e0154 belongs to another table. The fields
 * are static final ints with constant initialisers, so javac copies each value into every class
 * that reads it. If these numbers change, code built against the old values keeps the old numbers
 * until it is recompiled.
 */
public final class R$string {
    /**
     * Entry indices start at 0 and rise by one per field, so this entry is 0x0000. In decimal this
     * ID is 0x7f000000 + 0x0e0000 = 2130706432 + 917504 = 2131623936, which is how it shows up
     * when an int is printed in a log.
     */
    public static final int abc_action_bar_home_description = 0x7f0e0000;
    public static final int abc_action_bar_up_description = 0x7f0e0001;
    public static final int abc_action_menu_overflow_description = 0x7f0e0002;
    public static final int abc_action_mode_done = 0x7f0e0003;
    public static final int abc_activity_chooser_view_see_all = 0x7f0e0004;
    public static final int abc_activitychooserview_choose_application = 0x7f0e0005;
    public static final int abc_capital_off = 0x7f0e0006;
    public static final int abc_capital_on = 0x7f0e0007;
    public static final int abc_menu_alt_shortcut_label = 0x7f0e0008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0e0009;
    public static final int abc_menu_delete_shortcut_label = 0x7f0e000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f0e000b;
    public static final int abc_menu_function_shortcut_label = 0x7f0e000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f0e000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f0e000e;
    public static final int abc_menu_space_shortcut_label = 0x7f0e000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f0e0010;
    public static final int abc_prepend_shortcut_label = 0x7f0e0011;
    public static final int abc_search_hint = 0x7f0e0012;
    public static final int abc_searchview_description_clear = 0x7f0e0013;
    public static final int abc_searchview_description_query = 0x7f0e0014;
    public static final int abc_searchview_description_search = 0x7f0e0015;
    public static final int abc_searchview_description_submit = 0x7f0e0016;
    public static final int abc_searchview_description_voice = 0x7f0e0017;
    public static final int abc_shareactionprovider_share_with = 0x7f0e0018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0e0019;
    public static final int abc_toolbar_collapse_description = 0x7f0e001a;
    /**
     * Entries are numbered in sorted name order, not grouped by prefix. Adding, removing or
     * renaming any string shifts the index of every entry that sorts after it. That makes these
     * IDs unfit to store in preferences, databases or saved state across builds; store the
     * resource name instead.
     */
    public static final int account_password_noempty = 0x7f0e001b;
    public static final int activation_time = 0x7f0e001c;
    public static final int add_execute_device = 0x7f0e001d;
    public static final int add_home = 0x7f0e001e;
    public static final int add_room = 0x7f0e001f;
    public static final int add_scene = 0x7f0e0020;
    public static final int add_trigger_condition = 0x7f0e0021;
    public static final int agree = 0x7f0e0022;
    public static final int agreement_and_privacy = 0x7f0e0023;
    public static final int all_off = 0x7f0e0024;
    public static final int all_on = 0x7f0e0025;
    /**
     * The field name has to match the resource name exactly, because the lookup key is the name.
     * Renaming only the field, or only the resource, breaks the link between them.
     */
    public static final int app_name = 0x7f0e0026;
    public static final int app_name_debug = 0x7f0e0027;
    public static final int app_name_release = 0x7f0e0028;
    /**
     * This name is used exactly as spelled. Any code or resource that refers to it has to use this
     * same spelling, or the lookup will not find it.
     */
    public static final int app_verison_update_msg = 0x7f0e0029;
    public static final int app_version_update_title = 0x7f0e002a;
    public static final int appbar_scrolling_view_behavior = 0x7f0e002b;
    public static final int authsdk_app_name = 0x7f0e002c;
    public static final int auto = 0x7f0e002d;
    public static final int avatar = 0x7f0e002e;
    public static final int blowing_in = 0x7f0e002f;
    public static final int blowing_rate = 0x7f0e0030;
    public static final int blowing_rate_high = 0x7f0e0031;
    public static final int blowing_rate_low = 0x7f0e0032;
    public static final int blowing_rate_middle = 0x7f0e0033;
    public static final int bottom_sheet_behavior = 0x7f0e0034;
    public static final int bottomsheet_action_expand_halfway = 0x7f0e0035;
    public static final int brvah_app_name = 0x7f0e0036;
    public static final int brvah_load_end = 0x7f0e0037;
    public static final int brvah_load_failed = 0x7f0e0038;
    public static final int brvah_loading = 0x7f0e0039;
    public static final int cancel = 0x7f0e003a;
    public static final int change = 0x7f0e003b;
    public static final int change_bind_phone_number = 0x7f0e003c;
    public static final int change_mobile_notice = 0x7f0e003d;
    public static final int change_phone_number = 0x7f0e003e;
    public static final int character_counter_content_description = 0x7f0e003f;
    public static final int character_counter_overflowed_content_description = 0x7f0e0040;
    public static final int character_counter_pattern = 0x7f0e0041;
    public static final int check_update = 0x7f0e0042;
    public static final int chip_text = 0x7f0e0043;
    public static final int choose = 0x7f0e0044;
    public static final int choose_device = 0x7f0e0045;
    public static final int choose_from_album = 0x7f0e0046;
    public static final int choose_room = 0x7f0e0047;
    public static final int clear_text_end_icon_content_description = 0x7f0e0048;
    public static final int close = 0x7f0e0049;
    public static final int close_all = 0x7f0e004a;
    public static final int close_all_notice = 0x7f0e004b;
    public static final int color_temperature = 0x7f0e004c;
    public static final int common_scene = 0x7f0e004d;
    public static final int common_scene_disable_notice = 0x7f0e004e;
    public static final int confirm = 0x7f0e004f;
    public static final int confirm_change = 0x7f0e0050;
    public static final int confirm_close_all = 0x7f0e0051;
    public static final int confirm_delete_this_family = 0x7f0e0052;
    public static final int connect_error = 0x7f0e0053;
    public static final int cool = 0x7f0e0054;
    public static final int create_home = 0x7f0e0055;
    public static final int create_space = 0x7f0e0056;
    public static final int create_time = 0x7f0e0057;
    public static final int current_bind_phone_number = 0x7f0e0058;
    public static final int current_version_is_last = 0x7f0e0059;
    public static final int default_family = 0x7f0e005a;
    public static final int dehumidification = 0x7f0e005b;
    public static final int delete = 0x7f0e005c;
    public static final int delete_family = 0x7f0e005d;
    public static final int delete_family_confirm = 0x7f0e005e;
    public static final int delete_room = 0x7f0e005f;
    public static final int delete_scene = 0x7f0e0060;
    public static final int deployment = 0x7f0e0061;
    public static final int device_count = 0x7f0e0062;
    public static final int device_location = 0x7f0e0063;
    public static final int device_name = 0x7f0e0064;
    public static final int device_ss = 0x7f0e0065;
    public static final int device_ss_attr = 0x7f0e0066;
    public static final int device_status = 0x7f0e0067;
    public static final int device_value = 0x7f0e0068;
    public static final int disagree = 0x7f0e0069;
    public static final int edit = 0x7f0e006a;
    public static final int edit_profile = 0x7f0e006b;
    public static final int empty_str = 0x7f0e006c;
    public static final int end_time = 0x7f0e006d;
    public static final int error_icon_content_description = 0x7f0e006e;
    public static final int excellent = 0x7f0e006f;
    public static final int execute_device = 0x7f0e0070;
    public static final int exit_app_notice = 0x7f0e0071;
    public static final int exposed_dropdown_menu_content_description = 0x7f0e0072;
    public static final int fab_transformation_scrim_behavior = 0x7f0e0073;
    public static final int fab_transformation_sheet_behavior = 0x7f0e0074;
    public static final int family_management = 0x7f0e0075;
    public static final int family_name = 0x7f0e0076;
    public static final int finish = 0x7f0e0077;
    public static final int forget_password = 0x7f0e0078;
    public static final int friday = 0x7f0e0079;
    public static final int get_verification_code = 0x7f0e007a;
    public static final int go_home = 0x7f0e007b;
    public static final int go_setting = 0x7f0e007c;
    public static final int good = 0x7f0e007d;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f0e007e;
    /**
     * Names with prefixes such as hms_ share one numbering sequence with the app's own names. The
     * hms_ entries occupy indices 0x7f through 0x98 purely because of where they fall
     * alphabetically. A prefix does not reserve a separate range of IDs.
     */
    public static final int hms_abort = 0x7f0e007f;
    public static final int hms_abort_message = 0x7f0e0080;
    public static final int hms_bindfaildlg_message = 0x7f0e0081;
    public static final int hms_bindfaildlg_title = 0x7f0e0082;
    public static final int hms_cancel = 0x7f0e0083;
    public static final int hms_check_failure = 0x7f0e0084;
    public static final int hms_checking = 0x7f0e0085;
    public static final int hms_confirm = 0x7f0e0086;
    public static final int hms_download_failure = 0x7f0e0087;
    public static final int hms_download_no_space = 0x7f0e0088;
    public static final int hms_download_retry = 0x7f0e0089;
    public static final int hms_downloading_loading = 0x7f0e008a;
    public static final int hms_install = 0x7f0e008b;
    public static final int hms_install_message = 0x7f0e008c;
    public static final int hms_is_spoof = 0x7f0e008d;
    public static final int hms_push_channel = 0x7f0e008e;
    public static final int hms_push_google = 0x7f0e008f;
    public static final int hms_push_vmall = 0x7f0e0090;
    public static final int hms_retry = 0x7f0e0091;
    public static final int hms_spoof_hints = 0x7f0e0092;
    public static final int hms_update = 0x7f0e0093;
    public static final int hms_update_continue = 0x7f0e0094;
    public static final int hms_update_message = 0x7f0e0095;
    public static final int hms_update_message_new = 0x7f0e0096;
    public static final int hms_update_nettype = 0x7f0e0097;
    public static final int hms_update_title = 0x7f0e0098;
    public static final int icon_content_description = 0x7f0e0099;
    public static final int input_correct_phone_number = 0x7f0e009a;
    public static final int input_mobile = 0x7f0e009b;
    public static final int input_new_password = 0x7f0e009c;
    public static final int input_scene_name_hint = 0x7f0e009d;
    public static final int input_user_name = 0x7f0e009e;
    public static final int is_default = 0x7f0e009f;
    public static final int item_view_role_description = 0x7f0e00a0;
    public static final int last_second = 0x7f0e00a1;
    public static final int leave_home = 0x7f0e00a2;
    public static final int login = 0x7f0e00a3;
    public static final int logout = 0x7f0e00a4;
    public static final int luminance = 0x7f0e00a5;
    public static final int management = 0x7f0e00a6;
    public static final int material_clock_display_divider = 0x7f0e00a7;
    public static final int material_clock_toggle_content_description = 0x7f0e00a8;
    public static final int material_hour_selection = 0x7f0e00a9;
    public static final int material_hour_suffix = 0x7f0e00aa;
    public static final int material_minute_selection = 0x7f0e00ab;
    public static final int material_minute_suffix = 0x7f0e00ac;
    public static final int material_slider_range_end = 0x7f0e00ad;
    public static final int material_slider_range_start = 0x7f0e00ae;
    public static final int material_timepicker_am = 0x7f0e00af;
    public static final int material_timepicker_clock_mode_description = 0x7f0e00b0;
    public static final int material_timepicker_hour = 0x7f0e00b1;
    public static final int material_timepicker_minute = 0x7f0e00b2;
    public static final int material_timepicker_pm = 0x7f0e00b3;
    public static final int material_timepicker_select_time = 0x7f0e00b4;
    public static final int material_timepicker_text_input_mode_description = 0x7f0e00b5;
    public static final int medium = 0x7f0e00b6;
    public static final int message_center = 0x7f0e00b7;
    public static final int message_list = 0x7f0e00b8;
    public static final int mild = 0x7f0e00b9;
    public static final int mobile = 0x7f0e00ba;
    public static final int mobile_some_current_plz_input_new = 0x7f0e00bb;
    public static final int mobile_update_success = 0x7f0e00bc;
    public static final int mobile_verification_noempty = 0x7f0e00bd;
    public static final int mode = 0x7f0e00be;
    public static final int modify_device_name = 0x7f0e00bf;
    public static final int modify_family_name = 0x7f0e00c0;
    public static final int modify_password = 0x7f0e00c1;
    public static final int modify_space_name = 0x7f0e00c2;
    public static final int monday = 0x7f0e00c3;
    /**
     * The mtrl_ run, from 0xc4 through 0xe6, sits between monday and name_cannt_empty. It is
     * placed there only by sort order, so adding one string before it moves all of these IDs.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f0e00c4;
    public static final int mtrl_chip_close_icon_content_description = 0x7f0e00c5;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f0e00c6;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f0e00c7;
    public static final int mtrl_picker_a11y_next_month = 0x7f0e00c8;
    public static final int mtrl_picker_a11y_prev_month = 0x7f0e00c9;
    public static final int mtrl_picker_announce_current_selection = 0x7f0e00ca;
    public static final int mtrl_picker_cancel = 0x7f0e00cb;
    public static final int mtrl_picker_confirm = 0x7f0e00cc;
    public static final int mtrl_picker_date_header_selected = 0x7f0e00cd;
    public static final int mtrl_picker_date_header_title = 0x7f0e00ce;
    public static final int mtrl_picker_date_header_unselected = 0x7f0e00cf;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f0e00d0;
    public static final int mtrl_picker_invalid_format = 0x7f0e00d1;
    public static final int mtrl_picker_invalid_format_example = 0x7f0e00d2;
    public static final int mtrl_picker_invalid_format_use = 0x7f0e00d3;
    public static final int mtrl_picker_invalid_range = 0x7f0e00d4;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f0e00d5;
    public static final int mtrl_picker_out_of_range = 0x7f0e00d6;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f0e00d7;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f0e00d8;
    public static final int mtrl_picker_range_header_selected = 0x7f0e00d9;
    public static final int mtrl_picker_range_header_title = 0x7f0e00da;
    public static final int mtrl_picker_range_header_unselected = 0x7f0e00db;
    public static final int mtrl_picker_save = 0x7f0e00dc;
    public static final int mtrl_picker_text_input_date_hint = 0x7f0e00dd;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f0e00de;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f0e00df;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f0e00e0;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f0e00e1;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f0e00e2;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f0e00e3;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f0e00e4;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f0e00e5;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f0e00e6;
    public static final int name_cannt_empty = 0x7f0e00e7;
    public static final int name_format_notice = 0x7f0e00e8;
    public static final int network_out_time = 0x7f0e00e9;
    public static final int next_use_new_mobile = 0x7f0e00ea;
    public static final int no_net_work = 0x7f0e00eb;
    public static final int no_repeat = 0x7f0e00ec;
    public static final int notice = 0x7f0e00ed;
    public static final int offline = 0x7f0e00ee;
    public static final int on_off = 0x7f0e00ef;
    public static final int onekey_login = 0x7f0e00f0;
    public static final int open = 0x7f0e00f1;
    public static final int open_album_notice_desc = 0x7f0e00f2;
    public static final int open_camera_notice_desc = 0x7f0e00f3;
    public static final int other_login_type = 0x7f0e00f4;
    public static final int out_of_use = 0x7f0e00f5;
    public static final int password = 0x7f0e00f6;
    public static final int password_format_notice = 0x7f0e00f7;
    public static final int password_login = 0x7f0e00f8;
    public static final int password_toggle_content_description = 0x7f0e00f9;
    public static final int path_password_eye = 0x7f0e00fa;
    public static final int path_password_eye_mask_strike_through = 0x7f0e00fb;
    public static final int path_password_eye_mask_visible = 0x7f0e00fc;
    public static final int path_password_strike_through = 0x7f0e00fd;
    public static final int phone_number = 0x7f0e00fe;
    public static final int pic_resource_not_found = 0x7f0e00ff;
    public static final int plz_create_home_notice = 0x7f0e0100;
    public static final int plz_input_correct_mobile = 0x7f0e0101;
    public static final int plz_input_home_name = 0x7f0e0102;
    public static final int plz_send_verification = 0x7f0e0103;
    public static final int privacy_content = 0x7f0e0104;
    public static final int push_cat_body = 0x7f0e0105;
    public static final int push_cat_head = 0x7f0e0106;
    public static final int quick_input = 0x7f0e0107;
    public static final int repeat_everyday = 0x7f0e0108;
    public static final int repeat_everyworkday = 0x7f0e0109;
    public static final int repeat_period = 0x7f0e010a;
    public static final int request_error = 0x7f0e010b;
    public static final int room_management = 0x7f0e010c;
    public static final int room_no_device = 0x7f0e010d;
    public static final int run_mode = 0x7f0e010e;
    public static final int running_device = 0x7f0e010f;
    public static final int saturday = 0x7f0e0110;
    public static final int save = 0x7f0e0111;
    public static final int scene = 0x7f0e0112;
    public static final int scene_name = 0x7f0e0113;
    public static final int search_menu_title = 0x7f0e0114;
    public static final int severe = 0x7f0e0115;
    public static final int show_detail = 0x7f0e0116;
    public static final int skip = 0x7f0e0117;
    public static final int sm_agreement_and_privacy = 0x7f0e0118;
    public static final int sm_app_name = 0x7f0e0119;
    public static final int smwl_welcome = 0x7f0e011a;
    public static final int space_name = 0x7f0e011b;
    public static final int space_name_not_empty = 0x7f0e011c;
    public static final int start_time = 0x7f0e011d;
    public static final int status_bar_notification_info_overflow = 0x7f0e011e;
    public static final int strategy_empty_text = 0x7f0e011f;
    public static final int strategy_name_edit = 0x7f0e0120;
    public static final int strategy_name_not_null = 0x7f0e0121;
    public static final int sunday = 0x7f0e0122;
    public static final int system_default_channel = 0x7f0e0123;
    public static final int tab_home_title = 0x7f0e0124;
    public static final int tab_profile_title = 0x7f0e0125;
    public static final int tab_scene_title = 0x7f0e0126;
    public static final int take_photo = 0x7f0e0127;
    public static final int temperature = 0x7f0e0128;
    public static final int thursday = 0x7f0e0129;
    public static final int trigger_condition = 0x7f0e012a;
    public static final int trigger_type = 0x7f0e012b;
    public static final int tuesday = 0x7f0e012c;
    public static final int update = 0x7f0e012d;
    public static final int update_success = 0x7f0e012e;
    /**
     * The upsdk_ entries, from 0x12f through 0x145, follow the same rule. Their position comes
     * from sort order alone, not from any grouping by prefix.
     */
    public static final int upsdk_app_download_info_new = 0x7f0e012f;
    public static final int upsdk_app_download_installing = 0x7f0e0130;
    public static final int upsdk_app_size = 0x7f0e0131;
    public static final int upsdk_app_version = 0x7f0e0132;
    public static final int upsdk_appstore_install = 0x7f0e0133;
    public static final int upsdk_cancel = 0x7f0e0134;
    public static final int upsdk_checking_update_prompt = 0x7f0e0135;
    public static final int upsdk_choice_update = 0x7f0e0136;
    public static final int upsdk_detail = 0x7f0e0137;
    public static final int upsdk_getting_message_fail_prompt_toast = 0x7f0e0138;
    public static final int upsdk_mobile_dld_warn = 0x7f0e0139;
    public static final int upsdk_no_available_network_prompt_toast = 0x7f0e013a;
    public static final int upsdk_ota_app_name = 0x7f0e013b;
    public static final int upsdk_ota_cancel = 0x7f0e013c;
    public static final int upsdk_ota_force_cancel_new = 0x7f0e013d;
    public static final int upsdk_ota_notify_updatebtn = 0x7f0e013e;
    public static final int upsdk_ota_title = 0x7f0e013f;
    public static final int upsdk_storage_utils = 0x7f0e0140;
    public static final int upsdk_store_url = 0x7f0e0141;
    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f0e0142;
    public static final int upsdk_third_app_dl_install_failed = 0x7f0e0143;
    public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f0e0144;
    public static final int upsdk_update_check_no_new_version = 0x7f0e0145;
    public static final int user_account = 0x7f0e0146;
    public static final int user_info = 0x7f0e0147;
    public static final int user_name_edit = 0x7f0e0148;
    public static final int user_name_format_notice = 0x7f0e0149;
    public static final int user_name_not_null = 0x7f0e014a;
    public static final int username = 0x7f0e014b;
    public static final int verification_code = 0x7f0e014c;
    public static final int verification_login = 0x7f0e014d;
    public static final int warm = 0x7f0e014e;
    public static final int wednesday = 0x7f0e014f;
    public static final int welcome_to_simo_app = 0x7f0e0150;
    public static final int write_off_account_confirm_content = 0x7f0e0151;
    public static final int write_off_account_confirm_positive = 0x7f0e0152;
    public static final int write_off_account_confirm_title = 0x7f0e0153;
    /**
     * This is the last entry. Its index 0x154 is 340, so the table holds 341 strings, numbered 0
     * through 340, with no gaps and no duplicates. A new ID added by hand must not reuse an index
     * already listed here, since two names with the same ID would resolve to the same resource.
     */
    public static final int write_off_account_forever = 0x7f0e0154;

    /**
     * The private constructor stops anyone from creating an instance. The class exists only as a
     * holder for its constants.
     */
    private R$string() {
    }
}
