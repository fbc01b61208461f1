package com.cylavex.custApp;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int global_actionbar_left_arrow=0x7f020000;
        public static final int global_actionbar_left_arrow_pressd=0x7f020001;
        public static final int global_edit_clear_selector=0x7f020002;
        public static final int ic_action_next_item=0x7f020003;
        public static final int ic_action_previous_item=0x7f020004;
        public static final int ic_action_remove=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int position_icon_onmap=0x7f020007;
        public static final int receive_address_loc_icon=0x7f020008;
        public static final int receive_address_loc_icon_sel=0x7f020009;
        public static final int req_myposition=0x7f02000a;
        public static final int screen=0x7f02000b;
        public static final int setting_actionbar_left_back_selector=0x7f02000c;
        public static final int waimai_actionbar_searchbar_icon_delete_click=0x7f02000d;
        public static final int waimai_actionbar_searchbar_icon_delete_normal=0x7f02000e;
        public static final int waimai_divider_line=0x7f02000f;
    }
    public static final class id {
        public static final int address_list=0x7f060005;
        public static final int bmapView=0x7f060002;
        public static final int center_point=0x7f060003;
        public static final int poi_item_address=0x7f06000d;
        public static final int poi_item_left_icon=0x7f06000b;
        public static final int poi_item_name=0x7f06000c;
        public static final int req_my_loc_btn=0x7f060004;
        public static final int waimai_actionbar_container=0x7f060000;
        public static final int waimai_shoplist_actionbar_back=0x7f060007;
        public static final int waimai_shoplist_actionbar_clear=0x7f06000a;
        public static final int waimai_shoplist_actionbar_local=0x7f060009;
        public static final int waimai_shoplist_actionbar_title_container=0x7f060008;
        public static final int waimai_shoplist_history_listview=0x7f060006;
        public static final int waimai_shoplist_spinner_sperate_line1=0x7f060001;
    }
    public static final class layout {
        public static final int activity_my_receive_location=0x7f030000;
        public static final int activity_my_receive_location_actionbar=0x7f030001;
        public static final int receive_address_item=0x7f030002;
    }
    public static final class string {
        public static final int activity_name=0x7f050000;
        public static final int app_name=0x7f050001;
        public static final int launcher_name=0x7f050002;
    }
    public static final class xml {
        public static final int config=0x7f040000;
    }
}
