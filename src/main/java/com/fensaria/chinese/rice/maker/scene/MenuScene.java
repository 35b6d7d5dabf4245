/*
 * Builds the main menu as an 800 by 480 scene: a background, a start button that hands over to the
 * baking scene, two store links, a settings panel with sound and music toggles, and a hidden exit
 * dialog. createMenuScene must run first, because it loads the two texture regions that every
 * sprite here takes its frames from. The menu sprites are built before the dialog, so the dialog
 * is attached later and drawn on top. Panels are shown and hidden by scaling them between 0 and 1
 * and by registering or unregistering their touch areas. Both toggles read and write the shared
 * "soundInfo" preference and drive SoundClass's theme music.
 */
package com.fensaria.chinese.rice.maker.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.fensaria.chinese.rice.maker.manager.ResourceManager;
import com.fensaria.chinese.rice.maker.manager.SceneManager;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class MenuScene extends Scene {

	/**
	 * Sprite atlas shared by every menu button and the settings panel.
	 */
	TiledTextureRegion MenuRegion;
	TiledTextureRegion dialogueRegion;
	AnimatedSprite start_btn, setting_bg,sound_on,sound_off,music_off,music_on,btn_close,btn_setting,btn_more,btn_rate;
	AnimatedSprite dialog, yesButton, noButton, transImg;
	

	Sprite Bg;
	private TextureRegion bgRegion;

	public MenuScene() {

	}

	public void createMenuScene() {

		// Touches go to the most recently registered areas first, so the dialog's buttons and
		// overlay are checked before the menu buttons beneath them. Every handler here returns
		// true, which ends the search at the first hit.
		setOnAreaTouchTraversalFrontToBack();
		MenuRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_menuScene/", "MenuScene_tp.xml", new int[1], 8);
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1], 5);
		
		// The regions loaded above must exist before Bg and dialog build sprites from them.
		Bg();
		dialog();
	}

	private void Bg() {

		bgRegion = ResourceManager.getInstance().getSimpleRegion(800, 480, "gfx/scene_menuScene/bg.png");
		Bg = new Sprite(0, 0, 800, 480, bgRegion, ResMgr().vbom);
		attachChild(Bg);

		start_btn = new AnimatedSprite(100, 260, 200, 200, MenuRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				
			if(e.isActionDown()){
				// Unregistering first stops a second tap from creating the baking scene again;
				// btn_close registers it back.
				MenuScene.this.unregisterTouchArea(start_btn);
				SceneMgr().createBakingScene();
				// The cue plays unless soundInfo is 1, the value both mute buttons store; the
				// default 0 counts as sound on.
				if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
					SoundClass.getInstance().next_sound.seekTo(0);
					SoundClass.getInstance().next_sound.play();
				}
				
			}
				
				return true;
			}
		};

		attachChild(start_btn);
		registerTouchArea(start_btn);
		// A single-frame animation pins the sprite to frame 3 of the atlas. Every animated sprite
		// below sets its frame the same way.
		start_btn.animate(new long[] { 10 }, new int[] { 3 });
		// Pops the button in after a one-second delay: it grows from scale 0 to 1 over one second
		// with a bouncing ease.
		start_btn.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1), new ScaleModifier(1, 0, 1, EaseBounceOut.getInstance())));
		
		

		// Settings panel. It starts at scale 0, which also hides every child attached to it. Its
		// handler only returns true, so taps on the open panel stop there.
		setting_bg = new AnimatedSprite(160, 90, 480, 303, MenuRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
			  if(e.isActionDown()){
					
				}
				return true;
			}
		};
		attachChild(setting_bg);
		registerTouchArea(setting_bg);
		
		setting_bg.animate(new long[] { 1 }, new int[] {5});
		setting_bg.setScale(0);
		
		
		// sound_on and sound_off share one position, and the code keeps one of them visible and
		// registered at a time. Tapping the visible one stores the opposite state, switches the
		// theme music, then swaps visibility and touch registration.
		sound_on = new AnimatedSprite(240,85,116, 60, MenuRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
			if(e.isActionDown()){
				// Stores 1 for muted. commit writes the preference synchronously.
				ResourceManager.getInstance().activity.getEditor().putInt("soundInfo", 1);
				ResourceManager.getInstance().activity.getEditor().commit();
				SoundClass.getInstance().theme_music.pause();
				registerTouchArea(sound_off);
				unregisterTouchArea(sound_on);
				sound_off.setVisible(true);
				sound_on.setVisible(false);
			}	
				
				return true;
			}
		};
		setting_bg.attachChild(sound_on);
		registerTouchArea(sound_on);
		
		sound_on.animate(new long[] { 1 }, new int[] {7});
		
		
		sound_off = new AnimatedSprite(240,85,116, 60, MenuRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
			if(e.isActionDown()){
				ResourceManager.getInstance().activity.getEditor().putInt("soundInfo", 2);
				ResourceManager.getInstance().activity.getEditor().commit();
				SoundClass.getInstance().theme_music.play();
				registerTouchArea(sound_on);
				unregisterTouchArea(sound_off);
				sound_on.setVisible(true);
				sound_off.setVisible(false);
			}	
				
				return true;
			}
		};
		setting_bg.attachChild(sound_off);
		
		sound_off.animate(new long[] { 1 }, new int[] {6});
		sound_off.setVisible(false);

		// Restores the saved state: soundInfo 1 shows the mute icon, while 0 (never set) and 2
		// show the sound-on icon. For example, a stored 2 fails the second test and takes the else
		// branch.
		if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 0
				&& ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 2) {

			sound_off.setVisible(true);
			registerTouchArea(sound_off);
		} else {

			sound_on.setVisible(true);
			registerTouchArea(sound_on);
		}
		
		
		// Same toggle pattern as the sound buttons, one row lower. It uses the same soundInfo key
		// and the same theme music.
		music_on = new AnimatedSprite(240,145,116, 60, MenuRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
			if(e.isActionDown()){
				ResourceManager.getInstance().activity.getEditor().putInt("soundInfo", 1);
				ResourceManager.getInstance().activity.getEditor().commit();
				SoundClass.getInstance().theme_music.pause();
				registerTouchArea(music_off);
				unregisterTouchArea(music_on);
				music_off.setVisible(true);
				music_on.setVisible(false);
			}	
				
				return true;
			}
		};
		setting_bg.attachChild(music_on);
		registerTouchArea(music_on);
		
		music_on.animate(new long[] { 1 }, new int[] {7});
		
		
		music_off = new AnimatedSprite(240,145,116, 60, MenuRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
			if(e.isActionDown()){
				ResourceManager.getInstance().activity.getEditor().putInt("soundInfo", 2);
				ResourceManager.getInstance().activity.getEditor().commit();
				SoundClass.getInstance().theme_music.play();
				registerTouchArea(music_on);
				unregisterTouchArea(music_off);
				music_on.setVisible(true);
				music_off.setVisible(false);
			}	
				
				return true;
			}
		};
		setting_bg.attachChild(music_off);
		
		music_off.animate(new long[] { 1 }, new int[] {6});
		music_off.setVisible(false);

		if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 0
				&& ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 2) {

			music_off.setVisible(true);
			registerTouchArea(music_off);
		} else {

			music_on.setVisible(true);
			registerTouchArea(music_on);
		}
		
		// Closing hides the panel by scaling it to 0 and makes start_btn tappable again.
		btn_close= new AnimatedSprite(372, 15, 48, 48, MenuRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
			if(e.isActionDown()){
		    setting_bg.setScale(0);
		    registerTouchArea(start_btn);
		    
		    
			}
				return true;
			}
		};
		
		setting_bg.attachChild(btn_close);
		registerTouchArea(btn_close);
		btn_close.animate(new long[] { 1}, new int[] {1});
		
		// start_btn is unregistered while the panel is open, so a tap on it can't start the game
		// underneath.
		btn_setting= new AnimatedSprite(658, 40, 78, 78, MenuRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
			if(e.isActionDown()){
				unregisterTouchArea(start_btn);
		    setting_bg.setScale(1);
		    
		    
			}
				return true;
			}
		};
		attachChild(btn_setting);
		registerTouchArea(btn_setting);
		btn_setting.animate(new long[] { 1}, new int[] {4});
		
