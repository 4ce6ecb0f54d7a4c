/*
 * An item entry whose quantity is kept encoded in memory but written to JSON as the plain count.
 * The constructor and setQuantity encode, and getQuantity decodes. serialize overwrites the
 * quantity key with the decoded count, and unserialize re-encodes the number just read, so a round
 * trip keeps the same count.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

import org.json.JSONException;
import org.json.JSONObject;

public class OUserItem extends BaseVo  {
    public int type;
    public int tid;
    // stored encoded; use getQuantity/setQuantity
    public int quantity;

    public OUserItem() {
    }

    public OUserItem(int type, int tid, int quantity) {
        super();
        this.type = type;
        this.tid = tid;
        setQuantity(quantity);
    }

    public int getQuantity() {
        return decode(quantity);
    }

    public void setQuantity(int quantity) {
        this.quantity = encode(quantity);
    }

    @Override
	public void unserialize(JSONObject json) {
		super.unserialize(json);
		// The field now holds the plain count read from JSON; encoding it here restores the
		// in-memory form.
		this.setQuantity(quantity);
	}
	@Override
	public JSONObject serialize() {
		JSONObject json = super.serialize();
		try{
			json.put("quantity", getQuantity());
		}catch(JSONException e){
			// The error is only logged; the JSON is returned as built so far.
			org.andengine.util.debug.a.g("OUserItem::serialize>>"+e);
		}
		return json;
	}
}
