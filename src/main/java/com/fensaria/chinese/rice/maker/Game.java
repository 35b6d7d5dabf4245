/*
 * Runs the rice game as an AndEngine activity. onCreateEngineOptions builds an 800x480 landscape
 * camera that carries the HUD. onCreateResources loads the managers and sounds, and starts the
 * theme unless the stored "soundInfo" is 1. onCreateScene hands control to the scene manager's
 * splash. onCreate lays the decorating layout over the engine view: category buttons set
 * selectedCategory and refresh the item list, and list clicks go through placeItem, which either
 * asks billing to buy a locked category or tells DecoratingScene to place the row. Scenes call
 * back the public show and hide methods, and each of them posts its view change to the UI thread.
 */
package com.fensaria.chinese.rice.maker;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.vending.billing.Billing;
import com.fensaria.chinese.rice.maker.manager.ResourceManager;
import com.fensaria.chinese.rice.maker.manager.SceneManager;
import com.fensaria.chinese.rice.maker.scene.DecoratingScene;
import com.fensaria.chinese.rice.maker.scene.SoundClass;
import com.google.android.gms.ads.InterstitialAd;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game's activity: an 800x480 camera with its HUD, the stored settings, the ads and billing,
 * and the decorating views (category buttons, item list, eating picture) laid over the engine.
 */
public class Game extends BaseGameActivity {
    /**
     * Set as the camera's HUD, so the engine updates it on each tick and offers it every touch
     * before the scene; the home test expects it to end empty.
     */
    public HUD hud;
    /**
     * Full picture for eating: show_eating_xml fills it and shows it, and each tap on it replays
     * the eat sound unless sound is off.
     */
    public ImageView img;
    // The chosen decoration category (0 topping .. 4 extras) and row.
    public int selectedCategory, selectedItem;
    // Billing products: each unlocks rows 6..14 of its category.
    public String topping = "topping", sideorders = "sideorders", greeting = "greeting", candies = "candies", extras = "extras";
    /**
     * Created in onCreate; isPurchased decides whether rows above 5 of a category are usable, and
     * nothing in this class marks a product paid.
     */
    public Billing billing;
    private Camera camera;
    /**
     * Created by the first getEditor call and then handed to every caller, so their puts collect
     * in one editor until one of them commits or applies it.
     */
    private SharedPreferences.Editor editor;
    private InterstitialAd interstitialAd;
    private View buttons;
    private ListView items;

