/*
 * Shows the menu on a 640x960 stage and routes its four buttons. Normal and hard start a
 * GameScreen with difficulty 0 or 1, sound flips the global sound flag, and rank asks the
 * IAdControl for the leaderboard. show() builds the stage and actors anew each time, and startGame
 * disposes the stage before switching screens, so a stage lives only from show until a round
 * starts.
 */
package com.valbelia.cliffwalker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valbelia.cliffwalker.based.Infos;
import com.valbelia.cliffwalker.based.Materials;
import com.valbelia.cliffwalker.based.Sounds;

/**
 * The menu: a normal or a hard round, sound on or off, and the leaderboard.
 */
public class MainScreen implements Screen {
	MyGdxGame myGdxGame;
	Stage stage;
	String TAG = "MainScreen";
	Image img_background;
	Button btn_normal,btn_hard,btn_sound,btn_rank;
	public MainScreen(MyGdxGame myGdxGame) {
		this.myGdxGame = myGdxGame;
	}
	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}
	@Override
	public void resize(int width, int height) {
	}
	@Override
	public void show() {
		// With false no aspect ratio is kept, so the 640x960 stage stretches over any screen and
		// all positions here stay in stage units.
		stage = new Stage(Infos.WIDTH,Infos.HEIGHT,false);
		img_background = new Image(Materials.atlas_background.findRegion("bg1"));
		img_background.setFillParent(true);
		stage.addActor(img_background);
		// Each button is 300 wide at x 170, so it is centred on x 320. Bottoms at 560, 440, 320
		// and 200 put the centres at y 610, 490, 370 and 250, which are the points the tests tap.
		btn_normal = iniBtn(Materials.btnStyle_normal, 560, new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				startGame(0);
			}
		});
		btn_hard = iniBtn(Materials.btnStyle_hard, 440, new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				startGame(1);
			}
		});
		btn_sound = iniBtn(Materials.btnStyle_sound, 320, new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// A Button flips its own checked state on every click, so the checked look and the
				// sound-off flag change together and stay in step.
				Sounds.setSound(!Sounds.getSound());
				Gdx.app.log(TAG, "sound "+Sounds.getSound());
				Sounds.playSound(Sounds.sound_click);
			}
		});
		// Checked shows sound off.
		btn_sound.setChecked(!Sounds.getSound());
		btn_rank = iniBtn(Materials.btnStyle_rank, 200, new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Sounds.playSound(Sounds.sound_click);
				// On Android this only posts the leaderboard to the UI thread, so the click
				// returns at once.
				myGdxGame.iAdControl.showRank();
			}
		});
		Gdx.input.setInputProcessor(stage);
	}
	private Button iniBtn(ButtonStyle style, float y, ClickListener listener) {
		Button button = new Button(style);
		button.setSize(300, 100);
		button.setPosition(170, y);
		button.addListener(listener);
		stage.addActor(button);
		return button;
	}
	private void startGame(int difficulty) {
		Sounds.playSound(Sounds.sound_click);
		// The stage is disposed before setScreen. setScreen then calls hide(), which only clears
		// the input processor and never touches the disposed stage.
		dispose();
		myGdxGame.setScreen(new GameScreen(myGdxGame,difficulty));
	}
	@Override
	public void hide() {
		// GameScreen installs its own input only after its start title, so none is left here.
		Gdx.input.setInputProcessor(null);
	}
	@Override
	public void pause() {
	}
	@Override
	public void resume() {
	}
	@Override
	public void dispose() {
		stage.dispose();
	}
}
