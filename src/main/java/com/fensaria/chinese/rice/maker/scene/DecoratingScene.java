/*
 * Builds the decorating screen: a background, a plate showing the rice picked in BakingRiceScene,
 * and a hidden next arrow, plus a yes/no dialog kept on the HUD. Outside code calls the
 * Button_N_SelectedItem methods to add draggable decorations, and each of these reveals the arrow.
 * Tapping the arrow creates home, share and eat buttons. Share saves a full-display capture and
 * offers it through an ACTION_SEND chooser. Eat saves a shorter capture, hides every sprite
 * tracked in eating_item_ArrayList and hands over to show_eating_xml. createDecorating must run
 * first, because it sets the static instance, the regions and next_arrow that the other methods
 * use.
 */
package com.fensaria.chinese.rice.maker.scene;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import com.fensaria.chinese.rice.maker.manager.ResourceManager;
import com.fensaria.chinese.rice.maker.manager.SceneManager;

import java.io.File;
import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class DecoratingScene extends Scene
{
	/**
	 * homeBtn, shareBtn and eatBtn stay null until the next arrow is tapped; the dialog parts and
	 * plate are built in createDecorating.
	 */
	AnimatedSprite homeBtn,shareBtn,eatBtn,next_arrow,yesButton,noButton,dialog,transImg,plate;
	/**
	 * Each holds only the latest decoration of its kind; a repeat call replaces the reference
	 * while the earlier sprite stays attached and listed in eating_item_ArrayList.
	 */
	AnimatedSprite Button_1_selected_Item,Button_2_selected_Item,Button_3_selected_Item,Button_4_selected_Item;
	public AnimatedSprite Button_5_selected_Item;
	Sprite bg;
	int eatCount;
	BakingRiceScene bakingRice;
	AnimatedSprite selectedRice;

	/**
	 * Holds the rice and every decoration added, so that all of them can be hidden once the eating
	 * capture succeeds.
	 */
	ArrayList<Sprite> eating_item_ArrayList = new ArrayList<Sprite>();
	ArrayList<Sprite> itemHolder_ArrayList = new ArrayList<Sprite>();
	ArrayList<Sprite> drink_Item_ArrayList = new ArrayList<Sprite>();
	String selected;

	/**
	 * Set only by createDecorating, so getInstance returns null before that call.
	 */
	public static DecoratingScene instance;

	public void createDecorating()
	{
		instance = this;
		
		// BakingRiceScene must already exist, because its riceChoice picks the rice tile in
		// DecoratingItems.
		bakingRice = BakingRiceScene.getInstance();
		
		ResourceManager.getInstance().activity.admobInterstitial();

		// Binding on action down keeps sending move events to the sprite first touched, so a fast
		// drag does not lose its decoration; front-to-back lets the topmost sprite take the touch.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setOnAreaTouchTraversalFrontToBack();

		// The atlas has 7 tiles: 0 is the arrow, 1 the plate, 2 eat, 3 home and 4 share. The rice
		// uses riceChoice + 4, so riceChoice must stay between 0 and 2 to remain inside the atlas.
		decoratingItemRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_Decorating/", "Decoration_tp.xml",new int[]{0}, 7);

		// Decorations use tile selectedItem + 60, + 45, + 30, + 15 and + 0 from this 75-tile atlas.
		// Every index must stay below 75, so selectedItem may range from 0 to 14 only.
		Button_1_Regions = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_Decorating/", "Button_1_tp.xml",new int[]{0}, 75);
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml",new int[]{0}, 5);

		// Regions are loaded above before these calls because every sprite built here uses them.
		Background();
		next_button();
		DecoratingItems();

		dialog();
		
		// After 4 seconds AllButtons(0) runs once. The arrow handler and appearDialog pass 1
		// instead.
		registerUpdateHandler(new TimerHandler(4f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) 
			{
				unregisterUpdateHandler(pTimerHandler);
				ResMgr().activity.AllButtons(0); 
			}
		}));
	}

	public static DecoratingScene getInstance ()
	{
		return instance;
	}

	private void Background() 
	{
		// Background fills the whole 800 by 480 scene from the origin.
		bgRegion = ResourceManager.getInstance().getSimpleRegion(800, 480, "gfx/scene_Decorating/bg.png");
		bg=new Sprite(0, 0, 800, 480, bgRegion,ResourceManager.getInstance().vbom);
		attachChild(bg);
	}

	private void DecoratingItems() 
	{
		// Plate shows tile 1 at 250,250.
		plate=new AnimatedSprite(250, 250, 483, 181, decoratingItemRegion,ResMgr().vbom);
		attachChild(plate);
		plate.animate(new long[]{10},new int[]{1});

		selectedRice = new  AnimatedSprite(10, 0,463,181,decoratingItemRegion, ResMgr().vbom);
		// Attached to the plate, so its 10,0 is relative to it: the rice appears at scene 260,250
		// and moves with the plate.
		plate.attachChild(selectedRice);
		selectedRice.animate(new long[]{10},new int[]{bakingRice.riceChoice + 4});
		
		// Listed so that the rice is also hidden after the eating capture.
		eating_item_ArrayList.add(selectedRice);
	}

	private void next_button() 
	{
		// Arrow uses tile 0 and starts at scale 0; any Button_N method sets it to scale 1.
		next_arrow = new AnimatedSprite(690, 210, 68, 68, decoratingItemRegion, ResMgr().vbom)
		{

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
				if (e.isActionDown()) 
				{
					// Creates the three action buttons, then shrinks the arrow back to 0.
					HomeAndEatBtns();
					next_arrow.setScale(0);
					ResMgr().activity.AllButtons(1);
				}
				return true;
			}
		};

		attachChild(next_arrow);
		next_arrow.setScale(0);
		registerTouchArea(next_arrow);
		next_arrow.animate(new long[]{10},new int[]{0});
	}

	private void HomeAndEatBtns() 
	{
		homeBtn = new AnimatedSprite(670, 45, 68, 68, decoratingItemRegion, ResMgr().vbom)
		{

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
				if (e.isActionDown()) 
				{
					// The HUD is cleared inside the engine's update pass rather than directly from
					// the touch callback.
					ResMgr().engine.runOnUpdateThread(new Runnable() 
					{
						@Override
						public void run() 
						{
							ResMgr().activity.hud.detachChildren();
						}
					});
					
					if(ResMgr().activity.img!=null)
					{
						ResMgr().activity.setVisibleInvisibleToImageView(View.INVISIBLE);
					}

					SceneManager.getInstance().createMenuScene();
				}
				return true;
			}
		};

		attachChild(homeBtn);
		homeBtn.animate(new long[]{100},new int[]{3});
		registerTouchArea(homeBtn);

		shareBtn = new AnimatedSprite(540, 45, 68, 68, decoratingItemRegion, ResMgr().vbom)
		{

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
				if (e.isActionDown()) 
				{	
					capture_image();
					// give the capture a moment to be written before sharing it
					registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) 
						{
							unregisterUpdateHandler(pTimerHandler);

							// This path must match the one that capture_image writes: the Example
							// Studio folder plus the same file name.
							File sharedPicture = new File(Environment.getExternalStorageDirectory()+"/Example Studio/Chinese Rice Maker.png");
							Intent sendIntent = new Intent();  
							sendIntent.setAction(Intent.ACTION_SEND);  
							sendIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(sharedPicture));  
							sendIntent.setType("image/png"); 
							ResourceManager.getInstance().activity.startActivity(Intent.createChooser(sendIntent, "Picture Share"));
						}
					}));
				}
				return true;
			}
		};
		attachChild(shareBtn);
		shareBtn.animate(new long[]{100},new int[]{4});
		registerTouchArea(shareBtn);

		// Starts off-screen at x -460. After a 1 s delay it slides to x 257 over 0.5 s with a
		// bounce, while a looping pulse scales it 1.0 to 0.8 and back every second.
		eatBtn = new AnimatedSprite(-460, 125, 356, 53, decoratingItemRegion, ResMgr().vbom)
		{

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
				if (e.isActionDown()) 
				{	
					// Stops both the slide and the pulse, freezing the button where it is.
					eatBtn.clearEntityModifiers();
					
					registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) 
						{
							unregisterUpdateHandler(pTimerHandler);
							capture_image_Eating();
							ResourceManager.getInstance().activity.toastOnUIThread("Start Eating");
							// 1000,1000 lies outside the 800 by 480 scene, which hides these
							// buttons without detaching them.
							eatBtn.setPosition(1000, 1000);
							homeBtn.setPosition(1000, 1000);
							shareBtn.setPosition(1000, 1000);
						}
					}));
				}
				return true;
			}
		};
		attachChild(eatBtn);
		eatBtn.animate(new long[]{100},new int[]{2});
		registerTouchArea(eatBtn);

		eatBtn.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.0f),new MoveXModifier(0.5f, eatBtn.getX(), 257, EaseBounceOut.getInstance())));
		eatBtn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1.0f, 0.8f), new ScaleModifier(0.5f, 0.8f, 1.0f))));
	}
	
	/**
	 * Uses physical display pixels, not scene units, so a 1280 by 720 display saves a 1280 by 720
	 * image. Each call overwrites the same file, and a success needs no action.
	 */
	public void capture_image() 
	{

		DisplayMetrics dm = new DisplayMetrics();
		ResourceManager.getInstance().activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		final int screenHeight = dm.heightPixels;
		final int screenWidth = dm.widthPixels;
		
		Debug.e("screenHeight"+screenHeight);
		Debug.e("screenWidth"+screenWidth);

		final ScreenCapture snapShot = new ScreenCapture();
		File shareFolder=new File(Environment.getExternalStorageDirectory()+"/Example Studio");
		if(!shareFolder.exists())
		{
			// mkdir creates only the last directory level.
			shareFolder.mkdir();
		}

		// ScreenCapture is an entity that reads pixels when drawn, so it must be attached; each
		// call attaches a new one.
		attachChild(snapShot);
		snapShot.capture(0, 0, screenWidth, screenHeight, shareFolder.getAbsolutePath()+"/Chinese Rice Maker.png", new ScreenCapture.IScreenCaptureCallback() 
		{
			@Override
			public void onScreenCaptured(String pFilePath)
			{

			}

			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception pException) 
			{
				ResourceManager.getInstance().activity.toastOnUIThread("Image not capture");
			}
		});
	}

	public void capture_image_Eating() 
	{

		DisplayMetrics dm = new DisplayMetrics();
		ResourceManager.getInstance().activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// Captures two thirds of the display height, and the cast truncates: 1081 / 1.5 = 720.67
		// becomes 720.
		final int screenHeight = (int) (dm.heightPixels/1.5f);
		final int screenWidth = dm.widthPixels;
		
		Debug.e("screenHeight"+screenHeight);
		Debug.e("screenWidth"+screenWidth);
		
		final ScreenCapture snapShot = new ScreenCapture();
		File eatingFolder=new File(Environment.getExternalStorageDirectory()+"/EatingFolder");

		if(!eatingFolder.exists())
		{
			eatingFolder.mkdir();
		}

		// Attached to the HUD rather than to this scene.
		ResMgr().activity.hud.attachChild(snapShot);
		snapShot.capture(0, 0, screenWidth, screenHeight, eatingFolder.getAbsolutePath()+"/image_to_eat.png", new ScreenCapture.IScreenCaptureCallback() 
		{
			@Override
			public void onScreenCaptured(String pFilePath)
			{
				// Sprites are hidden only after the capture, so the saved image still contains
				// them.
				for(int i=0;i<eating_item_ArrayList.size();i++)
				{
					eating_item_ArrayList.get(i).setVisible(false);
				}
				ResourceManager.getInstance().activity.show_eating_xml();
			}

			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception pException) 
			{
				ResourceManager.getInstance().activity.toastOnUIThread("Image not capture");
			}
		});
	}

	/**
	 * Every Button_N method follows this pattern: a new sprite from the shared 75-tile atlas,
	 * draggable, tracked for hiding, and the arrow revealed. It needs createDecorating first
	 * because it uses next_arrow.
	 */
	public void Button_1_SelectedItem() 
	{
		Button_1_selected_Item= new AnimatedSprite(340, 155, 203, 150, Button_1_Regions, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
				if(e.isActionMove())
				{
					// Centres the sprite on the finger: with width 203 and a touch at x 400, the
					// new x is 298.5.
					setPosition(e.getX()-(getWidth()/2),e.getY()-(getHeight()/2));
				}
				return true;
			}
		};

		attachChild(Button_1_selected_Item);
		// Each decoration adds a fixed offset to selectedItem to pick its own tile row from the shared
		// 75-tile atlas.
		Button_1_selected_Item.animate(new long[]{100},new int[]{ResMgr().activity.selectedItem+60});
		registerTouchArea(Button_1_selected_Item);
		eating_item_ArrayList.add(Button_1_selected_Item);

		next_arrow.setScale(1);
	}

	public void Button_2_SelectedItem() 
	{
		Button_2_selected_Item= new AnimatedSprite(300, 155, 87, 88, Button_1_Regions, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
				if(e.isActionMove())
				{
					setPosition(e.getX()-(getWidth()/2),e.getY()-(getHeight()/2));
				}
				return true;
			}
		};

		attachChild(Button_2_selected_Item);
		Button_2_selected_Item.animate(new long[]{100},new int[]{ResMgr().activity.selectedItem+45});
		registerTouchArea(Button_2_selected_Item);
		eating_item_ArrayList.add(Button_2_selected_Item);

		next_arrow.setScale(1);
	}

	public void Button_3_SelectedItem() 
	{
		Button_3_selected_Item= new AnimatedSprite(400, 155, 47, 83, Button_1_Regions, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
				if(e.isActionMove())
				{
					setPosition(e.getX()-(getWidth()/2),e.getY()-(getHeight()/2));
				}
				return true;
			}
		};

		attachChild(Button_3_selected_Item);
		Button_3_selected_Item.animate(new long[]{100},new int[]{ResMgr().activity.selectedItem+30});
		registerTouchArea(Button_3_selected_Item);
		eating_item_ArrayList.add(Button_3_selected_Item);

		next_arrow.setScale(1);
	}

	public void Button_4_SelectedItem() 
	{
		Button_4_selected_Item= new AnimatedSprite(400, 155, 84, 73, Button_1_Regions, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
				if(e.isActionMove())
				{
					setPosition(e.getX()-(getWidth()/2),e.getY()-(getHeight()/2));
				}
				return true;
			}
		};

		attachChild(Button_4_selected_Item);
		// Offset 0 uses tiles 0 to 14, the lowest of the five offsets 0, 15, 30, 45 and 60.
		Button_4_selected_Item.animate(new long[]{100},new int[]{ResMgr().activity.selectedItem});
		registerTouchArea(Button_4_selected_Item);
		eating_item_ArrayList.add(Button_4_selected_Item);

		next_arrow.setScale(1);
	}

	public void Button_5_SelectedItem() 
	{
		Button_5_selected_Item= new AnimatedSprite(400, 195, 156, 149, Button_1_Regions, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
				if(e.isActionMove())
				{
					setPosition(e.getX()-(getWidth()/2),e.getY()-(getHeight()/2));
				}
				return true;
			}
		};

		attachChild(Button_5_selected_Item);
		Button_5_selected_Item.animate(new long[]{100},new int[]{ResMgr().activity.selectedItem+15});
		registerTouchArea(Button_5_selected_Item);
		eating_item_ArrayList.add(Button_5_selected_Item);

		next_arrow.setScale(1);
	}
	
	/**
	 * The dialog touch areas are registered only here, so they ignore touches before the dialog
	 * appears. The overlay goes to full scale while the panel grows from 0 to 1 and spins through
	 * two full turns in 0.4 s.
	 */
	public void appearDialog()
	{
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);

		transImg.setScale(1);

		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0, 720)));

		ResMgr().activity.AllButtons(1);
		ResMgr().activity.Button_1_Items(1);

		setOnAreaTouchTraversalFrontToBack();
		ResMgr().activity.setVisibleInvisibleToImageView(View.INVISIBLE);

	}

	//region dialog
	private void dialog() 
	{
		// Full-screen overlay that returns true for every touch, consuming it.
		transImg=new AnimatedSprite(0, 0, 800, 480, dialogueRegion, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) 
			{
				if(e.isActionDown())
				{

				}
				return true;
			}
		};

		// On the HUD, the overlay draws above the scene. Because the dialog is its child, the
		// overlay's scale of 0 hides both.
		ResMgr().activity.hud.attachChild(transImg);
		transImg.animate(new long[]{1},new int[]{4});
		transImg.setScale(0);

		// Keeps its own scale of 0 until appearDialog animates it.
		dialog=new AnimatedSprite(130, 60, 549, 378, dialogueRegion, ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[]{1},new int[]{1});
		dialog.setScale(0);

		// Yes and no positions are relative to the dialog panel.
		yesButton=new AnimatedSprite(80, 185, 174, 81, dialogueRegion, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) 
			{
				if(e.isActionDown())
				{
					ResMgr().engine.runOnUpdateThread(new Runnable() 
					{
						@Override
						public void run() 
						{
							ResMgr().activity.hud.detachChildren();
						}
					});
					
					if(ResMgr().activity.img!=null)
					{
						ResMgr().activity.setVisibleInvisibleToImageView(View.INVISIBLE);
					}
					
					// Clears the HUD, hides the image view if present, opens the menu scene, then
					// calls AllButtons(1).
					SceneManager.getInstance().createMenuScene();
					ResMgr().activity.AllButtons(1);
				}

				return true;
			}
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[]{1},new int[]{3});

		noButton=new AnimatedSprite(300, 185, 174, 81, dialogueRegion, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) 
			{
				if(e.isActionDown())
				{
					// Ends the whole process at once.
					System.exit(0);
				}

				return true;
			}
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[]{1},new int[]{0});
	}
	//endregion
	
	private ResourceManager ResMgr()
	{
		return ResourceManager.getInstance();
	}
	
	//region Textures
	private TiledTextureRegion decoratingItemRegion;
	/**
	 * Shared by all five decoration methods, each picking tiles by its own offset.
	 */
	private TiledTextureRegion Button_1_Regions;
	/**
	 * Tile 0 is no, 1 the panel, 3 yes and 4 the overlay.
	 */
	private TiledTextureRegion dialogueRegion;
	private TextureRegion bgRegion;
	//endregion
}
