// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: opens the asset image (a missing
// file throws), checks that it fits the atlas at the given spot and returns its region or tiles.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
    public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
        BitmapFactory.Options bounds = readBounds(pAtlas, pContext, pAssetPath, pX, pY);
        return new TextureRegion(pAtlas, pX, pY, bounds.outWidth, bounds.outHeight);
    }

    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY, int pColumns, int pRows) {
        BitmapFactory.Options bounds = readBounds(pAtlas, pContext, pAssetPath, pX, pY);
        int tileWidth = bounds.outWidth / pColumns;
        int tileHeight = bounds.outHeight / pRows;
        TextureRegion[] tiles = new TextureRegion[pColumns * pRows];
        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = new TextureRegion(pAtlas, pX + i % pColumns * tileWidth, pY + i / pColumns * tileHeight, tileWidth, tileHeight);
        }
        return new TiledTextureRegion(pAtlas, tiles);
    }

    private static BitmapFactory.Options readBounds(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = pContext.getAssets().open(pAssetPath)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            // AndEngine logs a failed asset read and goes on with a region of zero size, while
            // this stub throws IllegalArgumentException at once.
            throw new IllegalArgumentException("Failed to load asset: " + pAssetPath, e);
        }
        if (pX + bounds.outWidth > pAtlas.getWidth() || pY + bounds.outHeight > pAtlas.getHeight()) {
            throw new IllegalArgumentException(pAssetPath + " does not fit the texture atlas");
        }
        return bounds;
    }
}
