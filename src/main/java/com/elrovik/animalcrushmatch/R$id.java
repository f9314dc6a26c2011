/*
 * Maps 159 mbridge view names to int values that rise by exactly one per field in character-code
 * order of the names, from 2131362868 to 2131363026. Each is a static final int with a constant
 * initializer, so Java inlines it into every class compiled against it, and a changed value here
 * is not seen by readers compiled earlier. The range starts above the highest value in R$drawable,
 * so no number is shared between the two classes; the compiler treats all of them as plain ints
 * and will not stop one being used where the other was meant.
 */
package com.elrovik.animalcrushmatch;

/**
 * Holds only public static final int fields, so every use is a read of a named constant with no
 * state to set up first.
 */
public final class R$id {
    
	/**
	 * Uppercase letters have lower character codes than '_', so mbridgeAttached, mbridgeClicked
	 * and mbridgeDetached take 2131362868 to 2131362870 ahead of every mbridge_ name;
	 * mbridge_animation_click_view follows at 2131362871.
	 */
	public static final int mbridgeAttached = 2131362868;
    
	public static final int mbridgeClicked = 2131362869;
    
	public static final int mbridgeDetached = 2131362870;
    
	public static final int mbridge_animation_click_view = 2131362871;
    
	/**
	 * The bottom_ names take 2131362872 to 2131362878; their top_ counterparts, such as
	 * mbridge_top_finger_bg at 2131362985, sit 113 higher because every name between them in order
	 * lies in between.
	 */
	public static final int mbridge_bottom_finger_bg = 2131362872;
    
	public static final int mbridge_bottom_icon_iv = 2131362873;
    
	public static final int mbridge_bottom_item_rl = 2131362874;
    
	public static final int mbridge_bottom_iv = 2131362875;
    
	public static final int mbridge_bottom_play_bg = 2131362876;
    
	public static final int mbridge_bottom_ration = 2131362877;
    
	public static final int mbridge_bottom_title_tv = 2131362878;
    
	/**
	 * mbridge_bt_container at 2131362879 precedes mbridge_bt_container_root at 2131362880 because
	 * a name comes before any longer name it begins.
	 */
	public static final int mbridge_bt_container = 2131362879;
    
	public static final int mbridge_bt_container_root = 2131362880;
    
	public static final int mbridge_center_view = 2131362881;
    
	public static final int mbridge_choice_frl = 2131362882;
    
	public static final int mbridge_choice_one_countdown_tv = 2131362883;
    
	public static final int mbridge_cta_layout = 2131362884;
    
	public static final int mbridge_ec_layout_center = 2131362885;
    
	public static final int mbridge_ec_layout_top = 2131362886;
    
	/**
	 * The full_ names form one run from mbridge_full_animation_content at 2131362887 to
	 * mbridge_full_tv_install at 2131362899, 13 values.
	 */
	public static final int mbridge_full_animation_content = 2131362887;
    
	public static final int mbridge_full_animation_player = 2131362888;
    
	public static final int mbridge_full_iv_close = 2131362889;
    
	public static final int mbridge_full_pb_loading = 2131362890;
    
	public static final int mbridge_full_player_parent = 2131362891;
    
	public static final int mbridge_full_rl_close = 2131362892;
    
	public static final int mbridge_full_rl_playcontainer = 2131362893;
    
	public static final int mbridge_full_tv_display_content = 2131362894;
    
	public static final int mbridge_full_tv_display_description = 2131362895;
    
	public static final int mbridge_full_tv_display_icon = 2131362896;
    
	public static final int mbridge_full_tv_display_title = 2131362897;
    
	public static final int mbridge_full_tv_feeds_star = 2131362898;
    
	public static final int mbridge_full_tv_install = 2131362899;
    
	/**
	 * The three interstitial fields hold 2131362900 to 2131362902.
	 */
	public static final int mbridge_interstitial_iv_close = 2131362900;
    
	public static final int mbridge_interstitial_pb = 2131362901;
    
	public static final int mbridge_interstitial_wv = 2131362902;
    
	public static final int mbridge_iv_adbanner = 2131362903;
    
	public static final int mbridge_iv_adbanner_bg = 2131362904;
    
	public static final int mbridge_iv_appicon = 2131362905;
    
	/**
	 * A field's value is 2131362868 plus its zero-based position: mbridge_iv_close is at position
	 * 38 and holds 2131362906.
	 */
	public static final int mbridge_iv_close = 2131362906;
    
	public static final int mbridge_iv_flag = 2131362907;
    
	public static final int mbridge_iv_icon = 2131362908;
    
	public static final int mbridge_iv_iconbg = 2131362909;
    
	public static final int mbridge_iv_link = 2131362910;
    
	public static final int mbridge_iv_logo = 2131362911;
    
	public static final int mbridge_iv_pause = 2131362912;
    
	public static final int mbridge_iv_play = 2131362913;
    
	public static final int mbridge_iv_playend_pic = 2131362914;
    
	public static final int mbridge_iv_sound = 2131362915;
    
	public static final int mbridge_iv_sound_animation = 2131362916;
    
