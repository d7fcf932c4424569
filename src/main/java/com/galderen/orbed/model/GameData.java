package com.galderen.orbed.model;

import com.badlogic.gdx.math.MathUtils;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.localization.Localization;
import com.galderen.orbed.platform.Achievements;
import com.galderen.orbed.screens.MainScreen;
import com.galderen.orbed.settings.PrefsStore;
import com.galderen.orbed.stages.hud.GameStageCallbacks;

/**
 * Class for all in game model and logic
 *
 */
public final class GameData extends BaseObject {
	private float mFallSpeed;
	private int mLevelThreshold;
	private int mLevel = 1;
	private float mScore;
	private float mHighScore;
	private boolean mNewHighScore;
	private int mLifeProgress;
	private int mStreak;
	private GameStageCallbacks mHud;
	private int mLives;
	private boolean mShowTutorial;
	private int mBlueOrbs;
	private int mRedOrbs;
	private int mPurpleOrbs;
	private int mGreenOrbs;
	private int mGreenOrbsInRun;
	private int mPurpleOrbsInRun;
	private int mRedOrbsInRun;
	private int mBlueOrbsInRun;
	private boolean mAbandoned;
	private int mStreakRun;
	private int mLivesCollected;

	/**
	 * Lifetime orb counts come from the preference store. Green starts at one when nothing is
	 * stored, while the others start at zero.
	 */
	public GameData(GameStageCallbacks hud) {
		mHud = hud;
		mHighScore = PrefsStore.getInstance().getFloat("high_score");
		mShowTutorial = PrefsStore.getInstance().getBooleanOrTrue("show_tutorial");
		mBlueOrbs = PrefsStore.getInstance().getIntOrZero("blue_stats");
		mRedOrbs = PrefsStore.getInstance().getIntOrZero("red_stats");
		mPurpleOrbs = PrefsStore.getInstance().getIntOrZero("purple_stats");
		mGreenOrbs = PrefsStore.getInstance().getIntOrOne("green_stats");
		// The in-game "Highscore" message is armed only when a previous high score exists. It
		// fires at most once per GameData because only the constructor sets this flag.
		if (mHighScore != 0)
			mNewHighScore = true;
	}

	/**
	 * mLives holds the remaining lives here; setLives on the HUD displays that count. mLevel
	 * is left unchanged, so the current level's speed and threshold are reapplied.
	 */
	public final void reset() {
		mAbandoned = false;
		mScore = 0;
		mLifeProgress = 0;
		mLives = mObjectRegistry.playerModel.getMaxLives();
		mHud.setLives(mLives);
		applyLevel(mLevel);
	}

	/**
	 * Each destroyed orb increases the score
	 *
	 * @return Reached a new level
	 */
	public final boolean scoreOrb() {
		// Score grows by the score multiplier per orb. Example: multiplier 1.5 adds 1.5 per orb.
		mScore += 1 * mObjectRegistry.playerModel.getScoreMultiplier();
		mLifeProgress++;
		mStreak++;
		if (mHud != null) {
			mHud.setScore(mScore);
		}
		// The && matters: mHighScore is only updated mid-game while the message is armed.
		// Otherwise it is updated once in loseLife.
		if (mNewHighScore && checkNewHighScore()) {
			mHud.showMessage(Localization.getInstance().get("Highscore"));
			mNewHighScore = false;
		}
		// One life is restored every 10 orbs, up to the maximum. mLifeProgress also restarts at
		// zero when a life is lost.
		if (mLifeProgress >= 10) {
			mLifeProgress = 0;
			if (mLives < mObjectRegistry.playerModel.getMaxLives()) {
				mLives++;
				mLivesCollected++;
				if (mHud != null) {
					mHud.setLives(mLives);
					// A life was restored so lets let the player know
					SoundManager.playCharged();
				}
			}
		}
		if (mHud != null) {
			// Update the progress towards the next life
			if (mLives < mObjectRegistry.playerModel.getMaxLives()) {
				mHud.setLifeProgress(mLifeProgress);
			} else {
				mHud.setLifeProgress(0);
			}
		}
		// On score threshold, increment the level
		if (mLevel < 10 && mScore >= mLevelThreshold) {
			mLevel++;
			applyLevel(mLevel);
			final int points = mLevel * 10 + 100;
			mHud.showLevel(mLevel, points);
			return true;
		}
		return false;
	}

