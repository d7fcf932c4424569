/*
 * Draws one orb as a looping, spinning sprite animation whose tint follows its type, and handles
 * touches against a hit area stretched below the sprite. Shape-shifting orbs reroll their type on
 * a timer and fade toward the new colour, while setType snaps the colour at once. setPosition
 * doubles as the reset used when OrbManager reuses a pooled orb.
 */
package com.galderen.orbed.effects.orbs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.galderen.orbed.font.RegionSprite;
import com.galderen.orbed.model.GameModel;

public final class AnimatedOrb extends TypedOrb {

	private Sprite sprite;
	private Animation<TextureRegion> animation;
	private float stateTime;
	private float rotation, rotationSpeed;
	private float shapeTimer;
	private Color targetColor, baseColor;

	public final static Color MAGENTA = new Color(1f, 0.2f, 1f, 1f);

	public AnimatedOrb() {
		super();
		this.active = true;

		animation = new Animation<TextureRegion>(0.1f, mObjectRegistry.assets.orbFrames);
		animation.setPlayMode(Animation.PlayMode.LOOP_REVERSED);

		sprite = new RegionSprite(animation.getKeyFrame(0));
		sprite.setOriginCenter();
		// The hit box is 1.2 times the sprite height and setPosition lowers it by 0.2 of the
		// height: a 10-unit-tall sprite at y 50 is hit from y 48 to 60.
		bounds = new Rectangle(0, 0, sprite.getWidth(), sprite.getHeight() + sprite.getHeight() * 0.2f);
		rotationSpeed = MathUtils.random(0.3f,0.8f);
		baseColor = sprite.getColor().cpy();
		tint = sprite.getColor().cpy();
		targetColor = sprite.getColor().cpy();
	}

	@Override
	public final void draw(SpriteBatch batch, float delta) {
		if (!active)
			return;

		if (shapeShift) {
			// pick a random type every 1.5 seconds and fade towards its color
			shapeTimer += delta;
			if (shapeTimer >= 1.5f) {
				shapeTimer = 0f;
				
				switch (MathUtils.random(0, 3)) {
				case 0:
					setTypeOnly(GameModel.OrbsType.NORMAL);
					break;
				case 1:
					setTypeOnly(GameModel.OrbsType.SLOW_MOTION);
					break;
				case 2:
					setTypeOnly(GameModel.OrbsType.SPEED);
					break;
				case 3:
					setTypeOnly(GameModel.OrbsType.BLAST);
					break;
				}

			}
			tint.lerp(targetColor, 0.1f);
		}
		stateTime += delta;
		// rotationSpeed is the interpolation alpha, giving degrees per second: 0.3 maps to 36 on
		// the circle curve, and the rate stays fixed per orb.
		rotation += Interpolation.circle.apply(0, 360, rotationSpeed) * delta;
		sprite.setRotation(rotation);
		sprite.setPosition(position.x, position.y);
		sprite.setRegion(animation.getKeyFrame(stateTime, true));

		sprite.setColor(tint);
		
		sprite.draw(batch);
	}

	@Override
	public final void setPosition(float x, float y) {
		active = true;
		collected = false;
		position.set(x, y);
		bounds.setPosition(x, y - sprite.getHeight() * 0.2f);
		shapeShift = false;
	}

	@Override
	public final boolean touch(float x, float y) {
		// A hit deactivates the orb, so later touches return false until setPosition revives it.
		if (containsPoint(x, y) && active) {
			active = false;
			return true;
		}
		return false;
	}

	@Override
	public final boolean remove() {
		active = false;
		return true;
	}

	@Override
	public final void setType(GameModel.OrbsType type) {
		// colorFor gets this.type rather than the argument because a SHAPE_SHIFT roll has just
		// been stored as NORMAL.
		super.setType(type);
		setTint(colorFor(this.type));
	}

	@Override
	public final void setTint(Color tint) {
		super.setTint(tint);
		targetColor.set(tint);
	}
	
	@Override
	public final void setTypeOnly(GameModel.OrbsType type) {
		super.setTypeOnly(type);
		// Only the target changes here, so draw's lerp fades the tint toward the new colour
		// instead of switching at once.
		targetColor.set(colorFor(type));
	}

	private Color colorFor(GameModel.OrbsType type) {
		switch (type) {
		case BLAST:
			return Color.GREEN;
		case NORMAL:
			return baseColor.cpy();
		case SLOW_MOTION:
			return AnimatedOrb.MAGENTA;
		case SPEED:
			return Color.RED;
		default:
			return baseColor.cpy();
		}
	}
}
