package com.daldalor.prepaidanywhere_tc;

public final class R {

    public static final class anim {
        public static final int component_quickactionlist_disappear = 2130968576;
        public static final int component_quickactionlist_grow_from_bottom = 2130968577;
        public static final int component_quickactionlist_grow_from_bottomleft_to_topright = 2130968578;
        public static final int component_quickactionlist_grow_from_bottomright_to_topleft = 2130968579;
        public static final int component_quickactionlist_grow_from_top = 2130968580;
        public static final int component_quickactionlist_grow_from_topleft_to_bottomright = 2130968581;
        public static final int component_quickactionlist_grow_from_topright_to_bottomleft = 2130968582;
        public static final int component_quickactionlist_pump_bottom = 2130968583;
        public static final int component_quickactionlist_pump_top = 2130968584;
        public static final int component_quickactionlist_shrink_from_bottom = 2130968585;
        public static final int component_quickactionlist_shrink_from_bottomleft_to_topright = 2130968586;
        public static final int component_quickactionlist_shrink_from_bottomright_to_topleft = 2130968587;
        public static final int component_quickactionlist_shrink_from_top = 2130968588;
        public static final int component_quickactionlist_shrink_from_topleft_to_bottomright = 2130968589;
        public static final int component_quickactionlist_shrink_from_topright_to_bottomleft = 2130968590;
    }

    public static final class attr {
        public static final int activer = 2130772002;
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int buyButtonAppearance = 2130771992;
        public static final int buyButtonHeight = 2130771989;
        public static final int buyButtonText = 2130771991;
        public static final int buyButtonWidth = 2130771990;
        public static final int cameraBearing = 2130771972;
        public static final int cameraTargetLat = 2130771973;
        public static final int cameraTargetLng = 2130771974;
        public static final int cameraTilt = 2130771975;
        public static final int cameraZoom = 2130771976;
        public static final int dragndrop_background = 2130772003;
        public static final int environment = 2130771986;
        public static final int fragmentMode = 2130771988;
        public static final int fragmentStyle = 2130771987;
        public static final int grabber = 2130772001;
        public static final int mapType = 2130771971;
        public static final int maskedWalletDetailsBackground = 2130771995;
        public static final int maskedWalletDetailsButtonBackground = 2130771997;
        public static final int maskedWalletDetailsButtonTextAppearance = 2130771996;
        public static final int maskedWalletDetailsHeaderTextAppearance = 2130771994;
        public static final int maskedWalletDetailsLogoImageType = 2130771999;
        public static final int maskedWalletDetailsLogoTextColor = 2130771998;
        public static final int maskedWalletDetailsTextAppearance = 2130771993;
        public static final int normal_height = 2130772000;
        public static final int pull_to_refresh_pull_label = 2130772005;
        public static final int pull_to_refresh_refreshing_label = 2130772008;
        public static final int pull_to_refresh_release_label = 2130772006;
        public static final int pull_to_refresh_tap_label = 2130772007;
        public static final int remove_mode = 2130772004;
        public static final int theme = 2130771985;
        public static final int uiCompass = 2130771977;
        public static final int uiRotateGestures = 2130771978;
        public static final int uiScrollGestures = 2130771979;
        public static final int uiTiltGestures = 2130771980;
        public static final int uiZoomControls = 2130771981;
        public static final int uiZoomGestures = 2130771982;
        public static final int useViewLifecycle = 2130771983;
        public static final int zOrderOnTop = 2130771984;
    }

