/*
 * Shows the purchase screen. onCreateView inflates the layout, keeps the root view and the
 * activity, wires the buy button to PurchaseClickListener and installs a press-back-twice-to-exit
 * handler. onResume rewrites the price line from the "ad" preferences every time the fragment
 * resumes.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public class BuyFragment extends androidx.fragment.app.Fragment {

    public androidx.fragment.app.FragmentActivity activity;
    /**
     * Both this and activity are set in onCreateView and read by onResume, so onResume depends on
     * the view having been created first.
     */
    public View rootView;
    /**
     * True for the 2000 ms after a first back press; the delayed post below sets it back to false.
     */
    public boolean exitShown;

    public BuyFragment() {
    }

    @Override
    public final void onResume() {
        super.onResume();

        TextView textPrice = rootView.findViewById(com.galrinix.android.internetusage.R.id.buy_text_price);
        SharedPreferences spref = activity.getSharedPreferences("ad", Context.MODE_PRIVATE);
        // Falls back to "1.50" when no price is stored, which gives the text "$1.50/Month".
        String formattedPrice = spref.getString("buy", "1.50");
        textPrice.setText(("$" + formattedPrice) + "/Month");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.galrinix.android.internetusage.R.layout.f_b, container, false);
        activity = requireActivity();

        View buttonBuy = rootView.findViewById(com.galrinix.android.internetusage.R.id.buy_button);
        buttonBuy.setOnClickListener(new PurchaseClickListener(this));

        requireActivity().getOnBackPressedDispatcher().addCallback(this, new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // A second call within 2000 ms finishes the activity and stops there.
                if (exitShown) {
                    requireActivity().finish();
                    return;
                }
                exitShown = true;

                // The toast's content is the inflated exit layout, not a plain text message.
                Toast exitToast = new Toast(activity);
                exitToast.setDuration(Toast.LENGTH_SHORT);
                LayoutInflater inflater = getLayoutInflater();
                exitToast.setView(
                        inflater.inflate(com.galrinix.android.internetusage.R.layout.e,
                                (ViewGroup) rootView.findViewById(com.galrinix.android.internetusage.R.id.exit_layout)));
                exitToast.show();

                // new Handler() binds to the current thread's looper, which is the main thread
                // here because back callbacks are dispatched there.
                new Handler().postDelayed(
                        () -> exitShown = false, 2000);
            }
        });

        return rootView;
    }

}
