package com.jh.swipelayout;

public final class R {

    public static final class attr {
        public static final int bottomEdgeSwipeOffset=0x7f010392;
        public static final int clickToClose=0x7f010394;
        public static final int drag_edge=0x7f01038e;
        public static final int leftEdgeSwipeOffset=0x7f01038f;
        public static final int rightEdgeSwipeOffset=0x7f010390;
        public static final int show_mode=0x7f010393;
        public static final int topEdgeSwipeOffset=0x7f010391;
    }
    public static final class drawable {
        public static final int head_image=0x7f020525;
        public static final int ic_action_search=0x7f02052d;
        public static final int letter_bg=0x7f020769;
        public static final int search=0x7f020b1d;
        public static final int search_click=0x7f020b37;
        public static final int search_select=0x7f020b4e;
    }
    public static final class id {
        public static final int bottom=0x7f0700d4;
        public static final int image_src=0x7f070805;
        public static final int lay_down=0x7f0700d5;
        public static final int left=0x7f0700d1;
        public static final int ll_dialog=0x7f07065f;
        public static final int ll_dialog_content=0x7f070660;
        public static final int progress=0x7f070806;
        public static final int pull_out=0x7f0700d6;
        public static final int right=0x7f0700d2;
        public static final int top=0x7f0700d3;
    }
    public static final class layout {
        public static final int dialog_system_activity=0x7f03016f;
        public static final int image_urlview=0x7f0301ea;
        public static final int multi_select_item=0x7f030296;
    }
    public static final class string {
        public static final int app_name=0x7f080000;
        public static final int hello_world=0x7f080001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
    public static final class styleable {
        public static final int[] SwipeLayout={
            0x7f01038e, 0x7f01038f, 0x7f010390, 0x7f010391, 
            0x7f010392, 0x7f010393, 0x7f010394
        };
        public static final int SwipeLayout_bottomEdgeSwipeOffset=4;
        public static final int SwipeLayout_clickToClose=6;
        public static final int SwipeLayout_drag_edge=0;
        public static final int SwipeLayout_leftEdgeSwipeOffset=1;
        public static final int SwipeLayout_rightEdgeSwipeOffset=2;
        public static final int SwipeLayout_show_mode=5;
        public static final int SwipeLayout_topEdgeSwipeOffset=3;
    }
}
