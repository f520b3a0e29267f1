/*
 * Each test builds one Driver. Only tests that play the game call create(). After that, every
 * frame(), touch() or back() runs one libgdx frame on the test thread, which is how queued input
 * reaches the stages and how timed play moves forward.
 */
package com.valbelia.cliffwalker;

import static org.junit.Assume.assumeTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Starts MainActivity under Robolectric and does the GL thread's part: a do-nothing GL, create(),
 * frames, and taps and keys on the view. Taps take stage coordinates: the screen is the 640x960 stage,
 * with y turned downward.
 */
class Driver {
    /**
     * Only amd64 counts as x86 here; elsewhere, tests that call create() are skipped by the
     * assumption in create().
     */
    static final boolean X86 = "amd64".equals(System.getProperty("os.arch"));

    final MainActivity activity;
    final AndroidGraphics graphics;
    /**
     * Every GL call does nothing: int queries answer 0, boolean ones answer false and all other
     * calls return null, so the screens draw into nothing without failing.
     */
    final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL11.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? Boolean.FALSE : null);

    Driver() {
        // libGDX's natives exist for x86 Linux only; elsewhere AndroidApplication loads without them.
        GdxNativesLoader.disableNativesLoading = !X86;
        // onCreate runs here, but no GL exists until create() hands the do-nothing GL to graphics.
        activity = Robolectric.setupActivity(MainActivity.class);
        graphics = (AndroidGraphics) activity.getGraphics();
    }

    /** Runs create(), which needs the natives, and the first frame: the menu. */
    Driver create() throws Exception {
        assumeTrue("libGDX's natives exist for x86 Linux only; os.arch is " + System.getProperty("os.arch"), X86);
        // setupGL is private in AndroidGraphics, so reflection is used to reach it and hand
        // graphics the proxy GL.
        Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
        setupGL.setAccessible(true);
        setupGL.invoke(graphics, gl);
        // A 640x960 surface equals the stage, so one pixel is one stage unit and taps need only
        // the y flip done in touch().
        graphics.onSurfaceChanged(gl, 640, 960);
        frame();
        return this;
    }

    MyGdxGame game() {
        return (MyGdxGame) activity.getApplicationListener();
    }

    void frame() throws InterruptedException {
        // The pause makes the time between frames, and so libgdx's delta, at least 15 ms.
        Thread.sleep(15);
        graphics.onDrawFrame(gl);
    }

    /** Runs frames until done holds, for at most ten seconds. */
    void until(final BooleanSupplier done) throws InterruptedException {
        // At 15 ms or more per frame, ten seconds allow at most about 660 frames.
        final long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            frame();
        }
    }

    void touch(final int action, final float x, final float y) throws InterruptedException {
        final long now = SystemClock.uptimeMillis();
        // Android's y runs down from the top, so stage y 100 becomes view y 860. libgdx queues the
        // event and hands it to the input processor only during the frame that follows.
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 960 - y, 0));
        frame();
    }

    void tap(final float x, final float y) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void back() throws InterruptedException {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // As with touches, the key reaches the game only during this frame.
        frame();
    }
}
