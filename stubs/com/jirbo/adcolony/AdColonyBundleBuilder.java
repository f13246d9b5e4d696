// Stand-in for the AdColony ad service (no ad network is reached): only the member the game calls.
package com.jirbo.adcolony;

import android.os.Bundle;

public class AdColonyBundleBuilder {
    public static Bundle build() {
        return new Bundle();
    }
}
