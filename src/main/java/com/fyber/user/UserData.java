/*
 * Keeps one shared, key-sorted map of user attributes and turns it into a URL-encoded query
 * string. Typed static setters and putCustom write into INSTANCE through the overridden put and
 * remove, which raise the dirty flag whenever the stored content changes. getQuery rebuilds
 * encodedQuery only while dirty, first adding lat and longt from the newest device fix when no
 * explicit location was set, then clears the flag; otherwise it returns the cached string. The
 * GDPR methods leave the map alone and pass consent straight to SdkBootstrap.
 */
package com.fyber.user;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;

import com.fyber.OfferWallSdk;
import com.fyber.offerwall.HostInfo;
import com.fyber.offerwall.SdkBootstrap;
import com.fyber.utils.Logger;
import com.fyber.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

@Deprecated
public final class UserData extends TreeMap < String, Object >
{
	private static final long serialVersionUID = -5963403748409731798L;
	
	/**
	 * Every static method reads and writes this one map; other instances made with the public
	 * constructor are never touched by them.
	 */
	public static final UserData INSTANCE = new UserData();
	
	/**
	 * Cached result of getQuery, valid while dirty is false; an untouched map yields null because
	 * dirty starts false and no rebuild ever runs.
	 */
	public String encodedQuery;
	/**
	 * Raised by any real change through put or remove and cleared only at the end of getQuery's
	 * rebuild.
	 */
	public boolean dirty = false;
	
	public Calendar nextLocationUpdate;
	/**
	 * Newest fix seen across all providers and kept between rebuilds, so a later poll replaces it
	 * only with a strictly newer fix.
	 */
	public Location lastKnownLocation;
	/**
	 * Caller-set location; while non-null, getQuery skips provider polling and getLocation returns
	 * it.
	 */
	public Location location;
	
	/**
	 * Keys owned by the typed setters; putCustom and removeCustom refuse them so custom data
	 * cannot overwrite or drop them.
	 */
	public final HashSet < String > reservedKeys = new HashSet < String >();



	public UserData()
	{
		this.reservedKeys.add("age");
		this.reservedKeys.add("birthdate");
		this.reservedKeys.add("gender");
		this.reservedKeys.add("sexual_orientation");
		this.reservedKeys.add("ethnicity");
		this.reservedKeys.add("lat");
		this.reservedKeys.add("longt");
		this.reservedKeys.add("marital_status");
		this.reservedKeys.add("children");
		this.reservedKeys.add("annual_household_income");
		this.reservedKeys.add("education");
		this.reservedKeys.add("zipcode");
		this.reservedKeys.add("interests");
		this.reservedKeys.add("iap");
		this.reservedKeys.add("iap_amount");
		this.reservedKeys.add("number_of_sessions");
		this.reservedKeys.add("ps_time");
		this.reservedKeys.add("last_session");
		this.reservedKeys.add("connection");
		this.reservedKeys.add("device");
		this.reservedKeys.add("app_version");
	}
	
	/**
	 * Stores only a non-blank key with a non-null value, otherwise returns null and changes
	 * nothing, so passing null to a setter leaves the old value in place. The equality test runs
	 * only while clean: putting age 30 over age 30 keeps dirty false and avoids a rebuild.
	 */
	@Override
	@Deprecated
	public Object put(final String key, final Object value)
	{
		if (StringUtils.isNotEmpty(key) && value != null)
		{
			if (!this.dirty)
			{
				final Object existingValue = this.get(key);
				this.dirty = existingValue == null || !existingValue.equals(value);
			}
			
			return super.put(key, value);
		}
		
		return null;
	}
	
	@Override
	@Deprecated
	public Object remove(final Object name)
	{
		final Object value = super.remove(name);
		// Removing a missing key must not discard pending changes
		if (value != null)
		{
			this.dirty = true;
		}
		return value;
	}
	
	// static
	
