/*
 * Builds the egg step of a cooking game: the player drags three eggs one at a time into a bowl,
 * then drags a mixer onto it to whisk, and a next arrow then opens the baking rice scene.
 * createEgg builds everything, and the steps are chained by touch registration. At first only egg1
 * is registered. Each egg that hits the bowl registers the next one, the third registers the
 * mixer, and the mixer's timed modifier registers the arrow. A separate exit dialog stays at scale
 * 0 until appearDialog opens it, and its no button closes it again.
 */
package com.fensaria.chinese.rice.maker.scene;

import android.content.Context;
import android.os.Vibrator;

import com.fensaria.chinese.rice.maker.manager.ResourceManager;
import com.fensaria.chinese.rice.maker.manager.SceneManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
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
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class EggScene extends Scene {
	private TextureRegion bgRegion;
	Sprite Bg;
	TiledTextureRegion eggSceneRegion, dialogueRegion;
	/**
	 * Each sprite draws from eggSceneRegion or dialogueRegion and picks its image by the single
	 * frame index passed to animate.
	 */
	AnimatedSprite bowl, dialog, transImg, yesButton, noButton,egg1,egg2,egg3,
	crash_egg,egg_in_cup, mixer, next_arrow;
	/**
	 * Whisking animation, shown in place of egg_in_cup once the mixer is dropped.
	 */
	private AnimatedSprite egg_AnimatedSprite;

	public void createEgg() {
		// Front-to-back traversal offers a touch to the most recently registered area first, and
		// handlers returning true consume it.
		setOnAreaTouchTraversalFrontToBack();
		eggSceneRegion = ResourceManager.getInstance().getAnimatedRegion(
				"gfx/scene_Eggs/", "Egg_tps.xml", new int[1], 11);
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion(
				"gfx/dialogue/", "dialog.xml", new int[1], 5);
		// Bg goes first so it draws behind everything. Animation must follow otherSprites because
		// it attaches to bowl, and dialog comes last so it draws on top.
		Bg();
		next_arrow();
		otherSprites();
		Animation();
		mixer();
		dialog();
		ResourceManager.getInstance().activity.admobInterstitial();
	}

	private void Bg() {
		bgRegion = ResourceManager.getInstance().getSimpleRegion(800, 480,
				"gfx/scene_Eggs/bg.png");
		Bg = new Sprite(0, 0, 800, 480, bgRegion, ResourceManager
				.getInstance().vbom);
		attachChild(Bg);
	}
	
	private void next_arrow() {

		// Built hidden and unregistered; the mixer's finish callback shows it and makes it
		// touchable.
		next_arrow = new AnimatedSprite(690, 210, 68,
				68, eggSceneRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					SceneMgr().createBakingRiceScene();
					// Unregistering right after requesting the scene stops later taps from
					// requesting it again.
					unregisterTouchArea(next_arrow);
					// Sound plays unless the "soundInfo" preference is 1; a missing key reads as
					// 0, so sound is on by default.
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
						SoundClass.getInstance().next_sound.play();
					}
				}
				return true;
			}
		};
		attachChild(next_arrow);
		next_arrow.setVisible(false);
		next_arrow.animate(new long[] { 10 }, new int[]{ 10 });

	}

	private void otherSprites() {
		bowl = new AnimatedSprite(230, 230, 320, 219,
				eggSceneRegion, ResMgr().vbom);
		attachChild(bowl);
		bowl.animate(new long[] { 10 }, new int[]{0});

		egg1 = new AnimatedSprite(230, 60,141, 127, eggSceneRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionMove()) {
					// Centers the sprite under the finger: with the finger at x 300 and a width of
					// 141, the left edge goes to 229.5.
					setPosition(e.getX() - getWidth() / 2, e.getY() - getHeight()/2);
				
					// The collision is tested on every move event; unregistering at once makes the
					// crash happen only once per egg.
					if(egg1.collidesWith(bowl)){
						if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
						SoundClass.getInstance().eggCrashSound.play();
						}
						unregisterTouchArea(egg1);
						crash_egg.setVisible(true);
						egg1.setVisible(false);
						// egg_in_cup starts at alpha 0 and fades in over 0.3 s while the crashed
						// shell shows; when the fade ends the shell hides and egg2 becomes
						// draggable.
						egg_in_cup.registerEntityModifier(new AlphaModifier(0.3f, 0, 1,new IEntityModifier.IEntityModifierListener() {
                             @Override
                             public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
                             }

                             @Override
                             public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                            	 crash_egg.setVisible(false);
                            	 registerTouchArea(egg2);
                             }
                     }));
					}
				}
				return true;
			}
		};
		attachChild(egg1);
		// Only egg1 is touchable at start; egg2 and egg3 are attached but ignore touches until the
		// previous egg lands.
		registerTouchArea(egg1);
		egg1.animate(new long[] { 10 }, new int[]{ 2 });
		
		
		//Egg2
		egg2= new AnimatedSprite(340, 60,141, 127, eggSceneRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionMove()) {
					setPosition(e.getX() - getWidth() / 2, e.getY() - getHeight()/2);
				
					if(egg2.collidesWith(bowl)){
						if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
							SoundClass.getInstance().eggCrashSound.play();
						}
						unregisterTouchArea(egg2);
						crash_egg.setVisible(true);
						egg2.setVisible(false);
						// Later eggs swap egg_in_cup's frame to 4 (then 5 for egg3) instead of
						// fading; crash_egg is shown and hidden within the same handler.
						egg_in_cup.animate(new long[] { 10 }, new int[]{ 4 });
						crash_egg.setVisible(false);
						registerTouchArea(egg3);
					}
				}
				return true;
			}
		};
		attachChild(egg2);
		egg2.animate(new long[] { 10 }, new int[]{ 2 });
		
		
		//Egg3
		egg3= new AnimatedSprite(450, 60,141, 127, eggSceneRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionMove()) {
					setPosition(e.getX() - getWidth() / 2, e.getY() - getHeight()/2);
				
					if(egg3.collidesWith(bowl)){
						if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
							SoundClass.getInstance().eggCrashSound.play();
						}
						unregisterTouchArea(egg3);
						crash_egg.setVisible(true);
						egg3.setVisible(false);
						egg_in_cup.animate(new long[] { 10 }, new int[]{ 5 });
						crash_egg.setVisible(false);
						// The mixer slides from x -400 to 200 over 1.2 s with a bounce, and it is
						// registered at once, so it can be grabbed mid-slide.
						mixer.registerEntityModifier(
						         new MoveXModifier(1.2f, -400,200, EaseBounceOut.getInstance())
						);
						registerTouchArea(mixer);
					}
				}
				return true;
			}
		};
		attachChild(egg3);
		egg3.animate(new long[] { 10 }, new int[]{ 2 });
		
		
		// As children of bowl, crash_egg and egg_in_cup use bowl-relative coordinates, so
		// crash_egg at (50,0) appears at scene (280,230).
		crash_egg=new AnimatedSprite(50, 0,141, 150, eggSceneRegion,
				ResMgr().vbom) ;
		bowl.attachChild(crash_egg);
		crash_egg.setVisible(false);
		crash_egg.animate(new long[] { 10 }, new int[]{ 1 });
		
		
		egg_in_cup=new AnimatedSprite(5, 10,345, 229, eggSceneRegion,
				ResMgr().vbom) ;
		bowl.attachChild(egg_in_cup);
		egg_in_cup.animate(new long[] { 10 }, new int[]{ 3 });
		egg_in_cup.setAlpha(0);
		
		
		
	}

	private void mixer() {
		// Starts off screen at x -400 until egg3 triggers the slide.
		mixer = new AnimatedSprite(-400, 140,264, 219, eggSceneRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent e, final float x,final float y) {
				if (e.isActionMove()) {
					setPosition(e.getX() - getWidth() / 2, e.getY() - getHeight()/2);
					// The drop counts once the finger's scene y passes 210; the mixer then snaps
					// to (300,170) wherever the finger is.
					if(e.getY() > 210){
					mixer.setPosition(300, 170);
					Vibrator v = (Vibrator) ResourceManager.getInstance().activity.getSystemService (Context.VIBRATOR_SERVICE);
					// Vibrates for 4000 ms, matching the 4-second timer below.
					v. vibrate (4000);
					unregisterTouchArea(mixer);
					egg_in_cup.setVisible(false);
					egg_AnimatedSprite.setVisible(true);
					egg_AnimatedSprite.animate(new long[] { 200, 200, 200}, new int[]{ 6, 7, 8 });
					// Loops x between 300 and 400, one second per round trip, for as long as the
					// sprite exists.
					mixer.registerEntityModifier( new LoopEntityModifier( 
					          new SequenceEntityModifier( 
					                  new MoveXModifier( 0.5f, 300, 400), 
					                  new MoveXModifier( 0.5f, 400, 300))));
					// An alpha change from 0 to 0 on the hidden crash_egg is invisible; it acts
					// only as a 4-second timer whose finish ends the whisking.
					crash_egg.registerEntityModifier(new AlphaModifier(4, 0, 0,new IEntityModifier.IEntityModifierListener() {
	                           @Override
	                           public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
	                           }

	                           @Override
	                           public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
	                               // The looping modifier keeps rewriting x, but a y of 10000
	                               // keeps the mixer off screen.
	                               mixer.setPosition(10000, 10000);
	                               // Replays frames 6 to 8 at 1 ms each without looping, so the
	                               // sprite comes to rest on frame 8.
	                               egg_AnimatedSprite.animate(new long[] { 1, 1, 1}, new int[]{ 6, 7, 8 },false);
	                               next_arrow.setVisible(true);
	                               registerTouchArea(next_arrow);
	                           }
	                   }));
					}
				}
				return true;
			}
		};
		attachChild(mixer);
		mixer.animate(new long[] { 10 }, new int[]{ 9 });
	}

	private void Animation() {
		// Placed at (0,6) inside bowl at the same 345x229 size as egg_in_cup, so it covers the
		// same spot.
		egg_AnimatedSprite = new AnimatedSprite(0, 6, 345, 229, eggSceneRegion,  ResourceManager.getInstance().vbom);
		bowl.attachChild(egg_AnimatedSprite);
		egg_AnimatedSprite.setVisible(false);
	}

	/***************************************************** 
	 * Shows the exit dialog and enables its touch areas.
	 ***********************************************************************/
	public void appearDialog() {
		// At scale 1 the 800x480 overlay covers the scene and, once registered, swallows touches
		// meant for sprites below.
		transImg.setScale(1);
		// Clearing first stops a close animation that is still running from fighting the open
		// animation.
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1),
				new RotationModifier(0.4f, 0, 720)));
		// The buttons are registered after the overlay, so front-to-back traversal offers them a
		// touch before the overlay.
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
	}

	private void dialog() {

		transImg = new AnimatedSprite(0, 0, 800, 480, dialogueRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				// The result is ignored; returning true for every event is what lets the overlay
				// block touches.
				e.isActionDown();
				return true;
			}
		};
		attachChild(transImg);
		transImg.animate(new long[] {1}, new int[]{ 4 });
		// Scale 0 hides the overlay until appearDialog.
		transImg.setScale(0);

		dialog = new AnimatedSprite(100, 60, 549, 378, dialogueRegion,
				ResMgr().vbom);
		attachChild(dialog);
		dialog.animate(new long[] {1}, new int[]{ 2 });
		// The dialog also starts at scale 0; its buttons are children, so they scale with it.
		dialog.setScale(0);

		yesButton = new AnimatedSprite(80, 185, 174, 81, dialogueRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					// Ends the whole process straight away.
					System.exit(0);
				}
				return true;
			}
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[] {1}, new int[]{ 3 });

		noButton = new AnimatedSprite(300, 185, 174, 81, dialogueRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
				// Reverses the opening: the dialog shrinks from 1 to 0 while spinning back from
				// 720 to 0 degrees.
				dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 1, 0),
				new RotationModifier(0.4f, 720, 0)));
				// At scale 0 the overlay and the dialog are hidden, and the touch areas registered
				// in appearDialog are unregistered.
				transImg.setScale(0);
				unregisterTouchArea(transImg);
				unregisterTouchArea(noButton);
				unregisterTouchArea(yesButton);
				}
				return true;
			}
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[] {1}, new int[]{ 0 });
	}

	private SceneManager SceneMgr() {
		return SceneManager.getInstance();
	}

	private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}


}
