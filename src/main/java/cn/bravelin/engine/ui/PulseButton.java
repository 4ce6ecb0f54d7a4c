/*
 * A touchable UI group that registers itself with the engine scene in createOverlay and hit-tests
 * against an overlay sized from bounds. It swaps press-in and press-out modifiers as touches go
 * down and up. Every touch event is also fed to a detector whose callback plays the action sound,
 * dispatches event -2002 with the path of ancestor names, and then calls the listener, asking
 * FteManager first while it has steps left. loadFromJson copies the static pendingAction into
 * actionKey, so it must be set before each button is loaded.
 */
package cn.bravelin.engine.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.andengine.entity.c;
import org.andengine.entity.modifier.aj;
import org.andengine.entity.modifier.p;
import org.andengine.entity.modifier.z;
import org.json.JSONObject;

import cn.bravelin.engine.EngineConfig;
import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.TouchListener;
import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.core.EventCenter;

/***
 * Touch Button
 */
public class PulseButton extends UiGroup implements org.andengine.entity.scene.d, org.andengine.input.touch.detector.c {
	
	private TouchListener listener; //Button click call-back listener

	/**
	 * Read once per load: every button loaded while this holds a value gets that action key.
	 */
	public static String pendingAction;
	
	private boolean enabled = true;
	private boolean clickable = true;
	private boolean pressed = false;

	private float pressScale = 0.85f;
	private float releaseScale = 0.85f;
	private float pressDuration = 0.15f;

	private org.andengine.input.touch.detector.b detector;
	private p pressInModifier;
	private p pressOutModifier;

	public org.andengine.entity.primitive.d overlay;

	public String actionKey;
	/**
	 * One list shared by all buttons as scratch space for the click path, cleared before and after
	 * each use.
	 */
	private static List<UiGroup> chain = new ArrayList<UiGroup>();
	
	@Override
	public void loadFromJson(JSONObject json,HashMap<String,Class<?>> typenameDict) {
		super.loadFromJson(json,typenameDict);
		this.actionKey = pendingAction;
		createOverlay();
	}

	protected void createOverlay(){
		// Subclasses call this again from their after-load hook; one overlay and one touch area do.
		if(overlay != null){
			return;
		}
		// bounds must be set before this runs, since the overlay takes its position and size from
		// them.
		overlay = new org.andengine.entity.primitive.d(bounds.left, bounds.top, bounds.right-bounds.left, bounds.bottom-bounds.top, AssetStore.activity.p());
		overlay.a(1.0f, 0.0f, 0.0f, 0.5f);
		overlay.e(0.0f);
		this.a(0,overlay);
		
		EngineConfig.getInstance().getScene().a((org.andengine.entity.scene.d) this);
		detector = new org.andengine.input.touch.detector.b(300L, this);
	}
	
	@Override
	public void release() {
		EngineConfig.getInstance().getScene().b((org.andengine.entity.scene.d) this);
		
		detector = null;
		listener = null;
		pressInModifier = null;
		pressOutModifier = null;
		super.release();
	}

	//Applies the color to the child UI nodes
	@Override
	public void a(float r,float g,float b,float a){
		final int count = this.G.size();
		for (int index=0; index<count; index++){
			final c child = this.G.get(index);
			if (child instanceof UiGroup){
				child.a(r,g,b,a);
			}
		}
	}
	
	@Override
	public void a(org.andengine.util.color.a color){
		final int count = this.G.size();
		for(int index=0;index<count;index++){
			final c child = this.G.get(index);
			if(child instanceof UiGroup){
				child.a(color);
			}
		}
	}
	
	//Hit test against the overlay, only while the whole parent chain is visible
	@Override
	public boolean a(float pX, float pY) {
		// A hit needs enabled and isChainVisible; when contained is false while pressed, pressUp
		// runs so the button does not stay pressed.
		if(enabled && isChainVisible(this)){
			boolean contained = overlay.a(pX, pY);
			if(pressed && !contained){
				this.pressUp();
			}
			return contained;	
		}else{
			return false;
		}
	}

	/**
	 * Recursive: returns false as soon as the node or any ancestor fails p(), and true once a node
	 * with no v() is reached.
	 */
	static boolean isChainVisible(c node)
	{		
		if (!node.p())
			return false;
		
		if (node.v() != null)
			return isChainVisible(node.v());
		
		return true;
	}
	