	@Deprecated
	public static void clearGdprConsent(final Context context)
	{
		// Passes -1, a value distinct from the 1 and 0 that setGdprConsent passes;
		// resetGdprConsent calls a separate SdkBootstrap method instead.
		Logger.info("PrivacySettings", "Clearing GDPR consent");
		
		SdkBootstrap.storeGdprConsent(-1, context);
	}
	
	@Deprecated
	public static void resetGdprConsent(final Context context)
	{
		SdkBootstrap.resetGdprConsent(context);
	}
	
	/**
	 * The typed getters cast whatever sits under their key and return null when nothing was set;
	 * the matching setters and putCustom's reserved-key check keep those types consistent.
	 */
	@Deprecated
	public static Integer getAge() { return (Integer) INSTANCE.get("age"); }
	
	@Deprecated
	public static Integer getAnnualHouseholdIncome() { return (Integer) INSTANCE.get("annual_household_income"); }
	
	@Deprecated
	public static String getAppVersion() { return (String) INSTANCE.get("app_version"); }
	
	@Deprecated
	public static ConnectionType2 getConnection() { return (ConnectionType2) INSTANCE.get("connection"); }
	
	@Deprecated
	public static String getDevice() { return (String) INSTANCE.get("device"); }
	
	@Deprecated
	public static EducationLevel getEducation() { return (EducationLevel) INSTANCE.get("education"); }
	
	@Deprecated
	public static Gender2 getGender() { return (Gender2) INSTANCE.get("gender"); }
	
	@Deprecated
	public static EthnicityKey getEthnicity() { return (EthnicityKey) INSTANCE.get("ethnicity"); }
	
	@Deprecated
	public static Boolean getIap() { return (Boolean) INSTANCE.get("iap"); }
	
	@Deprecated
	public static Float getIapAmount() { return (Float) INSTANCE.get("iap_amount"); }
	
	@Deprecated
	public static Long getLastSession() { return (Long) INSTANCE.get("last_session"); }
	
	@Deprecated
	public static String[] getInterests() { return (String[]) INSTANCE.get("interests"); }
	
	/**
	 * Returns only the caller-set location, never the fix getQuery picks up from providers.
	 */
	@Deprecated
	public static Location getLocation() { return INSTANCE.location; }
	
	@Deprecated
	public static SexualOrientation2 getSexualOrientation() { return (SexualOrientation2) INSTANCE.get("sexual_orientation"); }
	
	@Deprecated
	public static Integer getChildren() { return (Integer) INSTANCE.get("children"); }
	
	@Deprecated
	public static MaritalStatus2 getMaritalStatus() { return (MaritalStatus2) INSTANCE.get("marital_status"); }
	
	@Deprecated
	public static Integer getNumberOfSessions() { return (Integer) INSTANCE.get("number_of_sessions"); }
	
	@Deprecated
	public static Long getPsTime() { return (Long) INSTANCE.get("ps_time"); }
	
