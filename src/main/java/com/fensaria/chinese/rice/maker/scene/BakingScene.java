/*
 * Runs an interactive cooking step in which the player works through a fixed chain of
 * drag-and-drop actions, then shows an arrow that moves on to the egg scene. createBaking must run
 * first. It loads the two tiled regions that every sprite draws from and attaches all sprites, and
 * their draw order follows the order they are attached. Only on_off_btn starts as a touch area.
 * Each step's completion callback registers the next item and moves the looping hand hint to it,
 * so the order is switch, oil_bottle, dhaniya_bottle, salt_bottle, butter_packet, next_arrow. A
 * separate yes/no dialog shown by appearDialog can end the process or close again.
 */
package com.fensaria.chinese.rice.maker.scene;

import com.fensaria.chinese.rice.maker.manager.ResourceManager;
import com.fensaria.chinese.rice.maker.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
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

public class BakingScene extends Scene {

    /**
     * bakingRegion holds 28 tiles and dialogueRegion holds 5. Every sprite picks one tile by
     * index, so the frame numbers used below must match the tile order in the loaded XML.
     */
    TiledTextureRegion bakingRegion, dialogueRegion;
    /**
     * Most of these share bakingRegion and differ only in size and frame. transparentImg is never
     * shown and serves only as the collision target for drops, and hand is a hint pointer reused
     * by every step.
     */
    AnimatedSprite next_arrow, on_off_btn, fry_PanCover, fry_pan, hand, on_text, oil_in_pan, oil_bottle, salt_bottle, salt_in_plate, butter_packet, dhaniya_bottle, dialog, transImg, transparentImg, stove;
    AnimatedSprite yesButton, noButton;
    /**
     * Created by Animation and kept hidden until their step plays them.
     */
    private AnimatedSprite oilBottle_Anim, dhaniya_AnimatedSprite, salt_AnimatedSprite, butterAnimatedSprite;
    Sprite Bg;
    private TextureRegion bgRegion;

