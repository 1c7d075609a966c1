package com.tallelin.logincomponentinterface;

public final class R {
    public static final class drawable {
        public static final int head_image = 0x7f020525;
        public static final int ic_action_search = 0x7f02052d;
        public static final int letter_bg = 0x7f020769;
        public static final int search = 0x7f020b1d;
        public static final int search_click = 0x7f020b37;
        public static final int search_select = 0x7f020b4e;
    }
    public static final class id {
        public static final int image_src = 0x7f070805;
        public static final int ll_dialog = 0x7f07065f;
        public static final int ll_dialog_content = 0x7f070660;
        public static final int progress = 0x7f070806;
    }
    public static final class layout {
        public static final int dialog_system_activity = 0x7f03016f;
        public static final int image_urlview = 0x7f0301ea;
        public static final int multi_select_item = 0x7f030296;
    }
    public static final class string {

        public static final int app_name=0x7f080000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
}
