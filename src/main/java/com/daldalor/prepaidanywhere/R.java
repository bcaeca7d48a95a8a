package com.daldalor.prepaidanywhere;

public final class R {

    public static final class anim {
        public static final int component_quickactionlist_disappear = 0x7f040000;
        public static final int component_quickactionlist_grow_from_bottom = 0x7f040001;
        public static final int component_quickactionlist_grow_from_bottomleft_to_topright = 0x7f040002;
        public static final int component_quickactionlist_grow_from_bottomright_to_topleft = 0x7f040003;
        public static final int component_quickactionlist_grow_from_top = 0x7f040004;
        public static final int component_quickactionlist_grow_from_topleft_to_bottomright = 0x7f040005;
        public static final int component_quickactionlist_grow_from_topright_to_bottomleft = 0x7f040006;
        public static final int component_quickactionlist_pump_bottom = 0x7f040007;
        public static final int component_quickactionlist_pump_top = 0x7f040008;
        public static final int component_quickactionlist_shrink_from_bottom = 0x7f040009;
        public static final int component_quickactionlist_shrink_from_bottomleft_to_topright = 0x7f04000a;
        public static final int component_quickactionlist_shrink_from_bottomright_to_topleft = 0x7f04000b;
        public static final int component_quickactionlist_shrink_from_top = 0x7f04000c;
        public static final int component_quickactionlist_shrink_from_topleft_to_bottomright = 0x7f04000d;
        public static final int component_quickactionlist_shrink_from_topright_to_bottomleft = 0x7f04000e;
    }

    public static final class attr {
        public static final int activer = 0x7f010022;
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int buyButtonAppearance = 0x7f010018;
        public static final int buyButtonHeight = 0x7f010015;
        public static final int buyButtonText = 0x7f010017;
        public static final int buyButtonWidth = 0x7f010016;
        public static final int cameraBearing = 0x7f010004;
        public static final int cameraTargetLat = 0x7f010005;
        public static final int cameraTargetLng = 0x7f010006;
        public static final int cameraTilt = 0x7f010007;
        public static final int cameraZoom = 0x7f010008;
        public static final int dragndrop_background = 0x7f010023;
        public static final int environment = 0x7f010012;
        public static final int fragmentMode = 0x7f010014;
        public static final int fragmentStyle = 0x7f010013;
        public static final int grabber = 0x7f010021;
        public static final int mapType = 0x7f010003;
        public static final int maskedWalletDetailsBackground = 0x7f01001b;
        public static final int maskedWalletDetailsButtonBackground = 0x7f01001d;
        public static final int maskedWalletDetailsButtonTextAppearance = 0x7f01001c;
        public static final int maskedWalletDetailsHeaderTextAppearance = 0x7f01001a;
        public static final int maskedWalletDetailsLogoImageType = 0x7f01001f;
        public static final int maskedWalletDetailsLogoTextColor = 0x7f01001e;
        public static final int maskedWalletDetailsTextAppearance = 0x7f010019;
        public static final int normal_height = 0x7f010020;
        public static final int pull_to_refresh_pull_label = 0x7f010025;
        public static final int pull_to_refresh_refreshing_label = 0x7f010028;
        public static final int pull_to_refresh_release_label = 0x7f010026;
        public static final int pull_to_refresh_tap_label = 0x7f010027;
        public static final int remove_mode = 0x7f010024;
        public static final int theme = 0x7f010011;
        public static final int uiCompass = 0x7f010009;
        public static final int uiRotateGestures = 0x7f01000a;
        public static final int uiScrollGestures = 0x7f01000b;
        public static final int uiTiltGestures = 0x7f01000c;
        public static final int uiZoomControls = 0x7f01000d;
        public static final int uiZoomGestures = 0x7f01000e;
        public static final int useViewLifecycle = 0x7f01000f;
        public static final int zOrderOnTop = 0x7f010010;
    }

