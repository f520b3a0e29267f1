/*
 * Saves what is currently in the frame buffer as a PNG file. Call it on the GL thread after the
 * frame to capture has been drawn.
 */
package com.valbelia.cliffwalker.based;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;

public class ScreenShotUtil {

    /**
     * Writes the whole frame buffer to file as a PNG, flipped so that the screen's top is the image's.
     */
    public static void saveScreenshot(final FileHandle file) {
        final int w = Gdx.graphics.getWidth();
        final int h = Gdx.graphics.getHeight();
        // Four bytes per pixel: a 640x960 screen gives 2,457,600 bytes, which exactly fills the
        // RGBA8888 pixmap.
        final byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, w, h, true);
        final Pixmap pixmap = new Pixmap(w, h, Format.RGBA8888);
        BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
        PixmapIO.writePNG(file, pixmap);
        // The pixmap holds native memory, so it is freed as soon as the file is written.
        pixmap.dispose();
    }
}
