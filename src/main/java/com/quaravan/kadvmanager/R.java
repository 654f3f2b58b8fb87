package com.quaravan.kadvmanager;

public final class R {
    public static final class attr {
        public static final int AAMSZ=0x7f010013;
        public static final int ADDEDPARAMS=0x7f010015;
        public static final int ADSERVER=0x7f010010;
        public static final int AREA=0x7f010012;
        public static final int CPC=0x7f010014;
        public static final int ROTATION_INTERVAL=0x7f010017;
        public static final int ROTATION_NUM=0x7f010016;
        public static final int SITE=0x7f010011;
        public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
        public static final int backgroundColor=0x7f010018;
        public static final int cameraBearing=0x7f010003;
        public static final int cameraTargetLat=0x7f010004;
        public static final int cameraTargetLng=0x7f010005;
        public static final int cameraTilt=0x7f010006;
        public static final int cameraZoom=0x7f010007;
        public static final int mapType=0x7f010002;
        public static final int refreshAnimation=0x7f01001a;
        public static final int requestInterval=0x7f010019;
        public static final int testMode=0x7f01001c;
        public static final int uiCompass=0x7f010008;
        public static final int uiRotateGestures=0x7f010009;
        public static final int uiScrollGestures=0x7f01000a;
        public static final int uiTiltGestures=0x7f01000b;
        public static final int uiZoomControls=0x7f01000c;
        public static final int uiZoomGestures=0x7f01000d;
        public static final int useViewLifecycle=0x7f01000e;
        public static final int visibility=0x7f01001b;
        public static final int zOrderOnTop=0x7f01000f;
    }
    public static final class color {
        public static final int black=0x7f050011;
        public static final int common_action_bar_splitter=0x7f050009;
        public static final int common_signin_btn_dark_text_default=0x7f050000;
        public static final int common_signin_btn_dark_text_disabled=0x7f050002;
        public static final int common_signin_btn_dark_text_focused=0x7f050003;
        public static final int common_signin_btn_dark_text_pressed=0x7f050001;
        public static final int common_signin_btn_default_background=0x7f050008;
        public static final int common_signin_btn_light_text_default=0x7f050004;
        public static final int common_signin_btn_light_text_disabled=0x7f050006;
        public static final int common_signin_btn_light_text_focused=0x7f050007;
        public static final int common_signin_btn_light_text_pressed=0x7f050005;
        public static final int common_signin_btn_text_dark=0x7f05001b;
        public static final int common_signin_btn_text_light=0x7f05001c;
        public static final int dark_slate_gray=0x7f05000e;
        public static final int filter_active=0x7f050016;
        public static final int gray_1=0x7f050010;
        public static final int gray_2=0x7f05000f;
        public static final int red=0x7f050018;
        public static final int rm_black=0x7f05000c;
        public static final int rm_transparent=0x7f05000d;
        public static final int rm_white=0x7f05000b;
        public static final int select_view_bg=0x7f050017;
        public static final int st_default=0x7f050015;
        public static final int st_pressed=0x7f050014;
        public static final int tomato=0x7f050013;
        public static final int transparent_screen=0x7f05000a;
        public static final int white=0x7f050012;
        public static final int white_transparent=0x7f050019;
        public static final int yellow=0x7f05001a;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
    }
    public static final class drawable {
        public static final int banner_close=0x7f020001;
        public static final int bg_frame=0x7f020002;
        public static final int bg_round=0x7f020003;
        public static final int common_signin_btn_icon_dark=0x7f020004;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020005;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020006;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020007;
        public static final int common_signin_btn_icon_disabled_light=0x7f020008;
        public static final int common_signin_btn_icon_focus_dark=0x7f020009;
        public static final int common_signin_btn_icon_focus_light=0x7f02000a;
        public static final int common_signin_btn_icon_light=0x7f02000b;
        public static final int common_signin_btn_icon_normal_dark=0x7f02000c;
        public static final int common_signin_btn_icon_normal_light=0x7f02000d;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000e;
        public static final int common_signin_btn_icon_pressed_light=0x7f02000f;
        public static final int common_signin_btn_text_dark=0x7f020010;
        public static final int common_signin_btn_text_disabled_dark=0x7f020011;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020012;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020013;
        public static final int common_signin_btn_text_disabled_light=0x7f020014;
        public static final int common_signin_btn_text_focus_dark=0x7f020015;
        public static final int common_signin_btn_text_focus_light=0x7f020016;
        public static final int common_signin_btn_text_light=0x7f020017;
        public static final int common_signin_btn_text_normal_dark=0x7f020018;
        public static final int common_signin_btn_text_normal_light=0x7f020019;
        public static final int common_signin_btn_text_pressed_dark=0x7f02001a;
        public static final int common_signin_btn_text_pressed_light=0x7f02001b;
        public static final int full_line=0x7f02001c;
        public static final int ic_launcher=0x7f02001d;
        public static final int ic_plusone_medium_off_client=0x7f02001e;
        public static final int ic_plusone_small_off_client=0x7f02001f;
        public static final int ic_plusone_standard_off_client=0x7f020020;
        public static final int ic_plusone_tall_off_client=0x7f020021;
        public static final int mrd_asta_wall_bg=0x7f020022;
        public static final int mrd_asta_wall_bgx=0x7f020023;
        public static final int mrd_asta_wall_highlight=0x7f020024;
        public static final int mrd_asta_wall_icon_attention=0x7f020025;
        public static final int mrd_asta_wall_icon_back=0x7f020026;
        public static final int mrd_asta_wall_icon_backx=0x7f020027;
        public static final int mrd_asta_wall_icon_recommend=0x7f020028;
        public static final int mrd_asta_wall_text_title=0x7f020029;
    }
    public static final class id {
        public static final int action_settings=0x7f060018;
        public static final int cancel=0x7f060008;
        public static final int hybrid=0x7f060004;
        public static final int info=0x7f060006;
        public static final int mrd_asta_wall_icon1=0x7f06000a;
        public static final int mrd_asta_wall_icon10=0x7f060013;
        public static final int mrd_asta_wall_icon11=0x7f060014;
        public static final int mrd_asta_wall_icon12=0x7f060015;
        public static final int mrd_asta_wall_icon2=0x7f06000b;
        public static final int mrd_asta_wall_icon3=0x7f06000c;
        public static final int mrd_asta_wall_icon4=0x7f06000d;
        public static final int mrd_asta_wall_icon5=0x7f06000e;
        public static final int mrd_asta_wall_icon6=0x7f06000f;
        public static final int mrd_asta_wall_icon7=0x7f060010;
        public static final int mrd_asta_wall_icon8=0x7f060011;
        public static final int mrd_asta_wall_icon9=0x7f060012;
        public static final int mrd_asta_wall_loading=0x7f060016;
        public static final int mrd_asta_wall_progressbar=0x7f060017;
        public static final int mrd_asta_wall_title=0x7f060009;
        public static final int none=0x7f060000;
        public static final int normal=0x7f060001;
        public static final int ok=0x7f060007;
        public static final int satellite=0x7f060002;
        public static final int terrain=0x7f060003;
        public static final int title=0x7f060005;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int dialog_twitter=0x7f030001;
        public static final int mrd_asta_wall=0x7f030002;
        public static final int mrd_asta_wall_icon_large=0x7f030003;
        public static final int mrd_asta_wall_icon_medium=0x7f030004;
        public static final int mrd_asta_wall_icon_small=0x7f030005;
        public static final int mrd_asta_wall_l=0x7f030006;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class string {
        public static final int action_settings=0x7f070030;
        public static final int app_id=0x7f07001e;
        public static final int app_name=0x7f07002f;
        public static final int auth_client_needs_enabling_title=0x7f070015;
        public static final int auth_client_needs_installation_title=0x7f070016;
        public static final int auth_client_needs_update_title=0x7f070017;
        public static final int auth_client_play_services_err_notification_msg=0x7f070018;
        public static final int auth_client_requested_by_msg=0x7f070019;
        public static final int auth_client_using_bad_version_title=0x7f070014;
        public static final int common_google_play_services_enable_button=0x7f070006;
        public static final int common_google_play_services_enable_text=0x7f070005;
        public static final int common_google_play_services_enable_title=0x7f070004;
        public static final int common_google_play_services_install_button=0x7f070003;
        public static final int common_google_play_services_install_text_phone=0x7f070001;
        public static final int common_google_play_services_install_text_tablet=0x7f070002;
        public static final int common_google_play_services_install_title=0x7f070000;
        public static final int common_google_play_services_invalid_account_text=0x7f07000c;
        public static final int common_google_play_services_invalid_account_title=0x7f07000b;
        public static final int common_google_play_services_network_error_text=0x7f07000a;
        public static final int common_google_play_services_network_error_title=0x7f070009;
        public static final int common_google_play_services_unknown_issue=0x7f07000d;
        public static final int common_google_play_services_unsupported_date_text=0x7f070010;
        public static final int common_google_play_services_unsupported_text=0x7f07000f;
        public static final int common_google_play_services_unsupported_title=0x7f07000e;
        public static final int common_google_play_services_update_button=0x7f070011;
        public static final int common_google_play_services_update_text=0x7f070008;
        public static final int common_google_play_services_update_title=0x7f070007;
        public static final int common_signin_button_text=0x7f070012;
        public static final int common_signin_button_text_long=0x7f070013;
        public static final int gamehelper_app_misconfigured=0x7f07001b;
        public static final int gamehelper_license_failed=0x7f07001c;
        public static final int gamehelper_sign_in_failed=0x7f07001a;
        public static final int gamehelper_unknown_error=0x7f07001d;
        public static final int hello_world=0x7f070031;
        public static final int kAdfurikun=0x7f070020;
        public static final int kAdfurikun_VFA=0x7f070021;
        public static final int kAidID=0x7f070026;
        public static final int kAidIDText=0x7f070027;
        public static final int kBeadID=0x7f070029;
        public static final int kExitAidID=0x7f070028;
        public static final int kExitBeadID=0x7f07002a;
        public static final int kGameTitle=0x7f07002c;
        public static final int kHashTag=0x7f07002d;
        public static final int kMediaCode=0x7f070022;
        public static final int kMediaCount=0x7f070023;
        public static final int kMrdAstaWallID=0x7f07002e;
        public static final int kResultMediaCode=0x7f070024;
        public static final int kResultMediaCount=0x7f070025;
        public static final int kReview=0x7f07002b;
        public static final int leaderboard_unitybase=0x7f07001f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0000;
        public static final int AppTheme=0x7f0a0001;
        public static final int GameFeatDialog=0x7f0a0002;
        public static final int image_button_style=0x7f0a0003;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={ 0x7f010000, 0x7f010001 };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adUnitId=1;
        public static final int[] MapAttrs={ 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f };
        public static final int MapAttrs_cameraBearing=1;
        public static final int MapAttrs_cameraTargetLat=2;
        public static final int MapAttrs_cameraTargetLng=3;
        public static final int MapAttrs_cameraTilt=4;
        public static final int MapAttrs_cameraZoom=5;
        public static final int MapAttrs_mapType=0;
        public static final int MapAttrs_uiCompass=6;
        public static final int MapAttrs_uiRotateGestures=7;
        public static final int MapAttrs_uiScrollGestures=8;
        public static final int MapAttrs_uiTiltGestures=9;
        public static final int MapAttrs_uiZoomControls=10;
        public static final int MapAttrs_uiZoomGestures=11;
        public static final int MapAttrs_useViewLifecycle=12;
        public static final int MapAttrs_zOrderOnTop=13;
        public static final int[] jp_co_dac_smarti_android={ 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017 };
        public static final int jp_co_dac_smarti_android_AAMSZ=3;
        public static final int jp_co_dac_smarti_android_ADDEDPARAMS=5;
        public static final int jp_co_dac_smarti_android_ADSERVER=0;
        public static final int jp_co_dac_smarti_android_AREA=2;
        public static final int jp_co_dac_smarti_android_CPC=4;
        public static final int jp_co_dac_smarti_android_ROTATION_INTERVAL=7;
        public static final int jp_co_dac_smarti_android_ROTATION_NUM=6;
        public static final int jp_co_dac_smarti_android_SITE=1;
        public static final int[] mediba_ad_sdk_android_MasAdView={ 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c };
        public static final int mediba_ad_sdk_android_MasAdView_backgroundColor=0;
        public static final int mediba_ad_sdk_android_MasAdView_refreshAnimation=2;
        public static final int mediba_ad_sdk_android_MasAdView_requestInterval=1;
        public static final int mediba_ad_sdk_android_MasAdView_testMode=4;
        public static final int mediba_ad_sdk_android_MasAdView_visibility=3;
    }
    public static final class xml {
        public static final int iconcellview=0x7f040000;
    }
}
