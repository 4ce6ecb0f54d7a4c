/*
 * Builds a UI tree from JSON layouts and gives every node name lookup, frame switching, button
 * routing and teardown. loadLayout fetches a layout from the asset store and hands it to
 * loadFromJson, which recurses into each child with the same class map and callback and then calls
 * four empty hooks. A child's frame membership is its parentFrame, which its parent sets before
 * the child loads. Teardown keeps two bit masks: teardownDone records which named overrides have
 * run, and teardownScope limits a run, so each name fires at most once however subclasses chain
 * their super calls.
 */
package cn.bravelin.engine.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.andengine.entity.c;
import org.andengine.entity.modifier.p;
import org.andengine.input.touch.TouchEvent;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.graphics.RectF;
import android.view.KeyEvent;

import cn.bravelin.engine.TouchListener;
import cn.bravelin.engine.action.ActionCallback;
import cn.bravelin.engine.action.ActionLoader;
import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.utils.Logger;

/**
 * A node of the UI tree. A layout node (see loadFromJson) builds its children by type, or by the
 * caller's class map, and then runs the after-load hook. Children carrying "frame": k belong to the
 * frame/state k of their parent and show only while it is current; the others always show.
 * The engine's attach runs onEnter; its detach runs onExit and onDetach; any teardown name (b,
 * dispose, release, onClose, onExit, onDetach) called from outside runs every one of them once,
 * takes the children down with it and detaches the node.
 */
public class UiGroup extends org.andengine.entity.a implements TouchListener {

	/**
	 * Starts empty rather than null, so name lookups never see a null name unless code assigns
	 * one.
	 */
	public String name = "";
	public Object tag;
	public Object userData;
	/** The node's box in its own coordinates: explicit width/height, else the union of the children's boxes. */
	public RectF bounds = new RectF();
	/** The current frame/state. */
	public int frame;
	/** Highest child frame + 1; 1 when no child carries a frame. */
	public int stateCount = 1;

	/** The frame of the parent that this node belongs to, -1 when it always shows. */
	private int parentFrame = -1;
	/** Receives the named events of the actions that the layout runs. */
	private ActionCallback actionCallback;

	/**
	 * Each teardown name has its own bit, so one int records which have run. TEARDOWN_ALL, 63, is
	 * all six bits, and runTeardown walks them from 1 up to 32 by doubling.
	 */
	private static final int TEARDOWN_EXIT = 1;
	private static final int TEARDOWN_DETACH = 2;
	private static final int TEARDOWN_CLOSE = 4;
	private static final int TEARDOWN_RELEASE = 8;
	private static final int TEARDOWN_DISPOSE = 16;
	private static final int TEARDOWN_B = 32;
	private static final int TEARDOWN_ALL = 63;
	/** Teardown names already run on this node. */
	private int teardownDone;
	/** Teardown names that the run under way covers: all of them, or only the exit ones on a detach. */
	private int teardownScope = TEARDOWN_ALL;
	/**
	 * Set once the final engine dispose has run, so a second full teardown does not repeat it.
	 */
	private boolean tornDown;

	// ===== layout =====

	public void loadLayout(String file, String layoutName) {
		loadLayout(file, layoutName, null, null);
	}

	public void loadLayout(String file, String layoutName, HashMap classes) {
		loadLayout(file, layoutName, classes, null);
	}

	/**
	 * Builds this node from the layout layoutName of the JSON file (cached by AssetLoader.loadJson);
	 * the after-load hook has run when this returns. The callback receives the events of the
	 * layout's actions.
	 */
	@SuppressWarnings("unchecked")
	public void loadLayout(String file, String layoutName, HashMap classes, ActionCallback callback) {
		try {
			// A missing layout name throws JSONException, which is logged, and the node stays as
			// it was.
			JSONObject node = ((JSONObject) AssetStore.load(file)).getJSONObject(layoutName);
			// Set before loading because loadFromJson copies it into each child and passes it to
			// the layout's action.
			actionCallback = callback;
			loadFromJson(node, (HashMap<String, Class<?>>) classes);
		} catch (JSONException e) {
			Logger.log("UiGroup::loadLayout>>" + layoutName + " " + e);
		}
	}

	public void load(String file, String layoutName) {
		loadLayout(file, layoutName);
	}

	public void load(String file, String layoutName, HashMap classes) {
		loadLayout(file, layoutName, classes);
	}

	public void loadPanel(String file, String layoutName) {
		loadLayout(file, layoutName);
	}

	public void loadPanel(String file, String layoutName, HashMap classes) {
		loadLayout(file, layoutName, classes);
	}

	public void loadLayoutWithClasses(String file, String layoutName, HashMap classes) {
		loadLayout(file, layoutName, classes);
	}

