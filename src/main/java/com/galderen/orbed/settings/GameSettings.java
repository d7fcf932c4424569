/*
 * Keeps every player setting in fields that the constructor loads once from PrefsStore and that
 * save writes back all together, staging each key and then flushing once. setAudioEnabled,
 * enableRandomTheme and setSelectedTheme save at once, and setAudioEnabled also starts or stops
 * music through SoundManager. Code reaches the settings through the static instance, which is
 * built when the class loads.
 */
package com.galderen.orbed.settings;

import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.base.BaseObject;

/**
 * Settings held in memory and stored through PrefsStore. The upgrade, laser, explosive, currency,
 * max lives, login and invite setters change only memory, so call save() to keep them.
 */
public final class GameSettings extends BaseObject {
	
	/**
	 * Built when the class loads, so PrefsStore and the libGDX app must already be available then;
	 * because of this, the null check in getInstance never creates a second instance.
	 */
	private static GameSettings instance = new GameSettings();
	
	public static GameSettings getInstance() {
		if (instance == null) {
			instance = new GameSettings();
		}
		return instance;
	}
	
	private boolean randomTheme;
	private boolean audioEnabled;	
	private boolean orblings;
	private int selectedTheme;
	private int blueOrbsUpgrades;
	private int greenOrbUpgrades;
	private int redOrbsUpgrades;
	private int purpleOrbUpgrades;
	private int lasers;
	private int explosives;
	private int currency;
	private int maxLives;
	private boolean loggedIn;
	private boolean invited;
	
	/**
	 * Defaults when a key is missing or unreadable: random theme, audio and orblings are true;
	 * upgrades, lasers and explosives are 1; theme, currency and max lives are 0; logged and invited
	 * are false.
	 */
	public GameSettings() {
		this.randomTheme = PrefsStore.getInstance().getBooleanOrTrue("random_theme");
		this.audioEnabled = PrefsStore.getInstance().getBooleanOrTrue("audio");
		this.orblings = PrefsStore.getInstance().getBooleanOrTrue("orblings");
		this.selectedTheme = PrefsStore.getInstance().getIntOrZero("selected_theme");		
		this.blueOrbsUpgrades = PrefsStore.getInstance().getIntOrOne("blue_orbs_upgrades");
		this.greenOrbUpgrades = PrefsStore.getInstance().getIntOrOne("green_orb_upgrades");
		this.redOrbsUpgrades = PrefsStore.getInstance().getIntOrOne("red_orbs_upgrades");
		this.purpleOrbUpgrades = PrefsStore.getInstance().getIntOrOne("purple_orb_upgrades");
		this.lasers = PrefsStore.getInstance().getIntOrOne("lasers");
		this.explosives = PrefsStore.getInstance().getIntOrOne("explosives");
		// These keys must match the ones in save; currency is stored under mmm and max lives under
		// lvl.
		this.currency = PrefsStore.getInstance().getIntOrZero("mmm");
		this.maxLives = PrefsStore.getInstance().getIntOrZero("lvl");
		this.loggedIn = PrefsStore.getInstance().getBooleanOrFalse("logged");
		this.invited = PrefsStore.getInstance().getBooleanOrFalse("invited");
	}
			
	/**
	 * Stages all fourteen keys without flushing and then flushes once. A failing put is only
	 * printed, and the remaining keys are still staged.
	 */
	public final void save() {
		PrefsStore.getInstance().putBooleanDeferred("random_theme", randomTheme);
		PrefsStore.getInstance().putBooleanDeferred("audio", audioEnabled);
		PrefsStore.getInstance().putBooleanDeferred("orblings", orblings);
		PrefsStore.getInstance().putIntDeferred("selected_theme", selectedTheme);
		PrefsStore.getInstance().putIntDeferred("blue_orbs_upgrades", blueOrbsUpgrades);
		PrefsStore.getInstance().putIntDeferred("green_orb_upgrades", greenOrbUpgrades);
		PrefsStore.getInstance().putIntDeferred("red_orbs_upgrades", redOrbsUpgrades);
		PrefsStore.getInstance().putIntDeferred("purple_orb_upgrades", purpleOrbUpgrades);
		PrefsStore.getInstance().putIntDeferred("lasers", lasers);
		PrefsStore.getInstance().putIntDeferred("explosives", explosives);
		PrefsStore.getInstance().putIntDeferred("mmm", currency);
		PrefsStore.getInstance().putIntDeferred("lvl", maxLives);
		PrefsStore.getInstance().putBooleanDeferred("logged", loggedIn);
		PrefsStore.getInstance().putBooleanDeferred("invited", invited);
		PrefsStore.getInstance().flush();
	}
	
