/*
 * Central holder for the engine, activity, camera and vertex buffer manager, and a loader for
 * textures. A single lazily created instance is shared, and prepareManager must fill its
 * references before any load method runs, since those methods read the activity and engine.
 * Decorating textures come from one texture pack and are held as 65 regions until unloaded. Simple
 * and tiled regions each get their own bitmap atlas. Animated regions are built from a texture
 * pack loaded on each call.
 */
package com.fensaria.chinese.rice.maker.manager;

import com.fensaria.chinese.rice.maker.Game;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourceManager {
    /**
     * Created by the first getInstance call and shared afterwards.
     */
    private static ResourceManager INSTANCE;
    public Engine engine;
    public Game activity;
    public Camera camera;
    public VertexBufferObjectManager vbom;
    /**
     * Holds 65 regions after loadDecoratingResources, where entry i is pack region i, and is set
     * back to null by unloadDecoratingResources.
     */
    public TextureRegion[] decorating_Region;
    /**
     * Kept so that unloading releases the same texture that loading put in place.
     */
    private TexturePack decoratingTexturePack;
    /**
     * Each assignment goes through getInstance, so this call also creates the instance if none
     * exists yet.
     */
    public static void prepareManager(Engine engine, Game activity, Camera camera, VertexBufferObjectManager vbom) {
        ResourceManager.getInstance().engine = engine;
        ResourceManager.getInstance().activity = activity;
        ResourceManager.getInstance().camera = camera;
        ResourceManager.getInstance().vbom = vbom;
    }

    /**
     * Returns the same instance on every call after the first.
     */
    public static ResourceManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ResourceManager();
        }
        return INSTANCE;
    }

    public void loadDecoratingResources() {
        loadDecoratingGraphics();
    }

    /**
     * Needs a prior load, because decoratingTexturePack is only assigned inside
     * loadDecoratingGraphics.
     */
    public void unloadDecoratingResources() {
        // Unloads the pack's texture from the texture manager and drops the array reference.
        decoratingTexturePack.unloadTexture();
        decorating_Region = null;
    }

    private void loadDecoratingGraphics() {
        // Identity table 0..64, so region slot i maps to pack entry i; changing the count here
        // changes how many regions are read.
        int[] regionIndices = new int[65];
        for (int i = 0; i < 65; i++) {
            regionIndices[i] = i;
        }
        String texturePackerXml = "Decoration_tp.xml";
        String path = "gfx/scene_Decorating/";
        TexturePackLoader texturePackLoader;
        TexturePack texturePack;
        TexturePackTextureRegionLibrary texturePackLibrary = null;
        // Sized from the index table before any loading is attempted.
        decorating_Region = new TextureRegion[regionIndices.length];
        try {
            texturePackLoader = new TexturePackLoader(this.activity.getTextureManager(), path);
            texturePack = texturePackLoader.loadFromAsset(this.activity.getAssets(), texturePackerXml);
            texturePack.loadTexture();
            // Assigned only after loadTexture returns, so the field refers to a pack whose texture
            // was loaded.
            decoratingTexturePack = texturePack;
            texturePackLibrary = texturePack.getTexturePackTextureRegionLibrary();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copies each indexed entry from the pack library into the public array.
        for (int i = 0; i < decorating_Region.length; i++) {
            decorating_Region[i] = texturePackLibrary.get(regionIndices[i]);
        }
    }
    /**
     * Each call makes and loads a new atlas of the given size, with the image placed at its top
     * left corner.
     */
    public TextureRegion getSimpleRegion(int width, int height, String fileName) {
        BitmapTextureAtlas commonAtlas = new BitmapTextureAtlas(engine.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        engine.getTextureManager().loadTexture(commonAtlas);
        return BitmapTextureAtlasTextureRegionFactory.createFromAsset(commonAtlas, activity, fileName, 0, 0);
    }
    /**
     * Same as getSimpleRegion, but the image is split into a col by row grid, so col 4 and row 2
     * give 8 tiles.
     */
    public TiledTextureRegion getTiledRegion(int width, int height, String fileName, int col, int row) {

        BitmapTextureAtlas commonTiledTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        engine.getTextureManager().loadTexture(commonTiledTextureAtlas);
        return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(commonTiledTextureAtlas, activity, fileName, 0, 0, col, row);
    }
    /**
     * A zero allOrNot picks the frames listed in the frames array, in that order, allowing
     * repeats; a positive value takes frames 0..allOrNot-1 and ignores the array.
     */
    public TiledTextureRegion getAnimatedRegion(String absolutePath, String texturePackerXml, int[] frames, int allOrNot) {

        // Loads a fresh texture pack on every call; nothing is cached between calls.
        TexturePack texturePackForAnimatedSprite = getTexturePack(absolutePath, texturePackerXml);
        TexturePackTextureRegionLibrary texturePackLibrary = texturePackForAnimatedSprite.getTexturePackTextureRegionLibrary();
        // allOrNot == 0: take the regions listed in frames; otherwise take the first allOrNot regions
        if (allOrNot == 0) {
            TexturePackerTextureRegion[] regions = new TexturePackerTextureRegion[frames.length];
            for (int i = 0; i < regions.length; i++) {
                regions[i] = texturePackLibrary.get(frames[i]);
            }
            // All tiles share the pack texture, so frame order follows the frames array.
            return new TiledTextureRegion(texturePackForAnimatedSprite.getTexture(), regions);

        } else {
            // For example, allOrNot 3 takes regions 0, 1 and 2. A negative value makes this
            // allocation throw NegativeArraySizeException.
            TexturePackerTextureRegion[] regions = new TexturePackerTextureRegion[allOrNot];
            for (int i = 0; i < regions.length; i++) {
                regions[i] = texturePackLibrary.get(i);
            }
            return new TiledTextureRegion(texturePackForAnimatedSprite.getTexture(), regions);
        }


    }
    /**
     * Returns null when loading throws, after printing the stack trace.
     */
    private TexturePack getTexturePack(String absolutePath, String xmlName) {
        TexturePack texturePack = null;
        try {
            TexturePackLoader texturePackLoader = new TexturePackLoader(this.activity.getTextureManager(), absolutePath);
            texturePack = texturePackLoader.loadFromAsset(this.activity.getAssets(), xmlName);
            // Loaded right after parsing so the texture is in place before any region from the
            // pack is used.
            texturePack.loadTexture();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return texturePack;
    }
}
