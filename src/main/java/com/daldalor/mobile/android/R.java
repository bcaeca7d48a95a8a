package com.daldalor.mobile.android;


public final class R {
    public static final class anim {
        public static final int component_quickactionlist_disappear=0x7f040000;
        public static final int component_quickactionlist_grow_from_bottom=0x7f040001;
        public static final int component_quickactionlist_grow_from_bottomleft_to_topright=0x7f040002;
        public static final int component_quickactionlist_grow_from_bottomright_to_topleft=0x7f040003;
        public static final int component_quickactionlist_grow_from_top=0x7f040004;
        public static final int component_quickactionlist_grow_from_topleft_to_bottomright=0x7f040005;
        public static final int component_quickactionlist_grow_from_topright_to_bottomleft=0x7f040006;
        public static final int component_quickactionlist_pump_bottom=0x7f040007;
        public static final int component_quickactionlist_pump_top=0x7f040008;
        public static final int component_quickactionlist_shrink_from_bottom=0x7f040009;
        public static final int component_quickactionlist_shrink_from_bottomleft_to_topright=0x7f04000a;
        public static final int component_quickactionlist_shrink_from_bottomright_to_topleft=0x7f04000b;
        public static final int component_quickactionlist_shrink_from_top=0x7f04000c;
        public static final int component_quickactionlist_shrink_from_topleft_to_bottomright=0x7f04000d;
        public static final int component_quickactionlist_shrink_from_topright_to_bottomleft=0x7f04000e;
    }
    public static final class attr {
        public static final int activer=0x7f010022;
        public static final int dragndrop_background=0x7f010023;
        public static final int grabber=0x7f010021;
        public static final int normal_height=0x7f010020;
        public static final int pull_to_refresh_pull_label=0x7f010025;
        public static final int pull_to_refresh_refreshing_label=0x7f010028;
        public static final int pull_to_refresh_release_label=0x7f010026;
        public static final int pull_to_refresh_tap_label=0x7f010027;
        public static final int remove_mode=0x7f010024;
    }
    public static final class color {
        public static final int pull_to_refresh_background=0x7f060017;
        public static final int pull_to_refresh_text=0x7f060018;
    }
    public static final class component_quickactionlist {
        public static final int arrow_down=0x7f0c0005;
        public static final int arrow_up=0x7f0c0004;
        public static final int icon=0x7f0c0000;
        public static final int scroller=0x7f0c0002;
        public static final int title=0x7f0c0001;
        public static final int tracks=0x7f0c0003;
    }
    public static final class dimen {
        public static final int share_item_title=0x7f0a0001;
        public static final int share_title=0x7f0a0000;
    }
    public static final class drawable {
        public static final int component_quickactionlist_action_item_btn=0x7f020029;
        public static final int component_quickactionlist_action_item_selected=0x7f02002a;
        public static final int component_quickactionlist_arrow_down=0x7f02002b;
        public static final int component_quickactionlist_arrow_up=0x7f02002c;
        public static final int component_quickactionlist_popup=0x7f02002d;
        public static final int facebook_logo=0x7f02002e;
        public static final int grayarrow=0x7f020031;
        public static final int ic_pulltorefresh_arrow=0x7f02003b;
        public static final int pull_to_refresh_header_background=0x7f020047;
    }
    public static final class dropdown {
        public static final int list=0x7f0f0001;
        public static final int titleContainer=0x7f0f0000;
    }
    public static final class id {
        public static final int fling=0x7f080014;
        public static final int none=0x7f080000;
        public static final int pull_to_refresh_header=0x7f080045;
        public static final int pull_to_refresh_image=0x7f080047;
        public static final int pull_to_refresh_progress=0x7f080046;
        public static final int pull_to_refresh_text=0x7f080048;
        public static final int pull_to_refresh_updated_at=0x7f080049;
        public static final int slide=0x7f080015;
        public static final int slideLeft=0x7f080017;
        public static final int slideRight=0x7f080016;
    }
    public static final class layout {
        public static final int component_quickactionlist_action_item=0x7f030002;
        public static final int component_quickactionlist_popup=0x7f030003;
        public static final int component_share_android=0x7f030004;
        public static final int component_share_android_item=0x7f030005;
        public static final int dropdown_dialog_layout=0x7f03000b;
        public static final int pull_to_refresh_header=0x7f030013;
    }
    public static final class shareDroid {
        public static final int list=0x7f0d0001;
        public static final int titre=0x7f0d0000;
    }
    public static final class shareDroidItem {
        public static final int logo=0x7f0e0000;
        public static final int titre=0x7f0e0001;
    }
    public static final class string {
        public static final int common_alerte=0x7f070024;
        public static final int common_annuler=0x7f07001c;
        public static final int common_choisir=0x7f07001e;
        public static final int common_confirmation=0x7f070022;
        public static final int common_editer=0x7f07001d;
        public static final int common_enregistrer=0x7f07001f;
        public static final int common_erreur=0x7f070021;
        public static final int common_ok=0x7f07001a;
        public static final int common_retour=0x7f070025;
        public static final int common_suppression=0x7f070023;
        public static final int common_supprimer=0x7f070020;
        public static final int common_valider=0x7f07001b;
        public static final int pull_to_refresh_pull_label=0x7f070026;
        public static final int pull_to_refresh_refreshing_label=0x7f070028;
        public static final int pull_to_refresh_release_label=0x7f070027;
        public static final int pull_to_refresh_tap_label=0x7f070029;
    }
    public static final class style {
        public static final int ComponentQuickactionList=0x7f050005;
        public static final int ComponentQuickactionList_PopDownMenu=0x7f050006;
        public static final int ComponentQuickactionList_PopDownMenu_Center=0x7f050007;
        public static final int ComponentQuickactionList_PopDownMenu_Left=0x7f050008;
        public static final int ComponentQuickactionList_PopDownMenu_Reflect=0x7f05000a;
        public static final int ComponentQuickactionList_PopDownMenu_Right=0x7f050009;
        public static final int ComponentQuickactionList_PopUpMenu=0x7f05000b;
        public static final int ComponentQuickactionList_PopUpMenu_Center=0x7f05000c;
        public static final int ComponentQuickactionList_PopUpMenu_Left=0x7f05000d;
        public static final int ComponentQuickactionList_PopUpMenu_Reflect=0x7f05000f;
        public static final int ComponentQuickactionList_PopUpMenu_Right=0x7f05000e;
        public static final int ComponentQuickactionList_PopUpMenu_Text=0x7f050010;
        public static final int Dialog=0x7f050011;
    }
    public static final class styleable {
        public static final int[] EditListView = {
            com.daldalor.mobile.android.R.attr.normal_height, com.daldalor.mobile.android.R.attr.grabber, com.daldalor.mobile.android.R.attr.activer, com.daldalor.mobile.android.R.attr.dragndrop_background, com.daldalor.mobile.android.R.attr.remove_mode
        };
        public static final int EditListView_activer = 2;
        public static final int EditListView_dragndrop_background = 3;
        public static final int EditListView_grabber = 1;
        public static final int EditListView_normal_height = 0;
        public static final int EditListView_remove_mode = 4;
        public static final int[] PullToRefreshListView = {
            com.daldalor.mobile.android.R.attr.pull_to_refresh_pull_label, com.daldalor.mobile.android.R.attr.pull_to_refresh_release_label, com.daldalor.mobile.android.R.attr.pull_to_refresh_tap_label, com.daldalor.mobile.android.R.attr.pull_to_refresh_refreshing_label
        };
        public static final int PullToRefreshListView_pull_to_refresh_pull_label = 0;
        public static final int PullToRefreshListView_pull_to_refresh_refreshing_label = 3;
        public static final int PullToRefreshListView_pull_to_refresh_release_label = 1;
        public static final int PullToRefreshListView_pull_to_refresh_tap_label = 2;
    }
}
