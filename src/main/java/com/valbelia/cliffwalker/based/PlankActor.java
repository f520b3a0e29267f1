/*
 * A plank drawn from one region that grows taller by STEP on each addLength call. It is drawn with
 * the actor's origin, scale and rotation, so a rotation turns it about its origin, and it is
 * tinted by its colour times the parent alpha.
 */
package com.valbelia.cliffwalker.based;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class PlankActor extends Actor {

    /** Length added by each addLength call, that is each frame the stone button is held. */
    public static final float STEP = 5;

    TextureRegion texture;

    public PlankActor(final TextureRegion t) {
        texture = t;
    }

    @Override
    public void draw(final SpriteBatch batch, final float parentAlpha) {
        final Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
                getScaleY(), getRotation());
        // The batch keeps its colour, and WoodActor draws without setting one.
        batch.setColor(Color.WHITE);
    }

    public void addLength() {
        // Starting from 0, twenty calls give a height of 100. Holding for one frame gives 5, which
        // the tests' kick(round, 5) relies on.
        setHeight(getHeight() + STEP);
    }
}
