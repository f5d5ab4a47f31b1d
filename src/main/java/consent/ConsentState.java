package consent;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.LinkedHashMap;
import java.util.Map;

import q3.k_2;
import q3.l_2;

/**
 * Deprecated in favour of the KTX API from the main module; new callers should use that.
 */
@kotlin.Deprecated(message = "Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.")
public final class ConsentState {

    @l_2
    private FirebaseAnalytics.ConsentStatus adStorage;

    @l_2
    private FirebaseAnalytics.ConsentStatus analyticsStorage;

    @k_2
    public final Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> getConsentMap() {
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

    public final void setAdStorage(@l_2 FirebaseAnalytics.ConsentStatus adStorage) {
        this.adStorage = adStorage;
    }

    @Nullable
    public final FirebaseAnalytics.ConsentStatus getAnalyticsStorage() {
        return this.analyticsStorage;
    }

    public final void setAnalyticsStorage(@l_2 FirebaseAnalytics.ConsentStatus analyticsStorage) {
        this.analyticsStorage = analyticsStorage;
    }
}