	/**
	 * Location polling happens only inside a rebuild, so it runs only after some other change has
	 * marked the map dirty.
	 */
	@Deprecated
	public static String getQuery()
	{
		if (INSTANCE.dirty)
		{
			Logger.logDebug("User", "User data has changed, recreating...");
			
			final HostInfo hostInfo = OfferWallSdk.getConfig().network;
			
			if (hostInfo != null)
			{
				final LocationManager locationManager = hostInfo.locationManager;
				
				if (INSTANCE.location == null && locationManager != null)
				{
					final Calendar currentDate = Calendar.getInstance();
					
					// Null means poll now; after a successful update, providers are polled again
					// at most once every ten minutes.
					if (INSTANCE.nextLocationUpdate == null || currentDate.after(INSTANCE.nextLocationUpdate))
					{
						// A SecurityException from one provider is logged and the remaining
						// providers are still tried.
						for (String provider : (LinkedList < String >) hostInfo.locationProviders)
	 					{
		 					try
		 					{
		 						final Location location = locationManager.getLastKnownLocation(provider);
		 						
		 						if (location != null)
		 						{
			 						if (INSTANCE.lastKnownLocation == null)
			 						{
			 							INSTANCE.lastKnownLocation = location;
			 						}
			 						
			 						if (INSTANCE.lastKnownLocation != null)
			 						{
			 							// Keeps the later timestamp: a fix with time 2000 replaces
			 							// one with time 1000, but not the reverse.
			 							if (INSTANCE.lastKnownLocation.getTime() < location.getTime())
			 							{
			 								INSTANCE.lastKnownLocation = location;
			 							}
			 						}
		 						}
		 					}
		 					catch (final SecurityException e)
		 					{
		 						Logger.logDebug("User", "Location permission not accepted");
		 					}
	 					}
					
						if (INSTANCE.lastKnownLocation != null)
						{
							final Calendar invalidLocationDate = Calendar.getInstance();	
							invalidLocationDate.add(Calendar.DATE, -1);
							
							// A fix older than one day is ignored: lat and longt stay as they were
							// and nextLocationUpdate is not advanced, so the next rebuild polls
							// again.
							if (INSTANCE.lastKnownLocation.getTime() > invalidLocationDate.getTimeInMillis())
							{
								if (INSTANCE.lastKnownLocation != null)
								{
									// These puts raise dirty, which is harmless because the flag
									// is cleared only after the query below includes them.
									INSTANCE.put("lat", Location.convert(INSTANCE.lastKnownLocation.getLatitude(), Location.FORMAT_DEGREES));
									INSTANCE.put("longt", Location.convert(INSTANCE.lastKnownLocation.getLongitude(), Location.FORMAT_DEGREES));
								}
								else
								{
									INSTANCE.remove("lat");
									INSTANCE.remove("longt");
								}
								
								// nextLocationUpdate and currentDate are the same object, so
								// adding ten minutes next moves the stored deadline to now plus
								// ten minutes.
								INSTANCE.nextLocationUpdate = currentDate;								
								currentDate.add(Calendar.MINUTE, 10);
							}
						}
					}
				}
			}
			
			final Uri.Builder builder = new Uri.Builder();
			
			// TreeMap iteration gives parameters sorted by key, so age comes before gender; other
			// values use toString, giving enum constant names, and wifi or 3g for ConnectionType2.
			for (final Map.Entry < String, Object > entry : INSTANCE.entrySet())
			{
				final Object value = entry.getValue();
				// Dates as yyyy/mm/dd, string arrays comma-joined
				builder.appendQueryParameter(entry.getKey(),
						value instanceof Date ? String.format(Locale.ENGLISH, "%tY/%tm/%td", value, value, value)
						: value instanceof String[] ? TextUtils.join(",", (String[])value) : value.toString());
			}
			
			INSTANCE.encodedQuery = builder.build().getEncodedQuery();
			Logger.logDebug("User", "User data - " + INSTANCE.encodedQuery);
			
			INSTANCE.dirty = false;
		}
		
		return INSTANCE.encodedQuery;
	}
	
	@Deprecated
	public static String getZipcode()
	{
		return (String) INSTANCE.get("zipcode");
	}
	
	/**
	 * A null or blank name passes the reserved check but is then dropped by put; reserved names
	 * are only logged.
	 */
	@Deprecated
	public static void putCustom(final String name, final Object value)
	{
		if (!INSTANCE.reservedKeys.contains(name))
		{
			INSTANCE.put(name, value);
		}
		else
		{
			Logger.logVerbose("User", name + " is a reserved key for this HashMap, please select another name.");
		}
	}
	
	@Deprecated
	public static void setAge(final Integer age)
	{
		INSTANCE.put("age", age);
	}
	
	/**
	 * Among the static methods, only setLocation(null) drops reserved keys, namely lat and longt.
	 */
	@Deprecated
	public static void removeCustom(final String name)
	{
		if (!INSTANCE.reservedKeys.contains(name))
		{
			INSTANCE.remove(name);
		}
		else
		{
			Logger.logVerbose("User", name + " is a reserved key for this HashMap, please select another name.");
		}
	}
	
