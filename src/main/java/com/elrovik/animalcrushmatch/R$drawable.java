/*
 * Maps 135 mbridge_ drawable names to int values that rise by exactly one per field in name order,
 * from 2131231942 to 2131232076. Each field is a static final int with a constant initializer, so
 * Java copies its value into every class compiled against it; changing a number here does not
 * reach readers already compiled. The whole range sits above the values in R$attr and below those
 * in R$id, so no value is repeated across the three classes.
 */
package com.elrovik.animalcrushmatch;

/**
 * Only public static final int fields are declared, with no methods, so every use is a read of one
 * named constant.
 */
public final class R$drawable {
    
	/**
	 * Base of the sequence: a field's value is 2131231942 plus its zero-based position, so
	 * mbridge_cm_backward, at position 9, holds 2131231951.
	 */
	public static final int mbridge_banner_close = 2131231942;
    
	public static final int mbridge_bottom_media_control = 2131231943;
    
	public static final int mbridge_cm_alertview_bg = 2131231944;
    
	/**
	 * The bare name sorts ahead of its _nor and _pressed forms, so the three hold 2131231945,
	 * 2131231946 and 2131231947 in that order; the confirm trio below repeats the pattern at
	 * 2131231948 to 2131231950.
	 */
	public static final int mbridge_cm_alertview_cancel_bg = 2131231945;
    
	public static final int mbridge_cm_alertview_cancel_bg_nor = 2131231946;
    
	public static final int mbridge_cm_alertview_cancel_bg_pressed = 2131231947;
    
	public static final int mbridge_cm_alertview_confirm_bg = 2131231948;
    
	public static final int mbridge_cm_alertview_confirm_bg_nor = 2131231949;
    
	public static final int mbridge_cm_alertview_confirm_bg_pressed = 2131231950;
    
	/**
	 * mbridge_cm_backward sorts before _disabled, _nor and _selected, giving four values
	 * 2131231951 to 2131231954; mbridge_cm_forward at 2131231967 follows the same order.
	 */
	public static final int mbridge_cm_backward = 2131231951;
    
	public static final int mbridge_cm_backward_disabled = 2131231952;
    
	public static final int mbridge_cm_backward_nor = 2131231953;
    
	public static final int mbridge_cm_backward_selected = 2131231954;
    
	public static final int mbridge_cm_btn_shake = 2131231955;
    
	public static final int mbridge_cm_circle_50black = 2131231956;
    
	public static final int mbridge_cm_end_animation = 2131231957;
    
	public static final int mbridge_cm_exits = 2131231958;
    
	public static final int mbridge_cm_exits_nor = 2131231959;
    
	public static final int mbridge_cm_exits_selected = 2131231960;
    
	public static final int mbridge_cm_feedback_btn_bg = 2131231961;
    
	public static final int mbridge_cm_feedback_choice_btn_bg = 2131231962;
    
	public static final int mbridge_cm_feedback_choice_btn_bg_nor = 2131231963;
    
	public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 2131231964;
    
	/**
	 * dialog_view_bg at 2131231965 precedes dialog_view_btn_bg at 2131231966 because at their
	 * first differing character 'g' comes before 't'.
	 */
	public static final int mbridge_cm_feedback_dialog_view_bg = 2131231965;
    
	public static final int mbridge_cm_feedback_dialog_view_btn_bg = 2131231966;
    
	public static final int mbridge_cm_forward = 2131231967;
    
	public static final int mbridge_cm_forward_disabled = 2131231968;
    
	public static final int mbridge_cm_forward_nor = 2131231969;
    
	public static final int mbridge_cm_forward_selected = 2131231970;
    
	public static final int mbridge_cm_head = 2131231971;
    
	public static final int mbridge_cm_highlight = 2131231972;
    
	public static final int mbridge_cm_progress = 2131231973;
    
	public static final int mbridge_cm_progress_drawable = 2131231974;
    
	public static final int mbridge_cm_progress_icon = 2131231975;
    
	public static final int mbridge_cm_refresh = 2131231976;
    
	public static final int mbridge_cm_refresh_nor = 2131231977;
    
	public static final int mbridge_cm_refresh_selected = 2131231978;
    
	public static final int mbridge_cm_tail = 2131231979;
    
	public static final int mbridge_demo_star_nor = 2131231980;
    
	public static final int mbridge_demo_star_sel = 2131231981;
    
	public static final int mbridge_download_message_dialog_star_sel = 2131231982;
    
