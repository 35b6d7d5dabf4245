/*
 * Builds a rice-frying scene and walks the player through a fixed chain of touch steps. They pick
 * white or brown rice, press the stove switch, drag a bottle and then a bowl onto an invisible
 * drop strip above the pan, and stir with a spoon until the cooked rice fades in and the next
 * arrow appears. Each step's touch handler registers the touch area for the next step, so the
 * chain can only be played in order. A separate yes/no dialog on the HUD can be opened with
 * appearDialog.
 */
package com.fensaria.chinese.rice.maker.scene;

import com.fensaria.chinese.rice.maker.manager.ResourceManager;
import com.fensaria.chinese.rice.maker.manager.SceneManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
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

/**
 * Sprites are shared between the builder methods and the touch handlers that run later, so the
 * handlers must only touch fields whose builder has already run.
 */
public class BakingRiceScene extends Scene {

	/**
	 * katch_Up_Bottle, katch_Up_on_Rice, bowl_with_egg and egg_on_rice stay null until a rice
	 * button calls bowl_katchUp. Nothing that reads them is registered for touch before that.
	 */
	AnimatedSprite brownRice_in_pan, whiteRice_in_pan, on_text, fry_pan,
			egg_on_rice, whiteRice_btn, brownRice_btn, bowl_with_egg,
			katch_Up_Bottle, dialogue, next_arrow, brown_final_in_pan,
			white_final_in_pan, fry_panCover, on_off_btn, katch_Up_on_Rice, stove, transparentImg;
	private TextureRegion bgRegion;
	Sprite Bg;
	TiledTextureRegion bakingRiceRegion, dialogueRegion;
	private AnimatedSprite white_AnimatedSprite, brown_AnimatedSprite, spoon_AnimatedSprite;
	/**
	 * Stays 0 until a rice button sets it: 1 for white, 2 for brown. Only the spoon handler reads
	 * it, to choose whether to restore the white rice when the spoon is off it.
	 */
	int riceChoice;
	AnimatedSprite dialog, transImg, yesButton, noButton;

	/**
	 * Set in createBakingRice, so getInstance returns null until that method has run.
	 */
	public static BakingRiceScene instance;

	/**
	 * Loads both texture regions, then builds the sprites. The call order is also the drawing
	 * order of scene children, because each builder attaches as it goes. The bottle, bowl and
	 * their overlays are built later, from a rice button handler, so they draw above everything
	 * built here.
	 */
	public void createBakingRice() {
		setOnAreaTouchTraversalFrontToBack();
		bakingRiceRegion = ResourceManager.getInstance().getAnimatedRegion(
				"gfx/scene_BakingRice/", "bakingRice_tp.xml", new int[] { 0 },
				25);
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion(
				"gfx/dialogue/", "dialog.xml", new int[] { 0 }, 5);
		ResourceManager.getInstance().activity.admobInterstitial();
		instance = this;
		Bg();
		next_arrow();
		otherSprites();
		BrownRice();
		whiteRice();
		// These exact literals make all three branches in Animation run.
		Animation("spoonAnim","brownAnim","whiteAnim");
		// Attached after the rice, spoon and stirring sprites, so it draws over them. It stays
		// below the sprites bowl_katchUp adds later.
		fryPanCover();
		dialog();
	}

	public static BakingRiceScene getInstance() {
		return instance;
	}

	/**
	 * Covers the full 800x480 area at the origin and is attached first, so every later child draws
	 * over it.
	 */
	private void Bg() {
		bgRegion = ResourceManager.getInstance().getSimpleRegion(800, 480,
				"gfx/scene_BakingRice/bg.png");
		Bg = new Sprite(0, 0, 800, 480, bgRegion,
				ResourceManager.getInstance().vbom);
		attachChild(Bg);
	}
	