	@Deprecated
	public static void setAnnualHouseholdIncome(final Integer annualHouseholdIncome)
	{
		INSTANCE.put("annual_household_income", annualHouseholdIncome);
	}
	
	@Deprecated
	public static void setAppVersion(final String appVersion)
	{
		INSTANCE.put("app_version", appVersion);
	}
	
	@Deprecated
	public static void setIapAmount(final Float iapAmount)
	{
		INSTANCE.put("iap_amount", iapAmount);
	}
	
	@Deprecated
	public static void setEducation(final EducationLevel education)
	{
		INSTANCE.put("education", education);
	}
	
	@Deprecated
	public static void setBirthdate(final Date birthdate)
	{
		INSTANCE.put("birthdate", birthdate);
	}
	
	@Deprecated
	public static Date getBirthdate()
	{
		return (Date) INSTANCE.get("birthdate");
	}
	
	@Deprecated
	public static void setConnection(final ConnectionType2 connection)
	{
		INSTANCE.put("connection", connection);
	}
	
	@Deprecated
	public static void setDevice(final String deviceName)
	{
		INSTANCE.put("device", deviceName);
	}
	
	@Deprecated
	public static void setEthnicity(final EthnicityKey ethnicity)
	{
		INSTANCE.put("ethnicity", ethnicity);
	}
	
	@Deprecated
	public static void setGdprConsent(final boolean consent, final Context context)
	{
		SdkBootstrap.storeGdprConsent(consent ? 1 : 0, context);
	}
	
	@Deprecated
	public static void setConsentData(final String consentData, final Context context)
	{
		SdkBootstrap.storeConsentData(consentData, context);
	}
	
	@Deprecated
	public static void setGender(final Gender2 gender)
	{
		INSTANCE.put("gender", gender);
	}
	
	@Deprecated
	public static void setIap(final Boolean iap)
	{
		INSTANCE.put("iap", iap);
	}
	
	@Deprecated
	public static void setMaritalStatus(final MaritalStatus2 maritalStatus)
	{
		INSTANCE.put("marital_status", maritalStatus);
	}
	
	@Deprecated
	public static void setLastSession(final Long lastSessionTime)
	{
		INSTANCE.put("last_session", lastSessionTime);
	}
	
	@Deprecated
	public static void setInterests(final String[] interests)
	{
		INSTANCE.put("interests", interests);
	}
	
	/**
	 * Writes lat and longt at once and switches off provider polling in getQuery; null removes
	 * both keys and lets polling resume.
	 */
	@Deprecated
	public static void setLocation(final Location location)
	{
		INSTANCE.location = location;
		
		if (location != null)
		{
			INSTANCE.put("lat", Location.convert(location.getLatitude(), Location.FORMAT_DEGREES));
			INSTANCE.put("longt", Location.convert(location.getLongitude(), Location.FORMAT_DEGREES));
		}
		else
		{
			INSTANCE.remove("lat");
			INSTANCE.remove("longt");
		}
	}
	
	@Deprecated
	public static void setChildren(final Integer children)
	{
		INSTANCE.put("children", children);
	}
	
	@Deprecated
	public static void setPsTime(final Long pubSessionTime)
	{
		INSTANCE.put("ps_time", pubSessionTime);
	}
	
	@Deprecated
	public static void setSexualOrientation(final SexualOrientation2 sexualOrientation)
	{
		INSTANCE.put("sexual_orientation", sexualOrientation);
	}
	
	@Deprecated
	public static void setZipcode(final String zipcode)
	{
		INSTANCE.put("zipcode", zipcode);
	}
	
	@Deprecated
	public static void setNumberOfSessions(final Integer numberOfSessions)
	{
		INSTANCE.put("number_of_sessions", numberOfSessions);
	}
}