    public static final class color {
        public static final int actif = 0x7f06001f;
        public static final int common_action_bar_splitter = 0x7f060009;
        public static final int common_signin_btn_dark_text_default = 0x7f060000;
        public static final int common_signin_btn_dark_text_disabled = 0x7f060002;
        public static final int common_signin_btn_dark_text_focused = 0x7f060003;
        public static final int common_signin_btn_dark_text_pressed = 0x7f060001;
        public static final int common_signin_btn_default_background = 0x7f060008;
        public static final int common_signin_btn_light_text_default = 0x7f060004;
        public static final int common_signin_btn_light_text_disabled = 0x7f060006;
        public static final int common_signin_btn_light_text_focused = 0x7f060007;
        public static final int common_signin_btn_light_text_pressed = 0x7f060005;
        public static final int common_signin_btn_text_dark = 0x7f060021;
        public static final int common_signin_btn_text_light = 0x7f060022;
        public static final int darkgrey = 0x7f06001c;
        public static final int grey = 0x7f06001b;
        public static final int inactif = 0x7f060020;
        public static final int pull_to_refresh_background = 0x7f060017;
        public static final int pull_to_refresh_text = 0x7f060018;
        public static final int purple = 0x7f06001d;
        public static final int standard = 0x7f060019;
        public static final int tab_textcolor = 0x7f060023;
        public static final int transparent = 0x7f06001e;
        public static final int wallet_bright_foreground_disabled_holo_light = 0x7f06000f;
        public static final int wallet_bright_foreground_holo_dark = 0x7f06000a;
        public static final int wallet_bright_foreground_holo_light = 0x7f060010;
        public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f06000c;
        public static final int wallet_dim_foreground_holo_dark = 0x7f06000b;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f06000e;
        public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f06000d;
        public static final int wallet_highlighted_text_holo_dark = 0x7f060014;
        public static final int wallet_highlighted_text_holo_light = 0x7f060013;
        public static final int wallet_hint_foreground_holo_dark = 0x7f060012;
        public static final int wallet_hint_foreground_holo_light = 0x7f060011;
        public static final int wallet_holo_blue_light = 0x7f060015;
        public static final int wallet_link_text_light = 0x7f060016;
        public static final int wallet_primary_text_holo_light = 0x7f060024;
        public static final int wallet_secondary_text_holo_dark = 0x7f060025;
        public static final int white = 0x7f06001a;
    }

    public static final class component_quickactionlist {
        public static final int arrow_down = 0x7f0c0005;
        public static final int arrow_up = 0x7f0c0004;
        public static final int icon = 0x7f0c0000;
        public static final int scroller = 0x7f0c0002;
        public static final int title = 0x7f0c0001;
        public static final int tracks = 0x7f0c0003;
    }

    public static final class dimen {
        public static final int ma_carte_margin = 0x7f0a0002;
        public static final int share_item_title = 0x7f0a0001;
        public static final int share_title = 0x7f0a0000;
    }

