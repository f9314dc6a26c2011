/*
 * Assembles the URL-encoded query string for an ad request. AdRequestBuilder collects app, device,
 * network, consent and targeting values through chained setters. AdRequest2 then copies them into
 * final fields and serializes them in toString. createBuilder fills the values that come from the
 * device and the global configuration, and createBuilderFromRequest layers per-request values on
 * top of that builder. The serialized text is cached in query after the first toString. Two
 * switches limit what is sent: restrictSensitiveData keeps several identifiers out of the builder
 * at set time, and hasPrivacyRestrictions drops the whole identifying block at serialization time.
 */
package com.quarilin.ads.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.bl;
import com.yandex.mobile.ads.impl.cr0;
import com.yandex.mobile.ads.impl.ev;
import com.yandex.mobile.ads.impl.f7;
import com.yandex.mobile.ads.impl.jv;
import com.yandex.mobile.ads.impl.k5;
import com.yandex.mobile.ads.impl.l91;
import com.yandex.mobile.ads.impl.ls;
import com.yandex.mobile.ads.impl.mp;
import com.yandex.mobile.ads.impl.n31;
import com.yandex.mobile.ads.impl.n7;
import com.yandex.mobile.ads.impl.o5;
import com.yandex.mobile.ads.impl.p01;
import com.yandex.mobile.ads.impl.q2;
import com.yandex.mobile.ads.impl.q5;
import com.yandex.mobile.ads.impl.r81;
import com.yandex.mobile.ads.impl.rk;
import com.yandex.mobile.ads.impl.tk;
import com.yandex.mobile.ads.impl.tp1;
import com.yandex.mobile.ads.impl.vp1;
import com.yandex.mobile.ads.impl.vw0;
import com.yandex.mobile.ads.impl.wc0;
import com.yandex.mobile.ads.impl.x8;
import com.yandex.mobile.ads.impl.y8;
import com.yandex.mobile.ads.impl.y81;
import com.yandex.mobile.ads.impl.ya;
import com.yandex.mobile.ads.impl.yp1;
import com.yandex.mobile.ads.impl.z61;
import com.yandex.mobile.ads.impl.z8;
import com.yandex.mobile.ads.impl.zq0;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdRequest2 {
   /**
    * Null until toString first runs; then it holds the finished query, which is returned as is on
    * later calls. putParam appends straight into it, so it must already exist: toString creates it
    * before the first append.
    */
   public StringBuilder query;
   @Nullable
   public final Integer adsCount;
   public final String adUnitId;
   public final String uuid;
   @Nullable
   public final String mauid;
   public final String adType;
   public final Integer width;
   public final Integer height;
   public final String adSizeType;
   public final String orientation;
   public final Integer screenWidth;
   public final Integer screenHeight;
   public final Float scaleFactor;
   public final Location location;
   public final Integer mcc;
   public final Integer mnc;
   public final String networkType;
   public final String carrier;
   public final k5 adLocation;
   public final Integer cellId;
   public final Integer lac;
   public final String wifi;
   public final Boolean dnt;
   public final Boolean gaidReset;
   public final String googleAid;
   public final Boolean huaweiDnt;
   public final String huaweiOaid;
   public final Integer batteryCharge;
   public final Boolean limitAdTracking;
   public final String contextQuery;
   public final String contextTaglist;
   public final String imageSizes;
   public final String responseAdFormat;
   public final String adSource;
   public final HashMap extraParams;
   public final Long sessionRandom;
   public final String charset;
   public final String debugUid;
   public final String userId;
   @Nullable
   public final String autograb;
   public final String openBiddingData;
   @Nullable
   public final String biddingData;
   public final String deviceType;
   public final String osName;
   public final String osVersion;
   public final String manufacturer;
   public final String deviceModel;
   public final String locale;
   public final String appId;
   public final String appVersionCode;
   public final String appVersionName;
   public final String deviceId;
   public final Integer screenDpi;
   public final String age;
   public final String gender;
   public final Boolean userConsent;
   public final Boolean ageRestrictedUser;
   /**
    * When true, toString leaves out the trailing block of personal, identifier, cell and location
    * parameters; its value comes from the builder's setDebugMode.
    */
   public final boolean hasPrivacyRestrictions;
   @Nullable
   public final String gdpr;
   @Nullable
   public final String gdprConsent;
   /**
    * A primitive, so putBooleanParam always emits cmp_present as 1 or 0 and never skips it.
    */
   public final boolean cmpPresent;
   @Nullable
   public final String parsedPurposeConsents;
   @Nullable
   public final String parsedVendorConsents;
   @Nullable
   public final String addtlConsent;
   public final String appmetricaVersion;
   @Nullable
   public final String sdkVersion;
   @Nullable
   public final String sdkVersionName;
   @Nullable
   public final String preferredTheme;
   @Nullable
   public final String deviceTheme;
   @Nullable
   public final String viewSizeInfo;
   /**
    * Also primitive, so web_view_available is always present in the query.
    */
   public final boolean webViewAvailable;
   @Nullable
   public final String startupVersion;
   /**
    * Supplies the query keys for device type, OS name and version, manufacturer, model,
    * limit-ad-tracking and device id, instead of fixed key literals; a fresh instance is made per
    * request.
    */
   @NonNull
   public final o5 sdkInfo;
   /**
    * Decides per key in putParam whether ':' is percent-encoded in the value; a fresh instance is
    * made per request.
    */
   @NonNull
   public final jv consentHolder;

   /**
    * The int argument is ignored; buildQuery reaches the copying constructor through this
    * overload.
    */
   public AdRequest2(AdRequestBuilder builder, int marker) {
      this(builder);
   }

   /**
    * Copies every builder field through the builder's static getters. extraParams is the builder's
    * own map object, so later putExtraParams calls on the same builder also change this request's
    * map. Once toString has cached the query, however, such changes no longer show up in its
    * output.
    */
   public AdRequest2(AdRequestBuilder<?> builder) {
      this.adsCount = AdRequestBuilder.getAdsCount(builder);
      this.adUnitId = AdRequestBuilder.getAdUnitId(builder);
      this.uuid = AdRequestBuilder.getUuid(builder);
      this.mauid = AdRequestBuilder.getMauid(builder);
      this.adType = AdRequestBuilder.getAdType(builder);
      this.width = AdRequestBuilder.getWidth(builder);
      this.height = AdRequestBuilder.getHeight(builder);
      this.adSizeType = AdRequestBuilder.getAdSizeType(builder);
      this.orientation = AdRequestBuilder.getOrientation(builder);
      this.screenWidth = AdRequestBuilder.getScreenWidth(builder);
      this.screenHeight = AdRequestBuilder.getScreenHeight(builder);
      this.scaleFactor = AdRequestBuilder.getScaleFactor(builder);
      this.location = AdRequestBuilder.getLocation(builder);
      this.mcc = AdRequestBuilder.getMcc(builder);
      this.mnc = AdRequestBuilder.getMnc(builder);
      this.networkType = AdRequestBuilder.getNetworkType(builder);
      this.carrier = AdRequestBuilder.getCarrier(builder);
      this.adLocation = AdRequestBuilder.getAdLocation(builder);
      this.cellId = AdRequestBuilder.getCellId(builder);
      this.lac = AdRequestBuilder.getLac(builder);
      this.wifi = AdRequestBuilder.getWifi(builder);
      this.dnt = AdRequestBuilder.getDnt(builder);
      this.gaidReset = AdRequestBuilder.getGaidReset(builder);
      this.googleAid = AdRequestBuilder.getGoogleAid(builder);
      this.huaweiDnt = AdRequestBuilder.getHuaweiDnt(builder);
      this.huaweiOaid = AdRequestBuilder.getHuaweiOaid(builder);
      this.batteryCharge = AdRequestBuilder.getBatteryCharge(builder);
      this.limitAdTracking = AdRequestBuilder.getLimitAdTracking(builder);
      this.contextQuery = AdRequestBuilder.getContextQuery(builder);
      this.contextTaglist = AdRequestBuilder.getContextTaglist(builder);
      this.imageSizes = AdRequestBuilder.getImageSizes(builder);
      this.responseAdFormat = AdRequestBuilder.getResponseAdFormat(builder);
      this.adSource = AdRequestBuilder.getAdSource(builder);
      this.extraParams = AdRequestBuilder.getExtraParams(builder);
      this.sessionRandom = AdRequestBuilder.getSessionRandom(builder);
      this.charset = AdRequestBuilder.getCharset(builder);
      this.debugUid = AdRequestBuilder.getDebugUid(builder);
      this.userId = AdRequestBuilder.getUserId(builder);
      this.autograb = AdRequestBuilder.getAutograb(builder);
      this.openBiddingData = AdRequestBuilder.getOpenBiddingData(builder);
      this.biddingData = AdRequestBuilder.getBiddingData(builder);
      this.deviceType = AdRequestBuilder.getDeviceType(builder);
      this.osName = AdRequestBuilder.getOsName(builder);
      this.osVersion = AdRequestBuilder.getOsVersion(builder);
      this.manufacturer = AdRequestBuilder.getManufacturer(builder);
      this.deviceModel = AdRequestBuilder.getDeviceModel(builder);
      this.locale = AdRequestBuilder.getLocale(builder);
      this.appId = AdRequestBuilder.getAppId(builder);
      this.appVersionCode = AdRequestBuilder.getAppVersionCode(builder);
      this.appVersionName = AdRequestBuilder.getAppVersionName(builder);
      this.deviceId = AdRequestBuilder.getDeviceId(builder);
      // The builder keeps screenDpi as an int that defaults to 0, so this boxed value is never
      // null and screen_dpi is always emitted, as 0 if setDisplayMetrics never ran.
      this.screenDpi = AdRequestBuilder.getScreenDpi(builder);
      this.age = AdRequestBuilder.getAge(builder);
      this.gender = AdRequestBuilder.getGender(builder);
      this.userConsent = AdRequestBuilder.getUserConsent(builder);
      this.ageRestrictedUser = AdRequestBuilder.getAgeRestrictedUser(builder);
      this.hasPrivacyRestrictions = AdRequestBuilder.isPrivacyRestricted(builder);
      this.gdpr = AdRequestBuilder.getGdpr(builder);
      this.gdprConsent = AdRequestBuilder.getGdprConsent(builder);
      this.cmpPresent = AdRequestBuilder.isCmpPresent(builder);
      this.parsedPurposeConsents = AdRequestBuilder.getParsedPurposeConsents(builder);
      this.parsedVendorConsents = AdRequestBuilder.getParsedVendorConsents(builder);
      this.addtlConsent = AdRequestBuilder.getAddtlConsent(builder);
      this.appmetricaVersion = AdRequestBuilder.getAppmetricaVersion(builder);
      this.sdkVersion = AdRequestBuilder.getSdkVersion(builder);
      this.sdkVersionName = AdRequestBuilder.getSdkVersionName(builder);
      this.preferredTheme = AdRequestBuilder.getPreferredTheme(builder);
      this.deviceTheme = AdRequestBuilder.getDeviceTheme(builder);
      this.viewSizeInfo = AdRequestBuilder.getViewSizeInfo(builder);
      this.webViewAvailable = AdRequestBuilder.isWebViewAvailable(builder);
      this.startupVersion = AdRequestBuilder.getStartupVersion(builder);
      // Each request gets its own key provider and consent helper, and toString and putParam read
      // them.
      this.sdkInfo = new o5();
      this.consentHolder = new jv();
   }

   /**
    * Builds the device-wide part of a request. The l91 static calls give the restrictSensitiveData
    * flag and the value passed to setDebugMode, which becomes the privacy restriction. The bl
    * configuration supplies the advertising ids and the ev config used near the end. It returns an
    * unfinished builder for callers to add per-request values to.
    */
   @NonNull
   public static AdRequestBuilder createBuilder(@NonNull Context context, @NonNull l91 privacySettings, @NonNull bl configuration) {
      ev adConfig = configuration.b();
      x8 advertisingIds = configuration.a();
      // getClass() here only forces a NullPointerException when privacySettings is null; the l91
      // calls that follow are static.
      privacySettings.getClass();
      // setSessionId and setDeviceId receive the two z8 id holders and a boolean from x8. Whether
      // an identifier is actually stored depends on restrictSensitiveData, which is fixed by the
      // newBuilder argument.
      AdRequestBuilder<?> builder = newBuilder(l91.c(context)).setPackageInfo(context).setDeviceIdentifiers().setSessionId(advertisingIds.a(), advertisingIds.c()).setDeviceId(advertisingIds.b());
      Integer batteryLevel = null;
      try {
         // Registering a null receiver for the sticky battery broadcast returns the last broadcast
         // Intent without keeping a registration, so nothing needs to be unregistered afterwards.
         Intent batteryIntent = context.getApplicationContext().registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
         if(batteryIntent != null) {
            int level = batteryIntent.getIntExtra("level", -1);
            int scale = batteryIntent.getIntExtra("scale", -1);
            // The -1 defaults mark missing extras, and scale > 0 prevents a division by zero. For
            // example, level 7 with scale 8 gives 7/8*100 = 87.5, which rounds to 88. Level 45
            // with scale 100 gives 45.
            if(level > -1 && scale > 0) {
               batteryLevel = Math.round((float)level / scale * 100.0F);
            }
         }
      } catch (Exception e) {
      }

      // setAutograb stores the battery percentage in batteryCharge; any exception above leaves it
      // null. setDebugMode sets hasPrivacyRestrictions, which toString checks before emitting the
      // identifying block.
      AdRequestBuilder filledBuilder = builder.setAutograb(batteryLevel).setCharsetUtf8().setCellInfo(context).setLocationFromWifi(context).setNetworkOperator(context).setDisplayMetrics(context).setPlatformData().setDebugMode(l91.a(context)).setSessionRandom(n7.a);
      // Acts as a null check on the config returned by configuration.b() before its getters are
      // used.
      adConfig.getClass();
      // clearAdSizeType clears debugUid, setDeviceInfo takes adConfig.b() as the device id,
      // setAdTypeValue stores into uuid, setSdkVersion stores into mauid, and setAdTypes joins
      // configuration.c() into imageSizes.
      return filledBuilder.clearAdSizeType().setDeviceInfo(context, adConfig.b()).setAdTypeValue(adConfig.f()).setSdkVersion(adConfig.d()).setAdTypes(configuration.c());
   }

   /**
    * Extends createBuilder with values from the q2 request configuration and from context-based
    * helpers. Setters run in chain order, so a later setter that writes a field overrides an
    * earlier one.
    */
   @NonNull
   public static AdRequestBuilder createBuilderFromRequest(@NonNull Context context, @NonNull q2 adConfiguration, @NonNull l91 privacySettings) {
      // Where each value lands: setUserId fills adUnitId, clearOrientation nulls userId,
      // setCharset fills autograb, and setAge fills biddingData. setBidding and setUserConsent
      // fill userConsent and ageRestrictedUser. The tk-backed setters fill gdpr, gdprConsent,
      // cmpPresent, parsedPurposeConsents, parsedVendorConsents and addtlConsent.
      // setPrivacyRestrictions fills deviceTheme, setContextQuery fills viewSizeInfo, and
      // setViewSize fills startupVersion.
      return createBuilder(context, privacySettings, adConfiguration.h()).setLocationInfo(adConfiguration.a()).setAdLocation(adConfiguration.b()).setAdsCount(adConfiguration.d()).setUserId(adConfiguration.c()).setAdTitle(adConfiguration.m()).setSizeInfo(context, adConfiguration.n()).setPromo(adConfiguration.o()).clearOrientation().setCharset(adConfiguration.f()).setAge(adConfiguration.g()).setOrientation(adConfiguration.l()).setBidding().setUserConsent().setCellLocation(context).setCarrierName(context).setNetworkType(context).setCarrier(context).setWifi(context).setBatteryCharge(context).setPrivacyRestrictions(context).setContextQuery(context, adConfiguration).setWebViewAvailable(context).setViewSize(context);
   }

   /**
    * The flag is fixed for the builder's lifetime. When it is true, adLocation, deviceId,
    * huaweiOaid, googleAid and location are never stored.
    */
   public static AdRequestBuilder<?> newBuilder(boolean restrictSensitiveData) {
      return new AdRequestBuilder<>(restrictSensitiveData, 0);
   }

   /**
    * Returns null when the configured base string is null or empty. Otherwise it keeps the scheme
    * and authority, replaces any existing path with v4/ad, and keeps any query or fragment already
    * present.
    */
   @Nullable
   public static String buildUrlPath(@NonNull q2 adConfiguration) {
      String baseUrl = adConfiguration.j().a();
      return TextUtils.isEmpty(baseUrl)?null:Uri.parse(baseUrl).buildUpon().path("v4/ad").build().toString();
   }

   /**
    * Maps true to 1 and false to 0 before delegating; a null value adds nothing, not even the key.
    * The argument order here is (key, value), the reverse of putParam.
    */
   public final void putBooleanParam(String key, Boolean value) {
      if(value != null) {
         this.putParam(value.booleanValue()?1:0, key);
      }

   }

   /**
    * A null value is skipped entirely, so absent fields produce no empty key. The key is always
    * fully percent-encoded. For the value, ':' is kept literal unless consentHolder claims the
    * key. For example, "a:b c" becomes "a:b%20c" with ':' allowed and "a%3Ab%20c" with it encoded.
    */
   public final void putParam(Object value, String key) {
      if(value != null) {
         StringBuilder builder = this.query;
         String separator;
         // The first appended pair gets no leading separator and every later pair gets '&', so the
         // query never starts with '&'.
         if(TextUtils.isEmpty(builder)) {
            separator = "";
         } else {
            separator = "&";
         }

         builder.append(separator);
         this.query.append(Uri.encode(key)).append("=");
         if(this.consentHolder.a(key)) {
            this.query.append(Uri.encode(value.toString()));
         } else {
            this.query.append(Uri.encode(value.toString(), ":"));
         }
      }

   }

   /**
    * Serializes the fields once, in a fixed order, and caches the result in query. The cache is
    * hit on any later call because sdk_vendor is always appended, which keeps the text from ever
    * being empty. Extra parameters follow the fixed ones, and the privacy-gated block comes last.
    */
   @Override
   public final String toString() {
      if(!TextUtils.isEmpty(this.query)) {
         return this.query.toString();
      } else {
         this.query = new StringBuilder();
         this.putParam(this.adUnitId, "ad_unit_id");
         this.putParam(this.width, "width");
         this.putParam(this.height, "height");
         this.putParam(this.adSizeType, "ad_size_type");
         this.putParam(this.orientation, "orientation");
         this.putParam(this.adsCount, "ads_count");
         this.putParam(this.screenWidth, "screen_width");
         this.putParam(this.screenHeight, "screen_height");
         this.putParam(this.scaleFactor, "scalefactor");
         this.putParam(this.adType, "ad_type");
         this.putParam(this.networkType, "network_type");
         this.putParam(this.carrier, "carrier");
         this.putBooleanParam("dnt", this.dnt);
         this.putBooleanParam("gaid_reset", this.gaidReset);
         this.putBooleanParam("huawei_dnt", this.huaweiDnt);
         this.putParam(this.batteryCharge, "battery_charge");
         this.putParam(this.imageSizes, "image_sizes");
         this.putParam(this.responseAdFormat, "response_ad_format");
         this.putParam(this.adSource, "ad_source");
         this.putParam(this.debugUid, "debug_uid");
         this.putParam(this.userId, "user_id");
         this.putParam(this.openBiddingData, "open_bidding_data");
         this.putParam(this.sessionRandom, "session_random");
         this.putParam(this.charset, "charset");
         // These keys come from sdkInfo rather than literals, so their query names are set by o5.
         String key = this.sdkInfo.b();
         this.putParam(this.deviceType, key);
         key = this.sdkInfo.f();
         this.putParam(this.osName, key);
         key = this.sdkInfo.g();
         this.putParam(this.osVersion, key);
         key = this.sdkInfo.d();
         this.putParam(this.manufacturer, key);
         key = this.sdkInfo.e();
         this.putParam(this.deviceModel, key);
         // limitAdTracking is boxed, so its key is omitted when the flag was never determined.
         this.putBooleanParam(this.sdkInfo.c(), this.limitAdTracking);
         this.putParam(this.locale, "locale");
         this.putParam(this.appId, "app_id");
         this.putParam(this.appVersionCode, "app_version_code");
         this.putParam(this.appVersionName, "app_version_name");
         this.putParam(this.appmetricaVersion, "appmetrica_version");
         this.putParam(this.screenDpi, "screen_dpi");
         this.putBooleanParam("user_consent", this.userConsent);
         this.putParam(this.gdpr, "gdpr");
         this.putParam(this.gdprConsent, "gdpr_consent");
         this.putBooleanParam("cmp_present", this.cmpPresent);
         this.putParam(this.parsedPurposeConsents, "parsed_purpose_consents");
         this.putParam(this.parsedVendorConsents, "parsed_vendor_consents");
         this.putParam(this.addtlConsent, "addtl_consent");
         this.putParam(this.biddingData, "bidding_data");
         this.putParam(this.sdkVersion, "sdk_version");
         this.putParam(this.sdkVersionName, "sdk_version_name");
         // Always appended, which also guarantees that the cached query is non-empty.
         this.putParam("yandex", "sdk_vendor");
         this.putParam(this.preferredTheme, "preferred_theme");
         this.putParam(this.deviceTheme, "device_theme");
         this.putBooleanParam("age_restricted_user", this.ageRestrictedUser);
         this.putParam(this.viewSizeInfo, "view_size_info");
         this.putBooleanParam("web_view_available", this.webViewAvailable);
         this.putParam(this.startupVersion, "startup_version");
         // Each key must be a String or the cast throws ClassCastException. Values are written
         // through toString(). HashMap iteration order is unspecified, so the order of extras can
         // differ between processes. Keys are not checked against the fixed ones, so a duplicate
         // name appears twice in the query.
         HashMap params = this.extraParams;
         if(params != null) {
            for(Map.Entry entry : (Set<Map.Entry>)params.entrySet()) {
               key = (String)entry.getKey();
               this.putParam(entry.getValue(), key);
            }
         }

         // Personal and device-identifying parameters are sent only without privacy restrictions
         if(!this.hasPrivacyRestrictions) {
            this.putParam(this.age, "age");
            this.putParam(this.gender, "gender");
            this.putParam(this.contextQuery, "context_query");
            this.putParam(this.contextTaglist, "context_taglist");
            this.putParam(this.googleAid, "google_aid");
            this.putParam(this.huaweiOaid, "huawei_oaid");
            this.putParam(this.uuid, "uuid");
            this.putParam(this.mauid, "mauid");
            this.putParam(this.autograb, "autograb");
            // The device id key also comes from sdkInfo.
            String deviceIdKey = this.sdkInfo.a();
            this.putParam(this.deviceId, deviceIdKey);
            this.putParam(this.mcc, "mcc");
            this.putParam(this.mnc, "mnc");
            this.putParam(this.cellId, "cellid");
            this.putParam(this.lac, "lac");
            this.putParam(this.wifi, "wifi");
            // The request-level location from adLocation wins whenever it is non-null, and the
            // builder's device location is only a fallback. If adLocation has a location but
            // r81.c().g() is false, nothing is sent; the fallback is not tried in that case.
            k5 request = this.adLocation;
            if(request != null && request.g() != null) {
               Location requestLocation = this.adLocation.g();
               if(requestLocation != null && r81.c().g()) {
                  // Latitude and longitude are written with String.valueOf(double). The timestamp
                  // is the Location time in milliseconds.
                  this.putParam(String.valueOf(requestLocation.getLatitude()), "lat");
                  this.putParam(String.valueOf(requestLocation.getLongitude()), "lon");
                  this.putParam(String.valueOf(requestLocation.getTime()), "location_timestamp");
                  // Accuracy is truncated, not rounded, so 12.7 becomes "12".
                  this.putParam(String.valueOf((int)requestLocation.getAccuracy()), "precision");
               }
            } else {
               Location deviceLocation = this.location;
               if(deviceLocation != null && r81.c().g()) {
                  this.putParam(String.valueOf(deviceLocation.getLatitude()), "lat");
                  this.putParam(String.valueOf(deviceLocation.getLongitude()), "lon");
                  this.putParam(String.valueOf(deviceLocation.getTime()), "location_timestamp");
                  this.putParam(String.valueOf((int)deviceLocation.getAccuracy()), "precision");
               }
            }
         }

         return this.query.toString();
      }
   }

   /**
    * A mutable, chainable collector. Each setter writes one or more public fields and returns
    * this. Several setters write a field other than the one their name suggests, so check the
    * assignment before relying on a name. The builder is handed whole to AdRequest2, which reads
    * it through the static getters below.
    */
   public static final class AdRequestBuilder<T> {
      @Nullable
      public Boolean ageRestrictedUser;
      public boolean hasPrivacyRestrictions;
      @Nullable
      public Boolean userConsent;
      @Nullable
      public String mauid;
      @Nullable
      public Integer adsCount;
      public boolean cmpPresent;
      @Nullable
      public String gdprConsent;
      @Nullable
      public String gdpr;
      @Nullable
      public String parsedPurposeConsents;
      @Nullable
      public String parsedVendorConsents;
      public String uuid;
      @Nullable
      public String addtlConsent;
      public String adUnitId;
      public String orientation;
      public Integer width;
      public String adType;
      public Integer height;
      public String adSizeType;
      public Integer screenWidth;
      public Location location;
      public Integer screenHeight;
      public Integer mcc;
      public Float scaleFactor;
      public Integer mnc;
      public String networkType;
      public Integer batteryCharge;
      public Integer lac;
      public String carrier;
      public k5 adLocation;
      public Integer cellId;
      public String wifi;
      public Boolean dnt;
      public String googleAid;
      public Boolean gaidReset;
      public Boolean huaweiDnt;
      public String huaweiOaid;
      public String imageSizes;
      public String contextQuery;
      public Boolean limitAdTracking;
      public String contextTaglist;
      public String responseAdFormat;
      public Long sessionRandom;
      public String charset;
      public String debugUid;
      public String userId;
      public String openBiddingData;
      @Nullable
      public String autograb;
      @Nullable
      public String biddingData;
      public String deviceType;
      public String osName;
      public String osVersion;
      public String deviceModel;
      public String manufacturer;
      public String locale;
      public String appId;
      public String adSource;
      public String deviceId;
      public int screenDpi;
      public String age;
      public String gender;
      @Nullable
      public String preferredTheme;
      public String appmetricaVersion;
      @Nullable
      public String sdkVersion;
      @Nullable
      public String startupVersion;
      public String appVersionCode;
      @Nullable
      public String deviceTheme;
      @Nullable
      public String viewSizeInfo;
      public boolean webViewAvailable;
      @Nullable
      public String sdkVersionName;
      public String appVersionName;
      @NonNull
      public final HashMap extraParams = new HashMap<>();
      /**
       * Checked inside setLocationInfo, setDeviceInfo, setDeviceId, setSessionId and
       * setLocationFromWifi, each of which leaves its identifier or location null when this is
       * true.
       */
      public final boolean restrictSensitiveData;
      /**
       * These helpers are created once per builder and used by setDeviceInfo,
       * setDeviceIdentifiers, setPlatformData and the advertising-id setters.
       */
      @NonNull
      public final ls deviceInfoProvider;
      @NonNull
      public final ya appMetricaInfo;
      @NonNull
      public final y81 sdkVersionProvider;
      @NonNull
      public final y8 advertisingIdChecker;

      /**
       * The int argument is ignored; newBuilder calls this overload.
       */
      public AdRequestBuilder(boolean restrictSensitiveData, int marker) {
         this(restrictSensitiveData);
      }

      public AdRequestBuilder(boolean restrictSensitiveData) {
         this.restrictSensitiveData = restrictSensitiveData;
         this.deviceInfoProvider = new ls();
         this.appMetricaInfo = new ya();
         this.sdkVersionProvider = new y81();
         this.advertisingIdChecker = new y8();
      }

      /**
       * Static field accessors that AdRequest2's constructor uses to copy the builder's state.
       */
      public static String getAdType(AdRequestBuilder builder) {
         return builder.adType;
      }

      public static String getAdSource(AdRequestBuilder builder) {
         return builder.adSource;
      }

      /**
       * Returns the live map rather than a copy.
       */
      public static HashMap getExtraParams(AdRequestBuilder builder) {
         return builder.extraParams;
      }

      public static Long getSessionRandom(AdRequestBuilder builder) {
         return builder.sessionRandom;
      }

      public static String getCharset(AdRequestBuilder builder) {
         return builder.charset;
      }

      public static String getUserId(AdRequestBuilder builder) {
         return builder.userId;
      }

      public static String getDebugUid(AdRequestBuilder builder) {
         return builder.debugUid;
      }

      public static String getAutograb(AdRequestBuilder builder) {
         return builder.autograb;
      }

      public static String getOpenBiddingData(AdRequestBuilder builder) {
         return builder.openBiddingData;
      }

      public static String getBiddingData(AdRequestBuilder builder) {
         return builder.biddingData;
      }

      public static String getDeviceType(AdRequestBuilder builder) {
         return builder.deviceType;
      }

      public static String getOsName(AdRequestBuilder builder) {
         return builder.osName;
      }

      public static String getManufacturer(AdRequestBuilder builder) {
         return builder.manufacturer;
      }

      public static String getOsVersion(AdRequestBuilder builder) {
         return builder.osVersion;
      }

      public static String getDeviceModel(AdRequestBuilder builder) {
         return builder.deviceModel;
      }

      public static String getLocale(AdRequestBuilder builder) {
         return builder.locale;
      }

      public static String getAppVersionCode(AdRequestBuilder builder) {
         return builder.appVersionCode;
      }

      public static String getAppId(AdRequestBuilder builder) {
         return builder.appId;
      }

      public static String getAppVersionName(AdRequestBuilder builder) {
         return builder.appVersionName;
      }

      public static String getGender(AdRequestBuilder builder) {
         return builder.gender;
      }

      public static String getDeviceId(AdRequestBuilder builder) {
         return builder.deviceId;
      }

      public static Integer getWidth(AdRequestBuilder builder) {
         return builder.width;
      }

      /**
       * Returns the primitive, so an unset value reads as 0.
       */
      public static int getScreenDpi(AdRequestBuilder builder) {
         return builder.screenDpi;
      }

      public static String getAge(AdRequestBuilder builder) {
         return builder.age;
      }

      public static Boolean getAgeRestrictedUser(AdRequestBuilder builder) {
         return builder.ageRestrictedUser;
      }

      public static Boolean getUserConsent(AdRequestBuilder builder) {
         return builder.userConsent;
      }

      public static boolean isPrivacyRestricted(AdRequestBuilder builder) {
         return builder.hasPrivacyRestrictions;
      }

      public static Integer getAdsCount(AdRequestBuilder builder) {
         return builder.adsCount;
      }

      public static String getAdUnitId(AdRequestBuilder builder) {
         return builder.adUnitId;
      }

      public static String getGdpr(AdRequestBuilder builder) {
         return builder.gdpr;
      }

      public static Integer getScreenHeight(AdRequestBuilder builder) {
         return builder.screenHeight;
      }

      public static String getGdprConsent(AdRequestBuilder builder) {
         return builder.gdprConsent;
      }

      public static Float getScaleFactor(AdRequestBuilder builder) {
         return builder.scaleFactor;
      }

      public static boolean isCmpPresent(AdRequestBuilder builder) {
         return builder.cmpPresent;
      }

      public static String getDeviceTheme(AdRequestBuilder builder) {
         return builder.deviceTheme;
      }

      public static String getSdkVersion(AdRequestBuilder builder) {
         return builder.sdkVersion;
      }

      public static String getAppmetricaVersion(AdRequestBuilder builder) {
         return builder.appmetricaVersion;
      }

      public static k5 getAdLocation(AdRequestBuilder builder) {
         return builder.adLocation;
      }

      public static Integer getCellId(AdRequestBuilder builder) {
         return builder.cellId;
      }

      public static String getSdkVersionName(AdRequestBuilder builder) {
         return builder.sdkVersionName;
      }

      public static Integer getLac(AdRequestBuilder builder) {
         return builder.lac;
      }

      public static String getUuid(AdRequestBuilder builder) {
         return builder.uuid;
      }

      public static String getAdSizeType(AdRequestBuilder builder) {
         return builder.adSizeType;
      }

      public static Boolean getDnt(AdRequestBuilder builder) {
         return builder.dnt;
      }

      public static boolean isWebViewAvailable(AdRequestBuilder builder) {
         return builder.webViewAvailable;
      }

      public static String getStartupVersion(AdRequestBuilder builder) {
         return builder.startupVersion;
      }

      public static String getGoogleAid(AdRequestBuilder builder) {
         return builder.googleAid;
      }

      public static Boolean getHuaweiDnt(AdRequestBuilder builder) {
         return builder.huaweiDnt;
      }

      public static String getOrientation(AdRequestBuilder builder) {
         return builder.orientation;
      }

      public static Integer getScreenWidth(AdRequestBuilder builder) {
         return builder.screenWidth;
      }

      public static String getHuaweiOaid(AdRequestBuilder builder) {
         return builder.huaweiOaid;
      }

      public static Integer getBatteryCharge(AdRequestBuilder builder) {
         return builder.batteryCharge;
      }

      public static String getPreferredTheme(AdRequestBuilder builder) {
         return builder.preferredTheme;
      }

      public static String getMauid(AdRequestBuilder builder) {
         return builder.mauid;
      }

      public static Boolean getLimitAdTracking(AdRequestBuilder builder) {
         return builder.limitAdTracking;
      }

      public static String getContextQuery(AdRequestBuilder builder) {
         return builder.contextQuery;
      }

      public static String getContextTaglist(AdRequestBuilder builder) {
         return builder.contextTaglist;
      }

      public static String getViewSizeInfo(AdRequestBuilder builder) {
         return builder.viewSizeInfo;
      }

      public static String getImageSizes(AdRequestBuilder builder) {
         return builder.imageSizes;
      }

      public static String getResponseAdFormat(AdRequestBuilder builder) {
         return builder.responseAdFormat;
      }

      public static String getWifi(AdRequestBuilder builder) {
         return builder.wifi;
      }

      public static Boolean getGaidReset(AdRequestBuilder builder) {
         return builder.gaidReset;
      }

      public static String getCarrier(AdRequestBuilder builder) {
         return builder.carrier;
      }

      public static Integer getHeight(AdRequestBuilder builder) {
         return builder.height;
      }

      public static String getParsedPurposeConsents(AdRequestBuilder builder) {
         return builder.parsedPurposeConsents;
      }

      public static String getNetworkType(AdRequestBuilder builder) {
         return builder.networkType;
      }

      public static Location getLocation(AdRequestBuilder builder) {
         return builder.location;
      }

      public static Integer getMnc(AdRequestBuilder builder) {
         return builder.mnc;
      }

      public static String getParsedVendorConsents(AdRequestBuilder builder) {
         return builder.parsedVendorConsents;
      }

      public static Integer getMcc(AdRequestBuilder builder) {
         return builder.mcc;
      }

      public static String getAddtlConsent(AdRequestBuilder builder) {
         return builder.addtlConsent;
      }

      /**
       * Only 1 maps to "portrait"; every other value, including 0 and 2, gives "landscape".
       */
      @NonNull
      public final AdRequestBuilder<T> setOrientation(int orientation) {
         if(1 == orientation) {
            this.orientation = "portrait";
         } else {
            this.orientation = "landscape";
         }

         return this;
      }

      /**
       * Stores into addtlConsent the a() value of the tk object obtained from rk.a_2 for this
       * context; the rk.a.getClass() call only forces a null check.
       */
      @NonNull
      public final AdRequestBuilder<T> setBatteryCharge(@NonNull Context context) {
         rk.a.getClass();
         this.addtlConsent = ((tk)rk.a_2.a(context)).a();
         return this;
      }

      @NonNull
      public final AdRequestBuilder<T> setSessionRandom(long sessionRandom) {
         this.sessionRandom = sessionRandom;
         return this;
      }

      /**
       * A null sizeInfo leaves adSizeType, width and height as they were. Otherwise width and
       * height are computed by SizeInfo for the given context.
       */
      @NonNull
      public final AdRequestBuilder<T> setSizeInfo(@NonNull Context context, @Nullable SizeInfo sizeInfo) {
         if(sizeInfo != null) {
            this.adSizeType = sizeInfo.getSizeType().a();
            this.width = sizeInfo.getWidth(context);
            this.height = sizeInfo.getHeight(context);
         }

         return this;
      }

      /**
       * Looks up view size info for the pair of orientation and the q2 c() value. A null c() skips
       * the lookup, and a null result keeps any earlier viewSizeInfo.
       */
      @NonNull
      public final AdRequestBuilder<T> setContextQuery(@NonNull Context context, @NonNull q2 adConfiguration) {
         String adUnitId = adConfiguration.c();
         int orientation = adConfiguration.l();
         if(adUnitId != null) {
            tp1 sizeInfoProvider = new tp1(context);
            vp1 sizeRequest = new vp1(orientation, adUnitId);
            String sizeInfo = sizeInfoProvider.a(sizeRequest);
            if(sizeInfo != null) {
               this.viewSizeInfo = sizeInfo;
            }
         }

         return this;
      }

      /**
       * Despite the name, this sets hasPrivacyRestrictions, which controls the identifying block
       * in toString.
       */
      @NonNull
      public final AdRequestBuilder<T> setDebugMode(@NonNull boolean restricted) {
         this.hasPrivacyRestrictions = restricted;
         return this;
      }

      /**
       * A null request changes nothing. Otherwise this fills adLocation, contextQuery,
       * contextTaglist, age, gender, openBiddingData and possibly preferredTheme, and merges the
       * request's extra parameters. Both text limits are measured on the percent-encoded form,
       * while the stored values are decoded back to plain text. putParam encodes them again during
       * toString.
       */
      @NonNull
      public final AdRequestBuilder<T> setLocationInfo(@Nullable k5 request) {
         if(request != null) {
            String text = null;
            // With restrictSensitiveData set, adLocation stays null, so toString falls back to the
            // builder's location, which is also null under the same flag.
            this.adLocation = this.restrictSensitiveData ? null : request;
            String query = request.d();
            String contextQuery;
            // A null or empty query stores null, and context_query is then omitted from the
            // output.
            if(!TextUtils.isEmpty(query)) {
               String encoded = Uri.encode(query);
               // Long values are cut at the last whole word within the limit
               if(encoded != null && encoded.length() > 1024) {
                  p01.a("Exceeded the length of the parameter! The maximum size of the parameter is %s bytes. First %s bytes of the parameter will be used", new Object[]{Integer.valueOf(1024), Integer.valueOf(1024)});
                  String encodedSpace = Uri.encode(" ");
                  String head = encoded.substring(0, 1024);
                  // If the encoded text has an encoded space exactly at offset 1024, the
                  // 1024-character head already ends on a word boundary and is kept. Otherwise the
                  // head is cut back to just before its last encoded space, or kept whole when it
                  // has none. A cut at a space can't split a %XX escape.
                  if(encoded.startsWith(encodedSpace, 1024)) {
                     encoded = head;
                  } else {
                     int spaceIndex = head.lastIndexOf(encodedSpace);
                     encoded = spaceIndex >= 0 ? head.substring(0, spaceIndex) : head;
                  }
               }

               // Decoding restores the plain text, so the stored value is at most what encodes to
               // 1024 characters.
               contextQuery = Uri.decode(encoded);
            } else {
               contextQuery = null;
            }

            this.contextQuery = contextQuery;
            List<String> taglist = request.e();
            // Each non-empty tag is followed by a newline. Null and empty tags are skipped, so
            // ["a", "", "b"] yields "a\nb\n".
            StringBuilder tags = new StringBuilder();
            if(taglist != null) {
               for(String tag : taglist) {
                  if(!TextUtils.isEmpty(tag)) {
                     tags.append(tag);
                     tags.append("\n");
                  }
               }
            }

            String joined = tags.toString();
            if(!TextUtils.isEmpty(joined)) {
               String encoded = Uri.encode(joined);
               // The tag text is cut to 2048 encoded characters. Unless the cut already ends on an
               // encoded newline, it is trimmed back to the last one if any, so only whole tags
               // remain unless a single tag exceeds the limit.
               if(encoded != null && encoded.length() > 2048) {
                  p01.a("Exceeded the length of the parameter! The maximum size of the parameter is %s bytes. First %s bytes of the parameter will be used", new Object[]{Integer.valueOf(2048), Integer.valueOf(2048)});
                  String encodedNewline = Uri.encode("\n");
                  encoded = encoded.substring(0, 2048);
                  if(!encoded.endsWith(encodedNewline)) {
                     int newlineIndex = encoded.lastIndexOf(encodedNewline);
                     if(newlineIndex >= 0) {
                        encoded = encoded.substring(0, newlineIndex);
                     }
                  }
               }

               text = Uri.decode(encoded);
            }

            this.contextTaglist = text;
            this.age = q5.a(request.b());
            this.gender = q5.a(request.f());
            this.openBiddingData = request.c();
            // A theme of 0 leaves preferredTheme untouched, so it stays null unless set elsewhere.
            int theme = request.i();
            if(theme != 0) {
               this.preferredTheme = q5.a(n31.a(theme));
            }

            // putAll overwrites entries with equal keys, so the request's values replace earlier
            // ones of the same name.
            this.putExtraParams(q5.a(request.h()));
         }

         return this;
      }

      /**
       * Fills device type, the fixed OS name "android", the OS release, manufacturer, model,
       * locale and limitAdTracking. The deviceId argument is stored only when
       * restrictSensitiveData is false.
       */
      @NonNull
      public final AdRequestBuilder<T> setDeviceInfo(@NonNull Context context, @Nullable String deviceId) {
         this.deviceType = this.deviceInfoProvider.a(context);
         this.deviceInfoProvider.getClass();
         this.osName = "android";
         this.deviceInfoProvider.getClass();
         this.osVersion = Build.VERSION.RELEASE;
         this.deviceInfoProvider.getClass();
         this.manufacturer = ls.b();
         this.deviceInfoProvider.getClass();
         this.deviceModel = Build.MODEL;
         this.locale = this.deviceInfoProvider.b(context);
         this.deviceId = this.restrictSensitiveData ? null : deviceId;
         this.limitAdTracking = this.deviceInfoProvider.a();
         return this;
      }

      /**
       * Only the PROMO constant sets adSource; any other value, or null, leaves it unchanged.
       */
      @NonNull
      public final AdRequestBuilder<T> setPromo(@Nullable cr0 source) {
         if(source != null && cr0.PROMO == source) {
            this.adSource = source.a();
         }

         return this;
      }

      /**
       * Stores f7.a() into adType; null leaves adType unchanged.
       */
      @NonNull
      public final AdRequestBuilder<T> setAdLocation(f7 adLocation) {
         if(adLocation != null) {
            this.adType = adLocation.a();
         }

         return this;
      }

      /**
       * huaweiDnt is always taken from the holder. The id is kept only when restrictSensitiveData
       * is false, huaweiDnt is false, and the id is neither empty nor the all-zero placeholder
       * checked below. A rejected id leaves huaweiOaid as it was.
       */
      @NonNull
      public final AdRequestBuilder<T> setDeviceId(@Nullable z8 deviceId) {
         if(deviceId != null) {
            this.huaweiDnt = deviceId.b();
            String oaid = deviceId.a();
            this.advertisingIdChecker.getClass();
            boolean isValid = !TextUtils.isEmpty(oaid) && !"00000000-0000-0000-0000-000000000000".equals(oaid);
            if(!this.restrictSensitiveData && !this.huaweiDnt && isValid) {
               this.huaweiOaid = oaid;
            }
         }

         return this;
      }

      /**
       * Same rule as setDeviceId, applied to dnt and googleAid. The boolean argument is stored as
       * gaidReset whenever the holder is non-null.
       */
      @NonNull
      public final AdRequestBuilder<T> setSessionId(@Nullable z8 sessionId, boolean obfuscate) {
         if(sessionId != null) {
            this.dnt = sessionId.b();
            this.gaidReset = obfuscate;
            String aid = sessionId.a();
            this.advertisingIdChecker.getClass();
            boolean isValid = !TextUtils.isEmpty(aid) && !"00000000-0000-0000-0000-000000000000".equals(aid);
            if(!this.restrictSensitiveData && !this.dnt && isValid) {
               this.googleAid = aid;
            }
         }

         return this;
      }

      @NonNull
      public final AdRequestBuilder<T> setAdsCount(@Nullable Integer adsCount) {
         this.adsCount = adsCount;
         return this;
      }

      /**
       * Stores zq0.a() into responseAdFormat; null leaves it unchanged.
       */
      @NonNull
      public final AdRequestBuilder<T> setAdTitle(@Nullable zq0 adTitle) {
         if(adTitle != null) {
            this.responseAdFormat = adTitle.a();
         }

         return this;
      }

      /**
       * Writes adUnitId, not userId.
       */
      @NonNull
      public final AdRequestBuilder<T> setUserId(String userId) {
         this.adUnitId = userId;
         return this;
      }

      /**
       * Merges into the existing map rather than replacing it; null is ignored.
       */
      @NonNull
      public final AdRequestBuilder<T> putExtraParams(@Nullable Map<String, String> extraParams) {
         if(extraParams != null) {
            this.extraParams.putAll(extraParams);
         }

         return this;
      }

      /**
       * Joins the non-empty entries with commas into imageSizes, so ["a", "", "b"] gives "a,b". A
       * null or empty array stores null. An array of only empty strings stores "", which putParam
       * still emits as an empty image_sizes value.
       */
      @NonNull
      public final AdRequestBuilder<T> setAdTypes(@Nullable String[] adTypes) {
         String joined;
         if(adTypes != null && adTypes.length > 0) {
            StringBuilder builder = new StringBuilder();
            String separator = "";
            for(String adType : adTypes) {
               if(!TextUtils.isEmpty(adType)) {
                  builder.append(separator);
                  builder.append(adType);
                  separator = ",";
               }
            }

            joined = builder.toString();
         } else {
            joined = null;
         }

         this.imageSizes = joined;
         return this;
      }

      /**
       * Each call builds a fresh AdRequest2, so the result reflects the builder's state at call
       * time and isn't cached across calls.
       */
      @NonNull
      public final String buildQuery() {
         return (new AdRequest2(this, 0)).toString();
      }

      /**
       * Writes ageRestrictedUser from r81.c().e().
       */
      @NonNull
      public final AdRequestBuilder<T> setUserConsent() {
         this.ageRestrictedUser = r81.c().e();
         return this;
      }

      /**
       * Writes batteryCharge, which createBuilder fills with the battery percentage.
       */
      @NonNull
      public final AdRequestBuilder<T> setAutograb(Integer autograb) {
         this.batteryCharge = autograb;
         return this;
      }

      /**
       * Writes autograb, not charset.
       */
      @NonNull
      public final AdRequestBuilder<T> setCharset(@Nullable String charset) {
         this.autograb = charset;
         return this;
      }

      /**
       * Writes appmetricaVersion from ya.a().
       */
      @NonNull
      public final AdRequestBuilder<T> setDeviceIdentifiers() {
         this.appMetricaInfo.getClass();
         this.appmetricaVersion = ya.a();
         return this;
      }

      /**
       * Writes cmpPresent from the tk object's b().
       */
      @NonNull
      public final AdRequestBuilder<T> setNetworkType(@NonNull Context context) {
         rk.a.getClass();
         this.cmpPresent = ((tk)rk.a_2.a(context)).b();
         return this;
      }

      /**
       * Writes biddingData, not age.
       */
      @NonNull
      public final AdRequestBuilder<T> setAge(@Nullable String age) {
         this.biddingData = age;
         return this;
      }

      /**
       * Returns the raw builder type, so the chain in createBuilder continues untyped from here.
       */
      @NonNull
      public final AdRequestBuilder setCharsetUtf8() {
         this.charset = "UTF-8";
         return this;
      }

      /**
       * Writes mauid from its argument.
       */
      @NonNull
      public final AdRequestBuilder<T> setSdkVersion(@Nullable String bugsnagVersion) {
         this.mauid = bugsnagVersion;
         return this;
      }

      /**
       * Writes deviceTheme as n31.a(2) when mp reports true and as n31.a(1) otherwise.
       */
      @NonNull
      public final AdRequestBuilder<T> setPrivacyRestrictions(@NonNull Context context) {
         this.deviceTheme = n31.a(new mp(context).a() ? 2 : 1);
         return this;
      }

      /**
       * Writes parsedPurposeConsents from the tk object's e().
       */
      @NonNull
      public final AdRequestBuilder<T> setCarrier(@NonNull Context context) {
         rk.a.getClass();
         this.parsedPurposeConsents = ((tk)rk.a_2.a(context)).e();
         return this;
      }

      /**
       * Screen size and dpi come from yp1. scaleFactor is the display density relative to the 160
       * dpi baseline, so a 320 dpi screen gives 2.0.
       */
      @NonNull
      public final AdRequestBuilder<T> setDisplayMetrics(Context context) {
         this.screenWidth = yp1.c(context);
         this.screenHeight = yp1.b(context);
         this.scaleFactor = context.getResources().getDisplayMetrics().density;
         this.screenDpi = yp1.a(context);
         return this;
      }

      /**
       * Writes startupVersion from the settings' s() value; null settings leave it unchanged.
       */
      @NonNull
      public final AdRequestBuilder<T> setViewSize(@NonNull Context context) {
         z61 settings = r81.c().a(context);
         if(settings != null) {
            this.startupVersion = settings.s();
         }

         return this;
      }

      /**
       * Writes parsedVendorConsents from the tk object's f().
       */
      @NonNull
      public final AdRequestBuilder<T> setWifi(@NonNull Context context) {
         rk.a.getClass();
         this.parsedVendorConsents = ((tk)rk.a_2.a(context)).f();
         return this;
      }

      @NonNull
      public final AdRequestBuilder<T> setWebViewAvailable(@NonNull Context context) {
         this.webViewAvailable = n7.a(context);
         return this;
      }

      /**
       * The version code and version name are looked up in separate try blocks, so a failure in
       * one leaves only that value null. The package name comes straight from the context.
       */
      @NonNull
      public final AdRequestBuilder<T> setPackageInfo(Context context) {
         this.appId = context.getPackageName();
         String versionName = null;
         String versionCode = null;

         try {
            versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
         } catch (Exception e) {
         }

         this.appVersionCode = versionCode;
         try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
         } catch (Exception e) {
         }

         this.appVersionName = versionName;
         return this;
      }

      /**
       * Writes gdpr from the tk object's d().
       */
      @NonNull
      public final AdRequestBuilder<T> setCellLocation(@NonNull Context context) {
         rk.a.getClass();
         this.gdpr = ((tk)rk.a_2.a(context)).d();
         return this;
      }

      /**
       * Writes uuid from its argument.
       */
      @NonNull
      public final AdRequestBuilder<T> setAdTypeValue(@Nullable String adTypeValue) {
         this.uuid = adTypeValue;
         return this;
      }

      @NonNull
      public final AdRequestBuilder<T> setPlatformData() {
         this.sdkVersion = this.sdkVersionProvider.a();
         this.sdkVersionName = this.sdkVersionProvider.b();
         return this;
      }

      /**
       * Writes userConsent from r81.c().h().
       */
      @NonNull
      public final AdRequestBuilder<T> setBidding() {
         this.userConsent = r81.c().h();
         return this;
      }

      /**
       * Writes gdprConsent from the tk object's c().
       */
      @NonNull
      public final AdRequestBuilder<T> setCarrierName(@NonNull Context context) {
         rk.a.getClass();
         this.gdprConsent = ((tk)rk.a_2.a(context)).c();
         return this;
      }

      /**
       * Splits the network operator string into its first three digits as mcc and the remainder as
       * mnc. For example, "12345" gives mcc 123 and mnc 45, and "12305" gives mnc 5 after
       * parseInt. A string shorter than three characters, non-digits, or a missing service lands
       * in a catch and stores null. A string of exactly three characters leaves mnc null.
       */
      @NonNull
      public final AdRequestBuilder<T> setNetworkOperator(Context context) {
         String operatorName = null;

         Integer mcc;
         try {
            String num = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator().substring(0, 3);
            if(TextUtils.isEmpty(num)) {
               mcc = null;
            } else {
               mcc = Integer.parseInt(num);
            }
         } catch (Exception e) {
            mcc = null;
         }

         this.mcc = mcc;
         Integer mnc;
         try {
            String num = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator().substring(3);
            if(TextUtils.isEmpty(num)) {
               mnc = null;
            } else {
               mnc = Integer.parseInt(num);
            }
         } catch (Exception e) {
            mnc = null;
         }

         this.mnc = mnc;
         this.networkType = vw0.a(context);

         try {
            // An empty operator name is stored as null, so carrier is omitted from the query.
            String name = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
            if(!TextUtils.isEmpty(name)) {
               operatorName = name;
            }
         } catch (Exception e) {
         }

         this.carrier = operatorName;
         return this;
      }

      /**
       * Clears userId and touches nothing else.
       */
      public final AdRequestBuilder clearOrientation() {
         this.userId = null;
         return this;
      }

      /**
       * The wc0 provider is created in every case, but its location is read only when
       * restrictSensitiveData is false.
       */
      @NonNull
      public final AdRequestBuilder<T> setLocationFromWifi(@NonNull Context context) {
         wc0 locationProvider = wc0.a(context);
         Location location;
         if(this.restrictSensitiveData) {
            location = null;
         } else {
            location = locationProvider.a();
         }

         this.location = location;
         return this;
      }

      @NonNull
      public final AdRequestBuilder<T> setCellInfo(Context context) {
         Integer lac = null;

         Integer cellId;
         try {
            // The cast fails for a non-GSM cell location, and the resulting exception stores null.
            // A cid of -1 also gives null, and any other cid keeps its low 16 bits, so 0x12345
            // becomes 0x2345.
            int cid = ((GsmCellLocation)((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getCellLocation()).getCid();
            if(-1 == cid) {
               cellId = null;
            } else {
               cellId = cid & 0xffff;
            }
         } catch (Exception e) {
            cellId = null;
         }

         this.cellId = cellId;
         try {
            // Same handling for the area code: -1 or any exception leaves lac null, and other
            // values are masked to 16 bits.
            int areaCode = ((GsmCellLocation)((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getCellLocation()).getLac();
            if(-1 != areaCode) {
               lac = areaCode & 0xffff;
            }
         } catch (Exception e) {
         }

         this.lac = lac;
         this.wifi = vw0.c(context);
         return this;
      }

      /**
       * Clears debugUid and touches nothing else.
       */
      @NonNull
      public final AdRequestBuilder clearAdSizeType() {
         this.debugUid = null;
         return this;
      }
   }
}