    public static final class color {
        public static final int actif = 2131099679;
        public static final int common_action_bar_splitter = 2131099657;
        public static final int common_signin_btn_dark_text_default = 2131099648;
        public static final int common_signin_btn_dark_text_disabled = 2131099650;
        public static final int common_signin_btn_dark_text_focused = 2131099651;
        public static final int common_signin_btn_dark_text_pressed = 2131099649;
        public static final int common_signin_btn_default_background = 2131099656;
        public static final int common_signin_btn_light_text_default = 2131099652;
        public static final int common_signin_btn_light_text_disabled = 2131099654;
        public static final int common_signin_btn_light_text_focused = 2131099655;
        public static final int common_signin_btn_light_text_pressed = 2131099653;
        public static final int common_signin_btn_text_dark = 2131099681;
        public static final int common_signin_btn_text_light = 2131099682;
        public static final int darkgrey = 2131099676;
        public static final int grey = 2131099675;
        public static final int inactif = 2131099680;
        public static final int pull_to_refresh_background = 2131099671;
        public static final int pull_to_refresh_text = 2131099672;
        public static final int purple = 2131099677;
        public static final int standard = 2131099673;
        public static final int tab_textcolor = 2131099683;
        public static final int transparent = 2131099678;
        public static final int wallet_bright_foreground_disabled_holo_light = 2131099663;
        public static final int wallet_bright_foreground_holo_dark = 2131099658;
        public static final int wallet_bright_foreground_holo_light = 2131099664;
        public static final int wallet_dim_foreground_disabled_holo_dark = 2131099660;
        public static final int wallet_dim_foreground_holo_dark = 2131099659;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131099662;
        public static final int wallet_dim_foreground_inverse_holo_dark = 2131099661;
        public static final int wallet_highlighted_text_holo_dark = 2131099668;
        public static final int wallet_highlighted_text_holo_light = 2131099667;
        public static final int wallet_hint_foreground_holo_dark = 2131099666;
        public static final int wallet_hint_foreground_holo_light = 2131099665;
        public static final int wallet_holo_blue_light = 2131099669;
        public static final int wallet_link_text_light = 2131099670;
        public static final int wallet_primary_text_holo_light = 2131099684;
        public static final int wallet_secondary_text_holo_dark = 2131099685;
        public static final int white = 2131099674;
    }

    public static final class component_quickactionlist {
        public static final int arrow_down = 2131492869;
        public static final int arrow_up = 2131492868;
        public static final int icon = 2131492864;
        public static final int scroller = 2131492866;
        public static final int title = 2131492865;
        public static final int tracks = 2131492867;
    }

    public static final class dimen {
        public static final int ma_carte_margin = 2131361794;
        public static final int share_item_title = 2131361793;
        public static final int share_title = 2131361792;
    }

    public static final class drawable {
        public static final int add = 2130837504;
        public static final int add_selected = 2130837505;
        public static final int ajout_carte_logo = 2130837506;
        public static final int ajout_carte_macarte = 2130837507;
        public static final int background = 2130837508;
        public static final int bloc = 2130837509;
        public static final int bloc_infos = 2130837510;
        public static final int bloc_rose = 2130837511;
        public static final int bloc_rose_init = 2130837512;
        public static final int button = 2130837513;
        public static final int button_init = 2130837514;
        public static final int button_pressed = 2130837515;
        public static final int buttonaa = 2130837516;
        public static final int carte = 2130837517;
        public static final int carte_big = 2130837518;
        public static final int carte_big_universelle = 2130837519;
        public static final int carte_universelle = 2130837520;
        public static final int common_signin_btn_icon_dark = 2130837521;
        public static final int common_signin_btn_icon_disabled_dark = 2130837522;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837523;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837524;
        public static final int common_signin_btn_icon_disabled_light = 2130837525;
        public static final int common_signin_btn_icon_focus_dark = 2130837526;
        public static final int common_signin_btn_icon_focus_light = 2130837527;
        public static final int common_signin_btn_icon_light = 2130837528;
        public static final int common_signin_btn_icon_normal_dark = 2130837529;
        public static final int common_signin_btn_icon_normal_light = 2130837530;
        public static final int common_signin_btn_icon_pressed_dark = 2130837531;
        public static final int common_signin_btn_icon_pressed_light = 2130837532;
        public static final int common_signin_btn_text_dark = 2130837533;
        public static final int common_signin_btn_text_disabled_dark = 2130837534;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837535;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837536;
        public static final int common_signin_btn_text_disabled_light = 2130837537;
        public static final int common_signin_btn_text_focus_dark = 2130837538;
        public static final int common_signin_btn_text_focus_light = 2130837539;
        public static final int common_signin_btn_text_light = 2130837540;
        public static final int common_signin_btn_text_normal_dark = 2130837541;
        public static final int common_signin_btn_text_normal_light = 2130837542;
        public static final int common_signin_btn_text_pressed_dark = 2130837543;
        public static final int common_signin_btn_text_pressed_light = 2130837544;
        public static final int component_quickactionlist_action_item_btn = 2130837545;
        public static final int component_quickactionlist_action_item_selected = 2130837546;
        public static final int component_quickactionlist_arrow_down = 2130837547;
        public static final int component_quickactionlist_arrow_up = 2130837548;
        public static final int component_quickactionlist_popup = 2130837549;
        public static final int facebook_logo = 2130837550;
        public static final int fond = 2130837551;
        public static final int fond_carte = 2130837552;
        public static final int grayarrow = 2130837553;
        public static final int header = 2130837554;
        public static final int ic_launcher = 2130837555;
        public static final int ic_menu_cartes = 2130837556;
        public static final int ic_menu_credits = 2130837557;
        public static final int ic_menu_infos = 2130837558;
        public static final int ic_plusone_medium_off_client = 2130837559;
        public static final int ic_plusone_small_off_client = 2130837560;
        public static final int ic_plusone_standard_off_client = 2130837561;
        public static final int ic_plusone_tall_off_client = 2130837562;
        public static final int ic_pulltorefresh_arrow = 2130837563;
        public static final int icone = 2130837564;
        public static final int liste_element = 2130837565;
        public static final int liste_element_selected = 2130837566;
        public static final int logo_daldalor = 2130837567;
        public static final int logo_natixis = 2130837568;
        public static final int pa_button = 2130837569;
        public static final int picto_credit = 2130837570;
        public static final int picto_debit = 2130837571;
        public static final int powered_by_google_dark = 2130837572;
        public static final int powered_by_google_light = 2130837573;
        public static final int prehome = 2130837574;
        public static final int pull_to_refresh_header_background = 2130837575;
        public static final int tab_bg_pressed = 2130837576;
        public static final int tab_bg_selected = 2130837577;
        public static final int tab_bg_unselected = 2130837578;
        public static final int tab_selector = 2130837579;
    }

