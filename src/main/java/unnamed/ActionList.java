/*
 * Builds a priority-ordered list of actions from a JSON "action" field and runs the one that
 * applies. create chooses the array or single-object constructor, and each entry goes through
 * parseAction, which filters by condition and type and builds the matching Action subclass.
 * Parsing also sets the two public flags. hasNetworkCondition defers condition checks to getAction
 * and makes run work on a new thread. getAction returns the first action, in ascending priority,
 * whose condition evaluates true.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActionList {
	/**
	 * Set when any parsed action has "network_condition" true. getAction then requires
	 * fetchNetworkType to succeed, and run uses a background thread.
	 */
	public boolean hasNetworkCondition = false;
	/**
	 * Set when any accepted action reports isReady.
	 */
	public boolean hasReadyAction = false;
	private Action[] actions = null;

	/**
	 * Parses elements in order, and the first exception ends the loop while keeping the actions
	 * parsed before it. Null results from rejected or unknown entries are dropped, and the rest
	 * are sorted by priority.
	 */
	private ActionList(JSONArray jsonActions) {
		ArrayList arrayList = new ArrayList();
		new StringBuilder("[CUSTO] : parseActions : ").append(jsonActions);
		DebugLog.init();
		int i = 0;
	    for(;;){
			try{
				if (i >= jsonActions.length()) {
			    	break;
				}
			    Action result = parseAction(jsonActions.optJSONObject(i));
			    if (result != null) {
			    	arrayList.add(result);
			    }
			}
			catch (Exception ex){
				break;
			}
		    i++;
		}
		new StringBuilder("[CUSTO] : nb Actions ").append(arrayList.size());
		DebugLog.init();
	    i = arrayList.size();
		actions = new Action[i];
	    for(i = 0; i < actions.length; i++) {
	    	actions[i] = ((Action)arrayList.get(i));
	    }
	    sortByPriority();
	}

	/**
	 * Holds exactly one entry, which is null when the object is null or rejected.
	 */
	private ActionList(JSONObject jsonAction) {
		actions = new Action[1];
		actions[0] = parseAction(jsonAction);
	}

	/**
	 * Returns null for null input. When "action" is not an array, the single-object constructor
	 * runs even if "action" is missing, which gives a one-entry list holding null.
	 */
	public static ActionList create(JSONObject jsonData) {
		ActionList result = null;
		if(jsonData != null){
			if (jsonData.optJSONArray("action") == null) {
				return new ActionList(jsonData.optJSONObject("action"));
			}else{
				result = new ActionList(jsonData.optJSONArray("action"));
			}
		}
		return result;
	}

	/**
	 * Returns null for a null object, a false condition, a missing "type" or an unlisted type.
	 * With "network_condition" true the condition, which defaults to "NONE", is not checked here.
	 * Accepted actions store the type as state, "priority" (default -1) and the condition string
	 * as name.
	 */
	private Action parseAction(JSONObject jsonAction) { Action localObject = null;
		new StringBuilder("[CUSTO] - Parse action : ").append(jsonAction);
		DebugLog.init();
		if (jsonAction == null) {
			return localObject;
		}else{
			String strCond = jsonAction.optString("condition", "NONE");
			boolean condEval = ConditionEvaluator.evaluate(strCond);
			new StringBuilder("[CUSTO] : Action condition : ")
		    .append(strCond)
		    .append("  is valid ? --> ")
		    .append(condEval);
			DebugLog.init();
		    boolean ok = false;
		    if (jsonAction.optBoolean("network_condition", false)) {
		    	hasNetworkCondition = true;
		    	ok = true;
		    }else {
		    	ok = ConditionEvaluator.evaluate(strCond);
		    }
		    if (!ok) {
		    	return localObject;
		    }else{
		    	String type = jsonAction.optString("type", null);
		    	if (type == null) {
		    		return localObject;
		    	}else{
		    		int priority = jsonAction.optInt("priority", -1);
		    		new StringBuilder("   --> type=")
		    		  .append(type)
		    		  .append(" -  priority=")
		    		  .append(priority);
		    		DebugLog.init();
		    		if (type.equals("BUTTON")) {
		    			localObject = new CustomActionButton(jsonAction.optJSONObject("button"));
		    		}else if (type.equals("POPUP")) {
		    			localObject = new PopupAction(jsonAction.optJSONObject("popup"));
		    		}else if (type.equals("LINK")) {
		    			localObject = new LinkAction(jsonAction.optJSONObject("link"));
		    		}else if (type.equals("CLOSE_POPUP")) {
	                	localObject = new ClosePopupAction();
		    		}else if (type.equals("TEXT")) {
	                	localObject = new TextAction(jsonAction.optJSONObject("text"));
		    		}else if (type.equals("SCREEN")) {
	                	localObject = new ScreenAction(jsonAction.optJSONObject("screen"));
		    		}
		    		censor: {
		    	        if(localObject == null) {
		    	        	break censor;
		    	        }

		    	        localObject.state = type;
		    	        localObject.priority = priority;
		    	        localObject.name = strCond;
		    	        if(localObject.isReady()) {
		    	            hasReadyAction = true;
		    	        }
		    		}
		    		return localObject;
		    	}
		    }
		}
	}
	
    /**
     * Ascending bubble sort that swaps only on strictly greater priority, so equal priorities keep
     * their input order, and a pass without swaps returns early. Example: 3,1,2 becomes 1,3,2 and
     * then 1,2,3 in the first pass, and the second pass swaps nothing.
     */
    private void sortByPriority()
    {
        for(int i = actions.length-1; i >= 0; --i)
        {
            boolean order = false;
            for(int j = 0; j < i; ++j)
            {
                if(actions[j].priority > actions[j + 1].priority)
                {
                    Action save = actions[j];
                    actions[j] = actions[j + 1];
                    actions[j + 1] = save;
                    order = true;
                }
            }

            if(!order) {
                return;
            }
        }
    }
    
    /**
     * With several actions, or a network condition, each name is re-evaluated in priority order
     * and the first true one wins. If fetchNetworkType returns false, the result is null.
     */
    public final Action getAction() {
    	Action result = null;
        // A single action without a network condition was already checked when parsed.
        if(actions.length == 1 && (actions[0] == null || !hasNetworkCondition)) {
        	result = actions[0];
        } else if(!hasNetworkCondition || ConditionEvaluator.fetchNetworkType()) {
        	for(int i = 0; i < actions.length; ++i) {
        		if(ConditionEvaluator.evaluate(actions[i].name)) {
        			return actions[i];
        		}
        	}
        }
        return result;
    }
    
    /**
     * With a network condition, both the lookup and the action's run happen on a new thread, and
     * otherwise on the caller's thread. A null result runs nothing.
     */
    public final void run()
    {
        if(hasNetworkCondition)
        {
            new Thread()
        {
            @Override
            public final void run()
            {
                Action action = getAction();
                if(action != null)
                {
                    action.run();
                }
            }
        }
            .start();
        }
        else
        {
           Action action = this.getAction();
            if(action != null)
            {
                action.run();
            }
        }
    }
}
