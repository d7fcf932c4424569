package com.galderen.orbed.stages.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.base.BaseObject;

/**
 * Upgrade card for an upgrade that the user can purchase.
 */
public final class UpgradeCard extends Group {

    private Image icon;
    private ShaderLabel nameLabel;
    private ShaderLabel levelLabel;
    private ShaderLabel costLabel;
    private ShaderButton upgradeButton;
    private Table table;

    /**
     * Creates an upgrade card. A table will be used to layout
     * the different components while the group will just manage
     * attaching the table and setting its size.
     * <p>
     * This will hold an icon, the description of upgrade, current level
     * and its cost.
     *
     * @param image        the icon image, may be null
     * @param name         the name of upgrade
     * @param level        the level of upgrade
     * @param cost         the cost for upgrade
     */
    public UpgradeCard(Image image, String name, int level, String cost) {
        // create icon
        if (image != null) {
            // With a null image there is no icon row, and setIconColor and act skip the icon.
            icon = image;
            // The centered origin makes the rotation in act spin the icon in place.
            icon.setOrigin(icon.getWidth()/2, icon.getHeight()/2);
        }
        // create level description label
        nameLabel = new ShaderLabel(name, BaseObject.mObjectRegistry.assets.skin, "default");
        // create level label
        levelLabel = new ShaderLabel(String.valueOf(level), BaseObject.mObjectRegistry.assets.skin, "default");
        // create cost label
        costLabel = new ShaderLabel(cost, BaseObject.mObjectRegistry.assets.skin, "default");

        upgradeButton = new ShaderButton("upgrade", BaseObject.mObjectRegistry.assets.skin, "blue-small");

        // add the components to the table
        table = new Table();
        if (icon != null) {
            table.add(icon);
            table.row();
        }
        table.add(nameLabel);
        table.row();
        table.add(levelLabel);
        table.row();
        table.add(costLabel);
        table.row();
        table.add(upgradeButton);
        // Sizes the table to its rows before the group copies that size.
        table.pack();
        // set the size based off table
        setSize(table.getWidth(), table.getHeight());

        // add the table to group
        addActor(table);
    }

    /**
     * Sets the current level and cost values for the upgrade.
     *
     * @param level the new level of the button
     * @param cost  the new cost of the button
     */
    public final void setLevelInfo(final int level, final String cost) {
        levelLabel.setText(String.valueOf(level));
        costLabel.setText(cost);
    }

    /**
     * Sets the level to display max level.
     *
     * @param cost the cost text to display
     */
    public final void setMaxLevel(final String cost) {
        // Text replaces the level number when the upgrade is maxed.
        levelLabel.setText("max level");
        costLabel.setText(cost);
    }

    /**
     * Adds the click listener to the upgrade button of the card.
     *
     * @param listener the listener for card
     */
    public final void addUpgradeListener(ClickListener listener) {
        upgradeButton.addListener(listener);
    }

    /**
     * Applies color to the upgraded icon.
     *
     * @param color the color to apply
     */
    public final void setIconColor(final Color color) {
        // A null color, or a card without an icon, is ignored.
        if (color != null && icon != null) {
            icon.setColor(color);
        }
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        if (icon != null) {
            // The circle curve at 0.5 gives 180, so the icon turns 180 degrees per second.
            float rot = Interpolation.circle.apply(0, 360f, 0.5f);
            rot = icon.getRotation() + rot * delta;
            icon.setRotation(rot);
        }
    }
}