    public static final class dropdown {
        public static final int list = 2131689473;
        public static final int titleContainer = 2131689472;
    }

    public static final class id {
        public static final int ajout_carte_carte = 2131230750;
        public static final int ajout_carte_macarte = 2131230749;
        public static final int ajout_carte_multimedia_libelle = 2131230746;
        public static final int ajout_carte_multimedia_numero = 2131230747;
        public static final int ajout_carte_multimedia_valider = 2131230748;
        public static final int ajout_carte_numero = 2131230744;
        public static final int ajout_carte_valider = 2131230745;
        public static final int book_now = 2131230736;
        public static final int buyButton = 2131230730;
        public static final int buy_now = 2131230735;
        public static final int buy_with_google = 2131230734;
        public static final int classic = 2131230737;
        public static final int detailcarte_date = 2131230760;
        public static final int detailcarte_enseignes = 2131230761;
        public static final int detailcarte_historique = 2131230762;
        public static final int detailcarte_image = 2131230752;
        public static final int detailcarte_libelledate = 2131230759;
        public static final int detailcarte_libellenumero = 2131230755;
        public static final int detailcarte_libellesolde = 2131230753;
        public static final int detailcarte_libellestatut = 2131230757;
        public static final int detailcarte_numero = 2131230756;
        public static final int detailcarte_solde = 2131230754;
        public static final int detailcarte_statut = 2131230758;
        public static final int detailcarte_unan = 2131230769;
        public static final int empty = 2131230772;
        public static final int enseigne_address = 2131230786;
        public static final int enseigne_cpville = 2131230787;
        public static final int enseigne_name = 2131230785;
        public static final int enseigne_nav = 2131230788;
        public static final int enseigne_number = 2131230784;
        public static final int fling = 2131230740;
        public static final int grayscale = 2131230738;
        public static final int header = 2131230797;
        public static final int header_top = 2131230798;
        public static final int histoitem_date = 2131230766;
        public static final int histoitem_libelle = 2131230764;
        public static final int histoitem_libelledate = 2131230765;
        public static final int histoitem_libellemontant = 2131230767;
        public static final int histoitem_montant = 2131230768;
        public static final int histoitem_picto = 2131230763;
        public static final int holo_dark = 2131230725;
        public static final int holo_light = 2131230726;
        public static final int hybrid = 2131230724;
        public static final int id_menu_cartes = 2131230799;
        public static final int id_menu_credits = 2131230801;
        public static final int id_menu_infos = 2131230800;
        public static final int liste_enseignes = 2131230771;
        public static final int listecarte_item = 2131230776;
        public static final int listecarte_item_date = 2131230782;
        public static final int listecarte_item_image = 2131230777;
        public static final int listecarte_item_numero = 2131230779;
        public static final int listecarte_item_numerolibelle = 2131230778;
        public static final int listecarte_item_solde = 2131230781;
        public static final int listecarte_item_soldelibelle = 2131230780;
        public static final int listecartes = 2131230775;
        public static final int listeenseigne_item = 2131230783;
        public static final int main = 2131230770;
        public static final int mainlayout = 2131230773;
        public static final int mapview = 2131230774;
        public static final int match_parent = 2131230732;
        public static final int monochrome = 2131230739;
        public static final int none = 2131230720;
        public static final int normal = 2131230721;
        public static final int production = 2131230727;
        public static final int pull_to_refresh_header = 2131230789;
        public static final int pull_to_refresh_image = 2131230791;
        public static final int pull_to_refresh_progress = 2131230790;
        public static final int pull_to_refresh_text = 2131230792;
        public static final int pull_to_refresh_updated_at = 2131230793;
        public static final int recherche_adresse = 2131230796;
        public static final int recherche_enseigne = 2131230795;
        public static final int sandbox = 2131230728;
        public static final int satellite = 2131230722;
        public static final int selectionDetails = 2131230731;
        public static final int slide = 2131230741;
        public static final int slideLeft = 2131230743;
        public static final int slideRight = 2131230742;
        public static final int spinner_activite = 2131230794;
        public static final int strict_sandbox = 2131230729;
        public static final int tabTitleText = 2131230751;
        public static final int terrain = 2131230723;
        public static final int wrap_content = 2131230733;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296256;
    }

