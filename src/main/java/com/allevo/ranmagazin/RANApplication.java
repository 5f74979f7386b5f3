/*
 * Holds app-wide in-memory state (feed items grouped by type, four counters, templates, transfers
 * and transfer news) and wraps a private SharedPreferences file for settings such as tracking,
 * premium, first start and the push registration id. onCreate must run before any preference
 * getter or setter, because it creates prefs. It also builds the grouped map and the counters, and
 * sets up fonts, the time zone and optional lifecycle logging. Last, it swaps the default
 * uncaught-exception handler for a CrashHandler and keeps the old one in a package field so the
 * crash handler can forward to it.
 */
package com.allevo.ranmagazin;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.allevo.fivecms.models.Template;
import com.allevo.ranmagazin.data.models.FeedObjectType;
import com.allevo.ranmagazin.data.models.GroupItem;
import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.data.models.TransferNews;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.util.AppConfig;
import com.allevo.ranmagazin.util.LifecycleLogger;
import com.allevo.ranmagazin.util.LockMode;
import com.allevo.ranmagazin.util.Logger;

import de.ran.ranmagazin.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Main Application class that holds all data needed and initializes dependencies
 */
public class RANApplication extends Application {

	/**
	 * feed items grouped by their object type
	 */
	public HashMap<FeedObjectType, List<GroupItem>> groupedItems;

	public Date updateDate;

	/**
	 * four counters, initialized with zero by {@link #initCounters()}
	 */
	public ArrayList<Integer> counters;

	/**
	 * Initialized by {@link #onCreate()}
	 */
	private SharedPreferences prefs;

	/**
	 * These start as empty lists, so findTemplate only logs a warning and returns null until
	 * setTemplates supplies a list.
	 */
	private List<Template> templates = new ArrayList<Template>();
	private List<TransferNews> transferNews = new ArrayList<TransferNews>();
	private List<Transfer> transfers = new ArrayList<Transfer>();
	Thread.UncaughtExceptionHandler defaultExceptionHandler;
	/**
	 * Built at construction with this instance; it only takes effect once onCreate installs it as
	 * the default handler.
	 */
	private Thread.UncaughtExceptionHandler crashHandler = new CrashHandler(this);

	@Override
	public void onCreate() {
		super.onCreate();
		// The file is private to the app. Every preference key used below lives in this
		// one file, named by app_identifier.
		prefs = getSharedPreferences(getString(R.string.app_identifier), MODE_PRIVATE);
		groupedItems = new HashMap<FeedObjectType, List<GroupItem>>();
		initCounters();
		// default font and the attribute that selects a font path
		uk.co.chrisjenx.calligraphy.CalligraphyConfig.initDefault(new uk.co.chrisjenx.calligraphy.CalligraphyConfig.Builder().setDefaultFontPath("fonts/RobotoTTF/Roboto-Regular.ttf").setFontAttrId(R.attr.fontPath).build());

		app.timezone.TimeZoneSetup.initialize(this);

		if(AppConfig.isLifecycleLogEnabled()){
			LifecycleLogger.register(this);
		}

		// The previous default is read before the new one is installed. CrashHandler forwards to
		// this field, so swapping the two lines would make it forward to itself and recurse.
		defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
	}

	/**
	 * Replaces the list with a new one holding four zeros at indices 0 to 3, so anyone still
	 * holding the old list keeps its old values.
	 */
	public void initCounters() {
		counters = new ArrayList<Integer>();
		counters.add(0, 0);
		counters.add(1, 0);
		counters.add(2, 0);
		counters.add(3, 0);
	}

	/**
	 * Linear, case-insensitive match on the template name; with duplicate names the first in list
	 * order wins, e.g. "Article" finds a template named "article".
	 */
	public Template findTemplate(String name) {
		for (Template tpl : templates) {
			if (tpl.getName().equalsIgnoreCase(name)) {
				return tpl;
			}
		}
		Logger.logWarn("RAN_MAGAZIN", "Template not found: " + name);
		return null;
	}

	public void setTemplates(List<Template> templates) {
		this.templates = templates;
	}

	public List<Transfer> getTransfers() {
		return transfers;
	}

	public void setTransfers(List<Transfer> transfers) {
		this.transfers = transfers;
	}

	public List<TransferNews> getTransferNews() {
		return transferNews;
	}

