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
    private ShaderLabel costLabel;
    private ShaderLabel valueLabel;
    private ShaderButton upgradeButton;
    private Table table;

    /**
     * Creates an upgrade card. A table will be used to layout
     * the different components while the group will just manage
     * attaching the table and setting its size.
     * <p>
     * This will hold an icon, the description of upgrade, the cost of
     * the next level and the current value.
     *
     * @param image        the icon image, may be null
     * @param name         the name of upgrade
     * @param cost         the cost for upgrade
     * @param value        the current value of upgrade
     */
    public UpgradeCard(Image image, String name, int cost, String value) {
        // create icon
        if (image != null) {
            // With a null image there is no icon row, and setIconColor and act skip the icon.
            icon = image;
            // The centered origin makes the rotation in act spin the icon in place.
            icon.setOrigin(icon.getWidth()/2, icon.getHeight()/2);
        }
        // create level description label
        nameLabel = new ShaderLabel(name, BaseObject.mObjectRegistry.assets.skin, "default");
        // create cost label
        costLabel = new ShaderLabel(String.valueOf(cost), BaseObject.mObjectRegistry.assets.skin, "default");
        // create value label
        valueLabel = new ShaderLabel(value, BaseObject.mObjectRegistry.assets.skin, "default");

        upgradeButton = new ShaderButton("upgrade", BaseObject.mObjectRegistry.assets.skin, "blue-small");

        // add the components to the table
        table = new Table();
        if (icon != null) {
            table.add(icon);
            table.row();
        }
        table.add(nameLabel);
        table.row();
        table.add(costLabel);
        table.row();
        table.add(valueLabel);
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
     * Sets the cost and current value for the upgrade.
     *
     * @param cost  the new cost of the button
     * @param value the new value of the button
     */
    public final void setLevelInfo(final int cost, final String value) {
        costLabel.setText(String.valueOf(cost));
        valueLabel.setText(value);
    }

    /**
     * Sets the cost to display max level.
     *
     * @param value the value text to display
     */
    public final void setMaxLevel(final String value) {
        // Text replaces the cost when the upgrade is maxed.
        costLabel.setText("max level");
        valueLabel.setText(value);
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
