/*
 * Spreads the StartApp native ads held in MainActivity.nativeAdDetails through MainActivity.items.
 * Each pass logs the counts before and after and then sets loaded.
 */
package app.ads;

import android.content.Context;

import com.galretra.development.MainActivity;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

public class StartAppNativeLoader {

    public StartAppNativeAd nativeAd;
    public Context context;
    public Boolean loaded = false;

    public StartAppNativeLoader(Context context) {
        this.context = context;
    }

    public void insertNativeAds() {
        // Returning on an empty list keeps the division below from dividing by zero.
        if (MainActivity.nativeAdDetails.size() <= 0) {
            System.out.println("Iklan Native Kosong");
            return;
        }else {
            System.out.println("Iklan Native "+MainActivity.nativeAdDetails.size());
            System.out.println("Iklan Native "+MainActivity.items.size());

            int offset;
            int index = 0;

            // Here the odd count keeps the full quotient and the even count subtracts one, the
            // reverse of AdMob, and at least 1. For example, 20 items with 4 ads gives 4, and 21
            // gives 5; 4 items with 4 ads gives 1.
            offset = Math.max(1, MainActivity.items.size() % 2 == 1 ? (MainActivity.items.size() / MainActivity.nativeAdDetails.size()) : MainActivity.items.size() / MainActivity.nativeAdDetails.size()-1);

            // The list grows as ads are added, and the loop bound is read again each step. With 20
            // items and 4 ads, the offset is 4, so the first ad goes to index 4 and the offset
            // becomes 5. The later ads go one past the next multiples of 5: to 11, then 16, then
            // 21.
            for (int i = 0; i < MainActivity.nativeAdDetails.size(); i++) {
                for (int j = index; j < MainActivity.items.size(); j++) {
                    if (j > 0 && (j % offset == 0)) {
                        index = j + 2;

                        if(i == 0) {
                            MainActivity.items.add(j, MainActivity.nativeAdDetails.get(i));
                            offset++;
                        }else {
                            MainActivity.items.add((j+1), MainActivity.nativeAdDetails.get(i));
                        }

                        break;
                    }
                }
            }

            System.out.println("Iklan Native "+MainActivity.items.size());

            loaded = true;

        }


    }
}
