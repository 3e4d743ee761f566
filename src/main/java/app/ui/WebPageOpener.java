/*
 * Starts WebActivity from the given context through an explicit intent that carries the title
 * under page_title and the URL under web_url; no flags are added.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import com.oblatix.app.moudle.web.WebActivity;

/**
 * Opens a web page in WebActivity under the given title.
 */
public final class WebPageOpener {
    private WebPageOpener() {
    }

    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("page_title", title);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }
}
