package cn.bravelin.engine.ui;

import java.util.ArrayList;

import org.andengine.entity.c;

import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.utils.Logger;

/**
 * Walks through records in order, one button per step. The step index is persisted under "fte", so
 * progress survives restarts.
 */
public class FteManager {
	public static final int ACTION_SHOW = -1001;
	public static final int ACTION_HIDE = -1002;
	public static FteManager instance;
	private static float delay = 0.2f;

	private boolean paused = false;
	private UiGroup target = null;
	private float timer = 0;
	private boolean showing = false;
	private int step;
	private ArrayList<FTERecord> records;
	private UiGroup pointer;
	private ArrayList<String> history = new ArrayList<String>();

	//Constructor
	public FteManager(ArrayList<FTERecord> recs,UiGroup pnt){
		records = recs;
		// 0 when nothing is stored, so a new user starts at the first record.
		step = SharedObject.getInt("fte");
		pointer = pnt;
	}
	
	//Get the step of currently playing FTE
	public int getNextStep(){
		return (step+1);
	}

	//Update loop, to scan for the target button
	public void update(c root,float dt){
		// While showing is set by toggle(), scanning stops entirely.
		if (this.hasMoreSteps() && root != null && !showing) {
			// A new target is looked up only when none is held. While paused, a held target is
			// still watched until it disappears.
			if (target == null && !paused) {
				String target_key = records.get(step).buttonKey;
				c target_ui = findNode(root, target_key);
				if (target_ui != null && target_ui instanceof UiGroup) {
					showTarget((UiGroup) target_ui);
				}
			} else if (target != null) { //scan until vanish from stage
				// The target vanished without being touched. The step is not advanced, so the same
				// record is looked up again on a later update.
				if(!isChainVisible(target)){
					EventCenter.dispatch(ACTION_HIDE, records.get(step));
					hideTarget();
				}
			}
		}
	}

	//Check the visibility of the whole node chain
	private boolean isChainVisible(c node){
		boolean result = node.p();
		c current = node;
		while(current.u()){
			c parent = (org.andengine.entity.a)current.v();
			result = (result && parent.p());
			current = parent;
		}
		return result; 
	}
	
	//Execute the target by send a ACTION_SHOW event and take over the target button
	private void showTarget(UiGroup ui){
		target = ui;
		
		if(target instanceof PulseButton){
			PulseButton btn = ((PulseButton)target);
			// Puts the pointer at 50% of the button's width and 70% of its height before handing
			// it to the button.
			pointer.f(btn.getWidth()*0.5f);
			pointer.g(btn.getHeight()*0.7f);
			btn.a((c) pointer);
		}
		
		EventCenter.dispatch(ACTION_SHOW,records.get(step));
	}

	//Reset the target buttons status 
	private void hideTarget() {
		pointer.Y();
		target = null;
	}
	
	//Check if there is FTEs available at current case
	public boolean hasMoreSteps(){
		return (records.size()>step);
	}

	// Reset the FTE status of game user
	public void reset() {
		EventCenter.dispatch(FteManager.ACTION_HIDE, null);

		if (target != null) {
			target.Y();
			target = null;
		}
		
		showing = false;
		// Setting step to records.size() makes hasMoreSteps() false from now on, including after a
		// restart.
		step = records.size();
		SharedObject.setInt("fte", step);
	}
	
	//Toggle show hide modes 
	public void toggle(){
		if(!showing){
			// records.get(step) throws once no steps remain; callers must check hasMoreSteps()
			// first.
			EventCenter.dispatch(FteManager.ACTION_SHOW, records.get(step));	
			showing = true;
		}else{
			showing = false;
			
			//Consume the toggle to next
			advance();
		}
	}
	
	//Pause the manager
	public void pause(){
		paused = true;
	}
	
	//Resume the manager
	public void resume(){
		paused = false;
	}
	
