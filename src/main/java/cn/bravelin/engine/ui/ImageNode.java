/*
 * Builds an image node from a layout JSON object, either as one sprite or as a nine-slice grid of
 * sprites. A src of the form name@x1,y1,x2,y2,w,h is cut at the two guide lines into nine texture
 * regions, each added through addTile; any other src goes through setImage. Both paths set bounds
 * to the drawn size, which PulseButton reads to size its overlay. highlight and setOpacity then
 * act on the sprites already added.
 */
package cn.bravelin.engine.ui;

import java.util.HashMap;

import org.andengine.entity.c;
import org.andengine.util.texturepack.i;
import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.utils.Logger;

public class ImageNode extends UiGroup {
	
	/**
	 * Holds the last sprite created: the image from setImage, or after a nine-slice build the last
	 * tile addTile made; highlight reads it.
	 */
	private org.andengine.limbo.entity.a topLeftSprite = null;
	private org.andengine.limbo.entity.a[] tiles = null;
	private org.andengine.limbo.entity.a highlightSprite = null;
	private float opacity = 1;
	
	/** Layout nodes of type "Image" are built through the one-argument form. */
	@Override
	public void loadFromJson(JSONObject json, HashMap<String, Class<?>> typenameDict) {
		loadFromJson(json);
	}

	public void loadFromJson(JSONObject json){
		loadBaseProperties(this,json);
		try {
			String src = json.getString("src");
			
			// This one source name gets a fixed guide appended, so it always takes the nine-slice
			// path.
			if(src.equals("btn_bullet_12")){
				src = src + "@31,31,62,62,140,140";
			}
			
			int splitterIndex = src.indexOf("@");
			if(splitterIndex>-1){

				//lproom_btn_normal.png@250,80,430,160,680,240
				String resizeGuide = src.substring(splitterIndex+1);
				String fileName = src.substring(0,splitterIndex);
				
				tiles = new org.andengine.limbo.entity.a[9];
				i texture = (i) AssetStore.getTextureRegion(fileName+".png");
				
				String[] tileSetting = resizeGuide.split(",");
				// Guide values are parsed with parseInt, so a non-numeric or missing entry throws
				// an exception that the JSONException handler does not catch.
				float guideX = Integer.parseInt(tileSetting[0]);
				float guideY = Integer.parseInt(tileSetting[1]);
				float guideX2 = Integer.parseInt(tileSetting[2]);
				float guideY2 = Integer.parseInt(tileSetting[3]);
				float textureW = texture.e();
				float textureH = texture.f();
				float drawnW = Integer.parseInt(tileSetting[4]);
				float drawnH = Integer.parseInt(tileSetting[5]);
				
				// Corners keep their size, and edges and centre stretch to fill drawnW x drawnH.
				// Example: guides 250,80,430,160, size 680x240, texture 500x200. The right column
				// is 70 wide at x=610; the middle column's 180 px stretch to 680-250-70=360. The
				// bottom row is 40 high at y=200; the middle row's 80 px stretch to 240-80-40=120.
				tiles[0] = addTile(texture,0,0,guideX,guideY,0,0,guideX,guideY);
				tiles[1] = addTile(texture,guideX,0,guideX2 - guideX,guideY,guideX,0,(drawnW - guideX) - (textureW - guideX2),guideY);
				tiles[2] = addTile(texture,guideX2,0,textureW - guideX2,guideY,(drawnW - (textureW - guideX2)),0,(textureW - guideX2),guideY);
				tiles[3] = addTile(texture,0,guideY,guideX,guideY2 - guideY,0,guideY,guideX,(drawnH - guideY) - (textureH - guideY2));
				// Tiles 4, 5, 7 and 8 take values from tiles 1, 2, 3 and 6, so those must be built
				// first and in this order.
				tiles[4] = addTile(texture,guideX,guideY,guideX2 - guideX,guideY2 - guideY,guideX,guideY,tiles[1].g(),tiles[3].j());
				tiles[5] = addTile(texture,guideX2,guideY,textureW - guideX2,guideY2 - guideY,tiles[2].y(),guideY,(textureW - guideX2),tiles[3].j());
				tiles[6] = addTile(texture,0,guideY2,guideX,textureH - guideY2,0,(drawnH - (textureH - guideY2)),guideX,(textureH - guideY2));
				tiles[7] = addTile(texture,guideX,guideY2,guideX2 - guideX,textureH - guideY2,guideX,tiles[6].z(),tiles[1].g(),(textureH - guideY2));
				tiles[8] = addTile(texture,guideX2,guideY2,textureW - guideX2,textureH - guideY2,tiles[2].y(),tiles[6].z(),(textureW - guideX2),(textureH - guideY2));
				// bounds use the drawn size, 680x240 in the example above, not the texture size.
				bounds.set(0,0,drawnW,drawnH);
			}else{
				setImage(src);
			}
		} catch (JSONException e) {
			Logger.log("ImageNode::loadFromJson>>"+e);
		}
	}