	public static final int mbridge_iv_vastclose = 2131362917;
    
	public static final int mbridge_iv_vastok = 2131362918;
    
	/**
	 * mbridge_layout_bottomLayout contains an uppercase L, but its place is decided at its second
	 * letter, 'a' against 'l' in mbridge_ll_loading, so it lands at 2131362919.
	 */
	public static final int mbridge_layout_bottomLayout = 2131362919;
    
	public static final int mbridge_ll_loading = 2131362920;
    
	public static final int mbridge_ll_playerview_container = 2131362921;
    
	public static final int mbridge_lv_desc_tv = 2131362922;
    
	public static final int mbridge_lv_icon_iv = 2131362923;
    
	public static final int mbridge_lv_item_rl = 2131362924;
    
	/**
	 * mbridge_lv_iv sorts before mbridge_lv_iv_bg, _burl and _cover, giving 2131362925 through
	 * 2131362928; bg precedes burl because 'g' sorts before 'u'.
	 */
	public static final int mbridge_lv_iv = 2131362925;
    
	public static final int mbridge_lv_iv_bg = 2131362926;
    
	public static final int mbridge_lv_iv_burl = 2131362927;
    
	public static final int mbridge_lv_iv_cover = 2131362928;
    
	public static final int mbridge_lv_sv_starlevel = 2131362929;
    
	public static final int mbridge_lv_title_tv = 2131362930;
    
	public static final int mbridge_lv_tv_install = 2131362931;
    
	/**
	 * mbridge_more_offer_ll_item at 2131362932 comes before mbridge_moreoffer_hls at 2131362933
	 * because '_' sorts before 'o'.
	 */
	public static final int mbridge_more_offer_ll_item = 2131362932;
    
	public static final int mbridge_moreoffer_hls = 2131362933;
    
	public static final int mbridge_my_big_img = 2131362934;
    
	/**
	 * The native_ and nativex_ names run 2131362935 to 2131362944; all native_ entries come first
	 * since '_' sorts before 'x'.
	 */
	public static final int mbridge_native_ec_controller = 2131362935;
    
	public static final int mbridge_native_ec_layer_layout = 2131362936;
    
	public static final int mbridge_native_ec_layout = 2131362937;
    
	public static final int mbridge_native_endcard_feed_btn = 2131362938;
    
	public static final int mbridge_native_order_camp_controller = 2131362939;
    
	public static final int mbridge_native_order_camp_feed_btn = 2131362940;
    
	public static final int mbridge_native_pb = 2131362941;
    
	public static final int mbridge_native_rl_root = 2131362942;
    
	public static final int mbridge_nativex_webview_layout = 2131362943;
    
	public static final int mbridge_nativex_webview_layout_webview = 2131362944;
    
	public static final int mbridge_order_view_h_lv = 2131362945;
    
	public static final int mbridge_order_view_iv_close = 2131362946;
    
	public static final int mbridge_order_view_lv = 2131362947;
    
	public static final int mbridge_order_viewed_tv = 2131362948;
    
	/**
	 * The playercommon names, 2131362949 to 2131362951, are separate fields from
	 * mbridge_ll_loading at 2131362920 even though both end in ll_loading.
	 */
	public static final int mbridge_playercommon_ll_loading = 2131362949;
    
	public static final int mbridge_playercommon_ll_sur_container = 2131362950;
    
	public static final int mbridge_playercommon_rl_root = 2131362951;
    
	/**
	 * mbridge_progress, mbridge_progressBar and mbridge_progressBar1 take 2131362952 to
	 * 2131362954, each name being the previous one lengthened.
	 */
	public static final int mbridge_progress = 2131362952;
    
	public static final int mbridge_progressBar = 2131362953;
    
	public static final int mbridge_progressBar1 = 2131362954;
    
	/**
	 * The reward_ names span 2131362955 to 2131362971, 17 values, from
	 * mbridge_reward_bottom_widget to mbridge_reward_title_tv.
	 */
	public static final int mbridge_reward_bottom_widget = 2131362955;
    
	public static final int mbridge_reward_choice_one_like_iv = 2131362956;
    
	public static final int mbridge_reward_click_tv = 2131362957;
    
	public static final int mbridge_reward_cta_layout = 2131362958;
    
	public static final int mbridge_reward_desc_tv = 2131362959;
    
	public static final int mbridge_reward_end_card_item_iv = 2131362960;
    
	public static final int mbridge_reward_end_card_item_title_tv = 2131362961;
    
	public static final int mbridge_reward_end_card_like_tv = 2131362962;
    
	public static final int mbridge_reward_end_card_more_offer_rl = 2131362963;
    
	public static final int mbridge_reward_end_card_offer_title_rl = 2131362964;
    
	public static final int mbridge_reward_icon_riv = 2131362965;
    
	public static final int mbridge_reward_logo_iv = 2131362966;
    
	public static final int mbridge_reward_popview = 2131362967;
    
	public static final int mbridge_reward_root_container = 2131362968;
    
	public static final int mbridge_reward_segment_progressbar = 2131362969;
    
	public static final int mbridge_reward_stars_mllv = 2131362970;
    