    /**
     * The order matters. The regions must exist before any sprite is built. fryPanCover runs after
     * otherSprites and Animation so the cover is drawn over the pan contents. dialog runs last so
     * its full-screen blocker and panel are drawn on top of everything.
     */
    public void createBaking() {
        // With front-to-back traversal the most recently registered touch area is asked first. A
        // handler that returns true, as every handler here does, ends the search; appearDialog
        // relies on this.
        setOnAreaTouchTraversalFrontToBack();
        ResourceManager.getInstance().activity.admobInterstitial();
        // Frames used from this region in this class run from 0 to 27.
        bakingRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_Baking/", "baking_tp.xml", new int[1], 28);
        dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1], 5);
        Bg();
        next_arrow();
        otherSprites();
        Animation("oilAnim", "dhaniyaAnim", "saltAnim", "butterAnim");
        fryPanCover();
        dialog();
    }

    private void Bg() {
        // The 800 by 480 background sets the visible area the other coordinates assume, so start
        // positions at x 810 or -400 and exits to x 1000 lie off screen.
        bgRegion = ResourceManager.getInstance().getSimpleRegion(800, 480, "gfx/scene_Baking/bg.png");
        Bg = new Sprite(0, 0, 800, 480, bgRegion, ResourceManager.getInstance().vbom);
        attachChild(Bg);
    }

    private void next_arrow() {
        // Hidden and not a touch area until the butter step's timer registers it.
        next_arrow = new AnimatedSprite(690, 210, 68f, 68f, bakingRegion, ResMgr().vbom) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pX, float pY) {
                // Builds the egg scene, plays next_sound unless the soundInfo preference is 1, and
                // pauses the fireSound started by on_off_btn.
                if (pSceneTouchEvent.isActionDown()) {
                    SceneMgr().createEggScene();
                    if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
                        SoundClass.getInstance().next_sound.play();
                    }
                    SoundClass.getInstance().fireSound.pause();
                }
                return true;
            }
        };
        attachChild(next_arrow);
        next_arrow.setVisible(false);
        // A single frame with a 10 ms duration simply pins the sprite to tile 9; the same pattern
        // sets every sprite's tile below.
        next_arrow.animate(new long[]{10}, new int[]{9});
    }

    private void fryPanCover() {
        // Same bounds as fry_pan and oil_in_pan (230, 230, 393 by 161), so the layers line up
        // exactly.
        fry_PanCover = new AnimatedSprite(230, 230, 393f, 161f, bakingRegion, ResMgr().vbom);
        attachChild(fry_PanCover);
        fry_PanCover.animate(new long[]{10}, new int[]{27});
    }

    private void otherSprites() {
        // Starts hidden near the left edge; each step repositions it and replaces its looping bob.
        hand = new AnimatedSprite(2, 80, 90f, 110f, bakingRegion, ResMgr().vbom);
        attachChild(hand);
        hand.setVisible(false);
        hand.animate(new long[]{10}, new int[]{8});

        stove = new AnimatedSprite(240, 300, 380f, 182f, bakingRegion, ResMgr().vbom);
        attachChild(stove);
        stove.animate(new long[]{10}, new int[]{25});

        fry_pan = new AnimatedSprite(230, 230, 393f, 161f, bakingRegion, ResMgr().vbom);
        attachChild(fry_pan);
        fry_pan.animate(new long[]{10}, new int[]{17});

        on_off_btn = new AnimatedSprite(310, 427, 62f, 38f, bakingRegion, ResMgr().vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pX, float pY) {
                if (pSceneTouchEvent.isActionDown()) {
                    // Unregistering first makes the press count once. Clearing modifiers stops the
                    // idle pulse, and frame 15 replaces the idle frame 16.
                    unregisterTouchArea(on_off_btn);
                    on_off_btn.clearEntityModifiers();
                    on_off_btn.animate(new long[]{10}, new int[]{15});
                    // The hint moves over where oil_bottle comes to rest at x 590 and bobs between
                    // y 70 and 30, taking 0.4 s one way and 0.2 s back.
                    hand.setX(680);
                    hand.setVisible(true);
                    hand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                            new MoveYModifier(0.4f, 70, 30), new MoveYModifier(0.2f, 30, 70))));
                    // oil_bottle only becomes draggable from here.
                    registerTouchArea(oil_bottle);
                    on_text.setVisible(false);
                    // A soundInfo of 1 mutes every effect in this class; any other value,
                    // including the default 0 for a missing key, plays it.
                    if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
                        SoundClass.getInstance().fireSound.play();
                    }
                }
                return true;

            }
        };
        attachChild(on_off_btn);
        registerTouchArea(on_off_btn);
        on_off_btn.animate(new long[]{10}, new int[]{16});
        // Idle pulse from scale 1 to 1.1 and back every 0.6 s until pressed.
        on_off_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                new ScaleModifier(0.3f, 1, 1.1f), new ScaleModifier(0.3f, 1.1f, 1f))));

        on_text = new AnimatedSprite(290, 80, 300f, 116f, bakingRegion, ResMgr().vbom);
        attachChild(on_text);
        on_text.animate(new long[]{10}, new int[]{14});

        oil_in_pan = new AnimatedSprite(230, 230, 393f, 161f, bakingRegion, ResMgr().vbom);
        attachChild(oil_in_pan);
        oil_in_pan.animate(new long[]{10}, new int[]{10});
        // A near-instant fade from 1 to 0 leaves oil_in_pan attached and visible but fully
        // transparent, so the oil step can fade it in from alpha 0.
        oil_in_pan.registerEntityModifier(new AlphaModifier(0.001f, 1.0f, 0.0f));

        // Starts off screen at x 810 and is not a touch area until the oil step finishes.
        dhaniya_bottle = new AnimatedSprite(810, 250, 75f, 140f, bakingRegion, ResMgr().vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pX, float pY) {
                // Only move events drag; a touch down alone does nothing. The sprite is centred on
                // the finger: for this 75 by 140 bottle, a touch at (420, 200) puts it at (382.5,
                // 130).
                if (pSceneTouchEvent.isActionMove()) {
                    setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);
                    hand.setVisible(false);

                    // transparentImg is the hidden drop zone over the pan. Touching it finishes the
                    // step, and the item is no longer dragged.
                    if (this.collidesWith(transparentImg)) {
                        // Snaps to a fixed pour spot and unregisters at once, so further move
                        // events can't drag it during the pour.
                        dhaniya_bottle.setPosition(400, 105);
                        unregisterTouchArea(dhaniya_bottle);
                        // A 0.3 s turn to -180 degrees; its finish listener runs the rest of the
                        // step.
                        dhaniya_bottle.registerEntityModifier(new RotationModifier(0.3f, 0f, -180f, new IEntityModifier.IEntityModifierListener() {
                            public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
                                dhaniya_AnimatedSprite.setVisible(true);
                                // Plays frames 4, 5 and 6 for 100 ms each, once, and stops.
                                dhaniya_AnimatedSprite.animate(new long[]{100, 100, 100}, new int[]{4, 5, 6}, false);
                                // After 0.2 s the bottle slides from its current x to 1000, past
                                // the 800-wide screen.
                                dhaniya_bottle.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.2f), new MoveXModifier(0.3f, dhaniya_bottle.getX(), 1000)));
                                // Clearing drops the previous bob loop; otherwise two loops would
                                // fight over the hand's y.
                                hand.clearEntityModifiers();
                                hand.setVisible(true);
                                hand.setPosition(5, 170);
                                hand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                                        new MoveYModifier(0.1f, 170, 220), new MoveYModifier(0.6f, 220, 170))));
                                // salt_bottle becomes draggable only now.
                                registerTouchArea(salt_bottle);
                            }

                            @Override
                            public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {

                            }
                        }));
                    }
                }
                return true;
            }
        };
        attachChild(dhaniya_bottle);
        dhaniya_bottle.animate(new long[]{10}, new int[]{7});
        // Waits 1.3 s, then bounces from x 810 to 600 in 0.5 s; oil_bottle's 1.0 s delay makes it
        // land first.
        dhaniya_bottle.registerEntityModifier(new SequenceEntityModifier(
                new DelayModifier(1.3f), new MoveXModifier(0.5f, 810, 600, EaseBounceOut.getInstance())));

        oil_bottle = new AnimatedSprite(810, 130, 314f, 291f, bakingRegion, ResMgr().vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pX, float pY) {
                if (pSceneTouchEvent.isActionMove()) {

                    setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);
                    hand.setVisible(false);
                    // On reaching the drop zone, the static bottle is swapped for oilBottle_Anim
                    // at a fixed pouring position, alternating frames 12 and 13 every 200 ms.
                    if (this.collidesWith(transparentImg)) {
                        unregisterTouchArea(oil_bottle);
                        oil_bottle.setVisible(false);
                        oilBottle_Anim.setVisible(true);
                        oilBottle_Anim.animate(new long[]{200, 200}, new int[]{12, 13});
                        if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
                            SoundClass.getInstance().oilSound.play();
                        }
                        // oil_in_pan fades from 0 to 1 over 2 s. The listener on this fade ends
                        // the step, so the next item waits for the full pour.
                        oil_in_pan.registerEntityModifier(new AlphaModifier(2f, 0.0f, 1.0f, new IEntityModifier.IEntityModifierListener() {
                            public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
                                SoundClass.getInstance().oilSound.pause();
                                // The pouring sprite slides off to x 1000 and the hand moves to x
                                // 610 to point at dhaniya_bottle.
                                oilBottle_Anim.registerEntityModifier(new MoveXModifier(0.3f, oilBottle_Anim.getX(), 1000));
                                hand.clearEntityModifiers();
                                hand.setX(610);
                                hand.setVisible(true);
                                hand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                                        new MoveYModifier(0.3f, 90, 140), new MoveYModifier(0.6f, 140, 90))));
                                registerTouchArea(dhaniya_bottle);
                            }

                            @Override
                            public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {

                            }
                        }));
                    }
                }
                return true;
            }
        };
        attachChild(oil_bottle);
        oil_bottle.animate(new long[]{10}, new int[]{11});
        // Waits 1.0 s, then bounces in from x 810 to 590 in 0.5 s.
        oil_bottle.registerEntityModifier(new SequenceEntityModifier(
                new DelayModifier(1.0f), new MoveXModifier(0.5f, 810, 590, EaseBounceOut.getInstance())));

        salt_in_plate = new AnimatedSprite(370, 280, 72f, 68f, bakingRegion, ResMgr().vbom);
        attachChild(salt_in_plate);
        salt_in_plate.animate(new long[]{10}, new int[]{22});
        // Same zero-alpha trick as oil_in_pan; the salt step reveals it over 3 s.
        salt_in_plate.registerEntityModifier(new AlphaModifier(0.001f, 1.0f, 0.0f));

        butter_packet = new AnimatedSprite(120, 330, 129f, 73f, bakingRegion, ResMgr().vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pX, float pY) {
                if (pSceneTouchEvent.isActionMove()) {
                    setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);
                    hand.setVisible(false);
                    // Shows butterAnimatedSprite in place of the packet.
                    if (this.collidesWith(transparentImg)) {
                        butterAnimatedSprite.setVisible(true);
                        // Three frames of 500 ms each, played once, last 1.5 s, matching the timer
                        // below, so the arrow appears as the butter animation ends.
                        butterAnimatedSprite.animate(new long[]{500, 500, 500}, new int[]{0, 1, 2}, false);
                        butter_packet.setVisible(false);
                        // The packet is unregistered, so the drop handler and its timer run once.
                        unregisterTouchArea(butter_packet);
                        registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
                            @Override
                            public void onTimePassed(TimerHandler pTimerHandler) {
                                // Unregistering inside the callback stops the timer from acting
                                // again, so the arrow step runs once.
                                unregisterUpdateHandler(pTimerHandler);
                                next_arrow.setVisible(true);
                                registerTouchArea(next_arrow);
                            }
                        }));
                    }
                }
                return true;
            }
        };
        attachChild(butter_packet);
        butter_packet.animate(new long[]{10}, new int[]{3});
        // Slides in from x -400 to 120 over 1.6 s; it is not draggable until the salt step
        // registers it.
        butter_packet.registerEntityModifier(new MoveXModifier(1.6f, -400, 120, EaseBounceOut.getInstance()));


        salt_bottle = new AnimatedSprite(30, 310, 75f, 100f, bakingRegion, ResMgr().vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pX, float pY) {
                if (pSceneTouchEvent.isActionMove()) {

                    // Same finger-centred drag as the other items.
                    setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);
                    hand.setVisible(false);
                    if (this.collidesWith(transparentImg)) {
                        // Snaps above the pan. The y-shake loop registered next moves it between y
                        // 20 and 50 every 0.2 s and is never cleared, so it keeps shaking while it
                        // turns and later slides away.
                        salt_bottle.setPosition(400, 40);
                        salt_bottle.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                                new MoveYModifier(0.1f, 20, 50), new MoveYModifier(0.1f, 50, 20))));
                        unregisterTouchArea(salt_bottle);
                        salt_bottle.registerEntityModifier(new RotationModifier(0.3f, 0f, -180f, new IEntityModifier.IEntityModifierListener() {
                            public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
                                salt_AnimatedSprite.setVisible(true);
                                // Loops frames 18 to 20 while the salt falls; the sprite is hidden
                                // again once salt_in_plate has fully faded in.
                                salt_AnimatedSprite.animate(new long[]{100, 100, 100}, new int[]{18, 19, 20});
                                // salt_in_plate fades from 0 to 1 over 3 s. Its end sends the
                                // bottle off screen, moves the hand to the butter packet at (110,
                                // 180) and registers butter_packet.
                                salt_in_plate.registerEntityModifier(new AlphaModifier(3f, 0, 1.0f, new IEntityModifier.IEntityModifierListener() {
                                    public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
                                        salt_AnimatedSprite.setVisible(false);
                                        salt_bottle.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.2f), new MoveXModifier(0.3f, salt_bottle.getX(), 1000)));
                                        hand.clearEntityModifiers();
                                        hand.setVisible(true);
                                        hand.setPosition(110, 180);
                                        hand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                                                new MoveYModifier(0.1f, 180, 230), new MoveYModifier(0.6f, 230, 180))));
                                        registerTouchArea(butter_packet);
                                    }

                                    public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
                                    }
                                }));
                            }

                            public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {

                            }
                        }));


                    }
                }
                // A release before reaching the zone puts the bottle at (400, 145) instead of
                // leaving it under the finger.
                if (pSceneTouchEvent.isActionUp()) {
                    salt_bottle.setPosition(400, 145);

                }
                return true;
            }
        };
        attachChild(salt_bottle);
        salt_bottle.animate(new long[]{10}, new int[]{21});
        // Slides in from x -400 to 30 over 1.3 s.
        salt_bottle.registerEntityModifier(new MoveXModifier(1.3f, -400, 30, EaseBounceOut.getInstance()));

        // A 20 by 400 strip from x 450 to 470, starting at y 200 over the pan. collidesWith tests
        // shape bounds, so it catches drops even though it is invisible.
        transparentImg = new AnimatedSprite(450, 200, 20f, 400f, bakingRegion, ResMgr().vbom);
        attachChild(transparentImg);
        transparentImg.animate(new long[]{10}, new int[]{26});
        transparentImg.setVisible(false);
    }

    /**
     * Each overlay is built only when its argument equals the expected name. createBaking passes
     * exactly these four, so all four exist before any drop handler uses them.
     */
    private void Animation(String oilName, String dhaniyaName, String saltName, String butterName) {
        if (oilName.equals("oilAnim")) {
            oilBottle_Anim = new AnimatedSprite(320, 130, 314f, 291f, bakingRegion, ResMgr().vbom);
            attachChild(oilBottle_Anim);
            oilBottle_Anim.setVisible(false);
        }
        if (dhaniyaName.equals("dhaniyaAnim")) {
            dhaniya_AnimatedSprite = new AnimatedSprite(370, 180, 104f, 179f, bakingRegion, ResourceManager.getInstance().vbom);
            attachChild(dhaniya_AnimatedSprite);
            dhaniya_AnimatedSprite.setVisible(false);
        }
        if (saltName.equals("saltAnim")) {
            salt_AnimatedSprite = new AnimatedSprite(385, 110, 84f, 241f, bakingRegion, ResourceManager.getInstance().vbom);
            // Cycles through every tile of the region at 100 ms per frame until the salt step
            // limits it to frames 18 to 20.
            salt_AnimatedSprite.animate(100, true);
            // Attached to the activity's HUD rather than to this scene, so it is drawn in the HUD
            // layer above the scene's entities, including the pan cover.
            ResourceManager.getInstance().activity.hud.attachChild(salt_AnimatedSprite);
            salt_AnimatedSprite.setVisible(false);
        }
        if (butterName.equals("butterAnim")) {
            butterAnimatedSprite = new AnimatedSprite(330, 220, 159f, 131f, bakingRegion, ResourceManager.getInstance().vbom);
            attachChild(butterAnimatedSprite);
            butterAnimatedSprite.setVisible(false);
        }
    }

    /**
     * Restores the blocker to full size. The panel grows from 0 to 1 while spinning 720 degrees in
     * 0.4 s; clearing first cancels any closing animation noButton may still have running.
     */
    public void appearDialog() {
        transImg.setScale(1);
        dialog.clearEntityModifiers();
        dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0f, 1f),
                new RotationModifier(0.4f, 0, 720f)));
        // The blocker is registered before the buttons, so front-to-back traversal asks yesButton,
        // then noButton, then transImg. Because transImg covers the screen and returns true, game
        // items registered earlier never receive the touch.
        registerTouchArea(transImg);
        registerTouchArea(noButton);
        registerTouchArea(yesButton);
    }

    private void dialog() {
        // Full-screen frame 4. Its handler does nothing except return true, which is how it
        // absorbs touches while the dialog is open.
        transImg = new AnimatedSprite(0, 0, 800, 480, dialogueRegion, ResMgr().vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pX, float pY) {
                if (pSceneTouchEvent.isActionDown()) {

                }
                return true;
            }
        };
        attachChild(transImg);
        transImg.animate(new long[]{1}, new int[]{4});
        // Scale 0 keeps it unseen until appearDialog.
        transImg.setScale(0f);

        dialog = new AnimatedSprite(100, 60, 549, 378, dialogueRegion, ResMgr().vbom);
        attachChild(dialog);
        dialog.animate(new long[]{1}, new int[]{2});
        dialog.setScale(0f);

        // A child of dialog, so its position is relative to the panel and it scales and spins with
        // it.
        yesButton = new AnimatedSprite(80, 185, 174f, 81f, dialogueRegion, ResMgr().vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pX, float pY) {
                if (pSceneTouchEvent.isActionDown()) {
                    // Ends the whole process at once, not just this scene.
                    System.exit(0);
                }
                return true;
            }
        };
        dialog.attachChild(yesButton);
        yesButton.animate(new long[]{1}, new int[]{3});

        noButton = new AnimatedSprite(300, 185, 174f, 81f, dialogueRegion, ResMgr().vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pX, float pY) {
                if (pSceneTouchEvent.isActionDown()) {
                    // Reverses appearDialog's animation. The blocker vanishes at once while the
                    // panel shrinks over 0.4 s, and all three areas are unregistered so the
                    // shrunken buttons stop catching touches.
                    dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 1f, 0f), new RotationModifier(0.4f, 720f, 0)));
                    transImg.setScale(0);
                    unregisterTouchArea(transImg);
                    unregisterTouchArea(noButton);
                    unregisterTouchArea(yesButton);
                }
                return true;
            }
        };
        dialog.attachChild(noButton);
        noButton.animate(new long[]{1}, new int[]{0});
    }

    /**
     * Shortcut for the scene manager singleton; ResMgr below does the same for the resource
     * manager.
     */
    private SceneManager SceneMgr() {
        return SceneManager.getInstance();
    }

    private ResourceManager ResMgr() {
        return ResourceManager.getInstance();
    }
}