	public void setImage(String visual)
	{
		i texture = (i) AssetStore.getTextureRegion(visual+".png");
		try
		{
			// The new image replaces the one shown.
			if(topLeftSprite != null){
				topLeftSprite.Y();
			}
			topLeftSprite = new org.andengine.limbo.entity.a(0.0f, 0.0f, texture, AssetStore.activity.p());
			if(texture.r()){
				topLeftSprite.b(texture.s(), texture.t());
			}
			a(topLeftSprite);
			bounds.set(0.0f,0.0f,texture.u(),texture.v());
		}catch(Exception e){
			// bounds are set only after the sprite is added, so any failure here leaves them as
			// they were.
			Logger.log("setImage>>"+visual);
		}
	}

	public void load(String visual) {
		setImage(visual);
	}

	public void loadTexture(String visual) {
		setImage(visual);
	}

	public org.andengine.limbo.entity.a addTile(i texture,float guideX,float guideY,float guideW,float guideH,
	                                            float targetX,float targetY,float targetW,float targetH)
	{
		Logger.log(guideX+", "+guideY+", "+guideW+", "+guideH+", "+targetX+", "+targetY+", "+targetW+", "+targetH);
		// A slice under 0.1 px wide or high, as when a guide lies on the texture edge, gets no
		// sprite, and the caller receives null.
		if(guideW<0.1f || guideH<0.1f){
			return null;
		}
		org.andengine.opengl.texture.b textureAtlas = texture.b();
		org.andengine.opengl.texture.region.d textureRegion = new org.andengine.opengl.texture.region.d(textureAtlas,texture.c()+guideX,texture.d()+guideY,
				guideW,guideH,texture.m());
		
		
		topLeftSprite = new org.andengine.limbo.entity.a(targetX,targetY,textureRegion, AssetStore.activity.p());
		if(texture.r()){
			topLeftSprite.b(texture.s()+targetX,texture.t()+targetY);
		}
		topLeftSprite.e(0,0);
		// Scale is target size over guide size; the top edge tile in the example above goes from
		// 180 px to 360, a factor of 2.
		topLeftSprite.l(targetW/guideW);
		topLeftSprite.m(targetH/guideH);
		this.a(topLeftSprite);
		return topLeftSprite;
	}
	
	/**
	 * Needs an image loaded first, since it copies from topLeftSprite; the highlight sprite is
	 * made once and then reused. Its scale factors are (e()+2*padding)/e() and (h()+2*padding)/h()
	 * of topLeftSprite, so 100 with padding 5 gives 1.1.
	 */
	public void highlight(float r,float g,float b,float a,float padding){
		if(highlightSprite==null){
			highlightSprite = new org.andengine.limbo.entity.a(topLeftSprite.y(),topLeftSprite.z(), topLeftSprite.as().a(), AssetStore.activity.p());
			this.a(0, highlightSprite);
		}
		
		highlightSprite.d((topLeftSprite.e()+padding*2)/topLeftSprite.e(),(topLeftSprite.h()+padding*2)/topLeftSprite.h());
		highlightSprite.a(r,g,b,a);
		highlightSprite.c(true);
	}
	
	public void unhighlight(){
		if(highlightSprite!=null){
			highlightSprite.c(false);
		}
	}
	
	@Override
	public float getOpacity(){
		return opacity;
	}

	@Override
	public void setOpacity(float value)
	{
		opacity = value;
		// Only children of the sprite type get the value; any other child is skipped.
		final int count = this.G.size();
		for (int index=0; index<count; index++)
		{
			final c child = this.G.get(index);
			if (child instanceof org.andengine.limbo.entity.a){
				((org.andengine.limbo.entity.a)child).c(value);
			}
		}
	}
	
	@Override
	public void release()
	{
		this.topLeftSprite = null;
		this.tiles = null;
		this.highlightSprite = null;
		super.release();
	}
	
}