//btn more=======================================================================			
		
	btn_more= new AnimatedSprite(558, 40, 78, 78, MenuRegion, ResMgr().vbom){

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
			if (e.isActionDown()) {
			
				// Tries the store app's market URI first. If no activity can handle it,
				// startActivity throws ActivityNotFoundException and the web page for the same
				// listing opens instead.
				try {

					ResMgr().activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://developer?id=Example+Game+Studio")));
				} catch (ActivityNotFoundException anfe) {

					ResMgr().activity.startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/developer?id=Example+Game+Studio")));
				}
				}

				return true;
			}

	};
	
	attachChild(btn_more);
	registerTouchArea(btn_more);
	btn_more.animate(new long[] { 1 }, new int[] {2});
	
//================  btn_rate========================================================
	
	btn_rate= new AnimatedSprite(58, 40, 78, 78, MenuRegion, ResMgr().vbom){

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
			if (e.isActionDown()) {
			
				// Opens this app's store details page, built from its package name.
				try {

					ResMgr().activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id=" + "com.fensaria.chinese.rice.maker")));
				} catch (ActivityNotFoundException anfe) {

					ResMgr().activity.startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id="+ "com.fensaria.chinese.rice.maker")));
				}
				}

				return true;
			}

	};
	
	attachChild(btn_rate);
	registerTouchArea(btn_rate);
	btn_rate.animate(new long[] { 1 }, new int[] {0});

	}


	/**
	 * Shows the exit dialog: the overlay snaps to full size while the dialog spins in. The
	 * dialog's touch areas are registered only here, so they take no touches while it is closed.
	 */
	public void appearDialog() {

		transImg.setScale(1);
		// Drops any close animation still running so it can't fight the opening one. The dialog
		// grows from 0 to 1 while turning 720 degrees, two full turns, in 0.4 seconds.
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0, 720)));
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
		
	}

	

	/**
	 * Builds the dialog hidden at scale 0 with none of its parts registered for touch.
	 */
	private void dialog() {

		// Full-screen overlay whose handler only returns true. While the dialog is open, it
		// swallows taps that would otherwise reach the menu buttons behind it.
		transImg = new AnimatedSprite(0, 0, 800, 480, dialogueRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
		 if(e.isActionDown()){
	

			}
				return true;
			}
		};

		attachChild(transImg);

		transImg.animate(new long[] { 1 }, new int[] { 4 });
		transImg.setScale(0);

		dialog = new AnimatedSprite(100, 60, 549, 378, dialogueRegion, ResMgr().vbom);
		attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);

		// Positions are relative to the dialog, since both buttons are its children and scale and
		// spin with it.
		yesButton = new AnimatedSprite(80, 185, 174, 81, dialogueRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
			if(e.isActionDown()){
				
				// Ends the whole process at once.
				System.exit(0);
			}
				return true;
			}

		

		};

		dialog.attachChild(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = new AnimatedSprite(300, 185, 174, 81, dialogueRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
			if(e.isActionDown()){
				
				
			// The close animation reverses the open one. The overlay and the buttons are
			// unregistered, so the next appearDialog registers them once again.
			dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 1, 0), new RotationModifier(0.4f, 720, 0)));
			// The overlay has no animation, so it vanishes at once while the dialog is still
			// shrinking.
			transImg.setScale(0);
			unregisterTouchArea(transImg);
			unregisterTouchArea(noButton);
			unregisterTouchArea(yesButton);
			
				
				
			}
				return true;
				}

		

		};

		dialog.attachChild(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });

	}
	

	/**
	 * Shorthands for the two singletons used throughout the scene.
	 */
	private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}

	private SceneManager SceneMgr() {
		return SceneManager.getInstance();
	}

}
