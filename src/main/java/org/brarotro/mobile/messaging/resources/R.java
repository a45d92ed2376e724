package org.brarotro.mobile.messaging.resources;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int mm_ic_button_accept;
        public static final int mm_ic_button_decline;

        static {
            mm_ic_button_accept = 2131165645;
            mm_ic_button_decline = 2131165646;
        }
    }

    public static final class string {
        private string() {
        }

        public static final int mm_button_accept;
        public static final int mm_button_cancel;
        public static final int mm_button_decline;
        public static final int mm_button_open;
        public static final int mm_button_settings = 2131886451;
        public static final int mm_post_notifications_settings_message = 2131886452;
        public static final int mm_post_notifications_settings_title = 2131886453;

        static {
            mm_button_accept = 2131886447;
            mm_button_cancel = 2131886448;
            mm_button_decline = 2131886449;
            mm_button_open = 2131886450;
        }
    }
}
