// Stand-in for the store's in-app billing service (no store can be reached here): every product is
// unpaid and a purchase asked of it answers unpaid. Only a test's own call to setPurchased marks one
// paid; the game never calls it.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class Billing {
    private final Set<String> mPurchased = new HashSet<String>();

    public Billing(Context pContext) {
    }

    public boolean isPurchased(String pProductId) {
        return mPurchased.contains(pProductId);
    }

    /** Asks the store to buy the product; the stand-in answers unpaid. */
    public boolean purchase(Activity pActivity, String pProductId) {
        return false;
    }

    public void setPurchased(String pProductId) {
        mPurchased.add(pProductId);
    }
}
