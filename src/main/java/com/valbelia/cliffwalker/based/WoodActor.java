/*
 * Scene2D actor that draws a swappable texture region stretched to the actor's bounds. A flag
 * hides it without detaching it.
 */
package com.valbelia.cliffwalker.based;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class WoodActor extends Actor {

    TextureRegion texture;
    boolean isHide = false;

    public WoodActor() {
    }

    public WoodActor(final TextureRegion t) {
        texture = t;
    }

    @Override
    public void draw(final SpriteBatch batch, final float parentAlpha) {
        if (!isHide)
            batch.draw(texture, getX(), getY(), getWidth(), getHeight());
    }

    public void setNewTexture(final TextureRegion t) {
        texture = t;
    }

    public TextureRegion getTexture() {
        return texture;
    }

    public void setisHide(final boolean state) {
        isHide = state;
    }
}
