/*
 * Keeps the on-screen orbs and their burst effects for one game screen: setOrbPositions fills the
 * orb list from pooled orbs, draw renders them each frame and reports orbs that scroll past the
 * camera, and onTouch turns hits into scoring, power-up and detonation calls on the game source
 * and game data. Orbs come from an OrbPool and go back to it whenever the list is rebuilt or
 * cleared. Particle effects come from one pool per orb colour plus a laser pool, and they stay in
 * activeEffects until they finish. The game type is read on every draw, so a blackout or reverse
 * transition empties the field on the next frame.
 */
package com.galderen.orbed.effects;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.effects.base.ObjectManager;
import com.galderen.orbed.effects.orbs.TypedOrb;
import com.galderen.orbed.model.GameModel.OrbsType;
import com.galderen.orbed.model.PowerUps.PowerUp;
import com.galderen.orbed.stages.hud.GameSource;

public final class OrbManager extends ObjectManager {
	private Array<TypedOrb> orbs;
	/**
	 * Effects from every pool share this list; each PooledEffect frees itself back into the pool
	 * that produced it.
	 */
	private Array<PooledEffect> activeEffects;
	/**
	 * Each pool starts with room for one effect and keeps at most 10 freed effects, or 100 for the
	 * laser; obtain still creates new ones past that.
	 */
	private ParticleEffectPool normalEffectPool, speedEffectPool, laserEffectPool, slowMotionEffectPool, blastEffectPool;
	private Pool<TypedOrb> orbPool;
	private GameSource model;
	
	public OrbManager(GameSource model) {
		this.model = model;
		this.orbs = new Array<TypedOrb>();
		activeEffects = new Array<PooledEffect>();
		normalEffectPool = new ParticleEffectPool(mObjectRegistry.assets.blueExplosion, 1, 10);
		speedEffectPool = new ParticleEffectPool(mObjectRegistry.assets.redExplosion, 1, 10);
		slowMotionEffectPool = new ParticleEffectPool(mObjectRegistry.assets.purpleExplosion, 1, 10);
		blastEffectPool = new ParticleEffectPool(mObjectRegistry.assets.greenExplosion, 1, 10);
		laserEffectPool = new ParticleEffectPool(mObjectRegistry.assets.laserParticle, 1, 100);
		createPool();
	}
	
	@Override
	protected final void createPool() {
		orbPool = new OrbPool(this);
	}
	
