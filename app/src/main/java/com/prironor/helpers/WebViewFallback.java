/*
 * Opens the address stored under "url" with a plain ACTION_VIEW intent, shown through a chooser
 * titled with that address, and forwards the whole bundle as extras.
 */
package com.prironor.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class WebViewFallback implements CustomTabActivityHelper.CustomTabFallback {
    @Override
    public void openUri(Context context, Bundle bundle) {
        String uri = bundle.getString("url");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.putExtras(bundle);
        context.startActivity(Intent.createChooser(intent, uri));
    }
}
