/*
 * Each call to execute sends one GET to the /ad path of the configured server through a new Volley
 * queue. Volley hands the answer to the lambda on the main thread. Failures go to RetryPolicy,
 * which only logs them.
 */
package task;

import android.content.Context;
import android.content.SharedPreferences;

import billing.RetryPolicy;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galrinix.android.internetusage.ui.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refreshes the "ad" preferences from the server's /ad answer: which ad rows show (home, summary,
 * history) and the price on the Buy screen (buy). Only the keys present are stored.
 */
public final class AdSettingsTask {
    public final MainActivity activity;

    public AdSettingsTask(MainActivity activity) {
        this.activity = activity;
    }

    public void execute() {
        // The base comes from the "settings" file, so tests can redirect it; when the key is
        // unset, a built-in default is used.
        String base = activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("server", "https://functions.example");
        RequestQueue queue = Volley.newRequestQueue(activity);
        queue.add(new StringRequest(base + "/ad", response -> {
            try {
                JSONObject answer = new JSONObject(response);
                SharedPreferences.Editor editor = activity.getSharedPreferences("ad", Context.MODE_PRIVATE).edit();
                for (String key : new String[]{"home", "summary", "history"}) {
                    if (answer.has(key)) {
                        // getBoolean also accepts the strings true or false in any case. Any other
                        // value throws, and because apply is then skipped, no key from that answer
                        // is stored: {"home":false,"summary":"yes"} writes nothing.
                        editor.putBoolean(key, answer.getBoolean(key));
                    }
                }
                if (answer.has("buy")) {
                    editor.putString("buy", answer.getString("buy"));
                }
                editor.apply();
            } catch (JSONException e) {
                // An answer that is not a JSON object leaves the stored values as they are.
            }
        }, new RetryPolicy(3)));
    }
}