    @Override
    public EngineOptions onCreateEngineOptions() {
        // The engine scales view touches into these units, so a tap at x 800 on a 1600-pixel-wide
        // view arrives as x 400; the ratio policy below keeps the same 800:480 aspect.
        camera = new Camera(0, 0, 800, 480);
        hud = new HUD();
        camera.setHUD(hud);
        return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(800, 480), camera);
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
        // The resource manager gets the engine, activity, camera and buffer manager before any
        // sound is loaded.
        ResourceManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
        SoundClass.getInstance().load_game_sound();
        // Only a stored 1 mutes the theme: 0 (never set) and 2 (the menu toggle's other value)
        // both start it.
        if (getSharedPreferences().getInt("soundInfo", 0) != 1) {
            SoundClass.getInstance().theme_music.play();
        }
        // Reporting completion last lets the engine go on to onCreateScene only after the sounds
        // are loaded.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
        // The manager is handed the callback and reports the splash scene itself; the start test
        // sees the menu replace it after 4100 ms.
        SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity and its engine view are set up first, so the decorating layout added next
        // lies over the engine view as a later child of the content.
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        billing = new Billing(this);
        addContentView(getLayoutInflater().inflate(R.layout.decorating, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons = findViewById(R.id.buttons);
        items = findViewById(R.id.items);
        img = findViewById(R.id.img);
        // The same adapter serves the list and the category buttons, which call
        // notifyDataSetChanged so the rows are redrawn for the new category.
        final ItemsListAdapter adapter = new ItemsListAdapter(this);
        items.setAdapter(adapter);
        items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                placeItem(position);
            }
        });
        // This order fixes the category numbers 0 to 4, and it must match the product array and
        // the switch in placeItem.
        int[] categoryIds = {R.id.topping, R.id.sideorders, R.id.greeting, R.id.candies, R.id.extras};
        for (int i = 0; i < categoryIds.length; i++) {
            // Copied to a final local so that each listener keeps its own index rather than the
            // loop variable.
            final int category = i;
            findViewById(categoryIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedCategory = category;
                    adapter.notifyDataSetChanged();
                    // Shows the list of the category just chosen; 0 means visible in
                    // Button_1_Items.
                    Button_1_Items(0);
                }
            });
        }
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound is rewound before playing, so repeated taps start it again instead of
                // continuing from where it was.
                if (getSharedPreferences().getInt("soundInfo", 0) != 1) {
                    SoundClass.getInstance().eat_sound.seekTo(0);
                    SoundClass.getInstance().eat_sound.play();
                }
            }
        });
    }

    /** The back key opens the exit dialog of the scene shown; the splash has none. */
    @Override
    public void onBackPressed() {
        // Only these five scenes react. On the splash or any other scene the key does nothing, and
        // since super is never called it never finishes the activity.
        SceneManager manager = SceneManager.getInstance();
        Scene current = manager.getCurrentScene();
        if (current == manager.getMenuInstance()) {
            manager.getMenuInstance().appearDialog();
        } else if (current == manager.getBakingSceneInstance()) {
            manager.getBakingSceneInstance().appearDialog();
        } else if (current == manager.getEggSceneInstance()) {
            manager.getEggSceneInstance().appearDialog();
        } else if (current == manager.getBakingRiceSceneInstance()) {
            manager.getBakingRiceSceneInstance().appearDialog();
        } else if (current == manager.getDecoratingInstance()) {
            manager.getDecoratingInstance().appearDialog();
        }
    }

    /** A free or bought row places its item; a locked one asks the store to buy its category. */
    private void placeItem(int position) {
        // Indexed in the same order as categoryIds; for example, category 2 picks "greeting".
        String product = new String[]{topping, sideorders, greeting, candies, extras}[selectedCategory];
        // Rows 0 to 5 are free. For topping row 7 before purchase, a purchase is requested and the
        // method returns with selectedItem unchanged and nothing placed. purchase's result is
        // ignored, so the row stays locked until isPurchased reports the product.
        if (position > 5 && !getPurchased(product)) {
            billing.purchase(this, product);
            return;
        }
        // Set before the scene call. The decorating tests see side-order row 3 placed as tile 48
        // and topping row 7 as tile 67.
        selectedItem = position;
        DecoratingScene scene = DecoratingScene.getInstance();
        switch (selectedCategory) {
            case 0:
                scene.Button_1_SelectedItem();
                break;
            case 1:
                scene.Button_2_SelectedItem();
                break;
            case 2:
                scene.Button_3_SelectedItem();
                break;
            case 3:
                scene.Button_4_SelectedItem();
                break;
            case 4:
                scene.Button_5_SelectedItem();
                break;
        }
    }

    /**
     * Always the private "settings" file, the same one the tests read and write by name.
     */
    public SharedPreferences getSharedPreferences() {
        return getSharedPreferences("settings", MODE_PRIVATE);
    }

    public SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = getSharedPreferences().edit();
        }
        return editor;
    }

    /**
     * False for every product until setPurchased has recorded it in the billing object.
     */
    public boolean getPurchased(String product) {
        return billing.isPurchased(product);
    }

    public void admobInterstitial() {
        // runOnUiThread runs the work at once on the UI thread and posts it otherwise, so scenes
        // may call these methods from the engine's update thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd.show();
            }
        });
    }

    /** 0 shows the five category buttons; 1 hides them and the item list. */
    public void AllButtons(final int hide) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any value other than 0 hides the buttons, but only exactly 1 also hides the
                // list; a 2 would leave the list as it was.
                buttons.setVisibility(hide == 0 ? View.VISIBLE : View.GONE);
                if (hide == 1) {
                    items.setVisibility(View.GONE);
                }
            }
        });
    }

    /** 0 shows the chosen category's item list, 1 hides it. */
    public void Button_1_Items(final int hide) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any value other than 0 hides the list.
                items.setVisibility(hide == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The argument is applied as is, so callers pass View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setVisibleInvisibleToImageView(final int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                img.setVisibility(visibility);
            }
        });
    }

    /** Shows the picture just captured for eating. */
    public void show_eating_xml() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the file is missing, decodeFile returns null and the view is left with no
                // image, though it is still made visible.
                img.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/EatingFolder/image_to_eat.png"));
                img.setVisibility(View.VISIBLE);
            }
        });
    }
}
