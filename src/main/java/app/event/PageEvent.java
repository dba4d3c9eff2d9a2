package app.event;

import java.util.HashMap;
import java.util.Map;

/**
 * A call from a web page (or an app link) for the screen that shows it: action is the selector,
 * data its argument, callback the page's function to answer, params the call's raw parameters.
 */
public class PageEvent {

    public String action;
    public String data;
    public String callback;
    public Map<String, String> params = new HashMap<>();

    public void putParams(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public Map<String, String> getParams() {
        return params;
    }
}
