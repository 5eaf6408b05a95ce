package com.google.android.gms.plus;

public final class R {
    public static final class attr {
        public static final int buttonSize = 2130772245;
        public static final int circleCrop = 2130772200;
        public static final int colorScheme = 2130772246;
        public static final int imageAspectRatio = 2130772199;
        public static final int imageAspectRatioAdjust = 2130772198;
        public static final int scopeUris = 2130772247;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131624047;
        public static final int common_google_signin_btn_text_dark_default = 2131623963;
        public static final int common_google_signin_btn_text_dark_disabled = 2131623964;
        public static final int common_google_signin_btn_text_dark_focused = 2131623965;
        public static final int common_google_signin_btn_text_dark_pressed = 2131623966;
        public static final int common_google_signin_btn_text_light = 2131624048;
        public static final int common_google_signin_btn_text_light_default = 2131623967;
        public static final int common_google_signin_btn_text_light_disabled = 2131623968;
        public static final int common_google_signin_btn_text_light_focused = 2131623969;
        public static final int common_google_signin_btn_text_light_pressed = 2131623970;
    }

    public static final class dimen {
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837609;
        public static final int common_google_signin_btn_icon_dark = 2130837610;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837611;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837612;
        public static final int common_google_signin_btn_icon_light = 2130837615;
        public static final int common_google_signin_btn_icon_light_focused = 2130837616;
        public static final int common_google_signin_btn_icon_light_normal = 2130837617;
        public static final int common_google_signin_btn_text_dark = 2130837619;
        public static final int common_google_signin_btn_text_dark_focused = 2130837620;
        public static final int common_google_signin_btn_text_dark_normal = 2130837621;
        public static final int common_google_signin_btn_text_light = 2130837624;
        public static final int common_google_signin_btn_text_light_focused = 2130837625;
        public static final int common_google_signin_btn_text_light_normal = 2130837626;
        public static final int ic_plusone_medium_off_client = 2130837641;
        public static final int ic_plusone_small_off_client = 2130837642;
        public static final int ic_plusone_standard_off_client = 2130837643;
        public static final int ic_plusone_tall_off_client = 2130837644;
    }

    public static final class id {
        public static final int adjust_height = 2131689536;
        public static final int adjust_width = 2131689537;
        public static final int auto = 2131689518;
        public static final int dark = 2131689546;
        public static final int icon_only = 2131689543;
        public static final int light = 2131689547;
        public static final int none = 2131689501;
        public static final int normal = 2131689497;
        public static final int standard = 2131689544;
        public static final int wide = 2131689545;
        public static final int wrap_content = 2131689517;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131558406;
    }

    public static final class layout {
    }

    public static final class raw {
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131296275;
        public static final int common_google_play_services_enable_text = 2131296276;
        public static final int common_google_play_services_enable_title = 2131296277;
        public static final int common_google_play_services_install_button = 2131296278;
        public static final int common_google_play_services_install_title = 2131296280;
        public static final int common_google_play_services_notification_ticker = 2131296281;
        public static final int common_google_play_services_unknown_issue = 2131296282;
        public static final int common_google_play_services_unsupported_text = 2131296283;
        public static final int common_google_play_services_update_button = 2131296284;
        public static final int common_google_play_services_update_text = 2131296285;
        public static final int common_google_play_services_update_title = 2131296286;
        public static final int common_google_play_services_updating_text = 2131296287;
        public static final int common_google_play_services_wear_update_text = 2131296288;
        public static final int common_open_on_phone = 2131296289;
        public static final int common_signin_button_text = 2131296290;
        public static final int common_signin_button_text_long = 2131296291;
    }

    public static final class style {
    }

    public static final class styleable {
        public static final int[] LoadingImageView = new int[]{2130772198, 2130772199, 2130772200};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = new int[]{2130772245, 2130772246, 2130772247};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