    public static final class drawable {
        public static final int add = 0x7f020000;
        public static final int add_selected = 0x7f020001;
        public static final int ajout_carte_logo = 0x7f020002;
        public static final int ajout_carte_macarte = 0x7f020003;
        public static final int background = 0x7f020004;
        public static final int bloc = 0x7f020005;
        public static final int bloc_infos = 0x7f020006;
        public static final int bloc_rose = 0x7f020007;
        public static final int bloc_rose_init = 0x7f020008;
        public static final int button = 0x7f020009;
        public static final int button_init = 0x7f02000a;
        public static final int button_pressed = 0x7f02000b;
        public static final int buttonaa = 0x7f02000c;
        public static final int carte = 0x7f02000d;
        public static final int carte_big = 0x7f02000e;
        public static final int carte_big_universelle = 0x7f02000f;
        public static final int carte_universelle = 0x7f020010;
        public static final int common_signin_btn_icon_dark = 0x7f020011;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f020012;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020013;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020014;
        public static final int common_signin_btn_icon_disabled_light = 0x7f020015;
        public static final int common_signin_btn_icon_focus_dark = 0x7f020016;
        public static final int common_signin_btn_icon_focus_light = 0x7f020017;
        public static final int common_signin_btn_icon_light = 0x7f020018;
        public static final int common_signin_btn_icon_normal_dark = 0x7f020019;
        public static final int common_signin_btn_icon_normal_light = 0x7f02001a;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f02001b;
        public static final int common_signin_btn_icon_pressed_light = 0x7f02001c;
        public static final int common_signin_btn_text_dark = 0x7f02001d;
        public static final int common_signin_btn_text_disabled_dark = 0x7f02001e;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02001f;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f020020;
        public static final int common_signin_btn_text_disabled_light = 0x7f020021;
        public static final int common_signin_btn_text_focus_dark = 0x7f020022;
        public static final int common_signin_btn_text_focus_light = 0x7f020023;
        public static final int common_signin_btn_text_light = 0x7f020024;
        public static final int common_signin_btn_text_normal_dark = 0x7f020025;
        public static final int common_signin_btn_text_normal_light = 0x7f020026;
        public static final int common_signin_btn_text_pressed_dark = 0x7f020027;
        public static final int common_signin_btn_text_pressed_light = 0x7f020028;
        public static final int component_quickactionlist_action_item_btn = 0x7f020029;
        public static final int component_quickactionlist_action_item_selected = 0x7f02002a;
        public static final int component_quickactionlist_arrow_down = 0x7f02002b;
        public static final int component_quickactionlist_arrow_up = 0x7f02002c;
        public static final int component_quickactionlist_popup = 0x7f02002d;
        public static final int facebook_logo = 0x7f02002e;
        public static final int fond_carte = 0x7f020030;
        public static final int grayarrow = 0x7f020031;
        public static final int header = 0x7f020032;
        public static final int ic_menu_cartes = 0x7f020034;
        public static final int ic_menu_credits = 0x7f020035;
        public static final int ic_menu_infos = 0x7f020036;
        public static final int ic_plusone_medium_off_client = 0x7f020037;
        public static final int ic_plusone_small_off_client = 0x7f020038;
        public static final int ic_plusone_standard_off_client = 0x7f020039;
        public static final int ic_plusone_tall_off_client = 0x7f02003a;
        public static final int ic_pulltorefresh_arrow = 0x7f02003b;
        public static final int icone = 0x7f02003c;
        public static final int liste_element = 0x7f02003d;
        public static final int liste_element_selected = 0x7f02003e;
        public static final int logo_daldalor = 0x7f02003f;
        public static final int logo_natixis = 0x7f020040;
        public static final int pa_button = 0x7f020041;
        public static final int picto_credit = 0x7f020042;
        public static final int picto_debit = 0x7f020043;
        public static final int powered_by_google_dark = 0x7f020044;
        public static final int powered_by_google_light = 0x7f020045;
        public static final int prehome = 0x7f020046;
        public static final int pull_to_refresh_header_background = 0x7f020047;
        public static final int tab_bg_pressed = 0x7f020048;
        public static final int tab_bg_selected = 0x7f020049;
        public static final int tab_bg_unselected = 0x7f02004a;
        public static final int tab_selector = 0x7f02004b;
    }

    public static final class dropdown {
        public static final int list = 0x7f0f0001;
        public static final int titleContainer = 0x7f0f0000;
    }

