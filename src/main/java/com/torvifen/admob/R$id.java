/*
 * Integer resource IDs for the views inside the native-ad templates. TemplateView passes them to
 * findViewById in onFinishInflate to find its headline, store, body, rating, call-to-action, icon,
 * media, root layout and NativeAdView children. The values must match the IDs in the packaged
 * resources.
 */
package com.torvifen.admob;

public final class R$id {
  public static final int templateViewId1 = 2131361998;

  public static final int templateViewId2 = 2131361999;

  public static final int templateViewId3 = 2131362000;

  public static final int templateViewId4 = 2131362001;

  public static final int templateViewId5 = 2131362002;

  public static final int templateViewId6 = 2131362003;

  public static final int templateViewId7 = 2131362004;

  public static final int templateViewId8 = 2131362005;

  public static final int templateViewId9 = 2131362006;

  public static final int rootLayoutId = 2131362054;

  public static final int bodyId = 2131362107;

  public static final int callToActionId = 2131362263;

  public static final int iconId = 2131362642;

  public static final int mediaId = 2131363031;

  public static final int templateViewId10 = 2131363084;

  /**
   * This ID must belong to a NativeAdView, because TemplateView casts the result of the lookup to
   * that type.
   */
  public static final int nativeAdViewId = 2131363085;

  public static final int headlineId = 2131363212;

  public static final int ratingId = 2131363233;

  public static final int storeId = 2131363326;
}
