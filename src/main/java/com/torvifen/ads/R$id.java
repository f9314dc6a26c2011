/*
 * View id constants kept as plain ints. AdxNativeBase.inflateTemplate uses template_view to find
 * the TemplateView inside an inflated template layout.
 */
package com.torvifen.ads;

public final class R$id {
    public static final int id_7f0a009b = 2131361947;

    public static final int id_7f0a0093 = 2131361939;

    public static final int id_7f0a0094 = 2131361940;

    public static final int id_7f0a0095 = 2131361941;

    public static final int id_7f0a0096 = 2131361942;

    public static final int id_7f0a0098 = 2131361944;

    public static final int id_7f0a0097 = 2131361943;

    public static final int id_7f0a0099 = 2131361945;

    public static final int id_7f0a009a = 2131361946;

    public static final int id_7f0a0106 = 2131362054;

    public static final int id_7f0a013b = 2131362107;

    public static final int id_7f0a01d7 = 2131362263;

    public static final int id_7f0a04d7 = 2131363031;

    public static final int id_7f0a0352 = 2131362642;

    /**
     * If a layout passed to inflateTemplate has no view with this id, findViewById returns null
     * and the following setStyles call throws NullPointerException.
     */
    public static final int template_view = 2131363084;

    public static final int id_7f0a050d = 2131363085;

    public static final int id_7f0a05a1 = 2131363233;

    public static final int id_7f0a058c = 2131363212;

    public static final int id_7f0a05fe = 2131363326;
}