    public static final class id {
        public static final int ajout_carte_carte = 0x7f08001e;
        public static final int ajout_carte_macarte = 0x7f08001d;
        public static final int ajout_carte_multimedia_libelle = 0x7f08001a;
        public static final int ajout_carte_multimedia_numero = 0x7f08001b;
        public static final int ajout_carte_multimedia_valider = 0x7f08001c;
        public static final int ajout_carte_numero = 0x7f080018;
        public static final int ajout_carte_valider = 0x7f080019;
        public static final int book_now = 0x7f080010;
        public static final int buyButton = 0x7f08000a;
        public static final int buy_now = 0x7f08000f;
        public static final int buy_with_google = 0x7f08000e;
        public static final int classic = 0x7f080011;
        public static final int detailcarte_date = 0x7f080028;
        public static final int detailcarte_enseignes = 0x7f080029;
        public static final int detailcarte_historique = 0x7f08002a;
        public static final int detailcarte_image = 0x7f080020;
        public static final int detailcarte_libelledate = 0x7f080027;
        public static final int detailcarte_libellenumero = 0x7f080023;
        public static final int detailcarte_libellesolde = 0x7f080021;
        public static final int detailcarte_libellestatut = 0x7f080025;
        public static final int detailcarte_numero = 0x7f080024;
        public static final int detailcarte_solde = 0x7f080022;
        public static final int detailcarte_statut = 0x7f080026;
        public static final int detailcarte_unan = 0x7f080031;
        public static final int empty = 0x7f080034;
        public static final int enseigne_address = 0x7f080042;
        public static final int enseigne_cpville = 0x7f080043;
        public static final int enseigne_name = 0x7f080041;
        public static final int enseigne_nav = 0x7f080044;
        public static final int enseigne_number = 0x7f080040;
        public static final int fling = 0x7f080014;
        public static final int grayscale = 0x7f080012;
        public static final int header = 0x7f08004d;
        public static final int header_top = 0x7f08004e;
        public static final int histoitem_date = 0x7f08002e;
        public static final int histoitem_libelle = 0x7f08002c;
        public static final int histoitem_libelledate = 0x7f08002d;
        public static final int histoitem_libellemontant = 0x7f08002f;
        public static final int histoitem_montant = 0x7f080030;
        public static final int histoitem_picto = 0x7f08002b;
        public static final int holo_dark = 0x7f080005;
        public static final int holo_light = 0x7f080006;
        public static final int hybrid = 0x7f080004;
        public static final int id_menu_cartes = 0x7f08004f;
        public static final int id_menu_credits = 0x7f080051;
        public static final int id_menu_infos = 0x7f080050;
        public static final int liste_enseignes = 0x7f080033;
        public static final int listecarte_item = 0x7f080038;
        public static final int listecarte_item_date = 0x7f08003e;
        public static final int listecarte_item_image = 0x7f080039;
        public static final int listecarte_item_numero = 0x7f08003b;
        public static final int listecarte_item_numerolibelle = 0x7f08003a;
        public static final int listecarte_item_solde = 0x7f08003d;
        public static final int listecarte_item_soldelibelle = 0x7f08003c;
        public static final int listecartes = 0x7f080037;
        public static final int listeenseigne_item = 0x7f08003f;
        public static final int main = 0x7f080032;
        public static final int mainlayout = 0x7f080035;
        public static final int mapview = 0x7f080036;
        public static final int match_parent = 0x7f08000c;
        public static final int monochrome = 0x7f080013;
        public static final int none = 0x7f080000;
        public static final int normal = 0x7f080001;
        public static final int production = 0x7f080007;
        public static final int pull_to_refresh_header = 0x7f080045;
        public static final int pull_to_refresh_image = 0x7f080047;
        public static final int pull_to_refresh_progress = 0x7f080046;
        public static final int pull_to_refresh_text = 0x7f080048;
        public static final int pull_to_refresh_updated_at = 0x7f080049;
        public static final int recherche_adresse = 0x7f08004c;
        public static final int recherche_enseigne = 0x7f08004b;
        public static final int sandbox = 0x7f080008;
        public static final int satellite = 0x7f080002;
        public static final int selectionDetails = 0x7f08000b;
        public static final int slide = 0x7f080015;
        public static final int slideLeft = 0x7f080017;
        public static final int slideRight = 0x7f080016;
        public static final int spinner_activite = 0x7f08004a;
        public static final int strict_sandbox = 0x7f080009;
        public static final int tabTitleText = 0x7f08001f;
        public static final int terrain = 0x7f080003;
        public static final int wrap_content = 0x7f08000d;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f090000;
    }

    public static final class layout {
        public static final int ajoutcarte = 0x7f030000;
        public static final int autocomplete_list_item = 0x7f030001;
        public static final int component_quickactionlist_action_item = 0x7f030002;
        public static final int component_quickactionlist_popup = 0x7f030003;
        public static final int component_share_android = 0x7f030004;
        public static final int component_share_android_item = 0x7f030005;
        public static final int credits = 0x7f030006;
        public static final int custom_tab = 0x7f030007;
        public static final int detailcarte = 0x7f030008;
        public static final int detailcarte_itemhisto = 0x7f030009;
        public static final int detailcarte_unan = 0x7f03000a;
        public static final int dropdown_dialog_layout = 0x7f03000b;
        public static final int infos = 0x7f03000c;
        public static final int liste_enseigne_carte = 0x7f03000d;
        public static final int listecartes = 0x7f03000e;
        public static final int listecartes_item = 0x7f03000f;
        public static final int listeenseignes_item = 0x7f030010;
        public static final int menu_proximite_recherche = 0x7f030011;
        public static final int prehome = 0x7f030012;
        public static final int pull_to_refresh_header = 0x7f030013;
        public static final int recherche_enseigne = 0x7f030014;
        public static final int spinner_list_item = 0x7f030015;
        public static final int top = 0x7f030016;
    }

    public static final class menu {
        public static final int menu = 0x7f0b0000;
    }

    public static final class shareDroid {
        public static final int list = 0x7f0d0001;
        public static final int titre = 0x7f0d0000;
    }

    public static final class shareDroidItem {
        public static final int logo = 0x7f0e0000;
        public static final int titre = 0x7f0e0001;
    }

