package io.dcloud.openapi.poly.adapter.gdt;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int dcloud_draw_ad_bottom_background_trans = 0x7f080095;
        public static final int dcloud_draw_ad_button_background = 0x7f080096;
        private drawable() {
        }

    }

    public static final class id {
        public static final int custom_container = 0x7f090087;
        public static final int dcloud_gdt_draw_ad_btn = 0x7f09008d;
        public static final int dcloud_gdt_draw_ad_click_view = 0x7f09008e;
        public static final int dcloud_gdt_draw_ad_icon = 0x7f09008f;
        public static final int dcloud_gdt_draw_ad_message = 0x7f090090;
        public static final int dcloud_gdt_draw_ad_title = 0x7f090091;
        public static final int dcloud_media_view = 0x7f090092;
        public static final int dcloud_native_ad_container = 0x7f090093;
        private id() {
        }

    }

    public static final class layout {
        public static final int dcloud_bottom_draw_ad_bar = 0x7f0c0026;
        public static final int dcloud_draw_ad = 0x7f0c0027;
        private layout() {
        }

    }

}
