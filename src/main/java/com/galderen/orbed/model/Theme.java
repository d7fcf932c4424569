/*
 * Picks the background tile and shelf overlay for play, either at random or from the saved theme
 * setting, and can switch them at runtime. The constructor, randomize and setStyle each set style
 * and then call applyStyle, which fills tile, overlay and loaded from mObjectRegistry.assets. The
 * two public setters then reset the stage view, so the assets registry must already hold the
 * background regions and shelves before any of these run.
 */
package com.galderen.orbed.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.settings.GameSettings;

/**
 * Handles logic for the theme
 *
 */
public final class Theme extends BaseObject {
	/**
	 * Order matters: the constructor and randomize index values() by position, so a stored theme
	 * index n selects THEME_(n+1), and reordering the values changes what a saved setting means.
	 */
	public enum ThemeStyle {
		THEME_1, THEME_2, THEME_3, THEME_4, THEME_5, THEME_6, THEME_7, THEME_8, THEME_9, THEME_10, THEME_11, THEME_12, THEME_13, THEME_14, THEME_15, THEME_16, THEME_17, THEME_18
	}

	/**
	 * Only a starting value; every constructor path overwrites it before applyStyle runs.
	 */
	public ThemeStyle style = ThemeStyle.THEME_1;
	public TextureRegion tile;
	public TextureRegion overlay;
	/**
	 * Starts false and becomes true when applyStyle runs any of its listed cases.
	 */
	public boolean loaded;

	public Theme() {
		if (GameSettings.getInstance().isRandomTheme()) {
			// nextInt(length) returns 0 to 17, so each of the 18 styles is equally likely,
			// whatever was last selected.
			style = ThemeStyle.values()[MathUtils.random.nextInt(ThemeStyle.values().length)];
		} else {
			int theme = GameSettings.getInstance().getSelectedTheme();
			// Only the upper bound is checked: a stored index of 18 or more, for example 25, falls
			// back to 0, which is THEME_1.
			if (theme > ThemeStyle.values().length - 1) {
				theme = 0;
			}
			style = ThemeStyle.values()[theme];
		}
		applyStyle();
	}

	/**
	 * The new pick may equal the current style. applyStyle runs before the reset so the stage view
	 * rebuilds with the new tile and overlay already set.
	 */
	public final void randomize() {
		style = ThemeStyle.values()[MathUtils.random.nextInt(ThemeStyle.values().length)];
		applyStyle();
		mObjectRegistry.stageView.reset();
	}

	/**
	 * The style is only kept in this object; nothing here writes it back to GameSettings, so the
	 * next construction still reads the saved setting.
	 */
	public final void setStyle(ThemeStyle style) {
		this.style = style;
		applyStyle();
		mObjectRegistry.stageView.reset();
	}

	/**
	 * Pick the repeating tile and the overlay for the current style
	 */
	private void applyStyle() {
		// THEME_n always uses backgrounds[n - 1]. Several styles share an overlay, such as
		// aluShelf for THEME_5, THEME_7 and THEME_12. Adding a style needs an enum value, a
		// tile region at the matching index and a case here.
		switch (style) {
		case THEME_1:
			loaded = true;
			tile = mObjectRegistry.assets.backgrounds[0];
			// Repeat wrap on both axes lets the tile fill an area larger than itself. It is set on
			// the whole Texture, so every region sharing that texture is affected too.
			tile.getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
			overlay = mObjectRegistry.assets.whiteShelf;
			break;
		case THEME_2:
			loaded = true;
			tile = mObjectRegistry.assets.backgrounds[1];
			tile.getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
			overlay = mObjectRegistry.assets.whiteShelf;
			break;
		case THEME_3:
			loaded = true;
			tile = mObjectRegistry.assets.backgrounds[2];
			tile.getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
			overlay = mObjectRegistry.assets.whiteShelf;
			break;
		case THEME_4:
			loaded = true;
			tile = mObjectRegistry.assets.backgrounds[3];
			tile.getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
			overlay = mObjectRegistry.assets.woodShelf;
			break;
		case THEME_5:
			loaded = true;
			tile = mObjectRegistry.assets.backgrounds[4];
			tile.getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
			overlay = mObjectRegistry.assets.aluShelf;
			break;
		case THEME_6:
			loaded = true;
			tile = mObjectRegistry.assets.backgrounds[5];
			tile.getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
			overlay = mObjectRegistry.assets.whiteShelf;
			break;
		case THEME_7:
			loaded = true;
			tile = mObjectRegistry.assets.backgrounds[6];
			tile.getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
			overlay = mObjectRegistry.assets.aluShelf;
			break;
		case THEME_8:
			loaded = true;
			tile = mObjectRegistry.assets.backgrounds[7];
			tile.getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
			overlay = mObjectRegistry.assets.whiteShelf;
			break;
		case THEME_9:
			loaded = true;
			tile = mObjectRegistry.assets.backgrounds[8];
			tile.getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
			overlay = mObjectRegistry.assets.blackShelf;
			break;
		case THEME_10:
			loaded = true;
			tile = mObjectRegistry.assets.backgrounds[9];
			tile.getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
			overlay = mObjectRegistry.assets.whiteShelf;
			break;
		case THEME_11:
			loaded = true;
			tile = mObjectRegistry.assets.backgrounds[10];
			tile.getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
			overlay = mObjectRegistry.assets.whiteShelf;
			break;
		case THEME_12:
			loaded = true;
			tile = mObjectRegistry.assets.backgrounds[11];
			tile.getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
			overlay = mObjectRegistry.assets.aluShelf;
			break;
		case THEME_13:
			loaded = true;
			tile = mObjectRegistry.assets.backgrounds[12];
			tile.getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
			overlay = mObjectRegistry.assets.glassShelf;
			break;
		case THEME_14:
			loaded = true;
			tile = mObjectRegistry.assets.backgrounds[13];
			tile.getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
			overlay = mObjectRegistry.assets.whiteShelf;
			break;
		case THEME_15:
			loaded = true;
			tile = mObjectRegistry.assets.backgrounds[14];
			tile.getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
			overlay = mObjectRegistry.assets.whiteShelf;
			break;
		case THEME_16:
			loaded = true;
			tile = mObjectRegistry.assets.backgrounds[15];
			tile.getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
			overlay = mObjectRegistry.assets.lightWoodShelf;
			break;
		case THEME_17:
			loaded = true;
			tile = mObjectRegistry.assets.backgrounds[16];
			tile.getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
			overlay = mObjectRegistry.assets.lightWoodShelf;
			break;
		case THEME_18:
			loaded = true;
			tile = mObjectRegistry.assets.backgrounds[17];
			tile.getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
			overlay = mObjectRegistry.assets.whiteShelf;
			break;
		// Not reached while every enum value has a case. A value without a case would keep the
		// previous tile, overlay and loaded flag.
		default:
			break;
		}
	}
}
