package com.galderen.orbed.stages.views;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.galderen.orbed.GameTestCase;
import com.galderen.orbed.device.GameHost;
import com.galderen.orbed.effects.OrbManager;
import com.galderen.orbed.effects.orbs.TypedOrb;
import com.galderen.orbed.model.GameModel.OrbsType;
import com.galderen.orbed.screens.MainScreen;
import com.galderen.orbed.stages.widgets.IconLabel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs from AndroidLauncher with orbs placed where the test wants them. */
abstract class RunTestCase extends GameTestCase {

    GameView view() {
        return registry().stageView;
    }

    /** Launches to the main menu and seeds the game's random numbers. */
    MainScreen menu() {
        MainScreen screen = launch();
        MathUtils.random.setSeed(7);
        return screen;
    }

    /** Start on the main menu, the tutorial already seen; the lanes' own orbs are cleared. */
    void startRun() {
        registry().gameData.dismissTutorial();
        host.tap(button("Start"));
        view().leftEffects.setOrbPositions(new float[0]);
        view().rightEffects.setOrbPositions(new float[0]);
    }

    GameHudStage hud() {
        return (GameHudStage) registry().gameData.getHud();
    }

    /** What the HUD shows beside an icon: the score beside the orb, the lives beside the gray orb. */
    String hudValue(TextureRegion icon) {
        IconLabel label = find(hud().getRoot(), IconLabel.class, l -> l.getParent() == hud().getRoot()
                && ((TextureRegionDrawable) l.getIcon().getDrawable()).getRegion() == icon);
        return find(label, Label.class, l -> true).getText().toString();
    }

    String lives() {
        return hudValue(registry().assets.orbIconGray);
    }

    TextButton button(String text) {
        return find(inputStage().getRoot(), TextButton.class, b -> text.equals(b.getText().toString()));
    }

    /** The first actor under the group with a listener of the type. */
    static Actor withListener(Group group, Class<? extends EventListener> type) {
        return find(group, Actor.class, a -> {
            for (EventListener l : a.getListeners()) {
                if (type.isInstance(l)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The texts of the visible labels under the group, depth first. */
    static List<String> texts(Group group) {
        List<String> texts = new ArrayList<>();
        find(group, Label.class, l -> {
            if (l.isVisible()) {
                texts.add(l.getText().toString());
            }
            return false;
        });
        return texts;
    }

    /** Places one orb of each type given on one row, y world units above the camera, 1.3 apart. */
    Array<TypedOrb> place(float y, OrbsType... types) {
        float[] points = new float[types.length * 2];
        for (int i = 0; i < types.length; i++) {
            points[2 * i] = 1f + 1.3f * i;
            points[2 * i + 1] = view().camera.position.y + y;
        }
        view().leftEffects.setOrbPositions(points);
        Array<TypedOrb> orbs = orbs(view().leftEffects);
        for (int i = 0; i < types.length; i++) {
            orbs.get(i).setType(types[i]);
        }
        return orbs;
    }

    @SuppressWarnings("unchecked")
    static Array<TypedOrb> orbs(OrbManager manager) {
        try {
            Field field = OrbManager.class.getDeclaredField("orbs");
            field.setAccessible(true);
            return (Array<TypedOrb>) field.get(manager);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the middle of an orb through the game camera. */
    void tap(TypedOrb orb) {
        Vector3 point = view().camera.project(new Vector3(orb.getX() + 0.5f, orb.getY() + 0.5f, 0));
        host.tap(point.x, GameHost.HEIGHT - point.y);
    }

    /** Places one orb of the type and taps it. */
    void tapOrb(OrbsType type) {
        tap(place(0f, type).first());
    }

    /** Blue orbs just past the top of the view: each costs a life on the next frame. */
    void letPass(int count) {
        OrbsType[] blue = new OrbsType[count];
        Arrays.fill(blue, OrbsType.NORMAL);
        place(13f, blue);
        host.frames(1);
    }
}