	public final boolean isAudioEnabled() {
		return audioEnabled;
	}

	/**
	 * Music follows the flag right away: true plays SONG_1 and false stops all music. Then every
	 * setting is saved, not only audio.
	 */
	public final void setAudioEnabled(boolean enabled) {
		audioEnabled = enabled;
		if (enabled) {
			SoundManager.getInstance().playSong(SoundManager.Songs.SONG_1);
		}
		else {
			SoundManager.getInstance().stopAllMusic();
		}
		save();
	}

	/**
	 * Read by ShowBannerTask and ShowInterstitialTask to decide whether ads appear; this class has
	 * no setter for it, so only the stored value sets it.
	 */
	public final boolean isOrblings() {
		return orblings;
	}

	public final boolean isRandomTheme() {
		return randomTheme;
	}

	/**
	 * Saves at once; selectedTheme is left unchanged while random theme is on.
	 */
	public final void enableRandomTheme() {
		this.randomTheme = true;
		save();
	}
	
	public final int getSelectedTheme() {
		return selectedTheme;
	}

	/**
	 * Choosing a theme also turns random theme off, and both are saved together.
	 */
	public final void setSelectedTheme(int selectedTheme) {
		this.selectedTheme = selectedTheme;
		this.randomTheme = false;
		save();
	}

	public final int getBlueOrbsUpgrades() {
		return blueOrbsUpgrades;
	}

	/**
	 * There is no range check here, so zero or negative values are kept as given.
	 */
	public final void setBlueOrbsUpgrades(int orbsUpgrades) {
		this.blueOrbsUpgrades = orbsUpgrades;
	}

	public final int getGreenOrbUpgrades() {
		return greenOrbUpgrades;
	}

	public final void setGreenOrbUpgrades(int orbUpgrades) {
		this.greenOrbUpgrades = orbUpgrades;
	}

	public final int getRedOrbsUpgrades() {
		return redOrbsUpgrades;
	}

	public final void setRedOrbsUpgrades(int orbsUpgrades) {
		this.redOrbsUpgrades = orbsUpgrades;
	}

	public final int getPurpleOrbUpgrades() {
		return purpleOrbUpgrades;
	}

	public final void setPurpleOrbUpgrades(int orbUpgrades) {
		this.purpleOrbUpgrades = orbUpgrades;
	}

	public final int getLasers() {
		return lasers;
	}

	public final void setLasers(int lasers) {
		this.lasers = lasers;
	}

	public final int getExplosives() {
		return explosives;
	}

	public final void setExplosives(int explosives) {
		this.explosives = explosives;
	}
	
	public final int getCurrency() {
		return currency;
	}

	public final void setCurrency(int currency) {
		this.currency = currency;
	}

	public final int getMaxLives() {
		return maxLives;
	}

	public final void setMaxLives(int maxLives) {
		this.maxLives = maxLives;
	}

	public final boolean isLoggedIn() {
		return loggedIn;
	}

	/**
	 * One-way: no method here sets it back to false, and it lasts across restarts only once save
	 * has run.
	 */
	public final void setLoggedIn() {
		this.loggedIn = true;
	}

	public final boolean isInvited() {
		return invited;
	}

	/**
	 * Also one-way, and also kept only after save.
	 */
	public final void setInvited() {
		this.invited = true;
	}
	
}
