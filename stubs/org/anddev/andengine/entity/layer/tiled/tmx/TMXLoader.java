/* Stand-in for the AndEngine GLES1 API (not served by any registry): only what this game calls; it draws nothing. */
package org.anddev.andengine.entity.layer.tiled.tmx;

import android.content.Context;
import android.util.Xml;

import java.io.InputStream;

import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.xmlpull.v1.XmlPullParser;

/** Reads a TMX map's tile size and its layers with their sizes. */
public class TMXLoader {
	/**
	 * Builds maps that hold only layer names and sizes; the texture manager and options go unused
	 * here, whereas AndEngine loads tileset textures with them.
	 */
	public TMXLoader(final Context pContext, final TextureManager pTextureManager, final TextureOptions pTextureOptions) {
	}

	public TMXTiledMap loadFromAsset(final Context pContext, final String pAssetPath) throws TMXLoadException {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			TMXTiledMap map = null;
			int tileWidth = 0;
			int tileHeight = 0;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("map")) {
					map = new TMXTiledMap();
					tileWidth = intAttribute(parser, "tilewidth");
					tileHeight = intAttribute(parser, "tileheight");
				} else if (parser.getName().equals("layer")) {
					// Tile data, tilesets and properties are skipped, unlike AndEngine, which
					// fills each tile's global ID.
					map.getTMXLayers().add(new TMXLayer(parser.getAttributeValue(null, "name"), intAttribute(parser, "width"), intAttribute(parser, "height"), tileWidth, tileHeight));
				}
			}
			if (map == null) {
				throw new IllegalArgumentException("No map element.");
			}
			return map;
		} catch (final Exception e) {
			throw new TMXLoadException("Could not load " + pAssetPath, e);
		}
	}

	private static int intAttribute(final XmlPullParser pParser, final String pName) {
		return Integer.parseInt(pParser.getAttributeValue(null, pName));
	}
}