	public void setTransferNews(List<TransferNews> transferNews) {
		this.transferNews = transferNews;
	}

	public String getPlingDeviceSecret() {
		// Returns an empty string when no value has been stored.
		return prefs.getString("pling_device_secret", "");
	}

	public void setPlingDeviceSecret(String secret) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("pling_device_secret", secret);
		// commit writes the preference file synchronously before returning.
		editor.commit();
	}
	
	public boolean isTrackingEnabled() {
		// Tracking is on by default until setTrackingEnabled stores false.
		return prefs.getBoolean("use_tracking", true);
	}
	
	public void setTrackingEnabled(boolean useTracking) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("use_tracking", useTracking);
		editor.commit();
	}

	public void setTeamPictureLastChanged(String teamId, String dateString) {
		SharedPreferences.Editor editor = prefs.edit();
		// There is one key per team, formed by appending the id, e.g. team "42" uses
		// team_picture_last_changed_42; the getter returns an empty string for teams never stored.
		editor.putString("team_picture_last_changed_" + teamId, dateString);
		editor.commit();
	}

	public String getTeamPictureLastChanged(String teamId) {
		return prefs.getString("team_picture_last_changed_" + teamId, "");
	}

	public boolean isFirstStart() {
		// Stays true until setFirstStart(false) is stored.
		return prefs.getBoolean("first_start", true);
	}

	public void setPlayerComparison(boolean enabled) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("player_comparison", enabled);
		editor.commit();
	}

	public boolean isPlayerComparison() {
		return prefs.getBoolean("player_comparison", false);
	}

	public void setFirstStart(boolean first) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("first_start", first);
		editor.commit();
	}

	public void setCurrentPrice(String price) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("current_price", price);
		editor.commit();
	}

	public String getCurrentPrice() {
		return prefs.getString("current_price", "");
	}

	/**
	 * Gets the current registration ID for application on GCM service, if there is one.
	 * <p>
	 * If result is empty, the registration ID is not registered.
	 *
	 * @return registration ID, or empty string if there is no existing
	 *         registration ID.
	 */
	public String getRegistrationId() {
		String registrationId = prefs.getString("gcm_registration_id", "");
		if (registrationId.isEmpty()) {
			Logger.logWarn("RAN_MAGAZIN", "Registration not found.");
			return "";
		}
		// check if app was updated; if so, the stored registration ID is not used
		int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
		int currentVersion = getAppVersionCode();
		if (registeredVersion != currentVersion) {
			Logger.logWarn("RAN_MAGAZIN", "App version changed.");
			return "";
		}
		return registrationId;
	}

	/**
	 * Stores the registration ID and app versionCode in the application's
	 * shared preferences.
	 */
	public void setRegistrationId(String regId) {
		// Writes the id and the current version code in one commit so getRegistrationId can later
		// tell whether the id belongs to this build.
		int appVersion = getAppVersionCode();
		Logger.logWarn("RAN_MAGAZIN", "Saving registration id on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("gcm_registration_id", regId);
		editor.putInt("appVersion", appVersion);
		editor.commit();
	}

	private int getAppVersionCode() {
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// The package name comes from this app itself, so the checked exception is rewrapped
			// as unchecked instead of being declared.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * The lock mode from AppConfig decides first. FORCE_LOCKED and FORCE_UNLOCKED ignore the
	 * stored flag, only DO_NOT_OVERWRITE returns it, and DEFAULT throws, as does any value not
	 * listed.
	 */
	public boolean isPremium() {
		boolean userFallback = prefs.getBoolean("premium", false);
		LockMode lockMode = AppConfig.getLockMode();
		switch (lockMode) {
			case DO_NOT_OVERWRITE:
				return userFallback;
			case FORCE_LOCKED:
				return false;
			case FORCE_UNLOCKED:
				return true;
			case DEFAULT:
				throw new RuntimeException("Config.getPremiumOverwrite must not return PremiumState.DEFAULT");
			default:
				throw new RuntimeException("Config.getPremiumOverwrite must return one of the values: " +
					"DO_NOT_OVERWRITE, FORCE_LOCKED, FORCE_UNLOCKED");
		}
	}

	public void setPremium(boolean premium) {
		// Only true is written, so passing false leaves a stored true unchanged; the event tracker
		// is flushed in both cases.
		if (premium) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("premium", true);
			editor.commit();
		}

		EventTracker.getInstance(this).flush();
	}
}
