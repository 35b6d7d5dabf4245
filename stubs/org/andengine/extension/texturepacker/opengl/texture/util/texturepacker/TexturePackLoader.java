// Stand-in for AndEngine's TexturePackLoader: reads a pack XML from the assets, a <texture file=..>
// holding <textureregion id x y width height/> elements, and opens the image it names.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TexturePackLoader {
    private final TextureManager mTextureManager;
    private final String mAssetBasePath;

    public TexturePackLoader(TextureManager pTextureManager, String pAssetBasePath) {
        mTextureManager = pTextureManager;
        mAssetBasePath = pAssetBasePath;
    }

    public TexturePack loadFromAsset(AssetManager pAssetManager, String pAssetPath) throws Exception {
        Element pack;
        try (InputStream in = pAssetManager.open(mAssetBasePath + pAssetPath)) {
            pack = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = pAssetManager.open(mAssetBasePath + pack.getAttribute("file"))) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        Texture texture = new Texture(mTextureManager, bounds.outWidth, bounds.outHeight);
        TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
        NodeList regions = pack.getElementsByTagName("textureregion");
        for (int i = 0; i < regions.getLength(); i++) {
            Element region = (Element) regions.item(i);
            // Only id, x, y, width and height are read; AndEngine's loader also takes each
            // region's rotated, trimmed and source attributes, which this stub drops.
            library.put(new TexturePackerTextureRegion(texture,
                    Float.parseFloat(region.getAttribute("x")), Float.parseFloat(region.getAttribute("y")),
                    Float.parseFloat(region.getAttribute("width")), Float.parseFloat(region.getAttribute("height")),
                    Integer.parseInt(region.getAttribute("id"))));
        }
        return new TexturePack(texture, library);
    }
}
