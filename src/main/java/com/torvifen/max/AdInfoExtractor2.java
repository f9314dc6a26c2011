/*
 * Builds a RipInfo for a MAX ad served through the Tapjoy adapter by walking the adapter's private
 * fields with reflection. It reads the field named by the caller, then "a", then "d", whose getUrl
 * gives the ad URL. It also reads "g", whose "f" or "c" field may hold a VideoView with the media
 * URI. Any missing link in the chain returns null, and any reflection failure is swallowed and
 * also returns null.
 */
package com.torvifen.max;

import android.net.Uri;
import android.widget.VideoView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.adapter.MaxAdapter;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AdInfoExtractor2 {

    // Reads the Tapjoy adapter's ad URL and video URI by reflection.
    public static RipInfo extractRipperInfo(MaxAdapter adapter, MaxAd ad, String field) {
        try {
            Class<?> adapterClz = adapter.getClass();
            String name = adapterClz.getCanonicalName();
            // noinspection ConstantConditions
            assert name != null;
            // Any adapter whose canonical name lacks TapjoyMediationAdapter yields null before any
            // field is touched.
            if (!name.contains("TapjoyMediationAdapter")) return null;

            Field mAdapterField = adapter.getClass().getDeclaredField(field);
            mAdapterField.setAccessible(true);
            Object mAdapter;
            mAdapter = mAdapterField.get(adapter);
            if (mAdapter == null) return null;

            Field m_Field = mAdapter.getClass().getDeclaredField("a");
            m_Field.setAccessible(true);
            Object m_;
            m_ = m_Field.get(mAdapter);
            if (m_ == null) return null;

            Field s_Field = m_.getClass().getDeclaredField("d");
            s_Field.setAccessible(true);
            Object s_;
            s_ = s_Field.get(m_);
            if (s_ == null) return null;

            Method release_Field = s_.getClass().getDeclaredMethod("getUrl");
            release_Field.setAccessible(true);
            String url_ = (String) release_Field.invoke(s_);

            Field b_Field = m_.getClass().getDeclaredField("g");
            b_Field.setAccessible(true);
            Object b_;
            b_ = b_Field.get(m_);
            // The video URI stays empty when "g" is null or neither field holds a VideoView with a
            // URI.
            String name_ = "";

            if (b_ != null) {
                Field b2_Field = b_.getClass().getDeclaredField("f");
                b2_Field.setAccessible(true);
                Object b2_ = b2_Field.get(b_);

                // Falls back to field "c" whenever "f" is not a VideoView, including when "f" is
                // null.
                if (!(b2_ instanceof VideoView)) {
                    b2_Field = b_.getClass().getDeclaredField("c");
                    b2_Field.setAccessible(true);
                    b2_ = b2_Field.get(b_);
                }

                if (b2_ instanceof VideoView) {
                    Field mUri_Field = b2_.getClass().getDeclaredField("mUri");
                    mUri_Field.setAccessible(true);
                    Object mUri_ = mUri_Field.get(b2_);
                    if (mUri_ != null) {
                        Uri uri = (Uri) mUri_;
                        name_ = uri.toString();
                    }
                }
            }

            RipInfo.Builder builder = new RipInfo.Builder();
            // The URL is stored as network version, the video URI as network name, the ad's
            // network name as tag2, revenue as the platform string and the precision code as
            // priority.
            builder.setNetworkVersion(url_).setNetworkName(name_).setTag2(ad.getNetworkName())
                    .setPlatform(String.valueOf(ad.getRevenue()))
                    .setPriority(MaxAdapterRipper.precisionCode(ad.getRevenuePrecision()));
            return builder.build();
        } catch (Exception e) {
        }
        return null;
    }
}
