/*
 * Stand-in for the policy dialog library under the shortened names the app calls: a small working
 * dialog with a coloured title, the policy lines added with c(String), and a terms line set with
 * b(String) in which {accept} reads as the Accept button's word and {terms}...{/terms} and
 * {privacy}...{/privacy} link to the two URLs. Accept is remembered, so b() shows the dialog only
 * until it has been accepted.
 */
package c.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class d {

    private static final String ACCEPT = "Accept";

    private final Context context;
    private final String termsUrl;
    private final String privacyUrl;
    private final LinearLayout lines;
    private final SharedPreferences prefs;
    private b_2 callback;
    private String title = "";
    private int titleColor;
    private int acceptColor;

    public d(Context context, String termsUrl, String privacyUrl) {
        this.context = context;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
        lines = new LinearLayout(context);
        lines.setOrientation(LinearLayout.VERTICAL);
        prefs = context.getSharedPreferences("policy_dialog", Context.MODE_PRIVATE);
    }

    public void a(b_2 callback) {
        this.callback = callback;
    }

    public void a(int titleColor) {
        this.titleColor = titleColor;
    }

    public void b(int acceptColor) {
        this.acceptColor = acceptColor;
    }

    public void a(String title) {
        this.title = title;
    }

    public void c(String line) {
        TextView text = new TextView(context);
        text.setText(line);
        lines.addView(text);
    }

    public void b(String termsLine) {
        TextView text = new TextView(context);
        text.setText(Html.fromHtml(termsLine.replace("{accept}", ACCEPT)
                .replace("{terms}", "<a href=\"" + termsUrl + "\">").replace("{/terms}", "</a>")
                .replace("{privacy}", "<a href=\"" + privacyUrl + "\">").replace("{/privacy}", "</a>")));
        text.setMovementMethod(LinkMovementMethod.getInstance());
        lines.addView(text);
    }

    public void b() {
        if (prefs.getBoolean("accepted", false)) {
            return;
        }
        SpannableString coloredTitle = new SpannableString(title);
        coloredTitle.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), 0);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(lines);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(coloredTitle)
                .setView(scroll)
                .setCancelable(false)
                .setPositiveButton(ACCEPT, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("accepted", true).apply();
                        callback.a(true);
                    }
                })
                .setNegativeButton("Decline", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.a();
                    }
                })
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(acceptColor);
    }

    /** Told a(true) after Accept and a() after Decline. */
    public interface b_2 {

        void a(boolean isPolicyAccepted);

        void a();
    }
}
