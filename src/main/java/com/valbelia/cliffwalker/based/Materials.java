/*
 * Loads every atlas, region and style the screens use into static fields, once at start; later
 * code only reads them. Regions come from six atlases under Image/ in the app's internal files.
 * All buttons, the window and both labels draw from the ui atlas and share one BitmapFont.
 */
package com.valbelia.cliffwalker.based;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;
import java.util.List;

public class Materials {
    public static TextureAtlas atlas_woods, atlas_background, atlas_walker, atlas_explain, atlas_plankInfo, atlas_ui;
    public static TextureRegion texture_start, texture_btnBg;
    /** The walker's frames, indexed by PersonActor's state: stand, kick, walk, hold. */
    public static List<TextureRegion> list_personTexture;
    /** Width of wood i at index i - 1: 1 to 6 for normal rounds, narrower 7 to 12 for hard ones. */
    public static final int[] width_woods = {130, 120, 110, 100, 90, 80, 70, 62, 55, 48, 42, 36};
    /** btnStyle_sound is unchecked with sound on, checked with it off. */
    public static ButtonStyle btnStyle_stone, btnStyle_continue, btnStyle_restart, btnStyle_sharescore, btnStyle_back,
            btnStyle_subscore, btnStyle_normal, btnStyle_hard, btnStyle_sound, btnStyle_rank;
    public static WindowStyle windowStyle_over;
    public static LabelStyle labelStyle_score, labelStyle_resultScore;

    /**
     * Must run once, after the libgdx application has started and before any screen is shown.
     */
    public static void iniMaterials() {
        atlas_woods = loadAtlas("woods");
        atlas_background = loadAtlas("background");
        atlas_walker = loadAtlas("walker");
        atlas_explain = loadAtlas("explain");
        atlas_plankInfo = loadAtlas("plankInfo");
        // The ui atlas must load before the regions and btnStyle calls below, all of which read
        // atlas_ui.
        atlas_ui = loadAtlas("ui");
        texture_start = atlas_ui.findRegion("start");
        texture_btnBg = atlas_ui.findRegion("btnbg");
        list_personTexture = new ArrayList<TextureRegion>();
        // The order must match PersonActor's states, because state is used directly as the index
        // into this list: state 2 draws "walk".
        for (final String frame : new String[] {"stand", "kick", "walk", "hold"}) {
            list_personTexture.add(atlas_walker.findRegion(frame));
        }
        btnStyle_stone = btnStyle("stone", null);
        btnStyle_continue = btnStyle("continue", null);
        btnStyle_restart = btnStyle("restart", null);
        btnStyle_sharescore = btnStyle("share", null);
        btnStyle_back = btnStyle("back", null);
        btnStyle_subscore = btnStyle("subscore", null);
        btnStyle_normal = btnStyle("normal", null);
        btnStyle_hard = btnStyle("hard", null);
        // Only the sound style gets a checked drawable. The others pass null, so checking those
        // buttons changes nothing that is drawn.
        btnStyle_sound = btnStyle("soundon", "soundoff");
        btnStyle_rank = btnStyle("rank", null);
        final BitmapFont font = new BitmapFont();
        // The font is shared, so this scale of 3 applies to the window title and to both labels.
        font.setScale(3);
        windowStyle_over = new WindowStyle(font, Color.WHITE, new TextureRegionDrawable(atlas_ui.findRegion("window")));
        labelStyle_score = new LabelStyle(font, Color.WHITE);
        labelStyle_resultScore = new LabelStyle(font, Color.YELLOW);
    }

    private static TextureAtlas loadAtlas(final String name) {
        // For example "ui" loads "Image/ui.atlas"; a missing file fails here, at start, rather
        // than later in play.
        return new TextureAtlas(Gdx.files.internal("Image/" + name + ".atlas"));
    }

    private static ButtonStyle btnStyle(final String up, final String checked) {
        // The pressed drawable is null, so no button shows a separate pressed image. A name
        // missing from the atlas gives a null region from findRegion.
        return new ButtonStyle(new TextureRegionDrawable(atlas_ui.findRegion(up)), null,
                checked == null ? null : new TextureRegionDrawable(atlas_ui.findRegion(checked)));
    }
}