	/**
	 * Ordering goes by the names as spelled: the dialog entry at 2131231982 comes before this
	 * dilaog entry at 2131231983 because 'a' sorts before 'l' at their first difference.
	 */
	public static final int mbridge_download_message_dilaog_star_nor = 2131231983;
    
	public static final int mbridge_finger_media_control = 2131231984;
    
	public static final int mbridge_icon_click_circle = 2131231985;
    
	public static final int mbridge_icon_click_hand = 2131231986;
    
	public static final int mbridge_icon_play_bg = 2131231987;
    
	public static final int mbridge_interstitial_close = 2131231988;
    
	public static final int mbridge_interstitial_over = 2131231989;
    
	public static final int mbridge_native_bg_loading_camera = 2131231990;
    
	/**
	 * The nativex block runs from mbridge_nativex_close at 2131231991 to
	 * mbridge_nativex_sound_open at 2131232014, 24 consecutive values.
	 */
	public static final int mbridge_nativex_close = 2131231991;
    
	public static final int mbridge_nativex_cta_land_nor = 2131231992;
    
	public static final int mbridge_nativex_cta_land_pre = 2131231993;
    
	public static final int mbridge_nativex_cta_por_nor = 2131231994;
    
	public static final int mbridge_nativex_cta_por_pre = 2131231995;
    
	public static final int mbridge_nativex_full_land_close = 2131231996;
    
	public static final int mbridge_nativex_full_protial_close = 2131231997;
    
	public static final int mbridge_nativex_fullview_background = 2131231998;
    
	public static final int mbridge_nativex_pause = 2131231999;
    
	/**
	 * mbridge_nativex_play, _play_bg and _play_progress sit at 2131232000, 2131232001 and
	 * 2131232002 because a name sorts before any longer name it starts.
	 */
	public static final int mbridge_nativex_play = 2131232000;
    
	public static final int mbridge_nativex_play_bg = 2131232001;
    
	public static final int mbridge_nativex_play_progress = 2131232002;
    
	/**
	 * The numbered sound fields follow digit order, so soundN holds 2131232002 + N: sound1 is
	 * 2131232003 and sound8 is 2131232010.
	 */
	public static final int mbridge_nativex_sound1 = 2131232003;
    
	public static final int mbridge_nativex_sound2 = 2131232004;
    
	public static final int mbridge_nativex_sound3 = 2131232005;
    
	public static final int mbridge_nativex_sound4 = 2131232006;
    
	public static final int mbridge_nativex_sound5 = 2131232007;
    
	public static final int mbridge_nativex_sound6 = 2131232008;
    
	public static final int mbridge_nativex_sound7 = 2131232009;
    
	public static final int mbridge_nativex_sound8 = 2131232010;
    
	/**
	 * After sound8, the _sound_ names sort by their next word: animation, bg, close, open at
	 * 2131232011 to 2131232014.
	 */
	public static final int mbridge_nativex_sound_animation = 2131232011;
    
	public static final int mbridge_nativex_sound_bg = 2131232012;
    
	public static final int mbridge_nativex_sound_close = 2131232013;
    
	public static final int mbridge_nativex_sound_open = 2131232014;
    
	public static final int mbridge_order_layout_list_bg = 2131232015;
    
	/**
	 * The reward block spans 2131232016 to 2131232062, 47 values, starting with the only
	 * reward_activity name.
	 */
	public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131232016;
    
	/**
	 * mbridge_reward_close at 2131232017 and mbridge_reward_close_ec at 2131232018 come before
	 * mbridge_reward_end_close_shape_oval, since 'c' sorts before 'e'.
	 */
	public static final int mbridge_reward_close = 2131232017;
    
	public static final int mbridge_reward_close_ec = 2131232018;
    
	public static final int mbridge_reward_end_close_shape_oval = 2131232019;
    
	public static final int mbridge_reward_end_land_shape = 2131232020;
    
	public static final int mbridge_reward_end_pager_logo = 2131232021;
    
	public static final int mbridge_reward_end_shape_oval = 2131232022;
    
	public static final int mbridge_reward_flag_cn = 2131232023;
    
	public static final int mbridge_reward_flag_en = 2131232024;
    
	public static final int mbridge_reward_more_offer_default_bg = 2131232025;
    
	public static final int mbridge_reward_notice = 2131232026;
    
	public static final int mbridge_reward_popview_close = 2131232027;
    
	public static final int mbridge_reward_shape_choice = 2131232028;
    
