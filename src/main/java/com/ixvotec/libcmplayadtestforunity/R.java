package com.ixvotec.libcmplayadtestforunity;

public final class R {
    private R() {
    }

    public final static class id {
        private id() {
        }

        public static final int adMobView = 2131230746;
        public static final int et_set_admob_app_id = 2131230798;
        public static final int et_set_admob_banner_ad_unit_id = 2131230799;
        public static final int et_set_admob_interstitial_ad_unit_id = 2131230800;
        public static final int et_set_admob_rw_ad_unit_id = 2131230801;
        public static final int interstitial_ad = 2131230817;
        public static final int lan_layout = 2131230824;
        public static final int request_interstitial_ad = 2131230863;
        public static final int request_video_ad = 2131230864;
        public static final int reward_video_ad = 2131230865;
        public static final int set_ad_id = 2131230885;
        public static final int show_mediation_test_suite = 2131230890;
    }

    public final static class layout {
        private layout() {
        }

        public static final int activity_main = 2131361819;
    }

    public final static class string {

        private string() {
        }

        public static final int app_name = 2131492893;
        public static final int fail_load_interstitial_ad = 2131492918;
        public static final int fail_load_reward_video_ad = 2131492919;
        public static final int load_interstitial_ad = 2131492921;
        public static final int load_reward_video_ad = 2131492922;
        public static final int loading_interstitial_ad = 2131492923;
        public static final int loading_reward_video_ad = 2131492924;
        public static final int show_interstitial_ad = 2131492944;
        public static final int show_reward_video_ad = 2131492945;
    }
}