	/**
	 * Called when a life is lost, ends the game when none are left
	 */
	public final void loseLife() {
		// A count above the maximum can come from refillLives setting 10. In that case it drops
		// to 2 here and then 1 after the decrement. The run is marked abandoned, so the game-over
		// branch skips saving stats, achievements and score submission.
		if (mLives > mObjectRegistry.playerModel.getMaxLives()) {
			mLives = 2;
			mAbandoned = true;
		}
		mLives--;
		if (mStreakRun < mStreak) {
			mStreakRun = mStreak;
		}
		mStreak = 0;
		mLifeProgress = 0;
		if (mHud != null) {
			// A count below zero is shown as 0 rather than negative.
			if (mLives < 0) {
				mHud.setLives(0);
			} else {
				mHud.setLifeProgress(mLifeProgress);
				mHud.setLives(mLives);
			}
		}
		// The game ends only when the count is exactly zero. The game-over state is handled even for
		// abandoned runs.
		if (mLives == 0) {
			mObjectRegistry.playerModel.addCurrency(mScore);
			checkNewHighScore();
			if (!mAbandoned) {
				// Store to the preference store
				PrefsStore.getInstance().putFloat("high_score", mHighScore);
				PrefsStore.getInstance().putInt("blue_stats", mBlueOrbs);
				PrefsStore.getInstance().putInt("red_stats", mRedOrbs);
				PrefsStore.getInstance().putInt("purple_stats", mPurpleOrbs);
				PrefsStore.getInstance().putInt("green_stats", mGreenOrbs);
				//Check and unlock achievements
				if (mPurpleOrbs >= 100) {
					unlockAchievement(Achievements.AchievementType.PURPLE_I);
				}
				if (mPurpleOrbs >= 1000) {
					unlockAchievement(Achievements.AchievementType.PURPLE_II);
				}
				if (mPurpleOrbs >= 5000) {
					unlockAchievement(Achievements.AchievementType.PURPLE_III);
				}
				if (mGreenOrbs >= 100) {
					unlockAchievement(Achievements.AchievementType.GREEN_I);
				}
				if (mGreenOrbs >= 1000) {
					unlockAchievement(Achievements.AchievementType.GREEN_II);
				}
				if (mGreenOrbs >= 10000) {
					unlockAchievement(Achievements.AchievementType.GREEN_III);
				}
				if (mRedOrbs >= 100) {
					unlockAchievement(Achievements.AchievementType.RED_I);
				}
				if (mRedOrbs >= 500) {
					unlockAchievement(Achievements.AchievementType.RED_II);
				}
				if (mRedOrbs >= 1000) {
					unlockAchievement(Achievements.AchievementType.RED_III);
				}
				if (mBlueOrbs >= 1000) {
					unlockAchievement(Achievements.AchievementType.BLUE_I);
				}
				if (mBlueOrbs >= 10000) {
					unlockAchievement(Achievements.AchievementType.BLUE_II);
				}
				if (mBlueOrbs >= 100000) {
					unlockAchievement(Achievements.AchievementType.BLUE_III);
				}
				if (mPurpleOrbsInRun >= 30) {
					unlockAchievement(Achievements.AchievementType.PURPLE_RUN_I);
				}
				if (mPurpleOrbsInRun >= 50) {
					unlockAchievement(Achievements.AchievementType.PURPLE_RUN_II);
				}
				if (mPurpleOrbsInRun >= 100) {
					unlockAchievement(Achievements.AchievementType.PURPLE_RUN_III);
				}
				if (mGreenOrbsInRun >= 50) {
					unlockAchievement(Achievements.AchievementType.GREEN_RUN_I);
				}
				if (mGreenOrbsInRun >= 150) {
					unlockAchievement(Achievements.AchievementType.GREEN_RUN_II);
				}
				if (mGreenOrbsInRun >= 250) {
					unlockAchievement(Achievements.AchievementType.GREEN_RUN_III);
				}
				if (mRedOrbsInRun >= 30) {
					unlockAchievement(Achievements.AchievementType.RED_RUN_I);
				}
				if (mRedOrbsInRun >= 50) {
					unlockAchievement(Achievements.AchievementType.RED_RUN_II);
				}
				if (mRedOrbsInRun >= 100) {
					unlockAchievement(Achievements.AchievementType.RED_RUN_III);
				}
				if (mLevel >= 10) {
					unlockAchievement(Achievements.AchievementType.LEVEL);
				}
				if (mLivesCollected >= 30) {
					unlockAchievement(Achievements.AchievementType.LIVES_I);
				}
				if (mLivesCollected >= 50) {
					unlockAchievement(Achievements.AchievementType.LIVES_II);
				}
				if (mLivesCollected >= 100) {
					unlockAchievement(Achievements.AchievementType.LIVES_III);
				}
				if (mStreakRun >= 50) {
					unlockAchievement(Achievements.AchievementType.STREAK_I);
				}
				if (mStreakRun >= 150) {
					unlockAchievement(Achievements.AchievementType.STREAK_II);
				}
				if (mStreakRun >= 250) {
					unlockAchievement(Achievements.AchievementType.STREAK_III);
				}
				mObjectRegistry.platformAccount.submitScore((int) mScore);
			}
			mObjectRegistry.playerModel.save();
			mObjectRegistry.screenManager.getMainScreen().setState(MainScreen.GameState.GAME_OVER);
		}
	}