    public static final class layout {
        public static final int ajoutcarte = 2130903040;
        public static final int autocomplete_list_item = 2130903041;
        public static final int component_quickactionlist_action_item = 2130903042;
        public static final int component_quickactionlist_popup = 2130903043;
        public static final int component_share_android = 2130903044;
        public static final int component_share_android_item = 2130903045;
        public static final int credits = 2130903046;
        public static final int custom_tab = 2130903047;
        public static final int detailcarte = 2130903048;
        public static final int detailcarte_itemhisto = 2130903049;
        public static final int detailcarte_unan = 2130903050;
        public static final int dropdown_dialog_layout = 2130903051;
        public static final int infos = 2130903052;
        public static final int liste_enseigne_carte = 2130903053;
        public static final int listecartes = 2130903054;
        public static final int listecartes_item = 2130903055;
        public static final int listeenseignes_item = 2130903056;
        public static final int menu_proximite_recherche = 2130903057;
        public static final int prehome = 2130903058;
        public static final int pull_to_refresh_header = 2130903059;
        public static final int recherche_enseigne = 2130903060;
        public static final int spinner_list_item = 2130903061;
        public static final int top = 2130903062;
    }

    public static final class menu {
        public static final int menu = 2131427328;
    }

    public static final class shareDroid {
        public static final int list = 2131558401;
        public static final int titre = 2131558400;
    }

    public static final class shareDroidItem {
        public static final int logo = 2131623936;
        public static final int titre = 2131623937;
    }