    public static final class string {
        public static final int ajoutcarte_intro = 0x7f070048;
        public static final int ajoutcarte_intromultimedia = 0x7f070049;
        public static final int ajoutcarte_intromultimedia_empty = 0x7f07004a;
        public static final int app_name = 0x7f07002c;
        public static final int common_alerte = 0x7f070024;
        public static final int common_annuler = 0x7f07001c;
        public static final int common_choisir = 0x7f07001e;
        public static final int common_confirmation = 0x7f070022;
        public static final int common_editer = 0x7f07001d;
        public static final int common_enregistrer = 0x7f07001f;
        public static final int common_erreur = 0x7f070021;
        public static final int common_google_play_services_enable_button = 0x7f07000b;
        public static final int common_google_play_services_enable_text = 0x7f07000a;
        public static final int common_google_play_services_enable_title = 0x7f070009;
        public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f070004;
        public static final int common_google_play_services_install_button = 0x7f070008;
        public static final int common_google_play_services_install_text_phone = 0x7f070006;
        public static final int common_google_play_services_install_text_tablet = 0x7f070007;
        public static final int common_google_play_services_install_title = 0x7f070005;
        public static final int common_google_play_services_invalid_account_text = 0x7f070011;
        public static final int common_google_play_services_invalid_account_title = 0x7f070010;
        public static final int common_google_play_services_needs_enabling_title = 0x7f070003;
        public static final int common_google_play_services_network_error_text = 0x7f07000f;
        public static final int common_google_play_services_network_error_title = 0x7f07000e;
        public static final int common_google_play_services_notification_needs_installation_title = 0x7f070001;
        public static final int common_google_play_services_notification_needs_update_title = 0x7f070002;
        public static final int common_google_play_services_notification_ticker = 0x7f070000;
        public static final int common_google_play_services_unknown_issue = 0x7f070012;
        public static final int common_google_play_services_unsupported_date_text = 0x7f070015;
        public static final int common_google_play_services_unsupported_text = 0x7f070014;
        public static final int common_google_play_services_unsupported_title = 0x7f070013;
        public static final int common_google_play_services_update_button = 0x7f070016;
        public static final int common_google_play_services_update_text = 0x7f07000d;
        public static final int common_google_play_services_update_title = 0x7f07000c;
        public static final int common_ok = 0x7f07001a;
        public static final int common_retour = 0x7f070025;
        public static final int common_signin_button_text = 0x7f070017;
        public static final int common_signin_button_text_long = 0x7f070018;
        public static final int common_suppression = 0x7f070023;
        public static final int common_supprimer = 0x7f070020;
        public static final int common_valider = 0x7f07001b;
        public static final int copyright = 0x7f07002a;
        public static final int credits_developpee = 0x7f070043;
        public static final int credits_developpee_title = 0x7f070044;
        public static final int credits_notes = 0x7f07003f;
        public static final int credits_realisee = 0x7f070041;
        public static final int credits_realisee_title = 0x7f070042;
        public static final int credits_version = 0x7f070040;
        public static final int detailcarte_activee = 0x7f070051;
        public static final int detailcarte_date = 0x7f070050;
        public static final int detailcarte_inactive = 0x7f070052;
        public static final int detailcarte_numero = 0x7f07004e;
        public static final int detailcarte_solde = 0x7f07004d;
        public static final int detailcarte_statut = 0x7f07004f;
        public static final int error_cartedejaajoutee = 0x7f070039;
        public static final int error_carteinvalide = 0x7f070038;
        public static final int error_common = 0x7f070035;
        public static final int error_connexion = 0x7f070036;
        public static final int error_numerocarteinvalide = 0x7f070037;
        public static final int error_plageko = 0x7f07003a;
        public static final int error_title = 0x7f070034;
        public static final int header_title = 0x7f070033;
        public static final int histo_libellemontantcredit = 0x7f070056;
        public static final int histo_libellemontantdebit = 0x7f070057;
        public static final int histo_libelledate = 0x7f070055;
        public static final int histo_libellecredit = 0x7f070053;
        public static final int histo_libelledebit = 0x7f070054;
        public static final int histo_operationsunan = 0x7f070058;
        public static final int infos_para1 = 0x7f070046;
        public static final int infos_para2 = 0x7f070047;
        public static final int infos_title = 0x7f070045;
        public static final int listecartes_numero = 0x7f07004b;
        public static final int listecartes_solde = 0x7f07004c;
        public static final int menu_cartes = 0x7f07003b;
        public static final int menu_credits = 0x7f07003d;
        public static final int menu_infos = 0x7f07003c;
        public static final int message_alert = 0x7f07002d;
        public static final int message_connexionindisponible = 0x7f07002f;
        public static final int message_loading = 0x7f07002e;
        public static final int message_quitter = 0x7f070030;
        public static final int message_reessayer = 0x7f070031;
        public static final int message_valider = 0x7f070032;
        public static final int plage_debut = 0x7f070059;
        public static final int plage_fin = 0x7f07005a;
        public static final int prehome_chargement = 0x7f07003e;
        public static final int pull_to_refresg_time_label = 0x7f07005b;
        public static final int pull_to_refresh_pull_label = 0x7f070026;
        public static final int pull_to_refresh_refreshing_label = 0x7f070028;
        public static final int pull_to_refresh_release_label = 0x7f070027;
        public static final int pull_to_refresh_tap_label = 0x7f070029;
        public static final int version = 0x7f07002b;
        public static final int wallet_buy_button_place_holder = 0x7f070019;
    }