	public void initWithJson(String file, String layoutName) {
		loadLayout(file, layoutName);
	}

	public void initWithJson(String file, String layoutName, HashMap classes) {
		loadLayout(file, layoutName, classes);
	}

	public void initWithJson(JSONObject json, HashMap<String, Class<?>> typenameDict) {
		loadFromJson(json, typenameDict);
	}

	/**
	 * Applies the base properties of the node, builds each of its "children" (the class is
	 * typenameDict.get(type), else the built-in one for the type) with the same map, sizes the
	 * bounds, shows frame 0, runs the node's "action" and then the after-load hook.
	 */
	public void loadFromJson(JSONObject json, HashMap<String, Class<?>> typenameDict) {
		loadBaseProperties(this, json);
		JSONArray children = json.optJSONArray("children");
		if (children != null) {
			for (int i = 0; i < children.length(); i++) {
				JSONObject childJson = children.optJSONObject(i);
				if (childJson == null) {
					continue;
				}
				UiGroup child = createNode(childJson.optString("type"), typenameDict);
				// Set before the child loads and read by this node's setFrame below. A value of -1
				// means frame switches leave the child alone.
				child.parentFrame = childJson.optInt("frame", -1);
				child.actionCallback = actionCallback;
				child.loadFromJson(childJson, typenameDict);
				// Children tagged with frames 0 and 2 give stateCount 3. Untagged children add -1
				// + 1 = 0, which leaves stateCount at 1 or more.
				stateCount = Math.max(stateCount, child.parentFrame + 1);
				a(child);
			}
		}
		// Sizing from the children runs only after all of them are built, and only when the layout
		// gives neither width nor height.
		if (!json.has("width") && !json.has("height")) {
			fitChildren();
		}
		// Runs after the children exist, so frame 0's children show and the other frames' children
		// are hidden from the start. Subclasses such as MovieClip see this call too.
		setFrame(0);
		runLayoutAction(json.opt("action"));
		// The four hooks run in this order, after the children, the frame and the action are in
		// place. Each one is empty here, so a subclass can override any of them.
		populate();
		onLayoutLoaded();
		onCreate();
		bindItems();
	}

	/** Name, position, size, scale, rotation, alpha and visibility of a layout node; absent keys leave the node as it is. */
	public static void loadBaseProperties(UiGroup node, JSONObject json) {
		node.name = json.optString("name", node.name);
		// A missing x or y becomes 0; it does not keep the node's current value as the other keys
		// do.
		node.b((float) json.optDouble("x", 0), (float) json.optDouble("y", 0));
		if (json.has("width") || json.has("height")) {
			// A layout with only one of the two keys gets 0 for the other, e.g. {"width": 100}
			// gives bounds (0, 0, 100, 0).
			node.bounds.set(0, 0, (float) json.optDouble("width", 0), (float) json.optDouble("height", 0));
		}
		node.d((float) json.optDouble("scaleX", node.getScaleX()), (float) json.optDouble("scaleY", node.getScaleY()));
		node.h((float) json.optDouble("rotation", node.getRotation()));
		node.e((float) json.optDouble("alpha", node.getAlpha()));
		node.c(json.optBoolean("visible", node.p()));
	}

	private static UiGroup createNode(String type, HashMap<String, Class<?>> typenameDict) {
		Class<?> mapped = typenameDict != null ? typenameDict.get(type) : null;
		if (mapped != null) {
			try {
				// Any failure here is logged and falls through to the built-in type. This includes
				// a mapped class that is not a UiGroup or has no usable no-argument constructor.
				return (UiGroup) mapped.getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				Logger.log("UiGroup::createNode>>" + type + " " + e);
			}
		}
		// A type missing from the layout arrives as the empty string, so the switch falls to a
		// plain UiGroup instead of failing.
		switch (type) {
		case "Image":
			return new ImageNode();
		case "Button":
			return new PulseButton();
		case "Text":
			return new UiText();
		case "MovieClip":
			return new MovieClip();
		case "List":
			return new UiList();
		case "Sprite":
			return new UiSprite();
		case "Progress":
			return new ProgressBar();
		default:
			return new UiGroup();
		}
	}

	/** The bounds become the union of the UiGroup children's boxes, placed and scaled in this node. */
	private void fitChildren() {
		bounds.setEmpty();
		for (int i = 0; i < G.size(); i++) {
			if (G.get(i) instanceof UiGroup) {
				UiGroup child = (UiGroup) G.get(i);
				// Each child's box is its own bounds scaled by its scale factors and then offset
				// by y() and z(). A child with bounds (0, 0, 50, 20) at scale 2 spans 100 by 40.
				RectF box = new RectF(child.y() + child.bounds.left * child.getScaleX(), child.z() + child.bounds.top * child.getScaleY(),
						child.y() + child.bounds.right * child.getScaleX(), child.z() + child.bounds.bottom * child.getScaleY());
				// The first non-empty box becomes the starting rectangle, and later boxes are
				// merged into it.
				if (bounds.isEmpty()) {
					bounds.set(box);
				} else {
					bounds.union(box);
				}
			}
		}
	}