	/**
	 * Builds the arrow that leaves the scene. It is registered at once but kept at scale 0 until
	 * the spoon's final fade finishes.
	 */
	private void next_arrow() {
		next_arrow = new AnimatedSprite(690, 210, 68f, 68f, bakingRiceRegion,
		ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					// Unregistering right after creating the next scene keeps the transition
					// one-shot, even if more touch-down events arrive on this sprite.
					SceneMgr().createDecoratingScene();
					unregisterTouchArea(next_arrow);
					// Hides the dialog backdrop, and with it the whole dialog, so it does not stay
					// on the HUD over the next scene.
					transImg.setScale(0);
					// The sound plays unless the stored soundInfo equals 1. A missing key reads as
					// 0, so sound is on by default.
					if (ResourceManager.getInstance().activity
							.getSharedPreferences().getInt("soundInfo", 0) != 1) {
						SoundClass.getInstance().next_sound.play();
					}
					SoundClass.getInstance().fireSound.pause();
				}
				return true;
			}
		};
		attachChild(next_arrow);
		registerTouchArea(next_arrow);
		next_arrow.setScale(0);
		// A single duration and a single index hold the sprite on one tile of the shared region.
		// Every sprite in the class is set up this way.
		next_arrow.animate(new long[] { 10 }, new int[] { 8 });
	}
	
	private void fryPanCover() {
		fry_panCover = new AnimatedSprite(230, 210, 380f, 183f, bakingRiceRegion,
		ResMgr().vbom);
		attachChild(fry_panCover);
		fry_panCover.animate(new long[] { 10 }, new int[] { 24 });
	}

	/**
	 * Builds the stove, the pan, the switch, the prompt text, the intro panel and the drop strip.
	 * The switch is attached but not registered; only a rice button registers it.
	 */
	private void otherSprites() {
		stove = new AnimatedSprite(230, 300, 380f, 183f, bakingRiceRegion,
		ResMgr().vbom);
		attachChild(stove);
		stove.animate(new long[] { 10 }, new int[] { 17 });
		fry_pan = new AnimatedSprite(230, 210, 380f, 183f, bakingRiceRegion,
		ResMgr().vbom);
		attachChild(fry_pan);
		fry_pan.animate(new long[] { 10 }, new int[] { 14 });
		
		on_off_btn = new AnimatedSprite(310, 427, 62f, 38f, bakingRiceRegion,
		ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					// Unregistering first makes the switch one-shot. Clearing modifiers stops its
					// pulse loop before the frame changes.
					unregisterTouchArea(on_off_btn);
					on_off_btn.clearEntityModifiers();
					on_off_btn.animate(new long[] { 100 },new int[] { 12 });
					on_text.setVisible(false);
					// The bottle is non-null here because both rice handlers call bowl_katchUp
					// before registering this switch.
					registerTouchArea(katch_Up_Bottle);
					katch_Up_Bottle.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
							new ScaleModifier(0.5f, 1f, 0.9f),
							new ScaleModifier(0.5f, 0.9f, 1f))));
					if (ResourceManager.getInstance().activity
							.getSharedPreferences().getInt("soundInfo", 0) != 1) {
						SoundClass.getInstance().fireSound.play();
					}
				}
				return true;
			}
		};
		attachChild(on_off_btn);
		on_off_btn.animate(new long[] { 10 }, new int[] { 13 });
		// One pulse cycle is 0.6 s: scale 1 up to 1.1 and back, looped until the switch is
		// pressed.
		on_off_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.3f, 1f, 1.1f),
				new ScaleModifier(0.3f, 1.1f, 1f))));
		
		on_text = new AnimatedSprite(290, 80, 300f, 116f, bakingRiceRegion,
				ResMgr().vbom);
		attachChild(on_text);
		on_text.animate(new long[] { 10 }, new int[] { 11 });
		// Hidden until a rice is picked, then hidden again when the switch is pressed.
		on_text.setVisible(false);
		
		dialogue = new AnimatedSprite(140, 100, 549f, 378f, bakingRiceRegion,
		ResMgr().vbom);
		// Attached to the HUD rather than the scene, so it draws above every scene child. It is
		// hidden once a rice button is touched.
		ResMgr().activity.hud.attachChild(dialogue);
		dialogue.animate(new long[] { 10 }, new int[] { 18 });
		
		// Invisible drop target for the bottle and the bowl: a 20x400 strip covering x 450–470 and
		// y −50–350. collidesWith tests geometry, so it works while the strip is invisible.
		transparentImg = new AnimatedSprite(450, -50, 20f, 400f, bakingRiceRegion,
		ResMgr().vbom);
		attachChild(transparentImg);
		transparentImg.setVisible(false);
		transparentImg.animate(new long[] { 10 }, new int[] { 19 });
	}

	/**
	 * Builds the white-rice button with its raw and cooked overlays. The button itself is
	 * invisible but registered, so only its area responds.
	 */
	private void whiteRice() {
		whiteRice_btn = new AnimatedSprite(255, 220, 100f, 100f,
				bakingRiceRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					// White picked. Both rice buttons are unregistered, so the choice cannot
					// change afterwards. The cooked brown rice moves out of the spoon's reach.
					dialogue.setVisible(false);
					whiteRice_in_pan.setVisible(true);
					unregisterTouchArea(whiteRice_btn);
					unregisterTouchArea(brownRice_btn);
					brown_final_in_pan.setPosition(20, 20);
					bowl_katchUp();
					on_text.setVisible(true);
					if (ResourceManager.getInstance().activity
							.getSharedPreferences().getInt("soundInfo", 0) != 1) {
						// Rewinding first makes a quick second click sound start from the
						// beginning.
						SoundClass.getInstance().click_sound.seekTo(0);
						SoundClass.getInstance().click_sound.play();
					}
					// Registered only after bowl_katchUp has created the bottle that the switch
					// handler needs.
					registerTouchArea(on_off_btn);
					riceChoice=1;
				}
				return true;
			}

		};
		attachChild(whiteRice_btn);
		registerTouchArea(whiteRice_btn);
		whiteRice_btn.animate(new long[] { 10 }, new int[] { 19 });
		whiteRice_btn.setVisible(false);

		whiteRice_in_pan = new AnimatedSprite(288, 249, 267f, 133f,
				bakingRiceRegion, ResMgr().vbom);
		attachChild(whiteRice_in_pan);
		whiteRice_in_pan.setVisible(false);
		whiteRice_in_pan.animate(new long[] { 10 }, new int[] { 23 });
		
		white_final_in_pan = new AnimatedSprite(285, 237, 287f, 133f,
				bakingRiceRegion, ResMgr().vbom);
		attachChild(white_final_in_pan);
		white_final_in_pan.animate(new long[] { 22 }, new int[] { 22 });
		// The cooked overlay starts fully transparent and is only faded in by the spoon handler.
		white_final_in_pan.setAlpha(0);
	}

	/**
	 * Mirror of whiteRice for brown rice. Here the raw white overlay, not the cooked brown one, is
	 * moved away when brown is chosen.
	 */
	private void BrownRice() {
		brownRice_btn = new AnimatedSprite(430, 240, 100f, 100f,
				bakingRiceRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					dialogue.setVisible(false);
					brownRice_in_pan.setVisible(true);
					// Sends the raw white rice far off-screen, so the spoon's white-rice collision
					// test can never succeed after brown is picked.
					whiteRice_in_pan.setPosition(20000, 20000);
					unregisterTouchArea(brownRice_btn);
					unregisterTouchArea(whiteRice_btn);
					bowl_katchUp();
					on_text.setVisible(true);
					if (ResourceManager.getInstance().activity
							.getSharedPreferences().getInt("soundInfo", 0) != 1) {
						SoundClass.getInstance().click_sound.seekTo(0);
						SoundClass.getInstance().click_sound.play();
					}
					registerTouchArea(on_off_btn);
					riceChoice=2;
				}
				return true;
			}

		};
		attachChild(brownRice_btn);
		registerTouchArea(brownRice_btn);
		brownRice_btn.setVisible(false);
		brownRice_btn.animate(new long[] { 10 }, new int[] { 19 });

		brownRice_in_pan = new AnimatedSprite(288, 249, 267f, 133f,
				bakingRiceRegion, ResMgr().vbom);
		attachChild(brownRice_in_pan);
		brownRice_in_pan.setVisible(false);
		brownRice_in_pan.animate(new long[] { 10 }, new int[] { 4 });
		
		brown_final_in_pan = new AnimatedSprite(285, 251, 287f, 133f,
				bakingRiceRegion, ResMgr().vbom);
		attachChild(brown_final_in_pan);
		brown_final_in_pan.animate(new long[] { 10 }, new int[] { 3 });
		brown_final_in_pan.setAlpha(0);
	}
	
	/**
	 * Runs once, from whichever rice handler fires first, because both rice buttons are
	 * unregistered in that same handler. It creates the bottle and bowl steps and their overlays.
	 */
	private void bowl_katchUp(){
		katch_Up_Bottle = new AnimatedSprite(680, 200, 68f, 240f, bakingRiceRegion,
		ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionMove()) {
					// Centres the sprite under the finger. For example, a touch at (500,300) puts
					// the 68x240 bottle's top-left at (466,180).
					setPosition(e.getX() - getWidth() / 2, e.getY() - getHeight() / 2);
					// Dragging stops the pulse loop started by the switch.
					katch_Up_Bottle.clearEntityModifiers();
					if(collidesWith(transparentImg)){
						// On reaching the strip, the bottle stops taking touches and snaps to the
						// pouring spot before it rotates.
						unregisterTouchArea(katch_Up_Bottle);
						katch_Up_Bottle.setPosition(400, 100);
						katch_Up_Bottle.registerEntityModifier(new RotationModifier(0.5f, 0, -120,
								new IEntityModifierListener() {
							
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
								
							}
							
							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								katch_Up_on_Rice.setVisible(true);
								// After the 0.5 s tilt, the ketchup overlay appears and the bottle
								// slides to x = 2000 over 1 s. The bowl becomes the next draggable
								// step.
								katch_Up_Bottle.registerEntityModifier(new MoveXModifier(1, katch_Up_Bottle.getX(), 2000));
								registerTouchArea(bowl_with_egg);
								bowl_with_egg.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
			    						new ScaleModifier(0.5f, 1f, 0.9f), new ScaleModifier(0.5f, 0.9f, 1f))));
								
							}
						}));
					}
				}
				// Releasing while it is still draggable puts the bottle at (400,100) rather than
				// back at its start of (680,200).
				if (e.isActionUp()) {
					katch_Up_Bottle.setPosition(400, 100);
				}
				return true;
			}
		};
		attachChild(katch_Up_Bottle);
		katch_Up_Bottle.animate(new long[] { 10 }, new int[] { 6 });
		
		katch_Up_on_Rice = new AnimatedSprite(345, 257, 81f, 59f, bakingRiceRegion,
		ResMgr().vbom);
		attachChild(katch_Up_on_Rice);
		katch_Up_on_Rice.animate(new long[] { 10 }, new int[] { 7 });
		katch_Up_on_Rice.setVisible(false);
		
		// Same drag-to-strip pattern as the bottle, with a −90° tilt. Finishing it reveals the egg
		// and hands control to the spoon.
		bowl_with_egg = new AnimatedSprite(15, 280, 220f, 170f, bakingRiceRegion,
		ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionMove()) {
					setPosition(e.getX() - getWidth() / 2, e.getY() - getHeight() / 2);
					bowl_with_egg.clearEntityModifiers();
					if(collidesWith(transparentImg)){
						unregisterTouchArea(bowl_with_egg);
						bowl_with_egg.setPosition(400, 100);
									bowl_with_egg.registerEntityModifier(new RotationModifier(0.5f, 0, -90,new IEntityModifierListener() {
										
										@Override
										public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
											
										}
										
										@Override
										public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
											egg_on_rice.setVisible(true);
											bowl_with_egg.registerEntityModifier(new MoveXModifier(1, bowl_with_egg.getX(), 2000));
											// The spoon was built hidden and unregistered in
											// Animation. It only becomes usable here.
											registerTouchArea(spoon_AnimatedSprite);
											spoon_AnimatedSprite.setVisible(true);
											
										}
									}));
					}
				}
				if (e.isActionUp()) {
					bowl_with_egg.setPosition(400, 100);
				}
				return true;
			}
		};
		attachChild(bowl_with_egg);
		bowl_with_egg.animate(new long[] { 10 }, new int[] { 0 });
		
		egg_on_rice = new AnimatedSprite(300, 252, 287f, 133f, bakingRiceRegion,
		ResMgr().vbom);
		attachChild(egg_on_rice);
		egg_on_rice.setVisible(false);
		egg_on_rice.animate(new long[] { 10 }, new int[] { 5 });
	}
	
	/**
	 * Builds the spoon plus the two stirring sprites. The spoon handler reads the stirring sprites
	 * only at touch time, so they can be created after it.
	 */
	private void Animation(String spoonName,String brownName,String whiteName) {
		if (spoonName.equals("spoonAnim")) {
			spoon_AnimatedSprite = new AnimatedSprite(320f, 60f, 140f, 244f,
					bakingRiceRegion, ResourceManager.getInstance().vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent e, float x, float y) {
					if (e.isActionMove()) {
						setPosition(e.getX() - getWidth()/2, e.getY()
								- getHeight()/2);
						// Limits the spoon's top-left to y ≤ 130 and x between 321 and 449. For
						// example, a touch at (500,400) gives (430,278), which is clamped to
						// (430,130).
						if (spoon_AnimatedSprite.getY() > 130) {
							spoon_AnimatedSprite.setPosition(getX(), 130);
						}
						if (spoon_AnimatedSprite.getX() < 320) {
							spoon_AnimatedSprite.setPosition(321, getY());
						}
						if (spoon_AnimatedSprite.getX() > 450) {
							spoon_AnimatedSprite.setPosition(449, getY());
						}
						// If white was chosen, brown_final_in_pan sits at (20,20) with width 287
						// and ends at x = 307. The spoon's x ≥ 321 keeps this collision from
						// happening, so this branch never fires then.
						if (collidesWith(brown_final_in_pan)) {
							animate(new long[] { 200 }, new int[] { 16 });
							// A near-zero-duration alpha change acts as an instant hide of the raw
							// brown rice while the stirring sprite alternates two tiles every 150
							// ms.
							brownRice_in_pan.registerEntityModifier(new AlphaModifier(0.0001f, 1, 0));
							brown_AnimatedSprite.setVisible(true);
							brown_AnimatedSprite.animate(
									new long[] { 150, 150 }, new int[] { 1, 2 });
							// The egg and ketchup overlays fade to 0.2 alpha over 0.4 s while
							// stirring.
							egg_on_rice.registerEntityModifier(new AlphaModifier(0.4f, 1, 0.2f));
							katch_Up_on_Rice.registerEntityModifier(new AlphaModifier(0.4f, 1, 0.2f));
							// The cooked rice fades in over 6 s. When the fade finishes, the spoon
							// stops taking touches and the next arrow is shown at full scale.
							brown_final_in_pan.registerEntityModifier(new AlphaModifier(6,
									0, 1,new IEntityModifierListener() {
										
										@Override
										public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
											
										}
										
										@Override
										public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
											brown_AnimatedSprite.setVisible(false);
											unregisterTouchArea(spoon_AnimatedSprite);
											brownRice_in_pan.registerEntityModifier(new AlphaModifier(0.0001f, 0, 0));
											next_arrow.setScale(1f);
											
										}
									}));
						} else {
							// Off the rice, the stirring sprite hides and the raw brown rice comes
							// back at 0.7 alpha. This also runs on every move when white was
							// chosen, on an already hidden sprite.
							brown_AnimatedSprite.setVisible(false);
							brownRice_in_pan.registerEntityModifier(new AlphaModifier(0.0001f, 0, 0.7f));
							animate(new long[] { 200 }, new int[] { 15 });
						}
						// This test runs after the brown one. In the white case the brown else
						// branch first sets spoon tile 15, and this branch then overrides it with
						// tile 16.
						if (collidesWith(whiteRice_in_pan)) {
							animate(new long[] { 200 }, new int[] { 16 });
							white_AnimatedSprite.setVisible(true);
							white_AnimatedSprite.animate(
									new long[] { 150, 150 }, new int[] { 20, 21 });
							egg_on_rice.registerEntityModifier(new AlphaModifier(0.4f, 1, 0.2f));
							katch_Up_on_Rice.registerEntityModifier(new AlphaModifier(0.4f, 1, 0.2f));
							white_final_in_pan.registerEntityModifier(new AlphaModifier(6,
									0, 1,new IEntityModifierListener() {
										
										@Override
										public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
											
										}
										
										@Override
										public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
											white_AnimatedSprite.setVisible(false);
											unregisterTouchArea(spoon_AnimatedSprite);
											next_arrow.setScale(1f);
											
										}
									}));
						} else if (riceChoice == 1) {
							white_AnimatedSprite.setVisible(false);
							whiteRice_in_pan.registerEntityModifier(new AlphaModifier(0.0001f, 0, 0.7f));
							animate(new long[] { 200 }, new int[] { 15 });
						}
					}
					return true;
				};

			};
			// Starts hidden and unregistered until the egg bowl finishes pouring.
			spoon_AnimatedSprite.animate(new long[] { 100 }, new int[] { 15 });
			attachChild(spoon_AnimatedSprite);
			spoon_AnimatedSprite.setVisible(false);

		}
		if (brownName.equals("brownAnim")) {
			brown_AnimatedSprite = new AnimatedSprite(295, 247, 267f, 133f,
					bakingRiceRegion, ResourceManager.getInstance().vbom);
			attachChild(brown_AnimatedSprite);
			brown_AnimatedSprite.setVisible(false);

		}
		if (whiteName.equals("whiteAnim")) {
			white_AnimatedSprite = new AnimatedSprite(302, 237, 267f, 133f,
					bakingRiceRegion, ResourceManager.getInstance().vbom);
			attachChild(white_AnimatedSprite);
			white_AnimatedSprite.setVisible(false);

		}
	}

	/**
	 * Shows the backdrop, then grows the dialog from scale 0 to 1 while spinning it 720° over 0.4
	 * s. Clearing modifiers first keeps an unfinished close animation from fighting the open.
	 */
	public void appearDialog() {
		transImg.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1),
				new RotationModifier(0.4f, 0, 720)));
		// With front-to-back traversal, the areas registered last are tested first: yes, then no,
		// then the full-screen backdrop. The backdrop returns true and absorbs every other touch
		// while the dialog is open.
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
	}

	/**
	 * Builds the hidden dialog on the HUD. The dialog and its buttons are children, so scaling the
	 * backdrop to 0 hides all of them at once.
	 */
	private void dialog() {
		transImg = new AnimatedSprite(0, 0, 800, 480, dialogueRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				// Does nothing on touch-down. Returning true is what lets this backdrop block
				// touches meant for sprites registered before it.
				if (e.isActionDown()) {

				}
				return true;
			}
		};
		ResMgr().activity.hud.attachChild(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 4 });
		transImg.setScale(0);

		dialog = new AnimatedSprite(100, 60, 549f, 378f, dialogueRegion,
				ResMgr().vbom);
		// Child positions are relative to the parent: the dialog sits at (100,60) inside the
		// backdrop, and the buttons at (80,185) and (300,185) inside the dialog.
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);

		yesButton = new AnimatedSprite(80, 185, 174f, 81f, dialogueRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					// Ends the whole process at once, without going through any scene or activity
					// teardown.
					System.exit(0);
				}
				return true;
			}
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = new AnimatedSprite(300, 185, 174f, 81f, dialogueRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					// Reverses the open animation: it shrinks back to 0 and unspins from 720° over
					// 0.4 s.
					dialog.registerEntityModifier(new ParallelEntityModifier(
							new ScaleModifier(0.4f, 1, 0),
							new RotationModifier(0.4f, 720, 0)));
					// The backdrop hides at once while the dialog's shrink animation plays. The
					// three touch areas are unregistered.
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
	 * Short accessors for the two manager singletons, used by most builders and handlers.
	 */
	private SceneManager SceneMgr() {
		return SceneManager.getInstance();
	}

	private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}

}
