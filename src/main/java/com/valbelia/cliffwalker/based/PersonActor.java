/*
 * Draws one of the walker's frames over its bounds, picking the frame by the state index; it
 * ignores the actor's colour, alpha, rotation and scale.
 */
package com.valbelia.cliffwalker.based;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

public class PersonActor extends Actor {

    List<TextureRegion> list;
    int state = 0;

    public PersonActor(final List<TextureRegion> list) {
        this.list = list;
    }

    @Override
    public void draw(final SpriteBatch batch, final float parentAlpha) {
        batch.draw(list.get(state), getX(), getY(), getWidth(), getHeight());
    }

    /**
     * 0 stand, 1 kick, 2 walk, 3 hold: the index of the frame drawn.
     */
    public void setState(final int state) {
        // There is no range check: a value outside 0 to 3 makes the next draw throw, because the
        // list from Materials holds four frames.
        this.state = state;
    }
}
