/*
 * Holds optional ad-storage and analytics-storage consent statuses and turns them into the
 * ConsentType-to-ConsentStatus map that FirebaseAnalytics uses for consent. A field left null is
 * simply absent from the map, so getConsentMap returns an empty map when neither is set.
 */
package consent;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

@kotlin.Deprecated(message = "Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.")
public final class ConsentState {

    @Nullable
    private FirebaseAnalytics.ConsentStatus adStorage;

    @Nullable
    private FirebaseAnalytics.ConsentStatus analyticsStorage;

    @NotNull
    public final Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> getConsentMap() {
        // A fresh LinkedHashMap is built on each call, with AD_STORAGE before ANALYTICS_STORAGE,
        // so changing the returned map never alters this object.
        Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> map = new LinkedHashMap<>();
        if (this.adStorage != null) {
            map.put(FirebaseAnalytics.ConsentType.AD_STORAGE, this.adStorage);
        }

        if (this.analyticsStorage != null) {
            map.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, this.analyticsStorage);
        }

        return map;
    }

    @Nullable
    public final FirebaseAnalytics.ConsentStatus getAdStorage() {
        return this.adStorage;
    }

    public final void setAdStorage(@Nullable FirebaseAnalytics.ConsentStatus adStorage) {
        this.adStorage = adStorage;
    }

    @Nullable
    public final FirebaseAnalytics.ConsentStatus getAnalyticsStorage() {
        return this.analyticsStorage;
    }

    public final void setAnalyticsStorage(@Nullable FirebaseAnalytics.ConsentStatus analyticsStorage) {
        this.analyticsStorage = analyticsStorage;
    }
}
