/*
 * Loads an ad icon off the main thread, then broadcasts the ad's item id, icon path, title, save
 * info and intent tag so that item can be updated. doInBackground fills the fields, and
 * onPostExecute later copies them into the extras; the loaded bitmap itself is not put in the
 * broadcast.
 */
package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.s.ad.BatMobiAdService;

final class AdIconLoadTask extends AsyncTask {
    String title;
    int itemId;
    String iconPath;
    String intentStr;
    String saveInfo;
    Context context;

    @Override
    protected final Object doInBackground(Object[] params) {
        // Params are positional: 0 icon path, 1 title, 2 item id as decimal text, 3 and 4 go to
        // loadIcon, 5 save info, 6 intent tag.
        String[] strParams = (String[]) params;
        iconPath = strParams[0];
        title = strParams[1];
        itemId = Integer.valueOf(strParams[2]);
        // save info and intent tag are passed along for the update broadcast
        if (strParams.length > 6) {
            saveInfo = strParams[5];
            intentStr = strParams[6];
        }
        return BatMobiAdService.loadIcon(strParams[3],
                strParams[4]);
    }

    @Override
    protected final void onPostExecute(Object bitmap) {
        Intent intent = new Intent(
                "com.garvinix.note9samsungtheme.updata_ad_icon_action");
        Bundle bundle = new Bundle();
        bundle.putInt("_id", itemId);
        bundle.putString("_icon_path", iconPath);
        bundle.putString("_title", title);
        bundle.putString("save_info", saveInfo);
        bundle.putString("intent_str", intentStr);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
        super.onPostExecute(bitmap);
    }

    public AdIconLoadTask(Context context) {
        this.context = context;
    }
}
