package net.rendafen.mn;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
    }
    public static final class color {
        public static final int ic_launcher_background=0x7f020000;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f030000;
    }
    public static final class mipmap {
        public static final int ic_foreground=0x7f040000;
        public static final int ic_launcher=0x7f040001;
        public static final int ic_launcher_foreground=0x7f040002;
        public static final int ic_launcher_round=0x7f040003;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int com_crashlytics_android_build_id=0x7f050001;
        public static final int common_google_play_services_unknown_issue=0x7f050002;
        public static final int default_web_client_id=0x7f050003;
        public static final int firebase_database_url=0x7f050004;
        public static final int gcm_defaultSenderId=0x7f050005;
        public static final int google_api_key=0x7f050006;
        public static final int google_app_id=0x7f050007;
        public static final int google_crash_reporting_api_key=0x7f050008;
        public static final int google_storage_bucket=0x7f050009;
        public static final int project_id=0x7f05000a;
        public static final int s1=0x7f05000b;
        public static final int s2=0x7f05000c;
        public static final int s3=0x7f05000d;
        public static final int s4=0x7f05000e;
        public static final int s5=0x7f05000f;
        public static final int s6=0x7f050010;
    }
    public static final class style {
        public static final int Theme_IAPTheme=0x7f060000;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={
                0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adUnitId=2;
        public static final int AdsAttrs_adSizes=1;
    }
}