	//FTE intercept time
	public boolean consumeTouch(UiGroup ui){
		// With no target held, every touch passes. With a target held, only that target's touch
		// passes, and it advances the step.
		boolean consume = true;
		if(target!=null){
			consume =  ui==target;
			if(consume){
				hideTarget();
				
				// Playing step, switch to next one
				advance();
			}
		}
		return consume;
	}

	/**
	 * The step is saved before -2001 is dispatched, so listeners see the new value. "FTE_n"
	 * carries the number of steps completed so far.
	 */
	private void advance() {
		EventCenter.dispatch(FteManager.ACTION_HIDE, records.get(step));
		step = step + 1;
		SharedObject.setInt("fte", step);
		EventCenter.dispatch(-2001, "FTE_" + step);
	}
	
	//Key generator

	//Record key of source or destination action, 
	//which is formatted as path from the root node/child node
	public String getNodeKey(UiGroup ui_node) {
		if(ui_node==null ||ui_node.v()==null){
			return "root";
		}
		int index = -1;
		//Retrive current N in parent
		int counter = ui_node.v().V();
		for (int k = 0; k < counter; k++) {
			if (ui_node.v().j(k) == ui_node) {
				index = k;
				break;
			}
		}
		String child = ui_node.name;
		String parent = "root";
		if(ui_node.v() instanceof UiGroup){
			UiGroup parent_ui = (UiGroup)ui_node.v();
			parent = getNodeKey(parent_ui);
		}
		
		Logger.log("FTE::UIKey>>"+index+":"+child+":"+ui_node.getClass().getSimpleName());
		
		return (parent.equals("root")? "root->":parent+"->")+index+":"+child;
	}

	//Re-create the node from a record key, return null if current node not available
	private c findNode(c root_ui,String key){
		if(key==null || "".equals(key)){
			return null;
		}
		String[] keySplitter = key.split("->");
		ArrayList<String> keysList = new ArrayList<String>();
		for(int i=0;i<keySplitter.length;i++){
			keysList.add(keySplitter[i]);
		}
		// The first segment is the "root" prefix. Dropping it makes matching start at root_ui's
		// children.
		keysList.remove(0);
		
		c target = null;
		// Stops at the first segment that fails to match or at a node failing p(). target is set
		// only once every segment has been consumed.
		while(root_ui!=null && root_ui.p() && keysList.size()>0){
			root_ui = matchNode(root_ui,keysList.remove(0));
			if(keysList.size()==0){
				target = root_ui;
			}
		}
		if(target==null || !isChainVisible(target)){
			target= null;
		}
		return target;
	}
	
	/**
	 * Segment form is "index:name", and a non-numeric index throws. A negative index keeps the
	 * current node. With no name part, the child matches by index alone; otherwise it must be a
	 * UiGroup with exactly that name.
	 */
	private c matchNode(c root_ui,String key){
		String[] key_splitter = key.split(":");
		int k = Integer.valueOf(key_splitter[0]);
		String nKey = key_splitter.length>1?key_splitter[1]:"null";
		
		ArrayList<c> children = childrenOf(root_ui);
		
		if(k<0){
			return root_ui;
		}
		
		if(children.size()>k){
			if(children.get(k)!=null && !"".equals(nKey)){
				if(nKey.equals("null")){
					return children.get(k);
				}else if(children.get(k) instanceof UiGroup){
					UiGroup childUI = (UiGroup)children.get(k);
					if(childUI.name.equals(nKey)){
						return children.get(k);
					}else{
						return null;
					}
				}else{
					return null;
				}
			}else{
				return children.get(k);
			}
		}else{
			return null;
		}
	}
	
	public void recordKey(String key){
		history.add(key);
		logHistory();
	}
	
	public void logHistory(){
		StringBuffer sb = new StringBuffer();
		final int size = history.size();
		for(int i=0;i<size;i++){
			sb.append(history.get(i));
			sb.append(";");
		}
		Logger.log(sb.toString());
	}
	
	private ArrayList<c> childrenOf(c root_ui){
		ArrayList<c> children = new ArrayList<c>();
		for(int i=0;i<root_ui.V();i++){
			children.add(root_ui.j(i));
		}
		return children;
	}

}