	public static final int mbridge_reward_shape_choice_rl = 2131232029;
    
	public static final int mbridge_reward_shape_end_pager = 2131232030;
    
	public static final int mbridge_reward_shape_mf_selector = 2131232031;
    
	public static final int mbridge_reward_shape_mof_like_normal = 2131232032;
    
	public static final int mbridge_reward_shape_mof_like_pressed = 2131232033;
    
	public static final int mbridge_reward_shape_order = 2131232034;
    
	public static final int mbridge_reward_shape_order_history = 2131232035;
    
	public static final int mbridge_reward_shape_progress = 2131232036;
    
	public static final int mbridge_reward_shape_videoend_buttonbg = 2131232037;
    
	public static final int mbridge_reward_sound_close = 2131232038;
    
	public static final int mbridge_reward_sound_open = 2131232039;
    
	/**
	 * Language titles pair up with _land one below _por, so arabia holds 2131232040 and 2131232041
	 * and russian holds 2131232052 and 2131232053.
	 */
	public static final int mbridge_reward_two_title_arabia_land = 2131232040;
    
	public static final int mbridge_reward_two_title_arabia_por = 2131232041;
    
	public static final int mbridge_reward_two_title_en_land = 2131232042;
    
	public static final int mbridge_reward_two_title_en_por = 2131232043;
    
	public static final int mbridge_reward_two_title_france_land = 2131232044;
    
	public static final int mbridge_reward_two_title_france_por = 2131232045;
    
	public static final int mbridge_reward_two_title_germany_land = 2131232046;
    
	public static final int mbridge_reward_two_title_germany_por = 2131232047;
    
	public static final int mbridge_reward_two_title_japan_land = 2131232048;
    
	public static final int mbridge_reward_two_title_japan_por = 2131232049;
    
	public static final int mbridge_reward_two_title_korea_land = 2131232050;
    
	public static final int mbridge_reward_two_title_korea_por = 2131232051;
    
	public static final int mbridge_reward_two_title_russian_land = 2131232052;
    
	public static final int mbridge_reward_two_title_russian_por = 2131232053;
    
	/**
	 * mbridge_reward_two_title_zh and _zh_trad, at 2131232054 and 2131232055, have no _land or
	 * _por pair.
	 */
	public static final int mbridge_reward_two_title_zh = 2131232054;
    
	public static final int mbridge_reward_two_title_zh_trad = 2131232055;
    
	public static final int mbridge_reward_user = 2131232056;
    
	public static final int mbridge_reward_vast_end_close = 2131232057;
    
	public static final int mbridge_reward_vast_end_ok = 2131232058;
    
	public static final int mbridge_reward_video_icon = 2131232059;
    
	public static final int mbridge_reward_video_progress_bg = 2131232060;
    
	public static final int mbridge_reward_video_progressbar_bg = 2131232061;
    
	public static final int mbridge_reward_video_time_count_num_bg = 2131232062;
    
	/**
	 * Past the reward block, the shape, slide and splash names take 2131232063 to 2131232073 in
	 * name order.
	 */
	public static final int mbridge_shape_btn = 2131232063;
    
	public static final int mbridge_shape_line = 2131232064;
    
	public static final int mbridge_shape_splash_corners_14 = 2131232065;
    
	public static final int mbridge_slide_hand = 2131232066;
    
	public static final int mbridge_slide_rightarrow = 2131232067;
    
	public static final int mbridge_splash_adchoice = 2131232068;
    
	public static final int mbridge_splash_button_bg_gray = 2131232069;
    
	/**
	 * _gray at 2131232069 precedes _gray_55 at 2131232070, which precedes _green at 2131232071,
	 * since 'a' comes before 'e' in gray and green.
	 */
	public static final int mbridge_splash_button_bg_gray_55 = 2131232070;
    
	public static final int mbridge_splash_button_bg_green = 2131232071;
    
	public static final int mbridge_splash_close_bg = 2131232072;
    
	public static final int mbridge_splash_notice = 2131232073;
    
	/**
	 * The three video_common star fields close the list at 2131232074 to 2131232076: full_star,
	 * full_while_star, then half_star.
	 */
	public static final int mbridge_video_common_full_star = 2131232074;
    
	public static final int mbridge_video_common_full_while_star = 2131232075;
    
	/**
	 * Highest value in the class: 2131231942 plus 134, the position of the 135th field.
	 */
	public static final int mbridge_video_common_half_star = 2131232076;
    
}
