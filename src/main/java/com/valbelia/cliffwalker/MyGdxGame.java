/*
 * Keeps the IAdControl for screens to reach, and on create loads textures and sounds before
 * showing the menu, which reads them while it builds.
 */
package com.valbelia.cliffwalker;

import com.badlogic.gdx.Game;
import com.valbelia.cliffwalker.based.Materials;
import com.valbelia.cliffwalker.based.Sounds;
import com.valbelia.cliffwalker.other.IAdControl;

public class MyGdxGame extends Game {
	public IAdControl iAdControl;
	public MyGdxGame(IAdControl iAdControl) {
		this.iAdControl = iAdControl;
	}
	@Override
	public void create() {
		Materials.iniMaterials();
		Sounds.iniSound();
		setScreen(new MainScreen(this));
	}
}
