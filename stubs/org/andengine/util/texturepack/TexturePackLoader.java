// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.util.texturepack;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * TexturePackLoader: reads a TexturePacker XML atlas from the assets. The texture's "file" is
 * relative to the XML's folder; each "textureregion" becomes a region found by its "src".
 */
public class TexturePackLoader {
	private final AssetManager mAssetManager;

	public TexturePackLoader(final AssetManager pAssetManager) {
		mAssetManager = pAssetManager;
	}

	/**
	 * Takes no base path and loads no image, unlike AndEngine's loader, and the texture's options
	 * in the XML are not read.
	 */
	public TexturePack loadFromAsset(final String pAssetPath) throws IOException {
		final int slash = pAssetPath.lastIndexOf('/');
		final String folder = slash < 0 ? "" : pAssetPath.substring(0, slash + 1);
		final Map<String, i> regions = new LinkedHashMap<String, i>();
		final org.andengine.opengl.texture.b[] texture = new org.andengine.opengl.texture.b[1];
		final InputStream in = mAssetManager.open(pAssetPath);
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(final String pUri, final String pLocalName, final String pQName, final Attributes pAttributes) {
					if ("texture".equals(pQName)) {
						texture[0] = new org.andengine.opengl.texture.b(folder + pAttributes.getValue("file"));
					} else if ("textureregion".equals(pQName)) {
						final String source = pAttributes.getValue("src");
						// Region ids in the XML are ignored and a region is found only by its src,
						// while AndEngine's region library also keys regions by id.
						regions.put(source, new i(texture[0], number(pAttributes, "x"), number(pAttributes, "y"),
								number(pAttributes, "width"), number(pAttributes, "height"),
								Boolean.parseBoolean(pAttributes.getValue("rotated")), Boolean.parseBoolean(pAttributes.getValue("trimmed")),
								number(pAttributes, "srcx"), number(pAttributes, "srcy"),
								number(pAttributes, "srcwidth"), number(pAttributes, "srcheight")));
					}
				}
			});
		} catch (final SAXException | ParserConfigurationException | RuntimeException e) {
			throw new IOException("Could not read the texture pack " + pAssetPath, e);
		} finally {
			in.close();
		}
		return new TexturePack(regions);
	}

	private static float number(final Attributes pAttributes, final String pName) {
		return Float.parseFloat(pAttributes.getValue(pName));
	}
}
