package com.draratix.mediate;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static final int draratix_provider_paths = 0x7f0e0000;
    }

    public static final class style {
        private style() {
        }

        public static final int draratix_ActivityTheme = 0x7f0c0161;

        public static final int draratix_RequiredInfoTheme = 0x7f0c0162;

    }

    public static final class string {
        private string() {
        }

        public static final int draratix_count_down = 0x7f0b0046;
        public static final int draratix_go_to_next_offer = 0x7f0b0048;
        public static final int draratix_finish_the_offer = 0x7f0b0047;


        public static final int draratix_hello_blank_fragment = 0x7f0b0049;

        public static final int draratix_no_ad_title = 0x7f0b004c;

        public static final int draratix_title_activity_web_traffic = 0x7f0b004d;

        public static final int draratix_SUBMIT = 0x7f0b0044;
        public static final int draratix_MSG_PLEASE_FILL_IN_ALL_FIELDS = 0x7f0b0042;
        public static final int draratix_MSG_PLEASE_WAIT = 0x7f0b0043;


        public static final int draratix_navigate_back = 0x7f0b004a;

        public static final int draratix_navigate_forward = 0x7f0b004b;

        public static final int draratix_close_offer_button = 0x7f0b0045;
    }

    public static final class layout {
        private layout() {
        }

        public static final int draratix_base_webview_layout = 0x7f090020;

        public static final int draratix_edit_text_with_error = 0x7f090021;

        public static final int draratix_footer = 0x7f090022;

        public static final int draratix_header = 0x7f090023;

        public static final int draratix_header_finish = 0x7f090024;

        public static final int draratix_header_next = 0x7f090025;

        public static final int draratix_no_ad = 0x7f090026;

        public static final int draratix_page_count_indicator = 0x7f090027;

        public static final int draratix_prequal_layout = 0x7f090028;

        public static final int draratix_web_traffic = 0x7f090029;

        public static final int draratix_webview_with_nav = 0x7f09002a;

        public static final int activity_hypr_mediate_test_mode = 0x7f09001c;
    }

    public static final class id {
        private id() {
        }

        public static final int activity_hypr_mediate_test_mode = 0x7f07001a;

        public static final int fullScreenVideoContainer = 0x7f07004f;

        public static final int header_fragment = 0x7f070053;

        public static final int draratix_close_button = 0x7f070056;

        public static final int draratix_countdown = 0x7f070057;

        public static final int draratix_editText = 0x7f070058;

        public static final int draratix_errorView = 0x7f070059;

        public static final int draratix_finish = 0x7f07005a;

        public static final int draratix_finish_chevron = 0x7f07005b;

        public static final int draratix_finish_container = 0x7f07005c;

        public static final int draratix_footer = 0x7f07005d;

        public static final int draratix_footer_fragment = 0x7f07005e;

        public static final int draratix_footer_text = 0x7f07005f;

        public static final int draratix_form_container = 0x7f070060;

        public static final int draratix_header = 0x7f070061;

        public static final int draratix_image_icon_1 = 0x7f070062;

        public static final int draratix_image_icon_2 = 0x7f070063;

        public static final int draratix_info_background = 0x7f070064;

        public static final int draratix_info_container = 0x7f070065;

        public static final int draratix_nav = 0x7f070066;

        public static final int draratix_navigate_back = 0x7f070067;

        public static final int draratix_navigate_forward = 0x7f070068;

        public static final int draratix_navigation_view = 0x7f070069;

        public static final int draratix_next = 0x7f07006a;

        public static final int draratix_next_chevron = 0x7f07006b;

        public static final int draratix_next_container = 0x7f07006c;

        public static final int draratix_no_ad_title = 0x7f07006d;

        public static final int draratix_page_count = 0x7f07006e;

        public static final int draratix_primary_web_view = 0x7f07006f;

        public static final int draratix_progress = 0x7f070070;

        public static final int draratix_progress_spinner = 0x7f070071;

        public static final int draratix_scroller = 0x7f070072;

        public static final int draratix_submit_button = 0x7f070073;

        public static final int draratix_title = 0x7f070074;

        public static final int draratix_titleView = 0x7f070075;

        public static final int draratix_title_background = 0x7f070076;

        public static final int draratix_title_textview = 0x7f070077;

        public static final int draratix_title_transition = 0x7f070078;

        public static final int draratix_webtraffic = 0x7f070079;

        public static final int draratix_webview = 0x7f07007a;

        public static final int draratix_webview_container = 0x7f07007b;

        public static final int offer_container = 0x7f07009d;

        public static final int page_count_line = 0x7f0700a0;

        public static final int videoView = 0x7f0700df;

        public static final int webtraffic_container = 0x7f0700e0;

        public static final int webview_stub = 0x7f0700e1;

    }

    public static final class drawable {
        private drawable() {
        }

        public static final int draratix_active_back_arrow = 0x7f06006f;

        public static final int draratix_active_forward_arrow = 0x7f060070;


        public static final int draratix_back_button_selector = 0x7f060071;


        public static final int draratix_chevron = 0x7f060072;

        public static final int draratix_close_button = 0x7f060073;

        public static final int draratix_forward_button_selector = 0x7f060074;


        public static final int draratix_inactive_back_arrow = 0x7f060075;


        public static final int draratix_inactive_forward_arrow = 0x7f060076;


        public static final int draratix_rounded_corner = 0x7f060077;

    }

    public static final class dimen {
        private dimen() {
        }

        public static final int activity_horizontal_margin = 0x7f05004b;

        public static final int activity_vertical_margin = 0x7f05004c;

        public static final int draratix_footer_icon_padding_left_right = 0x7f05005f;

        public static final int draratix_footer_icon_padding_top_bottom = 0x7f050060;

        public static final int draratix_footer_nav_padding_left_right = 0x7f050061;

        public static final int draratix_footer_nav_padding_top_bottom = 0x7f050062;

        public static final int draratix_footer_text_margin_left_right = 0x7f050063;

        public static final int draratix_footer_text_margin_top_bottom = 0x7f050064;

        public static final int draratix_header_countdown_text_size = 0x7f050065;

        public static final int draratix_header_finish_text_size = 0x7f050066;

        public static final int draratix_header_next_text_size = 0x7f050067;

        public static final int draratix_header_title_text_size = 0x7f050068;

        public static final int draratix_header_title_text_size_small_screen = 0x7f050069;

        public static final int draratix_loading_screen_image_margin = 0x7f05006a;

        public static final int draratix_page_count_indicator_bottom_margin = 0x7f05006b;

        public static final int draratix_page_count_indicator_height = 0x7f05006c;

        public static final int draratix_page_count_indicator_left_margin = 0x7f05006d;

        public static final int draratix_page_count_indicator_right_margin = 0x7f05006e;

        public static final int draratix_page_count_indicator_top_margin = 0x7f05006f;

        public static final int draratix_page_count_indicator_width = 0x7f050070;

    }

    public static final class color {
        private color() {
        }


        public static final int draratix_edit_text_grey = 0x7f040042;

        public static final int draratix_prequal_background_white = 0x7f040043;

        public static final int draratix_prequal_header_grey = 0x7f040044;

        public static final int draratix_prequal_radio_button = 0x7f040045;

        public static final int draratix_submit_red = 0x7f040046;

    }
}
