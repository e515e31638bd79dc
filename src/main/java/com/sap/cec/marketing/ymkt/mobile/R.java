package com.sap.cec.marketing.ymkt.mobile;

public final class R {
    private R() {}

    public static final class attr {
        public static final int buttonSize = 0x7f030083;
        public static final int circleCrop = 0x7f0300bf;
        public static final int colorScheme = 0x7f030100;
        public static final int imageAspectRatio = 0x7f0301fe;
        public static final int imageAspectRatioAdjust = 0x7f0301ff;
        public static final int scopeUris = 0x7f030368;

        private attr() {}
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f050030;
        public static final int common_google_signin_btn_text_dark_default = 0x7f050031;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f050032;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f050033;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f050034;
        public static final int common_google_signin_btn_text_light = 0x7f050035;
        public static final int common_google_signin_btn_text_light_default = 0x7f050036;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f050037;
        public static final int common_google_signin_btn_text_light_focused = 0x7f050038;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f050039;

        private color() {}
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f07007b;
        public static final int common_google_signin_btn_icon_dark = 0x7f07007c;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f07007d;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f07007e;
        public static final int common_google_signin_btn_icon_light = 0x7f070081;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f070082;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f070083;
        public static final int common_google_signin_btn_text_dark = 0x7f070085;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f070086;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f070087;
        public static final int common_google_signin_btn_text_light = 0x7f07008a;
        public static final int common_google_signin_btn_text_light_focused = 0x7f07008b;
        public static final int common_google_signin_btn_text_light_normal = 0x7f07008c;

        private drawable() {}
    }

    public static final class id {
        public static final int adjust_height = 0x7f080047;
        public static final int adjust_width = 0x7f080048;
        public static final int auto = 0x7f080055;
        public static final int center = 0x7f080069;
        public static final int dark = 0x7f08008b;
        public static final int icon_only = 0x7f0800d9;
        public static final int light = 0x7f0800ed;
        public static final int match_parent = 0x7f0800f7;
        public static final int none = 0x7f080139;
        public static final int normal = 0x7f08013a;
        public static final int radio = 0x7f080157;
        public static final int slide = 0x7f080181;
        public static final int standard = 0x7f080192;
        public static final int text = 0x7f0801ad;
        public static final int text2 = 0x7f0801ae;
        public static final int wide = 0x7f0801dc;
        public static final int wrap_content = 0x7f0801e1;

        private id() {}
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f090008;

        private integer() {}
    }

    public static final class string {
        public static final int app_name = 0x7f10001c;
        public static final int common_google_play_services_enable_button = 0x7f100029;
        public static final int common_google_play_services_enable_text = 0x7f10002a;
        public static final int common_google_play_services_enable_title = 0x7f10002b;
        public static final int common_google_play_services_install_button = 0x7f10002c;
        public static final int common_google_play_services_install_text = 0x7f10002d;
        public static final int common_google_play_services_install_title = 0x7f10002e;
        public static final int common_google_play_services_notification_ticker = 0x7f100030;
        public static final int common_google_play_services_unknown_issue = 0x7f100031;
        public static final int common_google_play_services_unsupported_text = 0x7f100032;
        public static final int common_google_play_services_update_button = 0x7f100033;
        public static final int common_google_play_services_update_text = 0x7f100034;
        public static final int common_google_play_services_update_title = 0x7f100035;
        public static final int common_google_play_services_updating_text = 0x7f100036;
        public static final int common_google_play_services_wear_update_text = 0x7f100037;
        public static final int common_open_on_phone = 0x7f100038;
        public static final int common_signin_button_text = 0x7f100039;
        public static final int common_signin_button_text_long = 0x7f10003a;

        private string() {}
    }

    public static final class styleable {
        public static final int LoadingImageView_circleCrop = 0x00000000;
        public static final int LoadingImageView_imageAspectRatio = 0x00000001;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0x00000002;
        public static final int SignInButton_buttonSize = 0x00000000;
        public static final int SignInButton_colorScheme = 0x00000001;
        public static final int SignInButton_scopeUris = 0x00000002;
        public static final int[] LoadingImageView = new int[] { 0x7f0300bf, 0x7f0301fe, 0x7f0301ff };
        public static final int[] SignInButton = new int[] { 0x7f030083, 0x7f030100, 0x7f030368 };

        private styleable() {}
    }
}
