// Stand-in for the game's native library (libgame, the engine's C++ side, which is not here):
// Robolectric runs these methods in place of Tombird's native ones and keeps what they were handed.
package com.drarorex.host;

import com.drarorex.mobile300.Tombird;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(Tombird.class)
public class ShadowTombird extends ShadowActivity {
    /** Product ids the native side hands out, in order; a run sets them. */
    public static final List<Integer> productIds = new ArrayList<>();
    /** Rows handed to AddGooglePlayProduct: id|type|price|title|description|priceCode. */
    public static final List<String> products = new ArrayList<>();
    public static final List<String> javaTexts = new ArrayList<>();
    public static Boolean audioMuted;
    public static Boolean videoPlaying;

    @Implementation
    protected static void ShowJavaText(String strState) {
        System.out.println("[game] " + strState);
        javaTexts.add(strState);
    }

    @Implementation
    protected static void AddGooglePlayProduct(String strProductID, String strProductType, double fPrice,
            String strTitle, String strDescript, String strPriceCode) {
        products.add(strProductID + "|" + strProductType + "|" + fPrice + "|" + strTitle + "|" + strDescript
                + "|" + strPriceCode);
    }

    @Implementation
    protected static int GetGooglePlayProductID(int nIndex) {
        return nIndex <= productIds.size() ? productIds.get(nIndex - 1) : 0;
    }

    @Implementation
    protected static void GameAudioMute(boolean bMute) {
        audioMuted = bMute;
    }

    @Implementation
    protected static void VedioPlaying(boolean bPlaying) {
        videoPlaying = bPlaying;
    }
}