    public static final class string {
        public static final int ajoutcarte_intro = 2131165256;
        public static final int ajoutcarte_intromultimedia = 2131165257;
        public static final int ajoutcarte_intromultimedia_empty = 2131165258;
        public static final int app_name = 2131165228;
        public static final int common_alerte = 2131165220;
        public static final int common_annuler = 2131165212;
        public static final int common_choisir = 2131165214;
        public static final int common_confirmation = 2131165218;
        public static final int common_editer = 2131165213;
        public static final int common_enregistrer = 2131165215;
        public static final int common_erreur = 2131165217;
        public static final int common_google_play_services_enable_button = 2131165195;
        public static final int common_google_play_services_enable_text = 2131165194;
        public static final int common_google_play_services_enable_title = 2131165193;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131165188;
        public static final int common_google_play_services_install_button = 2131165192;
        public static final int common_google_play_services_install_text_phone = 2131165190;
        public static final int common_google_play_services_install_text_tablet = 2131165191;
        public static final int common_google_play_services_install_title = 2131165189;
        public static final int common_google_play_services_invalid_account_text = 2131165201;
        public static final int common_google_play_services_invalid_account_title = 2131165200;
        public static final int common_google_play_services_needs_enabling_title = 2131165187;
        public static final int common_google_play_services_network_error_text = 2131165199;
        public static final int common_google_play_services_network_error_title = 2131165198;
        public static final int common_google_play_services_notification_needs_installation_title = 2131165185;
        public static final int common_google_play_services_notification_needs_update_title = 2131165186;
        public static final int common_google_play_services_notification_ticker = 2131165184;
        public static final int common_google_play_services_unknown_issue = 2131165202;
        public static final int common_google_play_services_unsupported_date_text = 2131165205;
        public static final int common_google_play_services_unsupported_text = 2131165204;
        public static final int common_google_play_services_unsupported_title = 2131165203;
        public static final int common_google_play_services_update_button = 2131165206;
        public static final int common_google_play_services_update_text = 2131165197;
        public static final int common_google_play_services_update_title = 2131165196;
        public static final int common_ok = 2131165210;
        public static final int common_retour = 2131165221;
        public static final int common_signin_button_text = 2131165207;
        public static final int common_signin_button_text_long = 2131165208;
        public static final int common_suppression = 2131165219;
        public static final int common_supprimer = 2131165216;
        public static final int common_valider = 2131165211;
        public static final int copyright = 2131165226;
        public static final int credits_developpee = 2131165251;
        public static final int credits_developpee_title = 2131165252;
        public static final int credits_notes = 2131165247;
        public static final int credits_realisee = 2131165249;
        public static final int credits_realisee_title = 2131165250;
        public static final int credits_version = 2131165248;
        public static final int detailcarte_activee = 2131165265;
        public static final int detailcarte_date = 2131165264;
        public static final int detailcarte_inactive = 2131165266;
        public static final int detailcarte_numero = 2131165262;
        public static final int detailcarte_solde = 2131165261;
        public static final int detailcarte_statut = 2131165263;
        public static final int error_cartedejaajoutee = 2131165241;
        public static final int error_carteinvalide = 2131165240;
        public static final int error_common = 2131165237;
        public static final int error_connexion = 2131165238;
        public static final int error_numerocarteinvalide = 2131165239;
        public static final int error_plageko = 2131165242;
        public static final int error_title = 2131165236;
        public static final int header_title = 2131165235;
        public static final int histo_libellecredit = 2131165267;
        public static final int histo_libelledate = 2131165269;
        public static final int histo_libelledebit = 2131165268;
        public static final int histo_libellemontantcredit = 2131165270;
        public static final int histo_libellemontantdebit = 2131165271;
        public static final int histo_operationsunan = 2131165272;
        public static final int infos_para1 = 2131165254;
        public static final int infos_para2 = 2131165255;
        public static final int infos_title = 2131165253;
        public static final int listecartes_numero = 2131165259;
        public static final int listecartes_solde = 2131165260;
        public static final int menu_cartes = 2131165243;
        public static final int menu_credits = 2131165245;
        public static final int menu_infos = 2131165244;
        public static final int message_alert = 2131165229;
        public static final int message_connexionindisponible = 2131165231;
        public static final int message_loading = 2131165230;
        public static final int message_quitter = 2131165232;
        public static final int message_reessayer = 2131165233;
        public static final int message_valider = 2131165234;
        public static final int plage_debut = 2131165273;
        public static final int plage_fin = 2131165274;
        public static final int prehome_chargement = 2131165246;
        public static final int pull_to_refresg_time_label = 2131165275;
        public static final int pull_to_refresh_pull_label = 2131165222;
        public static final int pull_to_refresh_refreshing_label = 2131165224;
        public static final int pull_to_refresh_release_label = 2131165223;
        public static final int pull_to_refresh_tap_label = 2131165225;
        public static final int version = 2131165227;
        public static final int wallet_buy_button_place_holder = 2131165209;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131034134;
        public static final int AppTheme = 2131034135;
        public static final int Button = 2131034130;
        public static final int ButtonEnseignes = 2131034131;
        public static final int ComponentQuickactionList = 2131034117;
        public static final int ComponentQuickactionList_PopDownMenu = 2131034118;
        public static final int ComponentQuickactionList_PopDownMenu_Center = 2131034119;
        public static final int ComponentQuickactionList_PopDownMenu_Left = 2131034120;
        public static final int ComponentQuickactionList_PopDownMenu_Reflect = 2131034122;
        public static final int ComponentQuickactionList_PopDownMenu_Right = 2131034121;
        public static final int ComponentQuickactionList_PopUpMenu = 2131034123;
        public static final int ComponentQuickactionList_PopUpMenu_Center = 2131034124;
        public static final int ComponentQuickactionList_PopUpMenu_Left = 2131034125;
        public static final int ComponentQuickactionList_PopUpMenu_Reflect = 2131034127;
        public static final int ComponentQuickactionList_PopUpMenu_Right = 2131034126;
        public static final int ComponentQuickactionList_PopUpMenu_Text = 2131034128;
        public static final int Dialog = 2131034129;
        public static final int RechercheEnseigne = 2131034133;
        public static final int Theme_IAPTheme = 2131034112;
        public static final int WalletFragmentDefaultButtonTextAppearance = 2131034115;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131034114;
        public static final int WalletFragmentDefaultDetailsTextAppearance = 2131034113;
        public static final int WalletFragmentDefaultStyle = 2131034116;
        public static final int carte_prepayee = 2131034132;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int EditListView_activer = 2;
        public static final int EditListView_dragndrop_background = 3;
        public static final int EditListView_grabber = 1;
        public static final int EditListView_normal_height = 0;
        public static final int EditListView_remove_mode = 4;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int PullToRefreshListView_pull_to_refresh_pull_label = 0;
        public static final int PullToRefreshListView_pull_to_refresh_refreshing_label = 3;
        public static final int PullToRefreshListView_pull_to_refresh_release_label = 1;
        public static final int PullToRefreshListView_pull_to_refresh_tap_label = 2;
        public static final int WalletFragmentOptions_environment = 1;
        public static final int WalletFragmentOptions_fragmentMode = 3;
        public static final int WalletFragmentOptions_fragmentStyle = 2;
        public static final int WalletFragmentOptions_theme = 0;
        public static final int WalletFragmentStyle_buyButtonAppearance = 3;
        public static final int WalletFragmentStyle_buyButtonHeight = 0;
        public static final int WalletFragmentStyle_buyButtonText = 2;
        public static final int WalletFragmentStyle_buyButtonWidth = 1;
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int[] EditListView = {R.attr.normal_height, R.attr.grabber, R.attr.activer, R.attr.dragndrop_background, R.attr.remove_mode};
        public static final int[] MapAttrs = {R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.uiCompass, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop};
        public static final int[] PullToRefreshListView = {R.attr.pull_to_refresh_pull_label, R.attr.pull_to_refresh_release_label, R.attr.pull_to_refresh_tap_label, R.attr.pull_to_refresh_refreshing_label};
        public static final int[] WalletFragmentOptions = {R.attr.theme, R.attr.environment, R.attr.fragmentStyle, R.attr.fragmentMode};
        public static final int[] WalletFragmentStyle = {R.attr.buyButtonHeight, R.attr.buyButtonWidth, R.attr.buyButtonText, R.attr.buyButtonAppearance, R.attr.maskedWalletDetailsTextAppearance, R.attr.maskedWalletDetailsHeaderTextAppearance, R.attr.maskedWalletDetailsBackground, R.attr.maskedWalletDetailsButtonTextAppearance, R.attr.maskedWalletDetailsButtonBackground, R.attr.maskedWalletDetailsLogoTextColor, R.attr.maskedWalletDetailsLogoImageType};
    }
}
