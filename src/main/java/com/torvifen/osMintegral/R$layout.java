/*
 * Gives layout names int ids. The two ad_native_ names are blank finals set in the static block,
 * and 36 mbridge_ names are compile-time constants from 0x7f0d0160 to 0x7f0d0184, rising in name
 * order with 0x7f0d0164 unused. The ad_ values, 0x7f0d00db and 0x7f0d00dc, lie well below the
 * mbridge_ run.
 */
package com.torvifen.osmintegral;

public final class R$layout {
  /**
   * With no initializer, these two are read at run time rather than inlined and cannot be used as
   * switch case labels; the static block must assign each exactly once.
   */
  public static final int ad_native_large;
  public static final int ad_native_small;
  public static final int mbridge_bt_container = 0x7f0d0160;
  public static final int mbridge_cm_alertview = 0x7f0d0161;
  public static final int mbridge_cm_feedbackview = 0x7f0d0162;
  public static final int mbridge_cm_loading_layout = 0x7f0d0163;
  public static final int mbridge_more_offer_activity = 0x7f0d0165;
  public static final int mbridge_nativex_fullbasescreen = 0x7f0d0166;
  public static final int mbridge_nativex_fullscreen_top = 0x7f0d0167;
  public static final int mbridge_nativex_mbmediaview = 0x7f0d0168;
  public static final int mbridge_nativex_playerview = 0x7f0d0169;
  public static final int mbridge_order_layout_item = 0x7f0d016a;
  public static final int mbridge_order_layout_list_landscape = 0x7f0d016b;
  public static final int mbridge_order_layout_list_portrait = 0x7f0d016c;
  public static final int mbridge_playercommon_player_view = 0x7f0d016d;
  public static final int mbridge_reward_activity_video_templete = 0x7f0d016e;
  public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0d016f;
  public static final int mbridge_reward_clickable_cta = 0x7f0d0170;
  public static final int mbridge_reward_end_card_layout_landscape = 0x7f0d0171;
  public static final int mbridge_reward_end_card_layout_portrait = 0x7f0d0172;
  public static final int mbridge_reward_end_card_more_offer_item = 0x7f0d0173;
  public static final int mbridge_reward_endcard_h5 = 0x7f0d0174;
  public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0d0175;
  public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0d0176;
  public static final int mbridge_reward_endcard_native_hor = 0x7f0d0177;
  public static final int mbridge_reward_endcard_native_land = 0x7f0d0178;
  public static final int mbridge_reward_endcard_vast = 0x7f0d0179;
  /**
   * mbridge_reward_layer_floor and its variants take 0x7f0d017a to 0x7f0d017e. The digits in _302,
   * _802 and _904 sort as characters and have no numeric link to the ids, and _bottom comes last
   * because "9" sorts before "b".
   */
  public static final int mbridge_reward_layer_floor = 0x7f0d017a;
  public static final int mbridge_reward_layer_floor_302 = 0x7f0d017b;
  public static final int mbridge_reward_layer_floor_802 = 0x7f0d017c;
  public static final int mbridge_reward_layer_floor_904 = 0x7f0d017d;
  public static final int mbridge_reward_layer_floor_bottom = 0x7f0d017e;
  public static final int mbridge_reward_more_offer_view = 0x7f0d017f;
  public static final int mbridge_reward_videoend_cover = 0x7f0d0180;
  public static final int mbridge_reward_videoview_item = 0x7f0d0181;
  public static final int mbridge_reward_view_tag_item = 0x7f0d0182;
  public static final int mbridge_same_choice_one_layout_landscape = 0x7f0d0183;
  public static final int mbridge_same_choice_one_layout_portrait = 0x7f0d0184;

  static {
    ad_native_large = 0x7f0d00db;
    ad_native_small = 0x7f0d00dc;
  }
}