    public static final class style {
        public static final int Button = 0x7f050012;
        public static final int ButtonEnseignes = 0x7f050013;
        public static final int ComponentQuickactionList = 0x7f050005;
        public static final int ComponentQuickactionList_PopDownMenu = 0x7f050006;
        public static final int ComponentQuickactionList_PopDownMenu_Center = 0x7f050007;
        public static final int ComponentQuickactionList_PopDownMenu_Left = 0x7f050008;
        public static final int ComponentQuickactionList_PopDownMenu_Reflect = 0x7f05000a;
        public static final int ComponentQuickactionList_PopDownMenu_Right = 0x7f050009;
        public static final int ComponentQuickactionList_PopUpMenu = 0x7f05000b;
        public static final int ComponentQuickactionList_PopUpMenu_Center = 0x7f05000c;
        public static final int ComponentQuickactionList_PopUpMenu_Left = 0x7f05000d;
        public static final int ComponentQuickactionList_PopUpMenu_Reflect = 0x7f05000f;
        public static final int ComponentQuickactionList_PopUpMenu_Right = 0x7f05000e;
        public static final int ComponentQuickactionList_PopUpMenu_Text = 0x7f050010;
        public static final int Dialog = 0x7f050011;
        public static final int RechercheEnseigne = 0x7f050015;
        public static final int Theme_IAPTheme = 0x7f050000;
        public static final int WalletFragmentDefaultButtonTextAppearance = 0x7f050003;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 0x7f050002;
        public static final int WalletFragmentDefaultDetailsTextAppearance = 0x7f050001;
        public static final int WalletFragmentDefaultStyle = 0x7f050004;
        public static final int carte_prepayee = 0x7f050014;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0x00000000;
        public static final int AdsAttrs_adSizes = 0x00000001;
        public static final int AdsAttrs_adUnitId = 0x00000002;
        public static final int EditListView_activer = 0x00000002;
        public static final int EditListView_dragndrop_background = 0x00000003;
        public static final int EditListView_grabber = 0x00000001;
        public static final int EditListView_normal_height = 0x00000000;
        public static final int EditListView_remove_mode = 0x00000004;
        public static final int MapAttrs_cameraBearing = 0x00000001;
        public static final int MapAttrs_cameraTargetLat = 0x00000002;
        public static final int MapAttrs_cameraTargetLng = 0x00000003;
        public static final int MapAttrs_cameraTilt = 0x00000004;
        public static final int MapAttrs_cameraZoom = 0x00000005;
        public static final int MapAttrs_mapType = 0x00000000;
        public static final int MapAttrs_uiCompass = 0x00000006;
        public static final int MapAttrs_uiRotateGestures = 0x00000007;
        public static final int MapAttrs_uiScrollGestures = 0x00000008;
        public static final int MapAttrs_uiTiltGestures = 0x00000009;
        public static final int MapAttrs_uiZoomControls = 0x0000000a;
        public static final int MapAttrs_uiZoomGestures = 0x0000000b;
        public static final int MapAttrs_useViewLifecycle = 0x0000000c;
        public static final int MapAttrs_zOrderOnTop = 0x0000000d;
        public static final int PullToRefreshListView_pull_to_refresh_pull_label = 0x00000000;
        public static final int PullToRefreshListView_pull_to_refresh_refreshing_label = 0x00000003;
        public static final int PullToRefreshListView_pull_to_refresh_release_label = 0x00000001;
        public static final int PullToRefreshListView_pull_to_refresh_tap_label = 0x00000002;
        public static final int WalletFragmentOptions_environment = 0x00000001;
        public static final int WalletFragmentOptions_fragmentMode = 0x00000003;
        public static final int WalletFragmentOptions_fragmentStyle = 0x00000002;
        public static final int WalletFragmentOptions_theme = 0;
        public static final int WalletFragmentStyle_buyButtonAppearance = 0x00000003;
        public static final int WalletFragmentStyle_buyButtonHeight = 0x00000000;
        public static final int WalletFragmentStyle_buyButtonText = 0x00000002;
        public static final int WalletFragmentStyle_buyButtonWidth = 0x00000001;
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 0x00000006;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 0x00000008;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 0x00000007;
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 0x00000005;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 0x0000000a;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 0x00000009;
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 0x00000004;
        public static final int[] AdsAttrs = {com.daldalor.prepaidanywhere.R.attr.adSize, com.daldalor.prepaidanywhere.R.attr.adSizes, com.daldalor.prepaidanywhere.R.attr.adUnitId};
        public static final int[] EditListView = {com.daldalor.prepaidanywhere.R.attr.normal_height, com.daldalor.prepaidanywhere.R.attr.grabber, com.daldalor.prepaidanywhere.R.attr.activer, com.daldalor.prepaidanywhere.R.attr.dragndrop_background, com.daldalor.prepaidanywhere.R.attr.remove_mode};
        public static final int[] MapAttrs = {com.daldalor.prepaidanywhere.R.attr.mapType, com.daldalor.prepaidanywhere.R.attr.cameraBearing, com.daldalor.prepaidanywhere.R.attr.cameraTargetLat, com.daldalor.prepaidanywhere.R.attr.cameraTargetLng, com.daldalor.prepaidanywhere.R.attr.cameraTilt, com.daldalor.prepaidanywhere.R.attr.cameraZoom, com.daldalor.prepaidanywhere.R.attr.uiCompass, com.daldalor.prepaidanywhere.R.attr.uiRotateGestures, com.daldalor.prepaidanywhere.R.attr.uiScrollGestures, com.daldalor.prepaidanywhere.R.attr.uiTiltGestures, com.daldalor.prepaidanywhere.R.attr.uiZoomControls, com.daldalor.prepaidanywhere.R.attr.uiZoomGestures, com.daldalor.prepaidanywhere.R.attr.useViewLifecycle, com.daldalor.prepaidanywhere.R.attr.zOrderOnTop};
        public static final int[] PullToRefreshListView = {com.daldalor.prepaidanywhere.R.attr.pull_to_refresh_pull_label, com.daldalor.prepaidanywhere.R.attr.pull_to_refresh_release_label, com.daldalor.prepaidanywhere.R.attr.pull_to_refresh_tap_label, com.daldalor.prepaidanywhere.R.attr.pull_to_refresh_refreshing_label};
        public static final int[] WalletFragmentOptions = {com.daldalor.prepaidanywhere.R.attr.theme, com.daldalor.prepaidanywhere.R.attr.environment, com.daldalor.prepaidanywhere.R.attr.fragmentStyle, com.daldalor.prepaidanywhere.R.attr.fragmentMode};
        public static final int[] WalletFragmentStyle = {com.daldalor.prepaidanywhere.R.attr.buyButtonHeight, com.daldalor.prepaidanywhere.R.attr.buyButtonWidth, com.daldalor.prepaidanywhere.R.attr.buyButtonText, com.daldalor.prepaidanywhere.R.attr.buyButtonAppearance, com.daldalor.prepaidanywhere.R.attr.maskedWalletDetailsTextAppearance, com.daldalor.prepaidanywhere.R.attr.maskedWalletDetailsHeaderTextAppearance, com.daldalor.prepaidanywhere.R.attr.maskedWalletDetailsBackground, com.daldalor.prepaidanywhere.R.attr.maskedWalletDetailsButtonTextAppearance, com.daldalor.prepaidanywhere.R.attr.maskedWalletDetailsButtonBackground, com.daldalor.prepaidanywhere.R.attr.maskedWalletDetailsLogoTextColor, com.daldalor.prepaidanywhere.R.attr.maskedWalletDetailsLogoImageType};
    }
}
