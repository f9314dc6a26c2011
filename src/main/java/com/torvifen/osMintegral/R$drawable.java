/*
 * Maps 132 mbridge_ drawable names to int ids whose values rise by one in alphabetical order of
 * the names. Every field has a constant initializer, which makes it a compile-time constant that
 * javac copies into each class reading it. A changed value here therefore reaches only callers
 * recompiled alongside it. Nothing ties one field to another, so each must be referred to by its
 * own name rather than by an offset from a neighbour.
 */
package com.torvifen.osmintegral;

/**
 * Final and holding only static fields, it serves as a namespace; its implicit constructor is
 * never called in the shown code.
 */
public final class R$drawable {
  /**
   * The first run covers 45 names, 0x7f0804c7 through 0x7f0804f3 (0x4f3 - 0x4c7 + 1 = 45), with no
   * skipped values.
   */
  public static final int mbridge_bottom_media_control = 0x7f0804c7;
  public static final int mbridge_cm_alertview_bg = 0x7f0804c8;
  public static final int mbridge_cm_alertview_cancel_bg = 0x7f0804c9;
  public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f0804ca;
  public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f0804cb;
  public static final int mbridge_cm_alertview_confirm_bg = 0x7f0804cc;
  public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f0804cd;
  public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f0804ce;
  /**
   * A base name and its suffixed variants sort together and so get neighbouring values:
   * mbridge_cm_backward is 0x7f0804cf, and its three variants follow at 0x7f0804d0, 0x7f0804d1 and
   * 0x7f0804d2.
   */
  public static final int mbridge_cm_backward = 0x7f0804cf;
  public static final int mbridge_cm_backward_disabled = 0x7f0804d0;
  public static final int mbridge_cm_backward_nor = 0x7f0804d1;
  public static final int mbridge_cm_backward_selected = 0x7f0804d2;
  public static final int mbridge_cm_btn_shake = 0x7f0804d3;
  public static final int mbridge_cm_circle_50black = 0x7f0804d4;
  public static final int mbridge_cm_end_animation = 0x7f0804d5;
  public static final int mbridge_cm_exits = 0x7f0804d6;
  public static final int mbridge_cm_exits_nor = 0x7f0804d7;
  public static final int mbridge_cm_exits_selected = 0x7f0804d8;
  public static final int mbridge_cm_feedback_btn_bg = 0x7f0804d9;
  public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f0804da;
  public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f0804db;
  public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f0804dc;
  public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f0804dd;
  public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f0804de;
  public static final int mbridge_cm_forward = 0x7f0804df;
  public static final int mbridge_cm_forward_disabled = 0x7f0804e0;
  public static final int mbridge_cm_forward_nor = 0x7f0804e1;
  public static final int mbridge_cm_forward_selected = 0x7f0804e2;
  public static final int mbridge_cm_head = 0x7f0804e3;
  public static final int mbridge_cm_highlight = 0x7f0804e4;
  public static final int mbridge_cm_progress = 0x7f0804e5;
  public static final int mbridge_cm_progress_drawable = 0x7f0804e6;
  public static final int mbridge_cm_progress_icon = 0x7f0804e7;
  public static final int mbridge_cm_refresh = 0x7f0804e8;
  public static final int mbridge_cm_refresh_nor = 0x7f0804e9;
  public static final int mbridge_cm_refresh_selected = 0x7f0804ea;
  public static final int mbridge_cm_tail = 0x7f0804eb;
  public static final int mbridge_demo_star_nor = 0x7f0804ec;
  public static final int mbridge_demo_star_sel = 0x7f0804ed;
  /**
   * Ordering is by character, not by meaning. mbridge_download_message_dialog_star_sel comes
   * before mbridge_download_message_dilaog_star_nor because "dia" sorts ahead of "dil", so the
   * _sel entry gets the lower value 0x7f0804ee.
   */
  public static final int mbridge_download_message_dialog_star_sel = 0x7f0804ee;
  public static final int mbridge_download_message_dilaog_star_nor = 0x7f0804ef;
  public static final int mbridge_finger_media_control = 0x7f0804f0;
  public static final int mbridge_icon_click_circle = 0x7f0804f1;
  public static final int mbridge_icon_click_hand = 0x7f0804f2;
  public static final int mbridge_icon_play_bg = 0x7f0804f3;
  /**
   * The previous field ends the first run at 0x7f0804f3 and this one jumps to 0x7f0804f6, so
   * 0x7f0804f4 and 0x7f0804f5 belong to no name in this class. The second run starts here.
   */
  public static final int mbridge_native_bg_loading_camera = 0x7f0804f6;
  public static final int mbridge_nativex_close = 0x7f0804f7;
  public static final int mbridge_nativex_cta_land_nor = 0x7f0804f8;
  public static final int mbridge_nativex_cta_land_pre = 0x7f0804f9;
  public static final int mbridge_nativex_cta_por_nor = 0x7f0804fa;
  public static final int mbridge_nativex_cta_por_pre = 0x7f0804fb;
  public static final int mbridge_nativex_full_land_close = 0x7f0804fc;
  public static final int mbridge_nativex_full_protial_close = 0x7f0804fd;
  public static final int mbridge_nativex_fullview_background = 0x7f0804fe;
  public static final int mbridge_nativex_pause = 0x7f0804ff;
  public static final int mbridge_nativex_play = 0x7f080500;
  public static final int mbridge_nativex_play_bg = 0x7f080501;
  public static final int mbridge_nativex_play_progress = 0x7f080502;
  /**
   * The eight numbered entries take eight consecutive values, 0x7f080503 to 0x7f08050a, and digits
   * sort before the underscore, so mbridge_nativex_sound_animation follows them. sound1 + 7 equals
   * sound8 only because no other name falls between them, and this class does not promise to keep
   * that.
   */
  public static final int mbridge_nativex_sound1 = 0x7f080503;
  public static final int mbridge_nativex_sound2 = 0x7f080504;
  public static final int mbridge_nativex_sound3 = 0x7f080505;
  public static final int mbridge_nativex_sound4 = 0x7f080506;
  public static final int mbridge_nativex_sound5 = 0x7f080507;
  public static final int mbridge_nativex_sound6 = 0x7f080508;
  public static final int mbridge_nativex_sound7 = 0x7f080509;
  public static final int mbridge_nativex_sound8 = 0x7f08050a;
  public static final int mbridge_nativex_sound_animation = 0x7f08050b;
  public static final int mbridge_nativex_sound_bg = 0x7f08050c;
  public static final int mbridge_nativex_sound_close = 0x7f08050d;
  public static final int mbridge_nativex_sound_open = 0x7f08050e;
  public static final int mbridge_order_layout_list_bg = 0x7f08050f;
  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f080510;
  public static final int mbridge_reward_close = 0x7f080511;
  public static final int mbridge_reward_close_ec = 0x7f080512;
  public static final int mbridge_reward_end_close_shape_oval = 0x7f080513;
  public static final int mbridge_reward_end_land_shape = 0x7f080514;
  public static final int mbridge_reward_end_pager_logo = 0x7f080515;
  public static final int mbridge_reward_end_shape_oval = 0x7f080516;
  /**
   * mbridge_reward_flag_cn and mbridge_reward_flag_en differ only in their last two letters and
   * get adjacent values 0x7f080517 and 0x7f080518. Swapping one for the other still compiles,
   * because both are plain ints.
   */
  public static final int mbridge_reward_flag_cn = 0x7f080517;
  public static final int mbridge_reward_flag_en = 0x7f080518;
  public static final int mbridge_reward_more_offer_default_bg = 0x7f080519;
  public static final int mbridge_reward_notice = 0x7f08051a;
  public static final int mbridge_reward_popview_close = 0x7f08051b;
  public static final int mbridge_reward_shape_choice = 0x7f08051c;
  public static final int mbridge_reward_shape_choice_rl = 0x7f08051d;
  public static final int mbridge_reward_shape_end_pager = 0x7f08051e;
  public static final int mbridge_reward_shape_mf_selector = 0x7f08051f;
  public static final int mbridge_reward_shape_mof_like_normal = 0x7f080520;
  public static final int mbridge_reward_shape_mof_like_pressed = 0x7f080521;
  public static final int mbridge_reward_shape_order = 0x7f080522;
  public static final int mbridge_reward_shape_order_history = 0x7f080523;
  public static final int mbridge_reward_shape_progress = 0x7f080524;
  public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f080525;
  public static final int mbridge_reward_sound_close = 0x7f080526;
  public static final int mbridge_reward_sound_open = 0x7f080527;
  /**
   * Sixteen title entries fill 0x7f080528 to 0x7f080537: seven _land/_por pairs plus the two _zh
   * entries. Each pair takes two neighbouring values, with _land first because "l" sorts ahead of
   * "p".
   */
  public static final int mbridge_reward_two_title_arabia_land = 0x7f080528;
  public static final int mbridge_reward_two_title_arabia_por = 0x7f080529;
  public static final int mbridge_reward_two_title_en_land = 0x7f08052a;
  public static final int mbridge_reward_two_title_en_por = 0x7f08052b;
  public static final int mbridge_reward_two_title_france_land = 0x7f08052c;
  public static final int mbridge_reward_two_title_france_por = 0x7f08052d;
  public static final int mbridge_reward_two_title_germany_land = 0x7f08052e;
  public static final int mbridge_reward_two_title_germany_por = 0x7f08052f;
  public static final int mbridge_reward_two_title_japan_land = 0x7f080530;
  public static final int mbridge_reward_two_title_japan_por = 0x7f080531;
  public static final int mbridge_reward_two_title_korea_land = 0x7f080532;
  public static final int mbridge_reward_two_title_korea_por = 0x7f080533;
  public static final int mbridge_reward_two_title_russian_land = 0x7f080534;
  public static final int mbridge_reward_two_title_russian_por = 0x7f080535;
  /**
   * mbridge_reward_two_title_zh comes before mbridge_reward_two_title_zh_trad because a name that
   * is a prefix of another sorts first.
   */
  public static final int mbridge_reward_two_title_zh = 0x7f080536;
  public static final int mbridge_reward_two_title_zh_trad = 0x7f080537;
  public static final int mbridge_reward_user = 0x7f080538;
  public static final int mbridge_reward_vast_end_close = 0x7f080539;
  public static final int mbridge_reward_vast_end_ok = 0x7f08053a;
  public static final int mbridge_reward_video_icon = 0x7f08053b;
  public static final int mbridge_reward_video_progress_bg = 0x7f08053c;
  public static final int mbridge_reward_video_progressbar_bg = 0x7f08053d;
  public static final int mbridge_reward_video_time_count_num_bg = 0x7f08053e;
  /**
   * As compile-time constants, these ids may be used directly as switch case labels; the
   * blank-final ad_ ids in the id and layout tables cannot.
   */
  public static final int mbridge_shape_btn = 0x7f08053f;
  public static final int mbridge_shape_line = 0x7f080540;
  public static final int mbridge_shape_splash_corners_14 = 0x7f080541;
  public static final int mbridge_slide_hand = 0x7f080542;
  public static final int mbridge_slide_rightarrow = 0x7f080543;
  public static final int mbridge_splash_adchoice = 0x7f080544;
  public static final int mbridge_splash_button_bg_gray = 0x7f080545;
  public static final int mbridge_splash_button_bg_gray_55 = 0x7f080546;
  public static final int mbridge_splash_button_bg_green = 0x7f080547;
  public static final int mbridge_splash_close_bg = 0x7f080548;
  public static final int mbridge_splash_notice = 0x7f080549;
  public static final int mbridge_video_common_full_star = 0x7f08054a;
  public static final int mbridge_video_common_full_while_star = 0x7f08054b;
  /**
   * This last entry, 0x7f08054c, closes the second run, and 0x54c - 0x4f6 + 1 = 87 shows that the
   * run has no internal gaps. Adding the first run's 45 gives the class's 132 fields.
   */
  public static final int mbridge_video_common_half_star = 0x7f08054c;
}