	@Override
	public boolean a(org.andengine.input.touch.a pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Code 0 calls pressDown and codes 1, 3 and 4 call pressUp; any other code skips both, but
		// every event still reaches the detector.
		switch (pSceneTouchEvent.e()) {
			case 0: // down
				pressDown();
				break;
			case 1: // up
			case 3: // cancel
			case 4: // outside
				pressUp();
		}
		detector.b(pSceneTouchEvent);
		return true;
	}

	/**
	 * Built once, on the first press, around the centre of bounds, so later changes to pressScale
	 * or bounds do not reach them.
	 */
	private void buildModifiers(){
		if(pressInModifier == null){
			float anchorX = this.bounds.centerX();
			float anchorY = this.bounds.centerY();
			pressInModifier = new z(new aj(pressDuration,1.0f,pressScale, anchorX,anchorY, org.andengine.util.modifier.ease.a.a()),
					new org.andengine.entity.modifier.a(pressDuration, 1.0f, pressScale, org.andengine.util.modifier.ease.g.a()));
			pressOutModifier = new z(new aj(pressDuration,pressScale,1.0f,anchorX,anchorY, org.andengine.util.modifier.ease.a.a()),
					new org.andengine.entity.modifier.a(pressDuration, pressScale, 1.0f, org.andengine.util.modifier.ease.i.a()));
		}
	}
	
	private void pressDown() {
		if(clickable){
			buildModifiers();
			b(pressInModifier);
			b(pressOutModifier);
			pressInModifier.d();
			a(pressInModifier);
			pressed = true;
		}
	}

	private void pressUp() {
		if(clickable){
			buildModifiers();
			if(pressed){
				b(pressInModifier);
				b(pressOutModifier);
				pressOutModifier.d();
				a(pressOutModifier);
				pressed = false;
			}
		}
	}

	//Touch event callback
	@Override
	public void a(org.andengine.input.touch.detector.b pClickDetector, int pPointerID, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		// Without a listener the click is dropped: no sound, no -2002 event and no FteManager
		// check.
		if (listener != null) {

			if(actionKey!=null && !actionKey.equals("")){
				SoundManager.getInstance().play(actionKey);
			}

			chain.clear();
			// The loop walks chain from its last entry to its first, joining each name, or the tag
			// when the name is null or empty, with ->. For example, entries [ok, panel, main] give
			// main->panel->ok.
			if(collectAncestors(chain)!=null){
				int counter = chain.size();
				StringBuilder sb = new StringBuilder();
				for(int i=(counter-1);i>=0;i--){
					UiGroup content = chain.get(i);
					if(content.name!=null && !"".equals(content.name)){
						sb.append(content.name);
					}else{
						sb.append(content.tag);
					}
					
					if(i>0){
						sb.append("->");
					}
				}
				
				EventCenter.dispatch(-2002, sb.toString());
			}
			chain.clear();

			// While FteManager has steps left, the listener runs only if consumeTouch accepts this
			// button; with no manager or no steps left, every click goes through.
			if(FteManager.instance!=null && FteManager.instance.hasMoreSteps() )
			{
				if(FteManager.instance.consumeTouch(this))
				{
					listener.onClick(this,null);
				}
			}else{
				listener.onClick(this,null);
			}
		}
	}

	/**
	 * Set to execute click while touch
	 */
	public void setListener(TouchListener listener) {
		this.listener = listener;
	}
	
	@Override
	public float getWidth() {
		return overlay.e();
	}
	
	@Override
	public float getHeight() {
		return overlay.h();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isClickable() {
		return clickable;
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	/**
	 * Same switch as setClickable: with it off, touches skip the press animation, yet clicks still
	 * reach the listener.
	 */
	public void setPulse(boolean pulse) {
		setClickable(pulse);
	}

	public float getPressScale() {
		return pressScale;
	}

	public void setPressScale(float pressScale) {
		this.pressScale = pressScale;
	}

	public float getReleaseScale() {
		return releaseScale;
	}

	public void setReleaseScale(float releaseScale) {
		this.releaseScale = releaseScale;
	}


}
