// Stand-in for the APICloud engine's synchronous result: what a _sync method returns to the script.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class ModuleResult {
    private final JSONObject json;

    public ModuleResult(JSONObject json) {
        this.json = json;
    }

    /** The result as JSON text, as the script receives it. */
    @Override
    public String toString() {
        return json.toString();
    }
}
