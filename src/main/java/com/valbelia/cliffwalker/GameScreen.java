/*
 * Runs one round of a plank-bridging game. Holding the stone button grows a plank, and releasing
 * it kicks the plank flat across the gap so the walker crosses it. Landing on the next wood scores
 * a point and slides the scene left; missing makes the walker fall and opens the game-over dialog.
 * Boolean flags are polled every frame in render to chain the animation phases, each phase waiting
 * for an actor's action list to empty. The main stage is taken out of the InputMultiplexer during
 * animations and dialogs and put back when a phase ends, so the button only works when the player
 * may act; a second stage draws the pause and game-over dialogs on top.
 */
package com.valbelia.cliffwalker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valbelia.cliffwalker.based.Infos;
import com.valbelia.cliffwalker.based.Materials;
import com.valbelia.cliffwalker.based.PersonActor;
import com.valbelia.cliffwalker.based.PlankActor;
import com.valbelia.cliffwalker.based.ScreenShotUtil;
import com.valbelia.cliffwalker.based.Sounds;
import com.valbelia.cliffwalker.based.WoodActor;

import java.util.Random;

/**
 * Implements InputProcessor so the screen itself can sit first in the multiplexer and receive the
 * back key, which the stages do not handle.
 */
public class GameScreen implements Screen,InputProcessor{
	MyGdxGame myGdxGame;
	Stage stage,stage_dialog;
	String TAG = "GameScreen";
	Image img_background,img_scorePlankbg,img_scorebg,img_pause,img_back;
	Label label_score;
	PersonActor actor_person;
	PlankActor actor_plank,actor_startTitle;
	WoodActor actor_start,actor_end;
	Image img_stone;
	boolean doingPlank = false;
	Button  btn_do,btn_subscore,btn_continue;
	boolean anim_plank = false,anim_person = false;
	boolean anim_load = false,fail = false,isStart = false;
	/**
	 * Height of every wood column; the walker at y 350 and the plank at y 345 rest on top of it.
	 */
	final int length_wood = 350;
	/**
	 * Seconds of walking per unit of plank length: a plank 200 long takes 200*0.005 = 1 second to
	 * cross.
	 */
	final float speed = 0.005f;
	/**
	 * MAX offsets the wood texture index, so difficulty 1 draws wood7..wood12 instead of
	 * wood1..wood6.
	 */
	int MAX = 0,score = 0;
	Image img_explain;
	int difficulty = 0,help = 3;
	Window window;
	Label label_resultScore;
	Button btn_restart,btn_share,btn_back;
	InputMultiplexer inputMultiplexer;
	public GameScreen(MyGdxGame myGdxGame,int difficulty) {
		this.myGdxGame = myGdxGame;
		this.difficulty =  difficulty;
		MAX = difficulty==1 ? 6 : 0;
	}
	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// Once the title's grow-and-fade sequence has emptied, the title is removed and the main
		// stage joins the input chain; until then touches cannot reach the button.
		if(isStart && actor_startTitle.getActions().size==0){
			actor_startTitle.remove();
			inputMultiplexer.addProcessor(stage);
			Gdx.input.setInputProcessor(inputMultiplexer);
			isStart = false;
		}
		// Growth happens once per frame, so plank length depends on how many frames the button is
		// held, not on delta time.
		if(doingPlank){
			actor_plank.addLength();
		}
		animation_Actor();
		if(isStart){
			actor_startTitle.act(Gdx.graphics.getDeltaTime());
		}
		// stage.act() is never called, so only the actors acted here advance their actions;
		// stage.draw() only paints.
		actor_plank.act(Gdx.graphics.getDeltaTime());
		actor_start.act(Gdx.graphics.getDeltaTime());
		actor_end.act(Gdx.graphics.getDeltaTime());
		actor_person.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		// Drawn after the main stage so a dialog overlays it; stage_dialog is null when no dialog
		// is open.
		if(stage_dialog!=null){
			stage_dialog.draw();
		}
	}
	@Override
	public void resize(int width, int height) {
	}
	@Override
	public void show() {
		// The stage must exist before the other ini methods add actors to it, and later additions
		// draw above earlier ones. The multiplexer starts with only this screen; the stage is
		// added in render when the title ends.
		iniStage();
		iniScorePlank();
		iniOther();
		iniBtn();
		start();
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		// Lets keyUp receive Keys.BACK instead of the system handling it.
		Gdx.input.setCatchBackKey(true);
		
	}
	@Override
	public void hide() {
		
	}
	@Override
	public void pause() {
	}
	@Override
	public void resume() {
	}
	@Override
	public void dispose() {
		for (Actor actor : stage.getActors()) {
			actor.remove();
		}
		dispose_Stage_dialog();
		stage.dispose();
		stage = null;
	}
	/**
	 * The plank rotates to -90 degrees about its origin, which iniOther places at its bottom-right
	 * corner, so the upright plank tips clockwise to lie flat to the right. anim_plank tells
	 * animation_Actor to wait for the rotation to finish.
	 */
	private void kickPlank() {
		Sounds.playSound(Sounds.sound_kick);
		actor_person.setState(1);
		anim_plank = true;
		actor_plank.addAction(Actions.rotateTo(-90, 0.5f));
	}
	/**
	 * Chains the phases in order: plank falls, walker crosses, then either the fall and gameOver,
	 * or the scene shift and a new target wood. Each branch fires once because its flag is cleared
	 * when it runs.
	 */
	private void animation_Actor() {
		if(actor_plank.getActions().size==0&&anim_plank){
			Sounds.playSound(Sounds.sound_down);
			actor_person.setState(2);
			anim_plank = false;//stop actor_plank
			// Target x is the plank's left edge plus its length (its height, now lying flat),
			// minus the walker's width, plus 5. With a 200-long plank: 40+200-32+5 = 213, walked
			// in 1 second.
			actor_person.addAction(Actions.moveTo(actor_plank.getX()+actor_plank.getHeight()-actor_person.getWidth()+5, actor_person.getY(), actor_plank.getHeight()*speed));
			anim_person = true;  //start actor_person
		}
		if(actor_person.getActions().size==0&&anim_person){
			actor_person.setState(0);
			anim_person = false; //stop actor_person
			// Success needs the walker's centre at or past the wood's left edge and its left edge
			// not past the wood's right edge. With the wood at x 300, width 100 and the walker at
			// 213, the centre is 229 < 300, so it falls. A 300-long plank gives x 313 and centre
			// 329, which lands.
			float x = actor_person.getX()+actor_person.getWidth()*0.5f;           // if the person falls in the hole  
			if(x<actor_end.getX()||(actor_person.getX()>actor_end.getX()+actor_end.getWidth()) ){
				Sounds.playSound(Sounds.sound_fall);
				// Sinks the walker just below the screen bottom; the fail branch below runs when
				// this move ends.
				actor_person.addAction(Actions.moveTo(actor_person.getX(), -actor_person.getHeight(), 1.0f));
				fail = true; //start fail , when fail is over ,start gameover();
			}else{  //rebuild actor_start
				Sounds.playSound(Sounds.sound_next);
				label_score.setText(++score+"");
				// The target wood becomes the new start wood by copying its texture, position and
				// size.
				actor_start.setNewTexture(actor_end.getTexture());
				actor_start.setPosition(actor_end.getX(), 0);
				actor_start.setSize(actor_end.getWidth(), actor_end.getHeight());
				// Both branches give 50 minus the width, so the wood slides until its right edge
				// is at x 50, the same layout as the first wood. Width 120 gives x -70.
				float end_move = actor_start.getWidth()<50 ? 50-actor_start.getWidth() : -(actor_start.getWidth()-50);
				actor_start.addAction(Actions.moveTo(end_move, 0, 1f));
				// The old target is hidden while the scene slides; anim_load waits for the slide
				// before placing a new one.
				actor_end.setisHide(true);
				anim_load = true; //start load ,when load is over , start actor_end
				//rebuild actor_person and actor_plank
				actor_person.addAction(Actions.moveTo( 5, actor_person.getY(), 1f));
				actor_plank.setRotation(0);
				actor_plank.setSize(6, 0);
				actor_plank.setX(40);
			}
		}
		if(actor_person.getActions().size==0&&fail){    //gameover
			fail = false;   //stop fail
			gameOver();
		}
		// When the slide ends, a new target wood is placed and the stage rejoins the input chain
		// so the next plank can be grown.
		if(actor_start.getActions().size==0&&anim_load){  //over stage_start
			anim_load = false; 
			actor_end.setisHide(false);
			loadActor_end();   // actor_end rebuild
			inputMultiplexer.addProcessor(stage);
			Gdx.input.setInputProcessor(inputMultiplexer);
		}
	}
	private void loadActor_end() {
		// woodID is 1..6, or 7..12 with MAX 6; width_woods is zero-based, hence woodID-1.
		int woodID = new Random().nextInt(6)+1+MAX;
		actor_end.setNewTexture(Materials.atlas_woods.findRegion("wood"+woodID));
		actor_end.setSize(Materials.width_woods[woodID-1], length_wood);
		int min = 150;
		// x falls in [150, WIDTH - woodWidth], so the gap is at least 150 and the wood's right
		// edge can reach the screen edge. WIDTH - woodWidth - 150 must not be negative, or nextInt
		// throws.
		int max = (int) (Infos.WIDTH-actor_end.getWidth()-min);
		 int x = new Random().nextInt(max+1)+min;
		actor_end.setPosition(x , 0);
		Gdx.app.log(TAG, "actor_end.x = "+actor_end.getX());
	}
	/**
	 * The pause only blocks input by swapping the main stage out; render keeps acting and drawing
	 * the actors meanwhile.
	 */
	private void showPauseWindow() {
		iniStage_dialog();
		btn_continue = new Button(Materials.btnStyle_continue);
		btn_continue.setSize(300, 300);
		btn_continue.setPosition(170, 280);
		btn_continue.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Gdx.app.log(TAG, "continue");
				Sounds.playSound(Sounds.sound_click);
				// The dialog stage leaves the input chain before it is disposed, then the main
				// stage is restored.
				inputMultiplexer.removeProcessor(stage_dialog);
				dispose_Stage_dialog();
				inputMultiplexer.addProcessor(stage);
				Gdx.input.setInputProcessor(inputMultiplexer);
			};
		});
		stage_dialog.addActor(btn_continue);
	}
	/**
	 * Publishes difficulty and score through Infos, saves the score, and builds a full-screen
	 * window of buttons on the dialog stage. Infos.showAd counts game overs across screens.
	 */
	private void gameOver() {
		iniStage_dialog();
		Infos.diff = difficulty;
		Infos.score = score;
		Infos.showAd++;
		Save.saveScore(score, difficulty);
		window = new Window("", Materials.windowStyle_over);
		window.setFillParent(true);
		label_resultScore = new Label(score+"", Materials.labelStyle_resultScore);
		label_resultScore.setPosition((Infos.WIDTH-label_resultScore.getWidth())/2, 600);
		window.addActor(label_resultScore);
		btn_restart = new Button(Materials.btnStyle_restart);
		btn_restart.setSize(300, 100);
		btn_restart.setPosition(170, 460);
		btn_restart.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Sounds.playSound(Sounds.sound_click);
				// This screen is disposed before a fresh GameScreen with the same difficulty
				// replaces it.
				dispose();
				myGdxGame.setScreen(new GameScreen(myGdxGame,difficulty));
			}
		});
		window.addActor(btn_restart);
		btn_share = new Button(Materials.btnStyle_sharescore);
		btn_share.setSize(300, 100);
		btn_share.setPosition(170, 340);
		btn_share.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Sounds.playSound(Sounds.sound_click);
				// The screenshot goes to local save.png, and its path is kept in Infos.savePngUrl
				// for later use.
				FileHandle file = Gdx.files.local("save.png");
				Infos.savePngUrl = file.path();
				ScreenShotUtil.saveScreenshot(file);
				myGdxGame.iAdControl.showFullAd(4);
			}
		});
		window.addActor(btn_share);
		btn_back = new Button(Materials.btnStyle_back);
		btn_back.setSize(300, 100);
		btn_back.setPosition(170, 220);
		btn_back.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Sounds.playSound(Sounds.sound_click);
				dispose();
				myGdxGame.setScreen(new MainScreen(myGdxGame));
			}
		});
		window.addActor(btn_back);
		btn_subscore = new Button(Materials.btnStyle_subscore);
		btn_subscore.setSize(300, 100);
		btn_subscore.setPosition(170, 100);
		btn_subscore.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Sounds.playSound(Sounds.sound_click);
				myGdxGame.iAdControl.loginSubScore();
			}
		});
		window.addActor(btn_subscore);
		stage_dialog.addActor(window);
		// A full-screen ad is shown on every third game over counted in Infos.showAd.
		if(Infos.showAd%3==0){
			myGdxGame.iAdControl.showFullAd(0);
		}
	}
	/**
	 * The title starts at size 0 at (320, 600) and grows to 300x70 at (170, 600) in 0.5 s, staying
	 * centred since 170 + 150 = 320, then fades out over 1 s. isStart makes render act it and
	 * remove it when done.
	 */
	private void start(){
		Sounds.playSound(Sounds.sound_start);
		actor_startTitle  = new PlankActor(Materials.texture_start);
		actor_startTitle.setSize(0, 0);
		actor_startTitle.setPosition(320, 600);
		ParallelAction action = new ParallelAction();
		action.addAction(Actions.sizeTo(300, 70, 0.5f));
		action.addAction(Actions.moveTo(170, 600,0.5f));
		SequenceAction sequenceAction = new SequenceAction();
		sequenceAction.addAction(action);
		sequenceAction.addAction(Actions.fadeOut(1.0f));
		actor_startTitle.addAction(sequenceAction);
		stage.addActor(actor_startTitle);
		isStart = true;
	}
	private void dispose_Stage_dialog(){
		if(stage_dialog!=null){
			for (Actor actor : stage_dialog.getActors()) {
				actor.remove();
			}
			stage_dialog.dispose();
			stage_dialog = null;
		}
	}
	private void iniStage_dialog(){
		if(stage_dialog==null){
			// Created once and reused until dispose_Stage_dialog nulls it.
			stage_dialog = new Stage(Infos.WIDTH, Infos.HEIGHT,false);
		}
		// Swapping processors stops the main stage's buttons from reacting under an open dialog.
		inputMultiplexer.removeProcessor(stage);
		inputMultiplexer.addProcessor(stage_dialog);
		Gdx.input.setInputProcessor(inputMultiplexer);
	}
	private void iniStage() {
		stage = new Stage(Infos.WIDTH,Infos.HEIGHT,false);
		// Picks bg1, bg2 or bg3 at random.
		int id = new Random().nextInt(3)+1;
		img_background = new Image(Materials.atlas_background.findRegion("bg"+id));
		img_background.setFillParent(true);
		stage.addActor(img_background);
	}
	private void iniBtn() {
		img_stone = new Image(Materials.texture_btnBg);
		img_stone.setPosition(0, 0);
		img_stone.setSize(Infos.WIDTH, 173);
		stage.addActor(img_stone);
		btn_do = new Button(Materials.btnStyle_stone);
		btn_do.setSize(264, 120);
		btn_do.setPosition(194, 40);
		// Pressing starts plank growth. Releasing hides the hint, removes the stage from input so
		// the button can't fire again until the cycle finishes, stops growth and kicks the plank.
		btn_do.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.log(TAG, "touchDown");
				Sounds.playSound(Sounds.sound_click);
				doingPlank = true;
				actor_person.setState(3);
				return super.touchDown(event, x, y, pointer, button);
			}	
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				Gdx.app.log(TAG, "touchUp");
				// Only the first release moves the hint; afterwards its y is negative and it stays
				// below the screen.
				if(img_explain.getY()>=0){
					img_explain.setY(-img_explain.getHeight());
				}
				inputMultiplexer.removeProcessor(stage);
				Gdx.input.setInputProcessor(inputMultiplexer);
				doingPlank = false;
				kickPlank();
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
		stage.addActor(btn_do);
	}
	private void iniOther() {
		actor_start = new WoodActor(Materials.atlas_woods.findRegion("wood1"));
		actor_start.setSize(Materials.width_woods[0], length_wood);
		actor_start.setPosition(-(actor_start.getWidth()-50), 0);
		stage.addActor(actor_start);
		actor_end = new WoodActor();
		loadActor_end();
		stage.addActor(actor_end);
		actor_plank = new PlankActor(Materials.atlas_walker.findRegion("plank"));
		actor_plank.setSize(6, 0);
		actor_plank.setPosition(40, 345);
		// Pivot at the bottom-right corner, so the -90 degree rotation in kickPlank lays the plank
		// across the gap.
		actor_plank.setOrigin(actor_plank.getWidth(), 0);
		stage.addActor(actor_plank);
		actor_person = new PersonActor(Materials.list_personTexture);
		actor_person.setSize(32, 70);
		// The walker stands at y 350 on top of the 350-high wood; the plank base sits at 345.
		actor_person.setPosition(5, 350);
		stage.addActor(actor_person);
		img_explain = new Image(Materials.atlas_explain.findRegion("explain"));
		img_explain.setSize(Infos.WIDTH, 90);
		img_explain.setPosition(0, 550);
		stage.addActor(img_explain);
	}
	private void iniScorePlank() {
		img_scorePlankbg = new Image(Materials.atlas_plankInfo.findRegion("plankbg"));
		img_scorePlankbg.setSize(Infos.WIDTH, 94);
		img_scorePlankbg.setPosition(0, 800);
		stage.addActor(img_scorePlankbg);
		img_scorebg = new Image(Materials.atlas_plankInfo.findRegion("passinfo"));
		img_scorebg.setSize(272, 112);
		img_scorebg.setPosition(180, 710);
		stage.addActor(img_scorebg);
		img_pause = new Image(Materials.atlas_plankInfo.findRegion("pause"));
		img_pause.setSize(86, 134);
		img_pause.setPosition(530, 710);
		img_pause.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Gdx.app.log(TAG, "pause");
				Sounds.playSound(Sounds.sound_click);
				showPauseWindow();
			}
		});
		stage.addActor(img_pause);
		label_score = new Label(score+"", Materials.labelStyle_score);
		label_score.setPosition(260, 725);
		stage.addActor(label_score);
		img_back = new Image(Materials.atlas_plankInfo.findRegion("back"));
		img_back.setSize(86, 134);
		img_back.setPosition(60, 710);
		img_back.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Gdx.app.log(TAG, "back");
				Sounds.playSound(Sounds.sound_click);
				dispose();
				myGdxGame.setScreen(new MainScreen(myGdxGame));
			}
		});
		stage.addActor(img_back);
	}
	/**
	 * Every handler but keyUp returns false, so events pass on to the stages later in the
	 * multiplexer.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
	@Override
	public boolean scrolled(int amount) {
		return false;
	}
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}
	@Override
	public boolean keyUp(int keycode) {
		// Back shows a full-screen ad only when no dialog is open; returning false leaves the key
		// unconsumed.
		if(keycode == Keys.BACK){
			if(stage_dialog==null){
			myGdxGame.iAdControl.showFullAd(1);}
		}
		return false;
	}
	@Override
	public boolean keyTyped(char character) {
		return false;
	}

}