	/**
	 * Compare and store a new high score if necessary.
	 *
	 * @return New highscore achieved
	 */
	private boolean checkNewHighScore() {
		if (mScore >= mHighScore) {
			mHighScore = mScore;
			return true;
		}
		return false;
	}

	/**
	 * Get the current fall speed
	 *
	 * @return falling speed
	 */
	public final float getFallSpeed() {
		return mFallSpeed;
	}

	/**
	 * Randomly get an orb
	 *
	 * @return Orb type
	 */
	public final GameModel.OrbsType randomOrbType() {
		// Thresholds are cumulative and scale with the level. At level 1, a roll below 0.45 gives
		// BLAST, 0.45–0.9 SLOW_MOTION, 0.9–1.9 SHAPE_SHIFT and 1.9–3.5 SPEED, so 96.5% are NORMAL.
		// At level 10 the cut-offs are 4.5, 9, 19 and 35, leaving 65% NORMAL.
		final float randValue = MathUtils.random() * 100;
		if (randValue < mLevel * 0.45f) {
			return GameModel.OrbsType.BLAST;
		}
		if (randValue < mLevel * 0.9f) {
			return GameModel.OrbsType.SLOW_MOTION;
		}
		if (randValue < mLevel * 1.9f) {
			return GameModel.OrbsType.SHAPE_SHIFT;
		}
		if (randValue < mLevel * 3.5f) {
			return GameModel.OrbsType.SPEED;
		}
		return GameModel.OrbsType.NORMAL;
	}

	/**
	 * Get the current game score
	 *
	 * @return game score
	 */
	public final float getScore() {
		return mScore;
	}

	/**
	 * Get the high score
	 *
	 * @return high score
	 */
	public final float getHighScore() {
		return mHighScore;
	}

	public final boolean getShowTutorial() {
		return mShowTutorial;
	}

	public final void dismissTutorial() {
		mShowTutorial = false;
		PrefsStore.getInstance().putBoolean("show_tutorial", mShowTutorial);
	}

	/**
	 * Refill the lives
	 */
	public final void refillLives() {
		mLives = 10;
		if (mHud != null) {
			mHud.setLives(mLives);
		}
	}

	/**
	 * Randomly generate an amount of orbs to spawn
	 *
	 * @return orbs to spawn
	 */
	public final int randomSpawnCount() {
		// MathUtils.random(int, int) includes both ends. Levels 1–4 spawn 1–4 orbs, levels 5–6
		// spawn 2–4 and levels 7 and up spawn 3–4.
		if (mLevel < 5) {
			return MathUtils.random(1, 4);
		}
		if (mLevel < 7) {
			return MathUtils.random(2, 4);
		}
		return MathUtils.random(3, 4);
	}

