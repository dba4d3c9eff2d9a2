/*
 * Contract for handling a web page's call by selector name.
 */
package app.deeplink;

import android.content.Context;

import java.util.Map;

public interface JsBridge {


   void invoke (Context context, String selector, Map<String, String> params, Object... result) ;



}
