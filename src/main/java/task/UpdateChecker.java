/*
 * Built from the main activity and keeps its context and "update" preferences. execute fetches
 * /update and copies the known fields into those preferences. UpdateClickListener reuses the same
 * context to open the store page.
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
 * Holds the "update" preferences and refreshes them from the server's /update answer. Only the
 * keys present in the answer are stored.
 */
public final class UpdateChecker {
    public final Context context;
    /**
     * Opened once in the constructor, so every response edits the same preferences object.
     */
    public final SharedPreferences preferences;

    public UpdateChecker(MainActivity activity) {
        context = activity;
        preferences = activity.getSharedPreferences("update", Context.MODE_PRIVATE);
    }

    public void execute() {
        String base = context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("server", "https://functions.example");
        RequestQueue queue = Volley.newRequestQueue(context);
        // Volley delivers the answer on the main thread; a failed request goes to RetryPolicy, and
        // the stored values stay as they were.
        queue.add(new StringRequest(base + "/update", response -> {
            try {
                JSONObject answer = new JSONObject(response);
                SharedPreferences.Editor editor = preferences.edit();
                if (answer.has("version_code")) {
                    // getInt also accepts a fraction or a number held in a string and truncates
                    // it, so 12.9 is stored as 12.
                    editor.putInt("version_code", answer.getInt("version_code"));
                }
                if (answer.has("description")) {
                    editor.putString("description", answer.getString("description"));
                }
                if (answer.has("message")) {
                    editor.putString("message", answer.getString("message"));
                }
                if (answer.has("last_day")) {
                    editor.putBoolean("last_day", answer.getBoolean("last_day"));
                }
                // A JSONException on any key skips apply, so none of that answer's keys are
                // stored.
                editor.apply();
            } catch (JSONException e) {
                // An answer that is not a JSON object leaves the stored values as they are.
            }
        }, new RetryPolicy(3)));
    }
}