	public final void draw(OrthographicCamera camera, SpriteBatch batch, float delta) {
		switch (model.getGameType()) {
		// Every active orb bursts into its colour's effect, every orb goes back to the pool and
		// the list is emptied, so the loop below draws nothing this frame.
		case BLACKOUT:
		case REVERSE_TRANSITION:
			for (TypedOrb orb : orbs) {
				if (orb.isActive()) {
					ParticleEffectPool.PooledEffect effect = obtainEffect(orb.getType());
					if(effect != null) {
						effect.setPosition(orb.getPosition().x, orb.getPosition().y);
						if(this.activeEffects != null)
							this.activeEffects.add(effect);
					}
				}
				orbPool.free(orb);
			}
			orbs.clear();
			break;
		default:
			break;
		}
		
		for (TypedOrb orb : orbs) {
			orb.draw(batch, delta);
			// An orb is marked collected the first time it passes more than 12.8 units beyond the
			// camera centre: below it when reversed, above it otherwise. That way it only triggers
			// once. Shape-shifting orbs and the IMMORTALITY power-up skip the lost life.
			if(orb.getType() == OrbsType.NORMAL && orb.isActive() && !orb.isCollected()) {
				if (mObjectRegistry.gameModel.isReversed()) {
					if(orb.getY() < camera.position.y - 12.8f)
					{
						orb.markCollected();
						if(!orb.isShapeShift() && mObjectRegistry.gameModel.getPowerUps().getActivePowerUp() != PowerUp.IMMORTALITY) {
							model.onOrbMissed();
						}
					}
				} else {
					if(orb.getY() > camera.position.y + 12.8f)
					{
						orb.markCollected();
						if(!orb.isShapeShift() && mObjectRegistry.gameModel.getPowerUps().getActivePowerUp() != PowerUp.IMMORTALITY) {
							model.onOrbMissed();
						}
					}
				}
			}
		}
		// Particles draw with additive blending, then the batch is set back to ordinary alpha
		// blending for whatever is drawn after.
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		// Walking backwards lets removeIndex drop finished effects without skipping the next one.
		for (int i = this.activeEffects.size - 1; i >= 0; i--) {
			PooledEffect effect = this.activeEffects.get(i);
			effect.draw(batch, delta);
			if (effect.isComplete()) {
				effect.free();
				this.activeEffects.removeIndex(i);
			}
		}
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	/**
	 * Reads points as x,y pairs, so the array needs an even length, and an odd length makes
	 * points[i + 1] throw. A pair with either coordinate exactly 0 gets no orb, and a null array
	 * leaves the current orbs in place.
	 */
	public final void setOrbPositions(float[] points) {
		if(points == null) return;
		for (TypedOrb orb : orbs) {
			orbPool.free(orb);
		}
		orbs.clear();
		for(int i = 0; i <  points.length; i = i+2) {
			if(points[i] != 0 && points[i + 1] != 0) {
				// setPosition has to run before setType: it clears shapeShift, and setType sets it
				// again for a SHAPE_SHIFT roll, so a recycled orb neither keeps an old flag nor
				// loses a new one.
				TypedOrb orb = orbPool.obtain();
				if(orb != null) {
					orb.setPosition(points[i], points[i + 1]);
					orb.setType(model.randomOrbType());
					orbs.add(orb);
				}
			}
		}
	}
	
	public final void onTouch(Vector3 touchPos) {
		// the last orb hit by the touch decides the reaction
		TypedOrb touchOrb = null;
		for (TypedOrb orb : orbs) {
			// touch() also deactivates the orb, so each orb reacts to one touch; every orb under
			// the point gets a burst at the touch position.
			if (orb.touch(touchPos.x, touchPos.y)) {
				touchOrb = orb;
				ParticleEffectPool.PooledEffect effect = obtainEffect(orb.getType());
				if(effect != null) {
					effect.setPosition(touchPos.x, touchPos.y);
					if(this.activeEffects != null)
						this.activeEffects.add(effect);
				}
			}
		}

		if (touchOrb != null) {
			// EXPLOSIONS clears the whole row whatever the type and blast limit, LASER counts any
			// touched orb as a plain destroyed orb, and otherwise the orb's own type decides.
			if (mObjectRegistry.gameModel.getPowerUps().getActivePowerUp() == PowerUp.EXPLOSIONS) {
				detonate(touchOrb, true);
			} else if (mObjectRegistry.gameModel.getPowerUps().getActivePowerUp() == PowerUp.LASER) {
				if(model != null) {
					model.onOrbDestroyed();
					mObjectRegistry.gameData.collectOrb(touchOrb.getType());
					SoundManager.playOrbDestroy();
				}
			} else if (touchOrb != null) {
				switch (touchOrb.getType()) {
				case NORMAL:
					if(model != null) {
						model.onOrbDestroyed();
						mObjectRegistry.gameData.collectOrb(touchOrb.getType());
						SoundManager.playOrbDestroy();
					}
					break;
				case SLOW_MOTION:
					if(model != null) {
						model.startSlowMotion();
						mObjectRegistry.gameData.collectOrb(touchOrb.getType());
					}
					break;
				case BLAST:
					detonate(touchOrb, false);
					break;
				case SPEED:
					if(model != null) {
						model.startTimeWarp();
						mObjectRegistry.gameData.collectOrb(touchOrb.getType());
					}
					break;
				default:
					break;
				}
			}
		}
		// With LASER active a laser burst appears at every touch, hit or miss.
		if (mObjectRegistry.gameModel.getPowerUps().getActivePowerUp() == PowerUp.LASER) {
			PooledEffect effect = laserEffectPool.obtain();
			if(effect != null) {
				effect.setPosition(touchPos.x, touchPos.y);
				if(this.activeEffects != null)
					this.activeEffects.add(effect);
			}
		}
	}

	/**
	 * Rows match when the y difference is strictly under 0.5. The touched orb was already made
	 * inactive by touch(), so it is counted once at the end, not in the loop. Each orb destroyed
	 * in the loop calls onOrbDestroyed and is counted separately.
	 */
	private void detonate(TypedOrb orb, boolean all) {
		// do explosion: destroy active orbs on the same row, up to the blast limit unless all
		int destroyed = 0;
		for (TypedOrb other : orbs) {
			if (other != null && other.isActive()) {
				// Destruction stops once the count reaches the player's green level. With level 2
				// and three other active orbs on the row, two are destroyed; with level 0, none
				// are unless all is set.
				if (destroyed != mObjectRegistry.playerModel.getGreenLevel() || all) {
					if (orb.getY() + 0.5f > other.getY()
							&& orb.getY() - 0.5f < other.getY()) {
						PooledEffect effect = obtainEffect(other.getType());
						if(effect != null) {
							effect.setPosition(other.getX(), other.getY());
							activeEffects.add(effect);
						}
						other.remove();
						if(model != null) {
							model.onOrbDestroyed();
							mObjectRegistry.gameData.collectOrb(other.getType());
						}
						destroyed++;
					}
				}
			}
		}
		if(model != null) {
			// Shake, sound and the collect for the touched orb happen once per detonation, even
			// when no other orb was in range.
			model.startShake();
			SoundManager.playOrbDestroyed();
			mObjectRegistry.gameData.collectOrb(orb.getType());
		}
	}

	/**
	 * Maps an orb type to its colour's effect pool; the laser pool is never used here, and a type
	 * with no case gets null, which callers check for.
	 */
	private PooledEffect obtainEffect(OrbsType type) {
		PooledEffect effect;
		// a missing pool falls through to the next case
		switch (type) {
		case NORMAL:
			if(normalEffectPool != null) {
				effect = normalEffectPool.obtain();
				break;
			}
		case SLOW_MOTION:
			if(slowMotionEffectPool != null) {
				effect = slowMotionEffectPool.obtain();
				break;
			}
		case BLAST:
			if(blastEffectPool != null) {
				effect = blastEffectPool.obtain();
				break;
			}
		case SPEED:
			if(speedEffectPool != null) {
				effect = speedEffectPool.obtain();
				break;
			}
		default:
			effect = null;
			break;

		}
		return effect;
	}
}
