/*
 * Holds the game's sounds as Music objects in one eagerly created shared instance, which any scene
 * reaches through getInstance. load_game_sound must run once before any sound is used, because
 * every field is null until then. It loads each file by name from the asset folder; the theme, oil
 * and fire tracks loop, and the theme plays at 70 percent volume. If a file fails, the IOException
 * is logged and the rest of the block is skipped, so that field and all later ones stay null.
 */
package com.fensaria.chinese.rice.maker.scene;

import com.fensaria.chinese.rice.maker.manager.ResourceManager;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.util.debug.Debug;

public class SoundClass {

public Music next_sound, eat_sound,click_sound,theme_music,camera_sound,oilSound,fireSound,eggCrashSound;
	
	public static SoundClass instance = new SoundClass();

	public static SoundClass getInstance()
	{
		return instance;
	}
	
	public ResourceManager getResourceManager(){
		return ResourceManager.getInstance();
	}


	
	public void load_game_sound()
	{
		// Set before any load, since the file names below are resolved against this base path.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			theme_music = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "themeSound.ogg");
			theme_music.setLooping(true);
			theme_music.setVolume(0.7f);
			next_sound =  MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "ting.ogg");
			camera_sound =  MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "img_cap_sound.mp3");
			eat_sound =  MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "eat.ogg");
			click_sound =  MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "click.mp3");
			
			oilSound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "waterSound.mp3");
			oilSound.setLooping(true);
			fireSound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "fire.MP3");
			fireSound.setLooping(true);
			eggCrashSound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "egg_crash.ogg");
		} catch (IOException e) {
			Debug.e(e);
		}
	}
}
