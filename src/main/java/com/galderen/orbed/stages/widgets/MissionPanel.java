package com.galderen.orbed.stages.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.StringBuilder;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.effects.orbs.AnimatedOrb;
import com.galderen.orbed.font.NumberFormatter;
import com.galderen.orbed.missions.Mission;
import com.galderen.orbed.model.GameModel;

/**
 * Mission panel shows leading mission in the game stats panel.
 * It represents a single mission and the orbs needed, number needed, time left.
 */
public final class MissionPanel extends Group {

    /**
     * Background image for panel.
     */
    private Image background;
    /**
     * Label for showing the first orb type
     */
    private IconLabel orb1;
    /**
     * Label for showing 2nd orb type
     */
    private IconLabel orb2;
    /**
     * Label for showing 3rd orb type
     */
    private IconLabel orb3;
    /**
     * Label for showing the time left
     */
    private ShaderLabel secondsLeftLabel;
    /**
     * Base color for first orb
     */
    private Color baseColor;
    /**
     * Shared builder for setting counts
     */
    private StringBuilder builder = new StringBuilder();

    /**
     * Creates the mission panel.
     */
    public MissionPanel() {
        // create the background
        background = new Image(BaseObject.mObjectRegistry.assets.missionBackground);
        // set the size of group
        setSize(background.getWidth(), background.getHeight());

        // create the label for first orb
        orb1 = new IconLabel(BaseObject.mObjectRegistry.assets.orbIcon, "", "default", false);
        // Copies the icon's original color before applyOrbColor first runs. NORMAL restores this
        // copy, so it must exist before the calls below.
        baseColor = orb1.getIcon().getColor().cpy();
        applyOrbColor(orb1.getIcon(), GameModel.OrbsType.NORMAL);
        orb1.setPosition(10, 50);

        // create the label for second icon
        orb2 = new IconLabel(BaseObject.mObjectRegistry.assets.orbIcon, "", "default", false);
        applyOrbColor(orb2.getIcon(), GameModel.OrbsType.NORMAL);
        // Icons sit 80 px apart: x = 10, 90 and 170.
        orb2.setPosition(90, 50);

        // create the label for third icon
        orb3 = new IconLabel(BaseObject.mObjectRegistry.assets.orbIcon, "", "default", false);
        applyOrbColor(orb3.getIcon(), GameModel.OrbsType.NORMAL);
        orb3.setPosition(170, 50);

        // create the time left label
        secondsLeftLabel = new ShaderLabel("30", BaseObject.mObjectRegistry.assets.skin, "default");
        // Shows "30" only until setCounts replaces it.
        secondsLeftLabel.setPosition(260, 50);

        // add all the actors to the group
        addActor(background);
        addActor(orb1);
        addActor(orb2);
        addActor(orb3);
        addActor(secondsLeftLabel);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        // rotate the icons
        float rot = Interpolation.circle.apply(0f, 360f, 0.5f);
        // One angle is read from orb1 and given to all three, keeping them in step at 180 degrees
        // per second.
        float angle = orb1.getRotation() + rot * delta;
        orb1.setRotation(angle);
        orb2.setRotation(angle);
        orb3.setRotation(angle);
    }

    /**
     * Changes the mission based on the new mission.
     *
     * @param mission the current mission for game
     */
    public final void setMission(Mission mission) {
        // color each icon by the orb type the mission needs
        applyOrbColor(orb1.getIcon(), mission.mOrbType1);
        // The order matters: orb1 shows mOrbType1, orb2 shows mOrbType2 and orb3 shows mOrbType3.
        applyOrbColor(orb2.getIcon(), mission.mOrbType2);
        applyOrbColor(orb3.getIcon(), mission.mOrbType3);
    }

    /**
     * Sets the label text for a single mission.
     *
     * @param orb1Count  the count of first orb for mission
     * @param orb2Count  the count of the 2nd orb
     * @param orb3Count  the count of the 3rd orb
     * @param secondsLeft the time left for mission
     */
    public final void setCounts(int orb1Count, int orb2Count, int orb3Count, float secondsLeft) {
        // One builder is reused for all four labels; its length is reset before each number.
        builder.length = 0;
        NumberFormatter.append(builder, orb1Count);
        orb1.setText(builder);
        builder.length = 0;
        NumberFormatter.append(builder, orb2Count);
        orb2.setText(builder);
        builder.length = 0;
        NumberFormatter.append(builder, orb3Count);
        orb3.setText(builder);
        builder.length = 0;
        // Seconds are truncated, so 12.9 shows as 12.
        NumberFormatter.append(builder, (int) secondsLeft);
        secondsLeftLabel.setText(builder);
    }

    /**
     * Applies the orb color based on orb type.
     *
     * @param orbIcon the icon to apply color to
     * @param type    the type of orb displayed
     */
    private void applyOrbColor(Image orbIcon, GameModel.OrbsType type) {
        // A type with no case leaves the icon color unchanged. A null type throws, since Java
        // switches on enums cannot take null.
        switch (type) {
            case NORMAL:
                // Passes a copy so baseColor itself is never handed to an icon.
                orbIcon.setColor(baseColor.cpy());
                break;

            case SLOW_MOTION:
                orbIcon.setColor(AnimatedOrb.MAGENTA);
                break;

            case BLAST:
                orbIcon.setColor(Color.GREEN);
                break;

            case SPEED:
                orbIcon.setColor(Color.RED);
                break;
        }
    }
}