	/** An action name of action.json, or an inline action object, run on this node. */
	private void runLayoutAction(Object action) {
		// A missing action gives null, so nothing runs. A string is looked up by name and may also
		// come back null.
		JSONObject json = action instanceof String ? ActionLoader.get((String) action) : (JSONObject) action;
		if (json != null) {
			ActionLoader.runAction(this, json, actionCallback);
		}
	}

	// ===== after-load hook, under each of its names =====

	public void populate() {
	}

	public void onLayoutLoaded() {
	}

	public void onCreate() {
	}

	public void bindItems() {
	}

	// ===== tree =====

	/** The first node named childName in this subtree, depth first over all frames; null when there is none. */
	public UiGroup findChild(String childName) {
		for (int i = 0; i < G.size(); i++) {
			if (G.get(i) instanceof UiGroup) {
				UiGroup child = (UiGroup) G.get(i);
				// The child is tested before its subtree, and its whole subtree before the next
				// sibling. So a deep match under an earlier child wins over a direct match further
				// on.
				UiGroup found = childName.equals(child.name) ? child : child.findChild(childName);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public UiGroup getChild(String childName) {
		return findChild(childName);
	}

	public UiGroup getChildByName(String childName) {
		return findChild(childName);
	}

	/** Every node of this subtree whose name starts with prefix, depth first. */
	public ArrayList<UiGroup> getChildrenByName(String prefix) {
		ArrayList<UiGroup> result = new ArrayList<UiGroup>();
		for (int i = 0; i < G.size(); i++) {
			if (G.get(i) instanceof UiGroup) {
				UiGroup child = (UiGroup) G.get(i);
				if (child.name != null && child.name.startsWith(prefix)) {
					result.add(child);
				}
				result.addAll(child.getChildrenByName(prefix));
			}
		}
		return result;
	}

	public UiGroup getParentGroup() {
		return v() instanceof UiGroup ? (UiGroup) v() : null;
	}

	/** Moves a child to the list index; the last index is drawn on top. */
	public void setChildIndex(int index, c child) {
		if (G.remove(child)) {
			G.add(index, child);
		}
	}

	/** Fills list with this node and then each UiGroup ancestor, and returns it. */
	public List<UiGroup> collectAncestors(List<UiGroup> list) {
		// Stops at the first parent that is not a UiGroup, so nothing above that parent is
		// collected.
		for (c node = this; node instanceof UiGroup; node = node.v()) {
			list.add((UiGroup) node);
		}
		return list;
	}

	// ===== buttons =====

	/** Makes the named child button report its clicks to this node. */
	public void bindButton(String buttonName) {
		((PulseButton) findChild(buttonName)).setListener(this);
	}

	public void registerButton(String buttonName) {
		bindButton(buttonName);
	}

	public void addButton(String buttonName) {
		bindButton(buttonName);
	}

	/** A bound button was clicked: hands on to onButtonClick and onTouch. */
	@Override
	public void onClick(PulseButton button, org.andengine.input.touch.a event) {
		// Both hooks always get the click, onButtonClick first, so a subclass can override
		// whichever name it uses.
		onButtonClick(button, event);
		onTouch(button, event);
	}

	public void onButtonClick(PulseButton button, TouchEvent event) {
	}

	public void onTouch(PulseButton button, TouchEvent event) {
	}

	/** Asks the UiGroup children, last first; false from one consumes the key. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Counts down so the last child is asked first. A node with no consuming child returns
		// true.
		for (int i = G.size() - 1; i >= 0; i--) {
			if (G.get(i) instanceof UiGroup && !((UiGroup) G.get(i)).onKeyDown(keyCode, event)) {
				return false;
			}
		}
		return true;
	}

	public void onPopupClosed(UiGroup popup) {
	}

	// ===== frames and states =====

	/** Shows the children of frame k and hides those of the other frames. */
	public void setFrame(int k) {
		frame = k;
		for (int i = 0; i < G.size(); i++) {
			if (G.get(i) instanceof UiGroup) {
				UiGroup child = (UiGroup) G.get(i);
				// Children with parentFrame -1 are skipped, so their visibility stays as the
				// layout or code left it. A k outside the tagged frames hides every tagged child.
				if (child.parentFrame >= 0) {
					child.c(child.parentFrame == k);
				}
			}
		}
	}

	public void gotoFrame(int k) {
		setFrame(k);
	}

	public void setPage(int k) {
		setFrame(k);
	}

	public void showState(int k) {
		setFrame(k);
	}

	public void showFrame(int k) {
		setFrame(k);
	}

	public void setState(int k) {
		setFrame(k);
	}

	// ===== text =====

	/** Sets the text of the UiText named childName in parent. */
	public void setChildText(String childName, String text, UiGroup parent) {
		((UiText) parent.findChild(childName)).setText(text);
	}

	public void setChildText(String childName, String text) {
		setChildText(childName, text, this);
	}

	public void setText(String childName, String text) {
		setChildText(childName, text, this);
	}

	// ===== entity wrappers =====

	public void addModifier(p modifier) {
		a(modifier);
	}

	public void clearModifiers() {
		ae();
	}

	public float getOpacity() {
		return getAlpha();
	}

	public void setOpacity(float value) {
		e(value);
	}

	@Override
	public void setAlpha(float value) {
		// Routes through setOpacity, so an override of setOpacity also catches setAlpha calls.
		setOpacity(value);
	}

	public float getWidth() {
		return bounds.width();
	}

	public float getHeight() {
		return bounds.height();
	}

	public void setWidth(float width) {
		// Keeps left and top and moves only the right edge; scale is not applied.
		bounds.right = bounds.left + width;
	}

	public void setHeight(float height) {
		bounds.bottom = bounds.top + height;
	}

	public Rect getRect() {
		return new Rect(bounds.left, bounds.top, bounds.width(), bounds.height());
	}

	// ===== enter, per-frame update =====

	/** Runs when the node is attached to a parent. */
	public void onEnter() {
	}

	@Override
	public void onAttached() {
		// Clearing these two bits lets a node that was detached and then attached again run onExit
		// and onDetach on its next detach. The other bits stay set, so a node fully torn down is
		// not torn down again.
		teardownDone &= ~(TEARDOWN_EXIT | TEARDOWN_DETACH);
		onEnter();
	}

	/** The per-frame hook, under each of its names, before the modifiers and the children. */
	@Override
	protected void onManagedUpdate(float dt) {
		// MovieClip overrides update and calls super.update, which reaches onUpdate. The
		// superclass's onManagedUpdate runs afterwards.
		update(dt);
		super.onManagedUpdate(dt);
	}

	protected void update(float dt) {
		onUpdate(dt);
	}

	protected void onUpdate(float dt) {
	}

	// ===== teardown =====

	@Override
	public void onDetached() {
		// A detach narrows the scope to the two exit names. onClose, release, dispose and b are
		// then not run, and the node is not disposed. The scope is restored afterwards for later
		// calls.
		teardownScope = TEARDOWN_EXIT | TEARDOWN_DETACH;
		runTeardown();
		teardownScope = TEARDOWN_ALL;
	}

	public void onExit() {
		teardown(TEARDOWN_EXIT);
	}

	public void onDetach() {
		teardown(TEARDOWN_DETACH);
	}

	public void onClose() {
		teardown(TEARDOWN_CLOSE);
	}

	public void release() {
		teardown(TEARDOWN_RELEASE);
	}

	@Override
	public void dispose() {
		teardown(TEARDOWN_DISPOSE);
	}

	@Override
	public void b() {
		teardown(TEARDOWN_B);
	}

	/** The override of name has run; the others follow. */
	private void teardown(int name) {
		// The bit is set before runTeardown, so an override that calls super is not called again.
		// E.g. dispose() marks 16, then onExit, onDetach, onClose, release and b each run once.
		teardownDone |= name;
		runTeardown();
	}

	/**
	 * Runs each teardown name in scope that has not run yet, once. A full teardown then takes the
	 * children down (and drops the modifiers) and detaches this node.
	 */
	private void runTeardown() {
		for (int name = TEARDOWN_EXIT; name <= TEARDOWN_B; name <<= 1) {
			// Each bit is marked before its override is called. When that override calls super,
			// teardown re-enters runTeardown, which skips the marked name and finishes the
			// remaining names and the final dispose in the nested call.
			if ((teardownScope & ~teardownDone & name) != 0) {
				teardownDone |= name;
				switch (name) {
				case TEARDOWN_EXIT:
					onExit();
					break;
				case TEARDOWN_DETACH:
					onDetach();
					break;
				case TEARDOWN_CLOSE:
					onClose();
					break;
				case TEARDOWN_RELEASE:
					release();
					break;
				case TEARDOWN_DISPOSE:
					dispose();
					break;
				default:
					b();
					break;
				}
			}
		}
		// tornDown makes the outer run skip this once a nested run has already done it.
		if (teardownScope == TEARDOWN_ALL && !tornDown) {
			tornDown = true;
			super.dispose();
			Y();
		}
	}
}
