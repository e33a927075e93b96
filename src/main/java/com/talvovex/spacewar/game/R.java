package com.talvovex.spacewar.game;

public final class R {
    public static final class anim {
        public static final int scroll_up=0x7f040000;
        public static final int slide_in_from_left=0x7f040001;
        public static final int slide_in_from_right=0x7f040002;
        public static final int slide_out_to_left=0x7f040003;
        public static final int slide_out_to_right=0x7f040004;
    }
    public static final class array {
        public static final int path_1=0x7f090000;
        public static final int path_10=0x7f090009;
        public static final int path_11=0x7f09000a;
        public static final int path_12=0x7f09000b;
        public static final int path_13=0x7f09000c;
        public static final int path_14=0x7f09000d;
        public static final int path_15=0x7f09000e;
        public static final int path_16=0x7f09000f;
        public static final int path_17=0x7f090010;
        public static final int path_18=0x7f090011;
        public static final int path_19=0x7f090012;
        public static final int path_2=0x7f090001;
        public static final int path_3=0x7f090002;
        public static final int path_4=0x7f090003;
        public static final int path_5=0x7f090004;
        public static final int path_6=0x7f090005;
        public static final int path_7=0x7f090006;
        public static final int path_8=0x7f090007;
        public static final int path_9=0x7f090008;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
    }
    public static final class color {
        public static final int menu_text=0x7f070003;
        public static final int nobg_textcolor=0x7f070002;
        public static final int text_bg=0x7f070000;
        public static final int text_color=0x7f070001;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int banner=0x7f020001;
        public static final int btn_check=0x7f020002;
        public static final int btn_choose=0x7f020003;
        public static final int btn_normal=0x7f020004;
        public static final int btn_un_check=0x7f020005;
        public static final int check_button=0x7f020006;
        public static final int dialog=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int mybutton_background=0x7f020009;
    }
    public static final class id {
        public static final int BANNER=0x7f060000;
        public static final int IAB_BANNER=0x7f060002;
        public static final int IAB_LEADERBOARD=0x7f060003;
        public static final int IAB_MRECT=0x7f060001;
        public static final int ad=0x7f060008;
        public static final int bg_music=0x7f060013;
        public static final int btnAbout=0x7f06000f;
        public static final int btnContinue=0x7f06000b;
        public static final int btnExit=0x7f060010;
        public static final int btnGetFullGame=0x7f06000e;
        public static final int btnHighscore=0x7f06000c;
        public static final int btnOptions=0x7f06000d;
        public static final int btnStartGame=0x7f06000a;
        public static final int enable_vibrate=0x7f060015;
        public static final int enter_name_btn=0x7f060006;
        public static final int game_id=0x7f060009;
        public static final int game_sound=0x7f060014;
        public static final int hs_tv=0x7f060007;
        public static final int name=0x7f060005;
        public static final int sensor_control=0x7f060011;
        public static final int touch_control=0x7f060012;
        public static final int tv_about=0x7f060004;
    }
    public static final class integer {
        public static final int total_paths=0x7f080000;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int ask_for_name=0x7f030001;
        public static final int higscore=0x7f030002;
        public static final int main=0x7f030003;
        public static final int menu_screen=0x7f030004;
        public static final int setting=0x7f030005;
    }
    public static final class raw {
        public static final int level1=0x7f050000;
        public static final int level2=0x7f050001;
        public static final int level3=0x7f050002;
    }
    public static final class string {
        public static final int about=0x7f0a0001;
        public static final int app_name=0x7f0a0000;
        public static final int ask_for_exit=0x7f0a0004;
        public static final int ask_for_name=0x7f0a0003;
        public static final int credit=0x7f0a0002;
    }
    public static final class style {
        public static final int Animations=0x7f0b0000;
        public static final int Animations_SlideInSlideOut=0x7f0b0001;
        public static final int MDialog=0x7f0b0002;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_google_ads_AdView.
           @attr ref R.styleable#com_google_ads_AdView_adSize com.talvovex.spacewar.game:adSize
           @attr ref R.styleable#com_google_ads_AdView_adUnitId com.talvovex.spacewar.game:adUnitId
         */
        public static final int[] com_google_ads_AdView = {
            0x7f010000, 0x7f010001
        };
        /**
              <p>This symbol is the offset where the {@link com.talvovex.spacewar.game.R.attr#adSize}
              attribute's value can be found in the {@link #com_google_ads_AdView} array.
           @attr name com.talvovex.spacewar.game:adSize
         */
        public static final int com_google_ads_AdView_adSize = 0;
        /**
              <p>This symbol is the offset where the {@link com.talvovex.spacewar.game.R.attr#adUnitId}
              attribute's value can be found in the {@link #com_google_ads_AdView} array.
           @attr name com.talvovex.spacewar.game:adUnitId
         */
        public static final int com_google_ads_AdView_adUnitId = 1;
    };
}
