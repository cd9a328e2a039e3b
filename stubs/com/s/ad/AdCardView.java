// Stand-in for the BatMobi ad SDK's AdCardView: the view an ad card is shown in.
package com.s.ad;

import android.content.Context;
import android.widget.FrameLayout;

/** Container view of one ad card; the launcher only holds it as a type. */
public class AdCardView extends FrameLayout {
    public AdCardView(Context context) {
        super(context);
    }
}
