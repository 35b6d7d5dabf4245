/*
 * Tracks which game scene is on screen and switches the engine between them. A single lazily
 * created instance holds one reference per scene kind. Each create method builds its scene, calls
 * that scene's own setup method, then shows it through setScene(SceneType). That method records
 * the type and passes the stored scene to setScene(Scene), which hands it to the engine taken from
 * ResourceManager. For that reason, ResourceManager.prepareManager must run before any scene is
 * shown.
 */
package com.fensaria.chinese.rice.maker.manager;

import com.fensaria.chinese.rice.maker.scene.BakingRiceScene;
import com.fensaria.chinese.rice.maker.scene.BakingScene;
import com.fensaria.chinese.rice.maker.scene.DecoratingScene;
import com.fensaria.chinese.rice.maker.scene.EggScene;
import com.fensaria.chinese.rice.maker.scene.MenuScene;
import com.fensaria.chinese.rice.maker.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

public class SceneManager {
    private static SceneManager INSTANCE;
    /**
     * Refreshed from ResourceManager on each setScene call rather than being set once.
     */
    private Engine engine;
    /**
     * Updated only by setScene(Scene), the last scene given to the engine.
     */
    private Scene currentScene;
    /**
     * Set by setScene(SceneType), through which each create method shows its scene.
     */
    private SceneType currentSceneType = SceneType.SCENE_SPLASH;
    private SplashScene splashScene;
    /**
     * Scene fields are assigned by their create methods and stay null until those run.
     */
    public BakingScene bakingScene;
    public EggScene eggScene;
    public MenuScene menuScene;
    public BakingRiceScene bakingRice;
    public DecoratingScene decoratingScene;

    public static SceneManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SceneManager();
        }
        return INSTANCE;
    }

    public Scene getCurrentScene() {
        return currentScene;
    }

    public SceneType getCurSceneType() {
        return currentSceneType;

    }

    /**
     * Does not touch currentSceneType, so calling it directly leaves the recorded type unchanged.
     */
    public void setScene(Scene scene) {

        engine = ResourceManager.getInstance().engine;
        engine.setScene(scene);

        currentScene = scene;

    }

    /**
     * The type is recorded before the switch, and the scene passed on is whatever the matching
     * field holds, which is null if its create method has not run.
     */
    public void setScene(SceneType sceneType) {
        currentSceneType = sceneType;

        switch (sceneType) {
            case SCENE_SPLASH:
                setScene(splashScene);

                break;

            case SCENE_MENU_SCENE:
                setScene(menuScene);

                break;

            case SCENE_BAKING:
                setScene(bakingScene);

                break;

            case SCENE_EGG:
                setScene(eggScene);

                break;

            case SCENE_BAKING_RICE:
                setScene(bakingRice);

                break;
            case SCENE_DECORATING:
                setScene(decoratingScene);
                break;

        }

    }

    public void createGameResources() {

    }

    /**
     * The splash scene is shown before the callback gets it, so the engine already has it when
     * creation is reported finished.
     */
    public void createSplashScene(

            IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {

        splashScene = new SplashScene();
        splashScene.createScene();
        setScene(SceneType.SCENE_SPLASH);
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);

    }

    public Scene createMenuScene() {

        // Each call builds a new scene and replaces the reference held here; the same pattern
        // holds for the other create methods.
        menuScene = new MenuScene();
        menuScene.createMenuScene();
        setScene(SceneType.SCENE_MENU_SCENE);

        return menuScene;

    }

    public MenuScene getMenuInstance() {
        return menuScene;
    }

    public Scene createBakingScene() {

        bakingScene = new BakingScene();
        bakingScene.createBaking();
        setScene(SceneType.SCENE_BAKING);

        return bakingScene;

    }

    public BakingScene getBakingSceneInstance() {
        return bakingScene;
    }

    public Scene createEggScene() {

        eggScene = new EggScene();
        eggScene.createEgg();
        setScene(SceneType.SCENE_EGG);

        return eggScene;

    }

    public EggScene getEggSceneInstance() {
        return eggScene;
    }

    public Scene createBakingRiceScene() {
        bakingRice = new BakingRiceScene();
        bakingRice.createBakingRice();
        setScene(SceneType.SCENE_BAKING_RICE);

        return bakingRice;

    }

    public BakingRiceScene getBakingRiceSceneInstance() {
        return bakingRice;
    }

    public Scene createDecoratingScene() {
        // Textures are loaded before the scene is constructed, so ResourceManager holds the
        // decorating regions by the time createDecorating runs.
        ResourceManager.getInstance().loadDecoratingResources();
        decoratingScene = new DecoratingScene();
        decoratingScene.createDecorating();

        setScene(SceneType.SCENE_DECORATING);

        return decoratingScene;
    }

    public DecoratingScene getDecoratingInstance() {
        return decoratingScene;
    }

    /**
     * One constant per case in setScene(SceneType); a new constant needs a case there, or showing
     * it changes only the recorded type.
     */
    public enum SceneType {
        SCENE_SPLASH, SCENE_MENU_SCENE, SCENE_BAKING, SCENE_EGG, SCENE_BAKING_RICE, SCENE_DECORATING
    }

}