	/**
	 * Handle the logic for each level
	 *
	 * @param level Level to apply
	 */
	private void applyLevel(int level) {
		// Sets the fall speed and the score needed to leave this level. The threshold is scaled by
		// the score multiplier and truncated; example: 140 * 1.5 = 210. The level 10 threshold is
		// never compared, because scoreOrb stops levelling at 10. Levels outside 1–10 keep the
		// previous values.
		switch (level) {
		case 1:
			mFallSpeed = 0.075f;
			mLevelThreshold = (int) (50 * mObjectRegistry.playerModel.getScoreMultiplier());
			break;
		case 2:
			mFallSpeed = 0.078f;
			mLevelThreshold = (int) (140 * mObjectRegistry.playerModel.getScoreMultiplier());
			break;
		case 3:
			mFallSpeed = 0.081f;
			mLevelThreshold = (int) (235 * mObjectRegistry.playerModel.getScoreMultiplier());
			break;
		case 4:
			mFallSpeed = 0.084f;
			mLevelThreshold = (int) (360 * mObjectRegistry.playerModel.getScoreMultiplier());
			break;
		case 5:
			mFallSpeed = 0.087f;
			mLevelThreshold = (int) (485 * mObjectRegistry.playerModel.getScoreMultiplier());
			break;
		case 6:
			mFallSpeed = 0.09f;
			mLevelThreshold = (int) (615 * mObjectRegistry.playerModel.getScoreMultiplier());
			break;
		case 7:
			mFallSpeed = 0.093f;
			mLevelThreshold = (int) (825 * mObjectRegistry.playerModel.getScoreMultiplier());
			break;
		case 8:
			mFallSpeed = 0.096f;
			mLevelThreshold = (int) (1015 * mObjectRegistry.playerModel.getScoreMultiplier());
			break;
		case 9:
			mFallSpeed = 0.1f;
			mLevelThreshold = (int) (1270 * mObjectRegistry.playerModel.getScoreMultiplier());
			break;
		case 10:
			mFallSpeed = 0.11f;
			mLevelThreshold = (int) (1420 * mObjectRegistry.playerModel.getScoreMultiplier());
			break;
		default:
			break;
		}
	}

	/**
	 * Collect an orb type and check missions
	 *
	 * @param orbType Orb type
	 */
	public final void collectOrb(GameModel.OrbsType orbType) {
		// Missions see the orb before the counters change.
		mObjectRegistry.missionManager.checkMission(orbType);
		// SHAPE_SHIFT falls to the default branch and is not counted.
		switch (orbType) {
		case NORMAL:
			mBlueOrbs++;
			mBlueOrbsInRun++;
			break;
		case SLOW_MOTION:
			mPurpleOrbs++;
			mPurpleOrbsInRun++;
			break;
		case BLAST:
			mGreenOrbs++;
			mGreenOrbsInRun++;
			break;
		case SPEED:
			mRedOrbs++;
			mRedOrbsInRun++;
			break;
		default:
			break;
		}
	}

	/**
	 * Get the gamestages Hud callbacks
	 *
	 * @return game stage in use
	 */
	public final GameStageCallbacks getHud() {
		return mHud;
	}

	private static void unlockAchievement(Achievements.AchievementType achievement) {
		mObjectRegistry.platformAccount.unlock(achievement);
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder("GameData{");
		sb.append("mStreakRun=").append(mStreakRun);
		sb.append(", mLivesCollected=").append(mLivesCollected);
		sb.append(", mPurpleOrbsInRun=").append(mPurpleOrbsInRun);
		sb.append(", mRedOrbsInRun=").append(mRedOrbsInRun);
		sb.append(", mGreenOrbsInRun=").append(mGreenOrbsInRun);
		sb.append(", mBlueOrbsInRun=").append(mBlueOrbsInRun);
		sb.append(", mPurpleOrbs=").append(mPurpleOrbs);
		sb.append(", mRedOrbs=").append(mRedOrbs);
		sb.append(", mGreenOrbs=").append(mGreenOrbs);
		sb.append(", mBlueOrbs=").append(mBlueOrbs);
		sb.append('}');
		return sb.toString();
	}
}