	public static final int mbridge_reward_title_tv = 2131362971;
    
	/**
	 * mbridge_rl_content, mbridge_rl_mediaview_root and mbridge_rl_playing_close hold 2131362972
	 * to 2131362974 in name order.
	 */
	public static final int mbridge_rl_content = 2131362972;
    
	public static final int mbridge_rl_mediaview_root = 2131362973;
    
	public static final int mbridge_rl_playing_close = 2131362974;
    
	public static final int mbridge_sound_switch = 2131362975;
    
	public static final int mbridge_sv_starlevel = 2131362976;
    
	/**
	 * mbridge_tag_icon and mbridge_tag_title, at 2131362977 and 2131362978, differ at their first
	 * letter after tag_, 'i' before 't'.
	 */
	public static final int mbridge_tag_icon = 2131362977;
    
	public static final int mbridge_tag_title = 2131362978;
    
	public static final int mbridge_temp_container = 2131362979;
    
	/**
	 * Uppercase V sorts before '_', so mbridge_textView at 2131362980 comes ahead of
	 * mbridge_text_layout at 2131362981, and both follow mbridge_temp_container at 2131362979.
	 */
	public static final int mbridge_textView = 2131362980;
    
	public static final int mbridge_text_layout = 2131362981;
    
	public static final int mbridge_textureview = 2131362982;
    
	public static final int mbridge_title_layout = 2131362983;
    
	public static final int mbridge_top_control = 2131362984;
    
	public static final int mbridge_top_finger_bg = 2131362985;
    
	public static final int mbridge_top_icon_iv = 2131362986;
    
	public static final int mbridge_top_item_rl = 2131362987;
    
	public static final int mbridge_top_iv = 2131362988;
    
	public static final int mbridge_top_play_bg = 2131362989;
    
	public static final int mbridge_top_ration = 2131362990;
    
	public static final int mbridge_top_title_tv = 2131362991;
    
	/**
	 * The tv_ names take 2131362992 to 2131363003; mbridge_tv_number at 2131362998 precedes
	 * mbridge_tv_number_layout at 2131362999.
	 */
	public static final int mbridge_tv_appdesc = 2131362992;
    
	public static final int mbridge_tv_apptitle = 2131362993;
    
	public static final int mbridge_tv_count = 2131362994;
    
	public static final int mbridge_tv_cta = 2131362995;
    
	public static final int mbridge_tv_desc = 2131362996;
    
	public static final int mbridge_tv_install = 2131362997;
    
	public static final int mbridge_tv_number = 2131362998;
    
	public static final int mbridge_tv_number_layout = 2131362999;
    
	public static final int mbridge_tv_reward_status = 2131363000;
    
	public static final int mbridge_tv_title = 2131363001;
    
	public static final int mbridge_tv_vasttag = 2131363002;
    
	public static final int mbridge_tv_vasttitle = 2131363003;
    
	/**
	 * The vec_ fields hold 2131363004 to 2131363008, then mbridge_vfpv and mbridge_vfpv_fl hold
	 * 2131363009 and 2131363010.
	 */
	public static final int mbridge_vec_btn = 2131363004;
    
	public static final int mbridge_vec_iv_close = 2131363005;
    
	public static final int mbridge_vec_iv_icon = 2131363006;
    
	public static final int mbridge_vec_tv_desc = 2131363007;
    
	public static final int mbridge_vec_tv_title = 2131363008;
    
	public static final int mbridge_vfpv = 2131363009;
    
	public static final int mbridge_vfpv_fl = 2131363010;
    
	/**
	 * The six video_common_alertview fields take 2131363011 to 2131363016; contentview sits
	 * directly before contentview_scrollview because one name begins the other.
	 */
	public static final int mbridge_video_common_alertview_cancel_button = 2131363011;
    
	public static final int mbridge_video_common_alertview_confirm_button = 2131363012;
    
	public static final int mbridge_video_common_alertview_contentview = 2131363013;
    
	public static final int mbridge_video_common_alertview_contentview_scrollview = 2131363014;
    
	public static final int mbridge_video_common_alertview_line = 2131363015;
    
	public static final int mbridge_video_common_alertview_titleview = 2131363016;
    
	public static final int mbridge_video_progress_bar = 2131363017;
    
	public static final int mbridge_video_templete_container = 2131363018;
    
	public static final int mbridge_video_templete_progressbar = 2131363019;
    
	public static final int mbridge_video_templete_videoview = 2131363020;
    
	public static final int mbridge_video_templete_webview_parent = 2131363021;
    
	/**
	 * mbridge_videoview_bg follows every mbridge_video_ name at 2131363022, since '_' sorts before
	 * 'v'.
	 */
	public static final int mbridge_videoview_bg = 2131363022;
    
	public static final int mbridge_view_cover = 2131363023;
    
	public static final int mbridge_viewgroup_ctaroot = 2131363024;
    
	public static final int mbridge_windwv_close = 2131363025;
    
	/**
	 * Highest value in the class: 2131362868 plus 158, the position of the 159th field.
	 */
	public static final int mbridge_windwv_content_rl = 2131363026;
    
}
